/*
 * Backs the account activity screen. It loads activity entries for a category and time period,
 * narrows them to one line by msisdn, opens bills in a web view, downloads PDFs and reports
 * analytics. The init block seeds the device filter from the saved-state msisdn. It then starts
 * the nickname lookup, the profile check and the first load. After that, UI events change
 * AccountActivityState through updateState. filteredActivityList is always derived from
 * activityList plus the current device filter, and activityDataJob tracks the running load so a
 * new category or period can replace it.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.reusables.pdfViewer.PdfViewer
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.base.SelfCareBaseViewModel
import com.meldalio.tworld.selfcare.usecase.AccountActivityLineListUseCase
import com.meldalio.tworld.selfcare.usecase.AccountActivityPdfUseCase
import com.meldalio.tworld.selfcare.usecase.SelfCareAccountActivityUseCase
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.utils.UserProfileAccountHolderType
import com.pelvimex.userprofileinterface.utils.getAccountHolderType
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import okhttp3.ResponseBody
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class AccountActivityViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val selfCareAccountActivityUseCase: SelfCareAccountActivityUseCase,
    private val accountActivityPdfUseCase: AccountActivityPdfUseCase,
    private val authServiceProvider: AuthServiceProvider,
    private val dispatchers: StandardDispatchers,
    private val languageService: LanguageService,
    private val pdfViewer: PdfViewer,
    private val snackBarDelegate: SnackBarDelegate,
    private val accountActivityLineListUseCase: AccountActivityLineListUseCase,
    private val navigationManager: NavigationManager,
    private val selfCareCMSUtils: SelfCareCMSUtils,
    private val analyticsProvider: IAnalyticsHelper,
) : SelfCareBaseViewModel<AccountActivityEvents, AccountActivityState>(mAnalyticsHelper) {

    /**
     * Holds the running load so that a refetch can cancel it before starting another. Without the
     * cancel, an older request could finish later and write entries for filters that are no longer
     * selected.
     */
    private var activityDataJob: Job? = null

    init {
        // msisdn is optional. When it is absent, the filters from createInitialState stay
        // unchanged, and no device-specific lookup is started.
        val msisdn = savedStateHandle.get<String>("msisdn")
        msisdn?.let { value ->
            updateState {
                it.copy(
                    activityFilters = AccountActivityFilters(
                        device = FilterDeviceType(msisdn = value)
                    )
                )
            }
            // The lookup copies the filters that are current when it finishes. It therefore
            // replaces only the device and keeps any category or period applied in the meantime.
            viewModelScope.launch(dispatchers.ioDispatcher) { setDeviceDetailFilter(value) }
        }
        viewModelScope.launch(dispatchers.ioDispatcher) { updateUserProfileType() }
        // Runs on viewModelScope's default dispatcher, unlike the two IO launches above, and is
        // stored so that OnFilterApplied can cancel it.
        activityDataJob = viewModelScope.launch { getAccountActivityData() }
        trackScreenEvent(screenName = "Account Activity Screen", label = "Account Activity", action = "Screen")
    }

    /**
     * A null activityList means nothing is loaded yet or the last load failed, which is different
     * from an empty result.
     */
    override fun createInitialState() = AccountActivityState(
        loading = false,
        activityList = null,
        activityFilters = AccountActivityFilters(),
        filteredActivityList = null,
        apiError = false,
        showFiltersBottomSheet = false,
        isStandardOrRestrictedUser = false,
        pdfDownloadLoading = false,
    )

    override fun onEvent(event: AccountActivityEvents) {
        when (event) {
            is AccountActivityEvents.OnFilterActionClicked -> {
                updateState { it.copy(showFiltersBottomSheet = true) }
                trackScreenEvent(screenName = "Open Filters Click", label = "Open Filters", action = "Button Click")
            }
            is AccountActivityEvents.OnFilterApplied -> {
                // Captured before updateState, because after it state already holds the new
                // filters and the comparison below would always match.
                val oldFilters = state.value.activityFilters
                updateState {
                    it.copy(
                        activityFilters = event.appliedFilters,
                        showFiltersBottomSheet = false,
                    )
                }
                val newFilters = event.appliedFilters
                // If only the device changed, the cached activityList is refiltered with no
                // network call. For example, with the same category and period, switching from
                // line A to line B just reruns filterByMsisdn. Any change to category or time
                // period refetches instead.
                if ((oldFilters.category.categoryType == newFilters.category.categoryType)
                    && (oldFilters.timePeriod.timePeriodRange == newFilters.timePeriod.timePeriodRange)
                ) {
                    val activityList = state.value.activityList
                    val filteredList =
                        filterByMsisdn(newFilters.device?.msisdn, activityList)
                    updateState { it.copy(filteredActivityList = filteredList) }
                } else {
                    activityDataJob?.cancel()
                    // getAccountActivityData reads the filters from state, so the updateState
                    // above must happen before this launch.
                    activityDataJob = viewModelScope.launch { getAccountActivityData() }
                }
            }
            is AccountActivityEvents.OnFilterBottomSheetDismissed -> {
                updateState { it.copy(showFiltersBottomSheet = false) }
            }
            is AccountActivityEvents.OnDownloadDocClicked -> {
                // The flag is cleared by getAccountActivityPdf on both success and failure.
                updateState { it.copy(pdfDownloadLoading = true) }
                val pdfData = event.data
                // launch returns at once, so the tracking below runs before the download finishes.
                viewModelScope.launch { getAccountActivityPdf(pdfData) }
                if (pdfData.accountEventCategory == AccountEventCategory.BILLING) {
                    trackScreenEvent(screenName = "Download PDF Click", label = "Download PDF", action = "Button Click")
                } else {
                    trackScreenEvent(
                        screenName = "Download Transaction Details Click",
                        label = "Download Transaction Details",
                        action = "Button Click"
                    )
                }
            }
            is AccountActivityEvents.OnViewDocClicked -> {
                val data = event.data
                // Only billing entries with at least one id open a bill. Every other entry is
                // ignored with no feedback.
                if (data.accountEventCategory == AccountEventCategory.BILLING &&
                    (data.billDocumentId.isNullOrEmpty().not() || data.billStatementId.isNullOrEmpty().not())
                ) {
                    // A non-empty document id wins over the statement id. The condition above
                    // ensures at least one of them is non-empty.
                    val billDocId = data.billDocumentId?.takeIf { it.isNotEmpty() } ?: data.billStatementId ?: ""
                    val isEnglish = selfCareCMSUtils.isEnglishLanguage()
                    val selfCareDeeplink = selfCareCMSUtils.selfCareDeeplink
                    val webViewUrl = if (isEnglish) {
                        // The CMS config URL for the current language is preferred. If any part of
                        // that chain is null, the bundled deeplink URL is used. In both cases the
                        // placeholder text is then replaced with the chosen id.
                        selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls?.accountActivityViewBill?.eng
                            ?: selfCareDeeplink.accountActivityViewBillUrlToViewBill
                    } else {
                        selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls?.accountActivityViewBill?.spn
                            ?: selfCareDeeplink.accountActivityViewBillUrlToViewBill_ES
                    }.replace("billDocId_Placeholder", billDocId)
                    navigationManager.handleUrl(webViewUrl)
                    trackScreenEvent(screenName = "View Bill Click", label = "View Bill", action = "Button Click")
                }
            }
        }
    }

    /**
     * Reads the filters once at the start. The category's value is passed as the filter type,
     * together with the period's start and end dates.
     */
    private suspend fun getAccountActivityData() {
        updateState { it.copy(loading = true) }
        val filters = state.value.activityFilters
        val filterType = filters.category.categoryType.value
        val startDate = filters.timePeriod.startDate
        val endDate = filters.timePeriod.endDate
        when (
            val response =
                selfCareAccountActivityUseCase.getAccountActivity(filterType, startDate, endDate)
        ) {
            is Resource.Success -> {
                // If the success carries null data, both lists become null while apiError stays
                // false.
                val responseList = response.data as List<AccountActivityUIData>?
                val filteredList =
                    filterByMsisdn(filters.device?.msisdn, responseList)
                updateState {
                    it.copy(
                        loading = false,
                        activityList = responseList,
                        apiError = false,
                        filteredActivityList = filteredList
                    )
                }
            }
            else -> {
                updateState {
                    it.copy(
                        loading = false,
                        activityList = null,
                        apiError = true,
                    )
                }
            }
        }
    }

    /**
     * A null msisdn returns the list unchanged, and a null list stays null. Example with msisdn
     * "X" and entries {X}, {Y with formatted number}, {Y without formatted number}: the first and
     * third entries are kept.
     */
    private fun filterByMsisdn(
        msisdn: String?,
        actList: List<AccountActivityUIData>?
    ): List<AccountActivityUIData>? =
        if (msisdn == null) actList
        else {
            actList?.filter {
                // keeps entries of the given line and entries without a formatted number
                (it.msisdn == msisdn)
                        || (it.formattedMsisdn == null)
            }
        }

    /**
     * screenName is sent as the event name, while the "screen_name" property is always "Account
     * Activity". Exactly one flag is added to the fixed properties. For example, the init call
     * uses action "Screen", so it adds page_view = "1", while "Button Click" adds click_to_action
     * = "1".
     */
    private fun trackScreenEvent(
        screenName: String,
        label: String,
        action: String,
    ) {
        val lookupEventAttr = mutableMapOf<String, String>()
        if (action == "Button Click") {
            lookupEventAttr["click_to_action"] = "1"
        } else {
            lookupEventAttr["page_view"] = "1"
        }
        analyticsProvider.trackEvent(
            category = "Account",
            name = screenName,
            props = mapOf<String, Any>(
                "action" to action,
                "label" to label,
                "screen_name" to "Account Activity",
                "channel" to "Me",
                "sub_section" to "Account",
                "event_version" to 2
            ) + lookupEventAttr
        )
    }

    private suspend fun getAccountActivityPdf(uiData: AccountActivityUIData) {
        when (val response = accountActivityPdfUseCase.getAccountActivityPdf(uiData)) {
            is Resource.Success -> {
                (response.data as ResponseBody?)?.let { pdfFile ->
                    if (pdfFile.contentLength() == 0L) {
                        showErrorSnackBar()
                    } else {
                        // The name prefix depends on the category. Categories other than BILLING
                        // and DOCUMENTS pass an empty name to the viewer.
                        val pdfFileName = when (uiData.accountEventCategory) {
                            AccountEventCategory.BILLING -> {
                                "Bill_" + uiData.billDocumentId
                            }
                            AccountEventCategory.DOCUMENTS -> {
                                "Document_" + uiData.downloadURL
                            }
                            else -> ""
                        }
                        pdfViewer.saveAndOpenPdf(pdfFile, pdfFileName)
                    }
                }
                // Reached even when the body is null. In that case no file opens and no error is
                // shown, but the spinner still stops.
                updateState { it.copy(pdfDownloadLoading = false) }
            }
            else -> {
                showErrorSnackBar()
                updateState { it.copy(pdfDownloadLoading = false) }
            }
        }
    }

    /**
     * Shared by both failure paths of the PDF download. It shows a short, localized generic error.
     */
    private fun showErrorSnackBar() {
        snackBarDelegate.showSnackBar(
            message = languageService.getFormattedString(R.string.something_went_wrong),
            duration = SnackbarDuration.Short,
            icon = R.drawable.ic_infobox_error,
        )
    }

    /**
     * Replaces only the line filter, so category and time period keep their current values. If no
     * line matches or the line has no name, the filter keeps just the msisdn. Failures are
     * ignored.
     */
    private suspend fun setDeviceDetailFilter(msisdn: String) {
        when (val response = accountActivityLineListUseCase.getDevicesData()) {
            is Resource.Success -> {
                // The first line whose msisdn matches supplies the name. If no line matches or its
                // name is null, the filter is left untouched.
                val nickName =
                    (response.data as List<FilterDeviceType>?)?.firstOrNull { linesModel -> linesModel.msisdn == msisdn }?.name
                nickName?.let {
                    updateState {
                        it.copy(activityFilters = it.activityFilters.copy(device =
                        FilterDeviceType(nickName, msisdn)))
                    }
                }
            }
            else -> {}
        }
    }

    private suspend fun updateUserProfileType() {
        // The profile is read from a cache. If none is cached, isStandardOrRestrictedUser keeps
        // its initial false.
        authServiceProvider.getCachedUserProfile()?.let { userProfile ->
            updateState {
                // The flag is true only for NON_PAH_WITH_NO_PER and NON_PAH_WITH_RES_PER. Every
                // other holder type sets it to false.
                val type = userProfile.getAccountHolderType()
                it.copy(
                    isStandardOrRestrictedUser = type in listOf(
                        UserProfileAccountHolderType.NON_PAH_WITH_NO_PER,
                        UserProfileAccountHolderType.NON_PAH_WITH_RES_PER
                    )
                )
            }
        }
    }
}
