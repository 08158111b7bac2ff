/*
 * Drives an onboarding screen where the user accepts or declines three advertising and data
 * consent programs, identified as NETWORKDATACONSENT, ENHANCEDADS and EDUCCONSENT. On creation it
 * loads the stored profile consent, keeps only the programs not already opted in, and publishes
 * them with localized texts as DataChoiceState. UI events arrive through onEvent. Info and dismiss
 * events open and close a bottom sheet, continue opens the screen for the first program not opted
 * in, and each selection records its value in state and moves to the next program still listed.
 * When no later program remains, updateConsentApiAndNavigateFurther posts the recorded choices,
 * clears the session and hands navigation to OnboardingNavigationHelper, and nearly every step
 * also reports an analytics event through trackEvent.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.meldalio.tworld.feature.connectinterface.models.advertising.DataChoiceState
import com.meldalio.tworld.feature.connectinterface.models.advertising.DataConsentOption
import com.meldalio.tworld.feature.connectinterface.models.advertising.InfoDetails
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.onboarding.R
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DataConsentViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    private val authServiceProvider: AuthServiceProvider,
    private val iCorePreference: ICorePreference,
    private val mOnboardingNavigationHelper: OnboardingNavigationHelper
) :
    BaseViewModel<DataConsentEvent, DataChoiceState>(mAnalyticsHelper) {
    /**
     * True when the loaded profile already holds OptIn for NETWORKDATACONSENT. It stays false
     * until the init coroutine sets it, and it decides both whether that program is listed and
     * where continue leads.
     */
    private var relevantAdsOption = false

    /**
     * Same as above for ENHANCEDADS; continue consults it only when the relevant-ads flag is
     * already true.
     */
    private var personalizedAdsOption = false

    /**
     * Same as above for EDUCCONSENT; it only filters the option list, since continue never reads
     * it.
     */
    private var customerProprietaryNetworkOption = false

    init {
        // Consent loads in a coroutine, so the screen-view event at the end of init is sent
        // without waiting for it.
        viewModelScope.launch {
            // A null consent response or vault skips the loop, leaving all three flags false so
            // every program is offered. Program names match ignoring case, and if a program
            // appears more than once the last entry decides its flag.
            authServiceProvider.getProfileConsent()?.vault?.forEach {
                if (it.program.equals(
                        "NETWORKDATACONSENT", ignoreCase = true
                    )
                ) {
                    relevantAdsOption =
                        it.preferences.contains("OptIn")
                }

                if (it.program.equals(
                        "ENHANCEDADS", ignoreCase = true
                    )
                ) {
                    personalizedAdsOption =
                        it.preferences.contains("OptIn")
                }

                if (it.program.equals(
                        "EDUCCONSENT",
                        ignoreCase = true
                    )
                ) {
                    customerProprietaryNetworkOption =
                        it.preferences.contains("OptIn")
                }
            }
            // Builds all three options with localized texts, then keeps only those whose flag is
            // false, in the fixed order relevant, personalized, customer network. Example: a
            // profile with OptIn only for ENHANCEDADS yields [NETWORKDATACONSENT, EDUCCONSENT].
            updateState {
                val relevantItemOption = DataConsentOption(
                    id = "NETWORKDATACONSENT",
                    title = languageService.getFormattedString(R.string.relevant_ad_title),
                    description = languageService.getFormattedString(R.string.relevant_ad_description),
                    image = R.drawable.ic_proprietary_network,
                    info = languageService.getFormattedString(R.string.about_relevant_ads),
                    infoDetails = InfoDetails(
                        title = languageService.getFormattedString(R.string.about_ads_title),
                        description = languageService.getFormattedString(
                            R.string.about_ads_description
                        ),
                        isFindOutMoreLinkAvailable = true
                    ),
                    detailDescription = languageService.getFormattedString(R.string.relevant_ad_question),
                    additionalNote = ""
                )
                val personalizedItemOption = DataConsentOption(
                    id = "ENHANCEDADS",
                    title = languageService.getFormattedString(R.string.personalized_ad_title),
                    description = languageService.getFormattedString(
                        R.string.personalized_ad_description
                    ),
                    image = R.drawable.ic_proprietary_network,
                    info = languageService.getFormattedString(R.string.personalized_ad_info),
                    infoDetails = InfoDetails(
                        title = languageService.getFormattedString(R.string.about_personalized_ad_title),
                        description = languageService.getFormattedString(
                            R.string.about_personalized_ad_description
                        ),
                        isFindOutMoreLinkAvailable = true
                    ),
                    detailDescription = languageService.getFormattedString(R.string.personalized_ad_question),
                    additionalNote = ""
                )
                // Unlike the other two, this option has a blank info title, leaves the
                // find-out-more flag at its default and carries a non-empty additional note.
                val customerProprietaryItemOption = DataConsentOption(
                    id = "EDUCCONSENT",
                    title = languageService.getFormattedString(
                        R.string.customer_proprietary_network_title
                    ),
                    description = languageService.getFormattedString(
                        R.string.customer_proprietary_network_description
                    ),
                    image = R.drawable.ic_customer_insight_network,
                    info = languageService.getFormattedString(R.string.about_customer_proprietary_network),
                    infoDetails = InfoDetails(
                        title = "",
                        description = languageService.getFormattedString(
                            R.string.about_customer_proprietary_network_description
                        )
                    ),
                    detailDescription = languageService.getFormattedString(
                        R.string.customer_proprietary_network_question
                    ),
                    additionalNote = languageService.getFormattedString(R.string.defaultQcrCode)
                )

                val dataChoiceOptions = mutableListOf<DataConsentOption>()
                if (!relevantAdsOption) {
                    dataChoiceOptions.add(relevantItemOption)
                }
                if (!personalizedAdsOption) {
                    dataChoiceOptions.add(personalizedItemOption)
                }
                if (!customerProprietaryNetworkOption) {
                    dataChoiceOptions.add(customerProprietaryItemOption)
                }
                // Clears the loading flag together with publishing the filtered list; the list is
                // empty when all three programs were already opted in.
                it.copy(
                    isLoading = false,
                    dataConsentOption = dataChoiceOptions
                )
            }
        }

        // The screen view is logged with the consent parameters, which trackEvent fills with fixed
        // false values.
        trackEvent(
            eventName = "Data Choices Screen",
            action = "Screen",
            label = "Data Choices",
            screenName = "Data Choices",
            includeSdkConsentParams = true
        )
    }

    /**
     * Wraps analyticsHelper.trackEvent under the fixed strings Event Attribute and Onboarding,
     * attaching action, label, screen name, the channel Experience and the flow variant as
     * user_group. With includeSdkConsentParams the map also carries three consent keys, each set
     * to false regardless of the flags above.
     */
    private fun trackEvent(
        eventName: String,
        action: String,
        label: String,
        screenName: String,
        includeSdkConsentParams: Boolean = false
    ) {
        // Read on every call, so each event carries the variant current at that moment.
        val userGroup = mOnboardingNavigationHelper.getFlowVariant()
        val params = if (includeSdkConsentParams) {
            mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to screenName,
                "relevant_ad_consent" to false,
                "personalized_ad_consent" to false,
                "Product_development_consent" to false,
                "channel" to "Experience",
                "user_group" to userGroup
            )
        } else {
            mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to screenName,
                "channel" to "Experience",
                "user_group" to userGroup
            )
        }

        analyticsHelper.trackEvent(
            "Event Attribute",
            "Onboarding",
            null,
            eventName,
            params
        )
    }

    /**
     * Starts with blank info details, empty strings and an empty option list until the init
     * coroutine publishes the filtered options.
     */
    override fun createInitialState() = DataChoiceState(
        false,
        false,
        InfoDetails(title = "", description = ""),
        "",
        "",
        "",
        emptyList()
    )

    companion object {
        // Returns the position of the first option whose id equals id, or -1 when none does, so an
        // id filtered out in init yields -1. Example: ENHANCEDADS in [NETWORKDATACONSENT,
        // ENHANCEDADS] gives 1.
        fun indexOfOption(
            id: String?,
            dataConsentOption: List<DataConsentOption>
        ): Int {
            dataConsentOption.forEachIndexed { index, option ->
                if (option.id == id) {
                    return index
                }
            }
            return -1
        }
    }

    /**
     * Navigation here is posted with runOnUiThread on the event's Activity, so NavHostController
     * is only touched on the main thread.
     */
    override fun onEvent(event: DataConsentEvent) {
        when (event) {
            is DataConsentEvent.OnBackClicked -> {
                // Back only pops the navigation stack; it sends no analytics and posts no consent.
                event.navHostController.popBackStack()
            }

            is DataConsentEvent.OnContinueClicked -> {
                trackEvent(
                    eventName = "Data Choices Continue",
                    action = "Button Click",
                    label = "Continue",
                    screenName = "Data Choices"
                )
                // Chooses the first program not yet opted in, using the flags loaded at init. The
                // final branch runs whenever the first two flags are true, whatever
                // customerProprietaryNetworkOption holds.
                if (!relevantAdsOption) {
                    trackEvent(
                        eventName = "Relevant Ad Screen",
                        action = "Screen",
                        label = "Relevant Ad",
                        screenName = "Relevant Ad"
                    )
                    event.context.runOnUiThread {
                        // NavigateToNextScreenOptions pops the current destination inclusively, so
                        // back from the program screen does not return to this one.
                        event.navHostController.navigate(
                            "relevant_ads_screen",
                            NavigateToNextScreenOptions(event.navHostController)
                        )
                    }
                } else if (!personalizedAdsOption) {
                    trackEvent(
                        eventName = "Personalize Ad Screen",
                        action = "Screen",
                        label = "Personalize Ad",
                        screenName = "Personalize Ad"
                    )
                    event.context.runOnUiThread {
                        event.navHostController.navigate(
                            "personalized_experience_screen",
                            NavigateToNextScreenOptions(event.navHostController)
                        )
                    }
                } else {
                    trackEvent(
                        eventName = "Product Development Ad Screen",
                        action = "Screen",
                        label = "Product Development Ad",
                        screenName = "Product Development Ad"
                    )
                    event.context.runOnUiThread {
                        event.navHostController.navigate(
                            "help_guide_future_screen",
                            NavigateToNextScreenOptions(event.navHostController)
                        )
                    }
                }
            }

            is DataConsentEvent.OnDismissBottomSheetClicked -> {
                // The description is compared with localized strings, so a match depends on the
                // current language giving the same text as when the option was built. With no
                // match no event is sent, but the sheet still closes.
                val description = event.selectedOption.description
                if (description == languageService.getFormattedString(R.string.about_ads_description)) {
                    trackEvent(
                        eventName = "About Ads Screen",
                        action = "Screen",
                        label = "Close",
                        screenName = "Relevant And Personalized Ads"
                    )
                } else if (description == languageService.getFormattedString(R.string.about_personalized_ad_description)) {
                    trackEvent(
                        eventName = "About Personalized Ad SCREEN",
                        action = "Screen",
                        label = "Close",
                        screenName = "About Personalized Ad"
                    )
                } else if (description == languageService.getFormattedString(R.string.about_customer_proprietary_network_description)) {
                    trackEvent(
                        eventName = "About Customer Network Screen",
                        action = "Screen",
                        label = "Close",
                        screenName = "About Customer Proprietary Network"
                    )
                }
                updateState {
                    it.copy(
                        isInfoBottomSheetShowing = false
                    )
                }
            }

            is DataConsentEvent.OnInfoClicked -> {
                // Opens the sheet with the clicked option's details before any logging, so it
                // shows even when no tracking branch below matches.
                updateState {
                    it.copy(
                        isInfoBottomSheetShowing = true,
                        selectedInfo = event.selectedOption.infoDetails
                    )
                }
                // This first event identifies which link was clicked by its localized info text.
                val info = event.selectedOption.info
                if (info == languageService.getFormattedString(R.string.about_relevant_ads)) {
                    trackEvent(
                        eventName = "About Relevant Ad Click",
                        action = "Link Click",
                        label = "About Relevant Ads",
                        screenName = "Data Choices"
                    )
                } else if (info == languageService.getFormattedString(R.string.personalized_ad_info)) {
                    trackEvent(
                        eventName = "About Personalized Ad Click",
                        action = "Link Click",
                        label = "About Personalized Ad",
                        screenName = "Data Choices"
                    )
                } else if (info == languageService.getFormattedString(R.string.about_customer_proprietary_network)) {
                    trackEvent(
                        eventName = "About Customer Proprietary Network Click",
                        action = "Link Click",
                        label = "About Customer Proprietary Network Information",
                        screenName = "Data Choices"
                    )
                }
                // This second event logs the sheet view, matched by the details description. The
                // when has no else, so unmatched text sends nothing, and if two resources share
                // the same text the first branch wins.
                when (event.selectedOption.infoDetails.description) {
                    languageService.getFormattedString(R.string.about_ads_description) ->
                        trackEvent(
                            eventName = "About Ads Screen",
                            action = "Screen",
                            label = "About Relevant And Personalized Ads",
                            screenName = "Relevant And Personalized Ads"
                        )

                    languageService.getFormattedString(R.string.about_personalized_ad_description) ->
                        trackEvent(
                            eventName = "About Personalized Ad SCREEN",
                            action = "Screen",
                            label = "About Personalized Ad",
                            screenName = "About Personalized Ad"
                        )

                    languageService.getFormattedString(R.string.about_customer_proprietary_network_description) ->
                        trackEvent(
                            eventName = "About Customer Network Screen",
                            action = "Screen",
                            label = "About Customer Proprietary Network",
                            screenName = "About Customer Proprietary Network"
                        )
                }
            }

            is DataConsentEvent.OnOptionSelected -> {
                // Stores the choice on the option with the same id. A selectedValue of the literal
                // NULL leaves the option untouched, and a null value is stored as an empty string,
                // which updateConsentApiAndNavigateFurther then leaves out of the request. This
                // runs before navigation because the request is built from the options held in
                // state.
                updateState { state ->
                    state.copy(
                        dataConsentOption = state.dataConsentOption.map { option ->
                            if (option.id == event.selectedOption.id && event.selectedValue != "NULL") {
                                option.copy(selectedValue = event.selectedValue.orEmpty())
                            } else {
                                option
                            }
                        }
                    )
                }
                // Each known program logs Decline for OptOut, Accept for OptIn and Not Now for any
                // other value, null included, then asks navigateToNextScreenAccordingToPreselected
                // for the next step. An unknown id goes straight to posting.
                when (event.selectedOption.id) {
                    "NETWORKDATACONSENT" -> {
                        when (event.selectedValue) {
                            "OptOut" -> {
                                trackEvent(
                                    eventName = "Relevant Ad Decline",
                                    action = "Button Click",
                                    label = "Decline",
                                    screenName = "Relevant Ad"
                                )
                            }

                            "OptIn" -> {
                                trackEvent(
                                    eventName = "Relevant Ad Accept",
                                    action = "Button Click",
                                    label = "Accept",
                                    screenName = "Relevant Ad"
                                )
                            }

                            else -> {
                                trackEvent(
                                    eventName = "Relevant Ad Not Now",
                                    action = "Button Click",
                                    label = "Not Now",
                                    screenName = "Relevant Ad"
                                )
                            }
                        }
                        // Sent before the route is decided, so it is logged even when the
                        // personalized screen is skipped or the flow ends here.
                        trackEvent(
                            eventName = "Personalize Ad Screen",
                            action = "Screen",
                            label = "Personalize Ad",
                            screenName = "Personalize Ad"
                        )
                        navigateToNextScreenAccordingToPreselected(
                            event.navHostController,
                            event.context,
                            "NETWORKDATACONSENT",
                            event
                        )
                    }

                    "ENHANCEDADS" -> {
                        when (event.selectedValue) {
                            "OptOut" -> {
                                trackEvent(
                                    eventName = "Personalize Ad Decline",
                                    action = "Button Click",
                                    label = "Decline",
                                    screenName = "Personalize Ad"
                                )
                            }

                            "OptIn" -> {
                                trackEvent(
                                    eventName = "Personalize Ad Accept",
                                    action = "Button Click",
                                    label = "Accept",
                                    screenName = "Personalize Ad"
                                )
                            }

                            else -> {
                                trackEvent(
                                    eventName = "Personalize Ad Not Now",
                                    action = "Button Click",
                                    label = "Not Now",
                                    screenName = "Personalize Ad"
                                )
                            }
                        }
                        // Likewise logged whether or not the product development screen actually
                        // follows.
                        trackEvent(
                            eventName = "Product Development Ad Screen",
                            action = "Screen",
                            label = "Product Development Ad",
                            screenName = "Product Development Ad"
                        )
                        navigateToNextScreenAccordingToPreselected(
                            event.navHostController,
                            event.context,
                            "ENHANCEDADS",
                            event
                        )
                    }

                    "EDUCCONSENT" -> {
                        when (event.selectedValue) {
                            "OptOut" -> {
                                trackEvent(
                                    eventName = "Product Development Ad Decline",
                                    action = "Button Click",
                                    label = "Decline",
                                    screenName = "Product Development Ad"
                                )
                            }

                            "OptIn" -> {
                                trackEvent(
                                    eventName = "Product Development Ad Accept",
                                    action = "Button Click",
                                    label = "Accept",
                                    screenName = "Product Development Ad"
                                )
                            }

                            else -> {
                                trackEvent(
                                    eventName = "Product Development Ad Not Now",
                                    action = "Button Click",
                                    label = "Not Now",
                                    screenName = "Product Development Ad"
                                )
                            }
                        }
                        // EDUCCONSENT has no later program, so the helper finds no route and
                        // always posts consent.
                        navigateToNextScreenAccordingToPreselected(
                            event.navHostController,
                            event.context,
                            "EDUCCONSENT",
                            event
                        )
                    }

                    else -> {
                        updateConsentApiAndNavigateFurther(event)
                    }
                }
            }
        }
    }

    /**
     * Picks the screen for the next program after id that is still listed in state, and init only
     * lists programs that were not opted in. Example: after NETWORKDATACONSENT with options
     * [NETWORKDATACONSENT, EDUCCONSENT], ENHANCEDADS counts 0 and EDUCCONSENT counts 1, so the
     * route is help_guide_future_screen. A null route means no program remains, and the choices
     * are posted instead.
     */
    private fun navigateToNextScreenAccordingToPreselected(
        navHostController: NavHostController,
        activity: Activity,
        id: String,
        event: DataConsentEvent.OnOptionSelected
    ) {
        val options = state.value.dataConsentOption

        // Requires exactly one match, so an id listed twice would count as absent.
        fun hasOnlyOneOption(optionId: String) = options.count { it.id == optionId } == 1

        val route = when (id) {
            "NETWORKDATACONSENT" -> {
                when {
                    hasOnlyOneOption("ENHANCEDADS") ->
                        "personalized_experience_screen"

                    hasOnlyOneOption("EDUCCONSENT") ->
                        "help_guide_future_screen"

                    else -> null
                }
            }

            "ENHANCEDADS" -> {
                when {
                    hasOnlyOneOption("EDUCCONSENT") ->
                        "help_guide_future_screen"

                    else -> null
                }
            }

            else -> null
        }
        if (route == null) {
            updateConsentApiAndNavigateFurther(event)
        } else {
            // Navigation is posted to the Activity's UI thread, and the options pop the current
            // program screen inclusively.
            activity.runOnUiThread {
                navHostController.navigate(
                    route,
                    NavigateToNextScreenAccordingToPreselectedOptions(navHostController)
                )
            }
        }
    }

    /**
     * Collects the selected value of each program listed in state and posts them as one
     * PostProfileConsentRequest when at least one was chosen. It then clears the session and
     * leaves the consent flow through OnboardingNavigationHelper.
     */
    private fun updateConsentApiAndNavigateFurther(event: DataConsentEvent.OnOptionSelected) {
        var matchedOption: DataConsentOption? = null
        var matchedOptionEnhanced: DataConsentOption? = null
        var matchedOptionCustomer: DataConsentOption? = null
        var mobileNumber: String? = null
        var profileConsentProgramList: MutableList<PostProfileConsentRequest.Program> =
            mutableListOf()

        // The msisdn from the stored profile serves both as the suffix of the request id and as
        // the version argument.
        mobileNumber =
            authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.msisdn
        // Timestamp in UTC with second precision and a literal Z suffix; Locale.US keeps the
        // digits unlocalized.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val currentDate = sdf.format(Calendar.getInstance().time)

        // If an id appears more than once, the last option with that id is used.
        state.value.dataConsentOption.forEach { dataConsentOption ->
            when (dataConsentOption.id) {
                "NETWORKDATACONSENT" -> {
                    matchedOption = dataConsentOption
                }

                "ENHANCEDADS" -> {
                    matchedOptionEnhanced = dataConsentOption
                }

                "EDUCCONSENT" -> {
                    matchedOptionCustomer = dataConsentOption
                }
            }
        }

        // A program with an empty selection, whether never chosen or chosen with null, is left out
        // of the request.
        matchedOption?.let { option ->
            if (option.selectedValue.isNotEmpty()) {
                profileConsentProgramList.add(
                    PostProfileConsentRequest.Program(
                        listOf((option.selectedValue)),
                        "NETWORKDATACONSENT"
                    )
                )
            }
        }

        matchedOptionEnhanced?.let { option ->
            if (option.selectedValue.isNotEmpty()) {
                profileConsentProgramList.add(
                    PostProfileConsentRequest.Program(
                        listOf((option.selectedValue)),
                        "ENHANCEDADS"
                    )
                )

            }
        }

        matchedOptionCustomer?.let { option ->
            if (option.selectedValue.isNotEmpty()) {
                profileConsentProgramList.add(
                    PostProfileConsentRequest.Program(
                        listOf((option.selectedValue)),
                        "EDUCCONSENT"
                    )
                )
            }
        }

        // The string template renders a null mobileNumber as the text null, while the version
        // argument below turns it into an empty string.
        var postProfileConsent = PostProfileConsentRequest(
            id = "msisdn:${mobileNumber}",
            preferenceSetTimestamp = currentDate,
            programs = profileConsentProgramList
        )

        // Posting runs in its own coroutine, so the session clear and navigation below do not wait
        // for it. Nothing is posted when every selection is empty.
        if (profileConsentProgramList.isNotEmpty()) {
            viewModelScope.launch {
                authServiceProvider.postProfileConsent(
                    request = postProfileConsent,
                    version = mobileNumber.orEmpty()
                )

            }
        }
        val activity = event.context
        iCorePreference.clearSession()
        // Pops data_consent_screen and every destination above it, so back cannot lead into the
        // consent flow again.
        val options = navOptions {
            popUpTo("data_consent_screen") {
                inclusive = true
            }
        }
        mOnboardingNavigationHelper.navigateNext(activity, options)
    }
}
