/*
 * Drives a protection-plan selection screen: it loads plan offers for a location and phone number,
 * merges CMS content onto them, and sends analytics for user actions. Plan data lives in
 * ProtectionPlanUiState and changes through updateState, while screen flags such as loading,
 * submitting, popup and pending selection are separate Compose MutableState fields that the screen
 * sets directly. loadProtectionPlans must be called to fill the state. It first stores its inputs,
 * then fetches plans, and only after the plan flow completes fetches content and raises
 * isContentReady. onEvent turns each ProtectionPlanEvent into one of three tracking calls, all run
 * on the IO dispatcher.
 */
package com.valsaro.commerce.presentation.screens.p360

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.cart.ProtectionPlan
import com.valsaro.commerce.domain.usecase.p360.GetProtectionContentUseCase
import com.valsaro.commerce.domain.usecase.p360.GetProtectionPlanUseCase
import com.valsaro.commerce.presentation.analytics.P360AnalyticsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.IllegalFormatException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Reads the CMS insurance id once at construction and otherwise acts only when the screen calls
 * its methods; analyticsHelper is passed straight to BaseViewModel.
 */
@HiltViewModel
class ProtectionPlanViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val protectionPlanUseCase: GetProtectionPlanUseCase,
    private val protectionContentUseCase: GetProtectionContentUseCase,
    private val cmsRepository: ICmsRepository,
    private val analyticsManager: P360AnalyticsManager,

    ) : BaseViewModel<ProtectionPlanEvent, ProtectionPlanUiState>(analyticsHelper) {

    /**
     * The private setter only stops the MutableIntState object from being replaced; its intValue
     * can still be written by anything holding the state, and this class itself never changes it
     * from 0.
     */
    var selectedIndex = mutableIntStateOf(0)
        private set

    /**
     * Separate from uiState.isLoading: setLoading changes only this flag and loadProtectionPlans
     * changes only the one in uiState, so the two can disagree.
     */
    var isLoading = mutableStateOf(false)
        private set

    /**
     * As with isLoading, the private setter guards only the reference, and setSubmitting is the
     * write path this class offers.
     */
    var isSubmitting = mutableStateOf(false)
        private set

    fun setSubmitting(value: Boolean) {
        isSubmitting.value = value
    }

    fun setLoading(value: Boolean) {
        isLoading.value = value
    }
    /**
     * Public MutableState fields that the screen can write directly; setDeclineSelected is a named
     * way to show or hide the decline popup.
     */
    val isPopupVisible = mutableStateOf(false)
    val isDetailsSheetVisible = mutableStateOf(false)

    fun setDeclineSelected(value: Boolean) {
        isPopupVisible.value = value
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block runs before
     * isContentReady and the other fields declared near the end exist and must not read them. A
     * null anywhere in the config chain leaves the id null.
     */
    init {
        val insuranceId = cmsRepository.getConfig()
            ?.modules
            ?.upgrade
            ?.protection
            ?.insuranceId

        // Store in state
        currentState.protectionInsuranceId = insuranceId
    }

    /**
     * The arguments are copied into uiState first and the fetch then reads them back from
     * uiState.value, so the use case sees the state rather than the parameters. The filter is not
     * a parameter and comes from whatever uiState already holds.
     */
    fun loadProtectionPlans(
        state: String,
        zip: String,
        manufactureName: String,
        familyName: String,
        selectedStorage: String,
        phoneNumber: String
    ) {
        updateState {
            it.copy(
                isLoading = true,
                zipCode = zip,
                phoneNumber = phoneNumber,
                state = state,
                manufactureName = manufactureName,
                familyName = familyName,
                selectedStorage = selectedStorage
            )
        }
        // Cleared before any fetch so content from an earlier load counts as not ready; only a
        // successful content load sets it back to true.
        isContentReady.value = false
        viewModelScope.launch {

            // Also clears isError left by an earlier failed call, so a retry starts without the
            // error flag.
            updateState {
                it.copy(isLoading = true, isError = false)
            }

            // Set inside collect and read after it. Once any plan emission is an Error, the
            // content fetch is skipped, even if a later emission succeeded.
            var planLoadFailed = false
            protectionPlanUseCase.getProtectionPlans(
                uiState.value.zipCode,
                uiState.value.state,
                uiState.value.filter,
                uiState.value.phoneNumber
            ).collect { state ->

                when (state) {

                    is DataResult.Success -> {
                        // isLoading is not cleared on a plan success; it stays true until the
                        // content step or showError ends it. A null list leaves protectionPlans
                        // null.
                        val plans = state.data

                        // Only the first plan flagged existingSelection counts; any others are
                        // mapped like ordinary plans.
                        val existingPlan = plans?.firstOrNull { p360Plan ->
                            p360Plan.existingSelection
                        }
                        if (existingPlan != null && existingPlan.existingSelection) {
                            // With a cart conflict the existing plan id is stored and
                            // deviceProtectionLocation is set, but existingPlanAvailable keeps its
                            // old value. Without a conflict existingPlanAvailable becomes true and
                            // the location is left unchanged.
                            if (existingPlan.cartConflict) {
                                updateState {
                                    it.copy(
                                        deviceProtectionLocation = uiState.value.state,
                                        protectionPlans = plans?.map { plan -> mapToPlanUi(plan) },
                                        existingProtectionPlanId = existingPlan.offerId
                                    )
                                }
                            } else {
                                updateState {
                                    it.copy(
                                        existingPlanAvailable = true,
                                        protectionPlans = plans?.map { plan -> mapToPlanUi(plan) },
                                        existingProtectionPlanId = existingPlan.offerId
                                    )
                                }
                            }
                        } else {
                            // With no existing selection the id is reset to the default of a fresh
                            // ProtectionPlanUiState, so an id from an earlier load does not
                            // linger.
                            updateState {
                                it.copy(
                                    deviceProtectionLocation = uiState.value.state,
                                    protectionPlans = plans?.map { plan -> mapToPlanUi(plan) },
                                    existingPlanAvailable = false,
                                    existingProtectionPlanId = ProtectionPlanUiState().existingProtectionPlanId
                                )
                            }
                        }
                    }

                    is DataResult.Error -> {
                        planLoadFailed = true
                        showError()
                    }
                }
            }

            // collect() suspends until the plan flow completes, so this launch starts only
            // afterwards and merges content onto the plans already in state. A failed plan load
            // returns before this point.
            if (planLoadFailed) return@launch
            // Started as a child of viewModelScope rather than awaited; the outer coroutine ends
            // right after starting it.
            viewModelScope.launch {

                protectionContentUseCase.getProtectionContent().collect { state ->

                    when (state) {

                        is DataResult.Success -> {

                            val contentList = state.data

                            // Plans with no matching content keep their mapped values. A null plan
                            // list becomes an empty list, and dataAvailable is set true either
                            // way.
                            updateState { uiState ->
                                uiState.copy(
                                    isLoading = false,
                                    protectionPlans = uiState.protectionPlans?.map { plan ->
                                        // Get content by planID
                                        val content = contentList?.firstOrNull {
                                            // Matches by substring, not equality, and takes the
                                            // first content entry in list order: with content ids
                                            // "ADV" then "ADV_PLUS", plan "P360-ADV_PLUS" gets the
                                            // "ADV" entry. Content with a null id never matches.
                                            it.id?.let { id -> plan.planID.contains(id) } == true
                                        }

                                        // Map content to UI
                                        content?.run {
                                            // Built anew: planName comes from the CMS title (empty
                                            // if null) instead of the offer name, while price,
                                            // selection and conflict flags carry over from the
                                            // mapped plan. Fields not passed here take the
                                            // ProtectionPlanUI defaults.
                                            ProtectionPlanUI(
                                                isRecommended = plan.isRecommended,
                                                planID = plan.planID,
                                                planName = title.orEmpty(),
                                                adjustedPriceText = plan.adjustedPriceText,
                                                description = description,
                                                shortDescription = shortDescription,
                                                selected = plan.selected,
                                                isNoProtectionPlan = plan.isNoProtectionPlan,
                                                currentSelection = plan.currentSelection,
                                                existingSelection = plan.existingSelection,
                                                taxApplicableText = plan.taxApplicableText,
                                                benefitsItem = enrichedContent?.map {
                                                    BenefitsItem(
                                                        title = it.title,
                                                        description = it.description
                                                    )
                                                },
                                                legalText = legalText,
                                                cartConflict = plan.cartConflict,
                                                mostPopular = mostPopular,
                                                recommended = recommended
                                            )
                                        } ?: plan
                                    } ?: mutableListOf(),
                                    isError = false,
                                    dataAvailable = true
                                )
                            }


                            // Runs after the merge so existingProtectionPlanUI carries the CMS
                            // content. It is null when no planID equals existingProtectionPlanId,
                            // as after the reset on the no-selection path.
                            updateState {
                                val existingUi =
                                    it.protectionPlans?.firstOrNull { plan ->
                                        plan.planID == it.existingProtectionPlanId
                                    }
                                it.copy(
                                    existingProtectionPlanUI = existingUi
                                )
                            }
                            // Set only here, after both updates, so observers see the merged plans
                            // and the existing plan together; a content Error leaves it false.
                            isContentReady.value = true
                        }

                        is DataResult.Error -> {
                            showError()
                        }
                    }
                }
            }

        }

    }

    fun getSelectedIndex(): Int {
        return selectedIndex.intValue
    }

    /**
     * Leaves plans and all other fields unchanged. Used for both plan and content failures.
     */
    private fun showError() {
        updateState {
            it.copy(
                isLoading = false,
                isError = true
            )
        }

    }

    /**
     * First mapping from a domain offer: planID is the offerId, and selected starts equal to
     * currentSelection.
     */
    private fun mapToPlanUi(plan: ProtectionPlan): ProtectionPlanUI {
        return ProtectionPlanUI(
            isRecommended = plan.isRecommended,
            planID = plan.offerId,
            planName = plan.offerName,
            adjustedPriceText = "$" + (plan.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let {
                try {
                    String.format(Locale.US, "%.2f", it)
                } catch (e: IllegalFormatException) {
                    // After logging, falls back to the number's toString, so the text still gets
                    // the "$" prefix.
                    Timber.e(e)
                    it.toString()
                }
            } ?: 0),
            currentSelection = plan.currentSelection,
            existingSelection = plan.existingSelection,
            selected = plan.currentSelection,
            cartConflict = plan.cartConflict,
        )
    }

    // Log protection plan button click
    fun logButtonClick(label: String, eventAction: String) {
        // This reads uiState when the coroutine runs, not when the click happens. screenNameAdobe
        // is "manufacturer family", e.g. "Acme X1".
        viewModelScope.launch(Dispatchers.IO) {
            val screenNameAdobe =
                "${uiState.value.manufactureName} ${uiState.value.familyName}"
            // All three log methods send the same screenName and Channel.SHOP and differ only in
            // the tracker call and whether a modalName is passed.
            analyticsManager.upgradeBaseAnalyticsManager.trackEvent(
                label = label,
                eventAction = eventAction,
                screenNameAdobe = screenNameAdobe,
                channel = Channel.SHOP,
                screenName = "Customize Your Device"
            )
        }
    }

    // Log protection Modal View
    fun logModalView(label: String, eventAction: String, modalName: String) {
        // Same screenNameAdobe rule as logButtonClick, reported through trackModal with the given
        // modalName.
        viewModelScope.launch(Dispatchers.IO) {
            val screenNameAdobe =
                "${uiState.value.manufactureName} ${uiState.value.familyName}"
            analyticsManager.upgradeBaseAnalyticsManager.trackModal(
                label = label,
                eventAction = eventAction,
                modalName = modalName,
                screenNameAdobe = screenNameAdobe,
                channel = Channel.SHOP,
                screenName = "Customize Your Device",
            )
        }
    }

    // Log protection Modal click
    fun logModalClick(label: String, eventAction: String, modalName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val screenNameAdobe =
                "${uiState.value.manufactureName} ${uiState.value.familyName}"
            analyticsManager.upgradeBaseAnalyticsManager.trackButtonClick(
                label = label,
                eventAction = eventAction,
                screenNameAdobe = screenNameAdobe,
                modalName = modalName,
                screenName = "Customize Your Device",
                channel = Channel.SHOP,
            )
        }
    }

    /**
     * Only sends analytics. No event changes uiState or the Compose flags, so the screen must
     * update selection and popups itself.
     */
    override fun onEvent(event: ProtectionPlanEvent) {
        when (event) {
            is ProtectionPlanEvent.OnProtectionPlanSelected -> {
                // The event's own data is not used, so every plan selection logs the same label.
                logButtonClick("Select Protection Plan", "Add Protection Plan")
            }

            ProtectionPlanEvent.OnSeeMoreBenefitClicked -> {
                logButtonClick("See More Benefits", "See More Benefits Of Protection Plan")
            }

            ProtectionPlanEvent.OnFullProgramDetailClicked -> {
                logButtonClick("Full program Details", "Full program Details Clicked")
            }

            ProtectionPlanEvent.OnDeclineProtectionPlanClicked -> {
                logButtonClick("Decline Protection Plan", "Decline Protection Plan Clicked")
            }

            // Cancel and confirm on the decline popup share one modalName and differ only in label
            // and eventAction.
            ProtectionPlanEvent.OnDeclineProtectionPanPopupCanceled -> {
                logModalClick(
                    "No, Add It",
                    "Decline Device Protection Denied",
                    "Decline Device Protection"
                )
            }

            ProtectionPlanEvent.OnDeclineProtectionPanPopupSelected -> {
                logModalClick(
                    "Yes, Decline It",
                    "Decline Device Protection Confirmed",
                    "Decline Device Protection"
                )
            }

            ProtectionPlanEvent.OnDeclineProtectionPanPopupViewed -> {
                logModalView(
                    "Decline Device Protection",
                    "Decline Device Protection Pending",
                    "Decline Device Protection"
                )
            }

            ProtectionPlanEvent.OnInsuranceDevicePlanContinueClicked -> {
                logModalClick(
                    "Ok Continue",
                    "Discount Eligiblity Check Continue",
                    "You May Be Eligible for a Discount on the Insurance Device Protection Plan"
                )
            }

            ProtectionPlanEvent.OnInsuranceDevicePlanModalViewed -> {
                logModalView(
                    "Eligible For Discount Check",
                    "Discount Eligiblity Check",
                    "You May Be Eligible for a Discount on the Insurance Device Protection Plan"
                )
            }

            ProtectionPlanEvent.OnInsuranceDevicePlanFullProgramDetailsClicked -> {
                logModalClick(
                    "Full Program Details",
                    "Discount Eligiblity Full Program Details",
                    "You May Be Eligible for a Discount on the Insurance Device Protection Plan"
                )
            }

            is ProtectionPlanEvent.OnViewFullTermsClicked -> {
                // Plan-specific events build eventAction from planName, and planName is also the
                // modalName: "Premium" gives "Premium View Full Terms".
                logModalClick(
                    "View Full Terms",
                    "${event.planName} View Full Terms",
                    event.planName
                )
            }

            is ProtectionPlanEvent.OnBenefitModalViewed -> {
                // Here planName is the label as well, so the eventAction becomes, for example,
                // "Premium Details".
                logModalView(
                    event.planName,
                    "${event.planName} Details",
                    event.planName
                )
            }

            is ProtectionPlanEvent.OnChooseAndContinuePlanClicked -> {
                logModalClick(
                    "Choose This Plan and Continue",
                    "${event.planName} Select Plan",
                    event.planName
                )
            }
        }
    }

    /**
     * False at the start of each load and true after the content merge, so the screen can wait on
     * this rather than on uiState.isLoading, which an error also clears.
     */
    val isContentReady = mutableStateOf(false)
    val planUi = mutableStateOf(ProtectionPlanUI())
    /**
     * The start value -1 lies outside any list index. This class has no setter for selectedPlanId
     * and sets pendingIndex only through setPendingIndex.
     */
    val selectedPlanId = mutableStateOf(-1)
    val pendingIndex = mutableIntStateOf(-1)
    val isPending = mutableStateOf(false)

    fun setPendingIndex(value: Int) {
        pendingIndex.intValue = value
    }

    fun setPending(value: Boolean) {
        isPending.value = value
    }

    /**
     * Holds one plan chosen by the screen, separate from the list in uiState; nothing here keeps
     * the two in step.
     */
    fun setPlanUi(plan: ProtectionPlanUI) {
        planUi.value = plan
    }

    /**
     * Returns a fresh default state; the same default supplies the reset value of
     * existingProtectionPlanId in loadProtectionPlans.
     */
    override fun createInitialState(): ProtectionPlanUiState = ProtectionPlanUiState()

}
