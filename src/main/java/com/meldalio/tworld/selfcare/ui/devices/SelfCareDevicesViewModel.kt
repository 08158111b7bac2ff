/*
 * Loads the account's device cards, grouped by section, into screen state. It then enriches them
 * in two separate passes: cards in a people section get a name and picture from matching phone
 * contacts, and any card whose number appears in the upgrade-eligible lines gets an eligibility
 * flag. The first load runs from init, and the same sequence runs again on pull-to-refresh. Both
 * passes rebuild devicesData from the current state while holding a lock on the view model, so
 * their reads and writes of devicesData do not interleave. Card clicks open the detail route for
 * the card's number, and loads, load failures, clicks and impressions are all logged through one
 * helper that fills in fixed screen fields.
 */
package com.meldalio.tworld.selfcare.ui.devices

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.selfcare.base.SelfCareBaseViewModel
import com.meldalio.tworld.selfcare.usecase.SelfCareDevicesUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareDevicesWidgets
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.SelfCareContactsUtils
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.meldalio.tworld.twcoreinterface.model.Contacts
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.Volatile
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt-created view model holding a SelfCareDevicesState that starts from createInitialState;
 * every state change made in this class goes through updateState with a copy of the current state.
 */
@HiltViewModel
class SelfCareDevicesViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val devicesUseCase: SelfCareDevicesUseCase,
    selfCareDevicesWidgetImpl: SelfCareDevicesWidgetImpl,
    val navigationManager: NavigationManager,
    val analyticManager: TWAnalyticManager,
    val contactsRepository: ContactsRepository,
    val cmsUtils: SelfCareCMSUtils,
    val authServiceProvider: AuthServiceProvider,
    val upgradeEligibleLinesUseCase: GetUpgradeEligibleLinesUseCase
) : SelfCareBaseViewModel<SelfCareDevicesEvents, SelfCareDevicesState>(
    mAnalyticsHelper
) {

    /**
     * Contacts returned for the latest set of card numbers. It is written from a coroutine and
     * then read inside the block synchronized on this view model, and it is replaced each time a
     * successful load runs the contact lookup.
     */
    @Volatile
    var phoneContacts: List<Contacts>? = null

    /**
     * Exposes the injected widget implementation only through its ISelfCareDevicesWidgets
     * interface.
     */
    val widgets: ISelfCareDevicesWidgets = selfCareDevicesWidgetImpl

    init {
        // Reads the CMS setting once at creation; the check on this flag further down decides
        // whether the upgrade-eligible lines are observed at all.
        updateState { copy(upgradePhoneStripEnable = cmsUtils.shouldShowUpgradeEligibleStrip()) }
        viewModelScope.launch {
            // The first load sets isLoading, while refresh sets pullToRefresh instead; any earlier
            // error flag is cleared either way.
            updateState { copy(isLoading = true, pullToRefresh = false, isApiErrorFaced = false)}
            // Passes false here; the pull-to-refresh path calls the same use case with true.
            val response = devicesUseCase.getMyAccountDevicesData(false)
            if (response is Resource.Success) {
                // The success data is cast to a LinkedHashMap from section key to cards, which
                // keeps section order; it replaces devicesData outright and clears both loading
                // flags.
                updateState { copy(isLoading = false, pullToRefresh = false, isApiErrorFaced = false, devicesData = response.data as LinkedHashMap<String, List<SelfCareDeviceCardData>>?)
                }
                // Collects the msisdn of every card in every section, in order and with repeats,
                // as input for the contact lookup; a null devicesData gives an empty list.
                val list = arrayListOf<String>()
                state.value.devicesData?.values?.forEach { data ->
                    data.forEach { msisdn ->
                        list.add(msisdn.msisdn)
                    }
                }
                // Runs in its own coroutine, so the upgrade mapping and the load analytics below
                // go ahead without waiting for the contact lookup.
                viewModelScope.launch {
                    // The lookup runs outside the lock; only the merge into devicesData below
                    // happens while holding it.
                    phoneContacts = contactsRepository.saveContacts(phoneNumbers = list)
                    // Locks the same monitor as mapUpgradeEligibleData, so this read-modify-write
                    // of devicesData and the eligibility pass run one at a time.
                    synchronized(this@SelfCareDevicesViewModel) {
                        // With a null or empty contact list there is nothing to match, and
                        // devicesData is left as it is.
                        if (!phoneContacts.isNullOrEmpty()) {
                            // Rebuilds every section in its original order into a new
                            // LinkedHashMap; if devicesData is null at this point the result is an
                            // empty map, so devicesData becomes empty rather than null.
                            val mapData = state.value.devicesData?.mapValuesTo(LinkedHashMap<String, List<SelfCareDeviceCardData>>()) { entry ->
                                entry.value.map { point ->
                                    when {
                                        // Only cards in a people section are matched against
                                        // contacts; all other cards are copied unchanged.
                                        SelfCareContactsUtils.isPeopleSection(point.sectionType) -> {
                                            // Matches on exact equality of the contact's
                                            // phoneNumber with the card's msisdn and takes the
                                            // first hit.
                                            val contacts = phoneContacts?.firstOrNull {
                                                it.phoneNumber == point.msisdn
                                            }
                                            if (contacts != null)
                                                // The contact's name replaces the card's name unless
                                                // it is null, but the image is always taken from the
                                                // contact, even when its bitmap is null.
                                                point.copy(
                                                    name = contacts.name ?: point.name,
                                                    imageBitmap = contacts.bitmap
                                                )
                                            else
                                                point.copy()
                                        }

                                        else -> point.copy()
                                    }
                                }
                            } ?: LinkedHashMap()
                            // Cards keep any isUpgradeEligible value they already had, because
                            // copy changes only the name and image.
                            updateState { copy(devicesData = mapData)}
                        }
                    }
                }
                // Applies upgrade eligibility to the freshly loaded cards; it changes nothing
                // while upgradePhoneStripLinesData is null or empty, such as before the line
                // observer's first success.
                mapUpgradeEligibleData(this@SelfCareDevicesViewModel)
                // device_count adds up the card counts over all sections of the response, so
                // sections with 2 and 3 cards give 5, and a null response gives 0. upgrade_count
                // counts cards flagged true in the state at this moment and is null when
                // devicesData is null.
                trackAnalyticsEvent(
                    eventAction = "User Devices Overview Screen",
                    attribute = MQTTAttribute(
                        eventType = "Screen",
                        label = "Devices",
                        loggingData = mapOf(
                            "device_count" to ((response.data as Map<String, List<SelfCareDeviceCardData>>?)?.values?.sumOf { it.size } ?: 0),
                            "upgrade_count" to (state.value.devicesData?.values?.flatten()?.count { it.isUpgradeEligible == true })
                        )
                    ),
                    attributeValue = "My Account"
                )
            } else {
                // On any non-success result the cards are set to null and the error flag is
                // raised, so no earlier cards remain in state.
                updateState {
                    copy(
                        isLoading = false,
                        pullToRefresh = false,
                        isApiErrorFaced = true,
                        devicesData = null
                    )
                }
                // Logs a fixed error event; the failure itself is not part of the logged data.
                trackAnalyticsEvent(
                    eventAction = "Unable To Connect Devices",
                    attribute = MQTTAttribute(
                        eventType = "Error",
                        description = "Unable To Connect",
                        label = "Unable To Connect",
                        loggingData = mapOf("error" to "1")
                    ),
                    attributeValue = "My Account"
                )
            }
        }
        // The line observer starts only when the flag read from CMS is exactly true.
        if (state.value.upgradePhoneStripEnable == true) {
            viewModelScope.launch {
                // collectLatest cancels the handling of an older emission when a newer one
                // arrives; each success stores the lines and reapplies eligibility to the current
                // cards.
                upgradeEligibleLinesUseCase.observeUpgradeEligibleLines().collectLatest { result ->
                    result.onSuccess { lineSelectorResponse ->
                        updateState { copy(upgradePhoneStripLinesData = lineSelectorResponse) }
                        mapUpgradeEligibleData(this@SelfCareDevicesViewModel)
                    }
                    // On an error the lines are cleared but devicesData is not touched, so cards
                    // keep whatever isUpgradeEligible value they already carry.
                    result.onError {
                        updateState { copy(upgradePhoneStripLinesData = null) }
                    }
                }
            }
        }
    }

    /**
     * Maps the current authorization level code to the home label sent with click and impression
     * events. LOA2 or LOA3 give the authenticated label, LOA1 gives the unauthenticated one, and
     * any other code gives an empty string.
     */
    fun getHomeTitle(): String {
        return when (authServiceProvider.getAuthLevel()) {
            AuthorizationLevels.LOA2.code, AuthorizationLevels.LOA3.code -> "Authenticated Home"
            AuthorizationLevels.LOA1.code -> "Unauthenticated Home"
            else -> ""
        }
    }

    /**
     * Starting state before init runs: not loading, no error, no cards, strip disabled and no
     * upgrade lines.
     */
    override fun createInitialState(): SelfCareDevicesState {
        return SelfCareDevicesState(
            isLoading = false,
            pullToRefresh = false,
            isApiErrorFaced = false,
            devicesData = null,
            upgradePhoneStripEnable = false,
            upgradePhoneStripLinesData = null
        )
    }

    /**
     * Every event from this view model gets the same type, category and screen fields. The
     * caller's attribute is copied with those fields and its attribute set to attributeValue, so
     * values the caller sets for them are overwritten.
     */
    fun trackAnalyticsEvent(eventAction: String, attribute: MQTTAttribute, attributeValue: String) {
        val analyticsData = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Account Overview",
            eventAction = eventAction,
            attribute = attribute.copy(
                screenName = "Devices",
                subSection = "Me",
                pageLevel = 2,
                pageName = "Devices",
                attribute = attributeValue
            )
        )
        analyticManager.logMqttEvent(analyticsData)
    }

    override fun handleEvent(events: SelfCareDevicesEvents) {
        when (events) {
            // Repeats the init sequence, setting pullToRefresh instead of isLoading and passing
            // true to the use case; the contact merge, eligibility mapping and analytics follow in
            // the same order as the first load.
            SelfCareDevicesEvents.OnPullToRefreshed -> {
                viewModelScope.launch {
                    updateState { copy(isLoading = false, pullToRefresh = true, isApiErrorFaced = false)}
                    val response = devicesUseCase.getMyAccountDevicesData(true)
                    if (response is Resource.Success) {
                        // As on the first load, success replaces devicesData wholesale, so contact
                        // names and eligibility flags from the previous load are gone until the
                        // passes below run again.
                        updateState { copy(isLoading = false, pullToRefresh = false, isApiErrorFaced = false, devicesData = response.data as LinkedHashMap<String, List<SelfCareDeviceCardData>>?)}
                        val list = arrayListOf<String>()
                        state.value.devicesData?.values?.forEach { data ->
                            data.forEach { msisdn ->
                                list.add(msisdn.msisdn)
                            }
                        }
                        // The same contact merge as on the first load, again locked on the view
                        // model against the eligibility pass.
                        viewModelScope.launch {
                            phoneContacts = contactsRepository.saveContacts(phoneNumbers = list)
                            synchronized(this@SelfCareDevicesViewModel) {
                                if (!phoneContacts.isNullOrEmpty()) {

                                    val mapData = state.value.devicesData?.mapValuesTo(LinkedHashMap<String, List<SelfCareDeviceCardData>>()) { entry ->
                                        entry.value.map { point ->
                                            when {
                                                SelfCareContactsUtils.isPeopleSection(point.sectionType) -> {
                                                    val contacts = phoneContacts?.firstOrNull {
                                                        it.phoneNumber == point.msisdn
                                                    }
                                                    if (contacts != null)
                                                        point.copy(
                                                            name = contacts.name ?: point.name,
                                                            imageBitmap = contacts.bitmap
                                                        )
                                                    else
                                                        point.copy()
                                                }

                                                else -> point.copy()
                                            }
                                        }
                                    } ?: LinkedHashMap()
                                    updateState { copy(devicesData = mapData)}
                                }
                            }
                        }
                        mapUpgradeEligibleData(this@SelfCareDevicesViewModel)
                        trackAnalyticsEvent(
                            eventAction = "User Devices Overview Screen",
                            attribute = MQTTAttribute(
                                eventType = "Screen",
                                label = "Devices",
                                loggingData = mapOf(
                                    "device_count" to ((response.data as Map<String, List<SelfCareDeviceCardData>>?)?.values?.sumOf { it.size }
                                        ?: 0),
                                    "upgrade_count" to (state.value.devicesData?.values?.flatten()
                                        ?.count { it.isUpgradeEligible == true })
                                )
                            ),
                            attributeValue = "My Account"
                        )
                    } else {
                        // A failed refresh sets previously loaded cards to null as well as raising
                        // the error flag.
                        updateState {
                            copy(
                                isLoading = false,
                                pullToRefresh = false,
                                isApiErrorFaced = true,
                                devicesData = null
                            )
                        }
                        trackAnalyticsEvent(
                            eventAction = "Unable To Connect Devices",
                            attribute = MQTTAttribute(
                                eventType = "Error",
                                description = "Unable To Connect",
                                label = "Unable To Connect",
                                loggingData = mapOf("error" to "1")
                            ),
                            attributeValue = "My Account"
                        )
                    }
                }
                // Starts a line observer when the strip flag is true, as in init.
                if (state.value.upgradePhoneStripEnable == true) {
                    viewModelScope.launch {
                        upgradeEligibleLinesUseCase.observeUpgradeEligibleLines().collectLatest { result ->
                            result.onSuccess { lineSelectorResponse ->
                                updateState { copy(upgradePhoneStripLinesData = lineSelectorResponse) }
                                mapUpgradeEligibleData(this@SelfCareDevicesViewModel)
                            }
                            result.onError {
                                updateState { copy(upgradePhoneStripLinesData = null) }
                            }
                        }
                    }
                }
            }
            is SelfCareDevicesEvents.OnDeviceItemClicked -> {
                // Navigation happens first and uses only the card's msisdn; the analytics below do
                // not affect it.
                navigationManager.navigateToRoute(
                    Route.SelfCare.buildDeviceDetailsRoute(events.deviceData.msisdn)
                )

                var analyticsTitle = ""
                val attributeValue = getHomeTitle()
                // The section string picks the event action and, for HINT and CONNECT only, the
                // logged data. Matching is exact and case-sensitive, so any other value falls to
                // the Digit action.
                val homeAttributeEventAttributes = when (events.section) {
                    "HINT" -> {
                        analyticsTitle = "User Gateway Details Click"
                        // orEmpty turns a null description into an empty string for model_number.
                        mapOf(
                            "model_name" to events.deviceData.name,
                            "model_number" to events.deviceData.desc.orEmpty(),
                            "click_to_action" to "1",
                            "Upgrade Available" to events.isUpgradeAvailable
                        )
                    }

                    "CONNECT" -> {
                        analyticsTitle = "User Syncup Details Click"
                        mapOf(
                            "thing_type" to events.deviceData.lineType.toString(),
                            "click_to_action" to "1",
                            "Upgrade Available" to events.isUpgradeAvailable
                        )
                    }

                    "PHONE" -> {
                        // PHONE and TABLET share one action and log no extra data.
                        analyticsTitle = "User Phone Details Click"
                        null
                    }

                    "TABLET" -> {
                        analyticsTitle = "User Phone Details Click"
                        null
                    }

                    else -> {
                        analyticsTitle = "User Digit Details Click"
                        null
                    }
                }

                // The label is picked separately from the action. For example, section PHONE with
                // an upgrade available gives the action User Phone Details Click, the label Device
                // Details - Upgrade Available and no logging data.
                val attributeTitle = when (events.section) {
                    "TABLET" -> if (events.isUpgradeAvailable) {
                        "Device Details - Upgrade Available"
                    } else {
                        "Device Details"
                    }
                    "HINT" -> "Gateway Details"
                    "PHONE" -> if (events.isUpgradeAvailable) {
                        "Device Details - Upgrade Available"
                    } else {
                        "Device Details"
                    }
                    "CONNECT" -> "Syncup Product"
                    else -> "Digit"
                }

                trackAnalyticsEvent(
                    eventAction = analyticsTitle,
                    attribute = MQTTAttribute(
                        eventType = "Button Click",
                        label = attributeTitle,
                        loggingData = homeAttributeEventAttributes
                    ),
                    attributeValue = attributeValue
                )
            }

            is SelfCareDevicesEvents.OnDeviceTabLineImpression -> {
                val analyticsTitle = " Device Screen Phone Line Impression"
                val attributeValue = getHomeTitle()
                // The label depends on upgrade availability, which is also logged as
                // upgrade_available.
                val attributeTitle = if (events.isUpgradeAvailable) "Upgrade Available" else "Phone line"

                // The component name is always Phones Card, whatever card triggered the
                // impression.
                val eventAttributes = mapOf(
                    "component_name" to "Phones Card",
                    "page_alert" to "1",
                    "upgrade_available" to events.isUpgradeAvailable,
                    "component_view" to "1"
                )

                trackAnalyticsEvent(
                    eventAction = analyticsTitle,
                    attribute = MQTTAttribute(
                        eventType = "Impression",
                        label = attributeTitle,
                        loggingData = eventAttributes
                    ),
                    attributeValue = attributeValue
                )
            }
        }
    }

    companion object {
        // Marks each device whose line appears in the upgrade-eligible lines with its eligibility.
        @JvmStatic
        fun mapUpgradeEligibleData(model: SelfCareDevicesViewModel) {
            // Locks the view model itself, the same monitor the contact merge uses, so both passes
            // read and write devicesData one at a time.
            synchronized(model) {
                // Nothing happens while there are no upgrade-eligible lines.
                if (!model.state.value.upgradePhoneStripLinesData.isNullOrEmpty()) {
                    // Builds a new map in section order, and a null devicesData becomes an empty
                    // map; contact names and images already merged into the cards are kept, since
                    // copy changes only isUpgradeEligible.
                    val mapData = model.state.value.devicesData?.mapValuesTo(LinkedHashMap<String, List<SelfCareDeviceCardData>>()) { entry ->
                        entry.value.map { point ->
                            val selectorData =
                                model.state.value.upgradePhoneStripLinesData?.firstOrNull {
                                    // Matches a card by exact equality of the line's phoneNumber
                                    // with the card's msisdn, and the first match wins. A matching
                                    // line with upgradeEligible false sets the card's flag to
                                    // false, and one whose eligibility is null sets it to null.
                                    it.phoneNumber == point.msisdn
                                }
                            // Cards with no matching line are copied unchanged, keeping any flag
                            // set earlier.
                            selectorData?.let {
                                point.copy(isUpgradeEligible = selectorData.eligibility?.upgradeEligible)
                            } ?: point.copy()
                        }
                    } ?: LinkedHashMap()
                    model.updateState { copy(devicesData = mapData)}
                }
            }
        }
    }
}
