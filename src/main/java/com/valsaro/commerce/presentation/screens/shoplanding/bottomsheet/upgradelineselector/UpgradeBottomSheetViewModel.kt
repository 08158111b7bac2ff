/*
 * Drives a bottom sheet where the user picks which of their lines to upgrade. The init block loads
 * localized labels into state and follows a feature flag. A GetLineDetail event then collects
 * eligible lines, keeps those whose type is listed in the comma-separated capable-lines label and
 * that are upgrade eligible, preselects the line matching the stored phone number, and logs the
 * modal. Button events log analytics through logButtonInteraction, write the chosen line into
 * CommerceProductRepository through saveLineSelectorInfo, and navigate. For preselection and
 * screen naming to use them, updatePhoneNumber and updateProductDeviceInfo must run before
 * GetLineDetail.
 */
package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.EligibilityLineType
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.model.productdetail.UpgradeAnalyticsData
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.presentation.analytics.LineSelectorAnalyticsManager
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * State lives in BaseViewModel: it is read through state.value and replaced with updateState
 * copies. Each step below reads the latest snapshot, so the order of updateState calls inside a
 * handler decides what later steps see.
 */
@HiltViewModel
class UpgradeBottomSheetViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val upgradeEligibleLinesUseCase: GetUpgradeEligibleLinesUseCase,
    private val navigationManager: NavigationManager,
    private val languageService: LanguageService,
    val snackBarDelegate: SnackBarDelegate,
    private val commerceProductRepository: CommerceProductRepository,
    private val lineSelectorAnalyticsManager: LineSelectorAnalyticsManager,
    private val globalErrorHandler: GlobalErrorHandler,
    private val featureFlagByNameUseCase: GetFeatureFlagByNameUseCase
) : BaseViewModel<UpgradeBottomSheetEvent, UpgradeLineSelectorState>(analyticsHelper) {

    /**
     * Labels are filled first because GetLineDetail splits chooseALineToUpgradeCapableLines. While
     * that label is still empty, the split yields one empty entry, and only lines whose type is an
     * empty string would match it.
     */
    init {
        updateState {
            it.copy(
                chooseALineToUpgradeLineHeader = languageService.getFormattedString(2132025431),
                chooseALineToUpgradeSubHeader = languageService.getFormattedString(2132025421),
                chooseALineToUpgradeLineContinue = languageService.getFormattedString(2132025422),
                chooseALineToUpgradeAddALineLabelInstead = languageService.getFormattedString(2132025420),
                chooseALineToUpgradeAccountProfileDescription = languageService.getFormattedString(2132025418),
                chooseALineToUpgradeBackLabel = languageService.getFormattedString(2132025362),
                chooseALineToUpgradeCloseLabel = languageService.getFormattedString(2132025363),
                chooseALineToUpgradeUnknownDevice = languageService.getFormattedString(2132025364),
                chooseALineToUpgradeCapableLines = languageService.getFormattedString(2132025429)
            )
        }
        // The collector runs until the flow ends or the scope is cleared, so hasPRVIFlag follows
        // later flag changes. A null flag, or any status other than ON, counts as off.
        viewModelScope.launch {
            featureFlagByNameUseCase("commerce", "enable_prusvi").collectLatest { regionFlag ->
                updateState { it.copy(hasPRVIFlag = (regionFlag != null && regionFlag.status == FeatureStatus.ON)) }
            }
        }
    }

    /**
     * Every label starts empty and is replaced in init. Index 0 with an empty list selects
     * nothing: getSelectedDeviceModel copes with that, while the Continue handlers and
     * saveLineSelectorInfo index the list directly and need a non-empty list.
     */
    override fun createInitialState(): UpgradeLineSelectorState {
        return UpgradeLineSelectorState(
            isLoading = false,
            upgradeLine = listOf(),
            upgradeLineSelectedIndex = 0,
            chooseALineToUpgradeLineHeader = "",
            chooseALineToUpgradeSubHeader = "",
            chooseALineToUpgradeLineContinue = "",
            chooseALineToUpgradeAddALineLabelInstead = "",
            chooseALineToUpgradeAccountProfileDescription = "",
            chooseALineToUpgradeBackLabel = "",
            chooseALineToUpgradeCloseLabel = "",
            chooseALineToUpgradeUnknownDevice = "",
            phoneNumber = "",
            chooseALineToUpgradeCapableLines = "",
            productManufacturer = "",
            productFamilyName = "",
            isNavigatePdp = false,
            error = null,
            hasPRVIFlag = false
        )
    }

    /**
     * An empty upgradeLine or an out-of-range index, like a line with no device details, falls
     * back to the unknown-device label.
     */
    fun getSelectedDeviceModel(): String =
        state.value.upgradeLine.getOrNull(state.value.upgradeLineSelectedIndex)?.deviceDetails?.firstOrNull()?.model
            ?: state.value.chooseALineToUpgradeUnknownDevice

    /**
     * This goes through getSelectedDeviceModel, so an empty list reports the unknown-device label.
     */
    fun logButtonInteraction(label: String, eventAction: String) {
        // The manufacturer and family form the screen name only when the sheet belongs to a
        // product page. For example, manufacturer "A" with family "B 12" gives "A B 12"; otherwise
        // the browse name is used.
        val screenNameAdobe =
            if (state.value.isNavigatePdp)
                "${state.value.productManufacturer} ${state.value.productFamilyName}"
            else
                "Cell Phones"
        val productFamily = if (state.value.isNavigatePdp) state.value.productFamilyName else ""
        // The analytics data is written synchronously, before the tracking coroutine starts, so
        // the repository holds the current model and family.
        commerceProductRepository.setUpgradeAnalyticsData(UpgradeAnalyticsData(getSelectedDeviceModel(), productFamily))
        // Tracking runs on the IO dispatcher. Because state.value is read inside the coroutine,
        // screenName and subSection reflect state when the coroutine runs, not at the moment of
        // the click.
        viewModelScope.launch(Dispatchers.IO) {
            lineSelectorAnalyticsManager.upgradeBaseAnalyticsManager.trackButtonClick(
                label = label,
                eventAction = eventAction,
                screenNameAdobe = screenNameAdobe,
                modalName = "Choose a Line to Upgrade",
                screenName = if (state.value.isNavigatePdp) "Customize Your Device" else "Cell Phones",
                channel = Channel.SHOP,
                subSection = if (state.value.isNavigatePdp) SubSection.CELL_PHONE_DETAIL else SubSection.BROWSE
            )
        }
    }

    override fun onEvent(event: UpgradeBottomSheetEvent) {
        when (event) {
            is UpgradeBottomSheetEvent.GetLineDetail -> {
                // isLoading is cleared on success with or without lines, and for errors only
                // inside the callback given to globalErrorHandler.
                updateState { it.copy(isLoading = true) }
                viewModelScope.launch {
                    // collectLatest cancels the work for an older emission when a new one arrives.
                    // Each GetLineDetail event launches another collector, and earlier ones keep
                    // running alongside it.
                    upgradeEligibleLinesUseCase.observeUpgradeEligibleLines().collectLatest { result ->
                        result.onSuccess { lines ->
                            val lineTypeArray =
                                state.value.chooseALineToUpgradeCapableLines.split(",")
                                    .map { it.lowercase() }
                            // Entries are matched exactly after lowercasing and are not trimmed,
                            // so spaces in the label become part of each entry. A non-null list
                            // replaces upgradeLine even when no line passes the filter.
                            if (lines != null) {
                                updateState {
                                    it.copy(
                                        isLoading = false,
                                        upgradeLine = lines.filter { line ->
                                            line.lineType?.lowercase() in lineTypeArray &&
                                                line.eligibility?.upgradeEligible == true
                                        }
                                    )
                                }
                                // Preselection, analytics data and modal tracking happen only when
                                // at least one line passes the filter.
                                if (state.value.upgradeLine.isNotEmpty()) {
                                    // Every line whose number equals the stored phoneNumber is
                                    // selected and saved in turn, so among duplicates the last
                                    // match wins. With no match the index keeps its previous
                                    // value, which is 0 unless an earlier selection changed it.
                                    state.value.upgradeLine.forEachIndexed { index, item ->
                                        if (item.phoneNumber == state.value.phoneNumber) {
                                            updateState { it.copy(upgradeLineSelectedIndex = index) }
                                            saveLineSelectorInfo()
                                        }
                                    }
                                    // Screen name and product family follow the same rules as
                                    // logButtonInteraction. They are computed after preselection,
                                    // so getSelectedDeviceModel reports the preselected line.
                                    val screenNameAdobe =
                                        if (state.value.isNavigatePdp)
                                            "${state.value.productManufacturer} ${state.value.productFamilyName}"
                                        else
                                            "Cell Phones"
                                    val productFamily =
                                        if (state.value.isNavigatePdp) state.value.productFamilyName else ""
                                    commerceProductRepository.setUpgradeAnalyticsData(
                                        UpgradeAnalyticsData(getSelectedDeviceModel(), productFamily)
                                    )
                                    viewModelScope.launch(Dispatchers.IO) {
                                        // Like the button tracking, this reads state when the IO
                                        // coroutine runs.
                                        lineSelectorAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
                                            screenNameAdobe = screenNameAdobe,
                                            channel = Channel.SHOP,
                                            screenName = if (state.value.isNavigatePdp) "Customize Your Device" else "Cell Phones",
                                            subSection = if (state.value.isNavigatePdp) SubSection.CELL_PHONE_DETAIL else SubSection.BROWSE,
                                            label = "Choose a Line to Upgrade",
                                            eventAction = "Choose a Line to Upgrade",
                                            modalName = "Choose a Line to Upgrade"
                                        )
                                    }
                                }
                            } else {
                                // A successful result with null lines only ends loading, and
                                // upgradeLine keeps its previous contents.
                                updateState { it.copy(isLoading = false) }
                            }
                        }
                        result.onError { error ->
                            viewModelScope.launch {
                                globalErrorHandler.onError(
                                    error = error as DataResult.Error,
                                    content = ErrorContent.COMMERCE,
                                    block = { applicationGlobalError ->
                                        if (applicationGlobalError.type == GlobalErrorType.SNACKBAR) {
                                            // The snackbar shows the error's string form only for
                                            // the snackbar type. The error itself is stored in
                                            // state for every type and stays there until
                                            // resetErrorState clears it.
                                            snackBarDelegate.showSnackBar(error.toString())
                                        }
                                        updateState {
                                            it.copy(
                                                isLoading = false,
                                                error = applicationGlobalError
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }

            is UpgradeBottomSheetEvent.OnUpgradeLineOptionSelected -> {
                // The index is stored without a range check. The Continue handlers and
                // saveLineSelectorInfo index upgradeLine with it, so it has to stay within the
                // list.
                updateState {
                    it.copy(upgradeLineSelectedIndex = event.index)
                }
            }

            UpgradeBottomSheetEvent.OnAddALineInsteadClicked -> {
                // Logging runs first, so the analytics data comes from the current selection
                // before the sheet navigates away.
                logButtonInteraction(
                    label = "Add A Line Instead",
                    eventAction = "Add A Line Instead Click"
                )
                navigationManager.navigateToRoute(
                    "web_view?web_view_url=https://www.carrier.example/cell-phones?title=Upgrade&auth=true&user_agent=true&ignoreinterceptor=true"
                )
            }

            UpgradeBottomSheetEvent.OnContinueWithPdpUpgradeClicked -> {
                logButtonInteraction(
                    label = "Continue Upgrading",
                    eventAction = "Continue Upgrading Click"
                )
                // This needs a non-empty upgradeLine and an in-range selected index.
                val upgradeLineSelected =
                    state.value.upgradeLine[state.value.upgradeLineSelectedIndex]
                // The state of the last address is used. With no contact or no addresses it
                // becomes an empty string.
                val selectedUserState =
                    upgradeLineSelected.contact?.addresses?.lastOrNull()?.state.orEmpty()
                // States listed in the editorial string go to the web upgrade flow instead of the PDP
                val isNonPrviState = state.value.hasPRVIFlag &&
                    languageService.getFormattedString(2132025430)
                        .split(",")
                        .indexOf(selectedUserState) != -1
                val isStandardLine =
                    upgradeLineSelected.eligibility?.lineType == EligibilityLineType.STANDARD

                // The PDP is chosen only for a STANDARD line whose state is not listed. With
                // hasPRVIFlag off, isNonPrviState is always false, so every STANDARD line goes to
                // the PDP. With the flag on and the line's state in the list, even a STANDARD line
                // takes the web flow. indexOf needs an exact, untrimmed match.
                if (!isNonPrviState && isStandardLine) {
                    saveLineSelectorInfo()
                    navigationManager.dispatchCommand(NavigationBase.popUpToCurrentWithNavigate("pdp"))
                    // Returning here keeps this path away from the repository reset below, which
                    // would blank the values that saveLineSelectorInfo writes.
                    return
                }

                // For the web flow, the stored line details are set to empty strings so the
                // repository keeps no earlier selection.
                commerceProductRepository.setFirstName("")
                commerceProductRepository.setProductModel("")
                commerceProductRepository.setPhoneNumber("")
                commerceProductRepository.setState("")
                commerceProductRepository.setEligibilityType("")
                commerceProductRepository.setProductId("")
                // The upgrade destination is popped, inclusively, before the web view is pushed.
                navigationManager.popUpToDestination("upgrade", true)
                navigationManager.navigateToRoute(
                    "web_view?web_view_url=https://www.carrier.example/cell-phones?title=Upgrade&auth=true&user_agent=true&ignoreinterceptor=true"
                )
            }

            UpgradeBottomSheetEvent.OnContinueWithPlpUpgradeClicked -> {
                logButtonInteraction(
                    label = "Continue Upgrading",
                    eventAction = "Continue Upgrading Click"
                )
                // Unlike the PDP path, this path has no eligibility or state check. The selection
                // is saved, then setProductSelection is called with null, null, false, false.
                saveLineSelectorInfo()
                commerceProductRepository.setProductSelection(null, null, false, false)
            }

            UpgradeBottomSheetEvent.OnAccountProfileClicked -> {
                logButtonInteraction(
                    label = "Account Profile",
                    eventAction = "Check User Account Profile Click"
                )
                // First it navigates to the start destination, then it switches to the "me" tab,
                // popping that tab to its start.
                navigationManager.navigateToStart()
                navigationManager.navigatePoppingToStartDestinationForTabChange("me", "me")
            }
        }
    }

    /**
     * The write runs in a coroutine that reads the index when it runs, so an index change made
     * before it starts is what gets saved.
     */
    fun saveLineSelectorInfo() {
        viewModelScope.launch {
            val upgradeLineSelected =
                state.value.upgradeLine[state.value.upgradeLineSelectedIndex]
            // A nickname takes priority over the first name. A contact with neither stores an
            // empty string.
            commerceProductRepository.setFirstName(
                upgradeLineSelected.contact?.nickName
                    ?: upgradeLineSelected.contact?.firstName.orEmpty()
            )
            commerceProductRepository.setProductModel(
                upgradeLineSelected.deviceDetails?.firstOrNull()?.model
                    ?: state.value.chooseALineToUpgradeUnknownDevice
            )
            // Phone, state and eligibility type are written only when present, so a missing value
            // leaves whatever the repository held before.
            upgradeLineSelected.phoneNumber?.let {
                commerceProductRepository.setPhoneNumber(it)
            }
            upgradeLineSelected.contact?.addresses?.lastOrNull()?.state?.let {
                commerceProductRepository.setState(it)
            }
            upgradeLineSelected.eligibility?.lineType?.name?.let {
                commerceProductRepository.setEligibilityType(it)
            }
        }
    }

    /**
     * GetLineDetail compares each line's number against this value to preselect a line, so it must
     * be set before that event.
     */
    fun updatePhoneNumber(phoneNumber: String) {
        updateState {
            it.copy(
                phoneNumber = phoneNumber
            )
        }
    }

    /**
     * isNavigatePdp switches analytics between product-page naming and browse naming, and
     * productFamilyName is stored with the analytics data only in that case.
     */
    fun updateProductDeviceInfo(
        productManufacturer: String,
        productFamilyName: String,
        isNavigatePdp: Boolean
    ) {
        updateState {
            it.copy(
                productManufacturer = productManufacturer,
                productFamilyName = productFamilyName,
                isNavigatePdp = isNavigatePdp
            )
        }
    }

    /**
     * This clears the error stored by the GetLineDetail error callback, which stays set until this
     * is called.
     */
    fun resetErrorState() {
        updateState {
            it.copy(
                error = null
            )
        }
    }
}
