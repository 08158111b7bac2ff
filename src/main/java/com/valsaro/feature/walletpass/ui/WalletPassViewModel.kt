package com.valsaro.feature.walletpass.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.error.ErrorSnackbarHelper
import com.valsaro.core.model.models.firebase.ApiConfig
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Campaign
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.model.models.APIError
import com.valsaro.core.model.util.Resource
import com.valsaro.core.navigation.DeepLinkNavigationUtils
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.garnolia.discover.landingpage.LandingPageViewModel
import com.garnolia.discover.landingpage.analytics.LandingPageAnalyticsManager
import com.garnolia.discover.network.CreateWalletPassWorker
import com.garnolia.discover.network.DiscoverBFFApiClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/*
 * [WalletPassViewModel] inherits from [LandingPageViewModel]. It takes [WalletPassAnalyticsHelper]
 * as a param which handles its analytics events. The included MutableState [walletPassState] contains
 * the necessary information of the view.
 */

@HiltViewModel
class WalletPassViewModel @Inject constructor(
    val globalInfo: GlobalInfo,
    val analyticsHelper: WalletPassAnalyticsHelper,
    apiRepository: DiscoverBFFApiClient,
    errorHelper: ErrorDialogAnalyticsHelper,
    navigationManager: NavigationManager,
    analyticsManager: LandingPageAnalyticsManager,
    appConfigPreferences: AppConfigPreferences,
    cacheManager: CacheManager,
    languageService: LanguageService,
    errorSnackbarHelper: ErrorSnackbarHelper,
    snackBarDelegate: SnackBarDelegate
) : LandingPageViewModel(
    bffApiClient = apiRepository,
    errorHelper = errorHelper,
    navigationManager = navigationManager,
    landingPageAnalyticsManager = analyticsManager,
    appConfigPreferences = appConfigPreferences,
    cacheManager = cacheManager,
    languageService = languageService,
    errorSnackbarHelper = errorSnackbarHelper,
    snackBarDelegate = snackBarDelegate
) {
    /**
     * [walletPassState] stores the wallet pass, the login status, the current location,
     * the landing page bottom sticky bar and the loading flag.
     */
    val walletPassState = mutableStateOf(
        WalletPassState(
            walletPass = loadAppConfig()?.walletPass,
            isLoggedIn = globalInfo.appState.value.isLoggedIn,
            location = null,
            bottomStickyBar = null,
            isLoading = false
        )
    )

    /**
     * [uiState] is derived from the [walletPassState] value.
     * If the wallet pass is not enabled, [WalletPassUiState.Disabled] is returned. If there is no location
     * or its incentive id is null or blank, [WalletPassUiState.NoCampaignData] is used. Otherwise, if not
     * logged in, [WalletPassUiState.UnAuthRetry] is returned, else [WalletPassUiState.LandingPage] holds
     * the location parameters and the campaign found by [findCampaign].
     */
    val uiState: State<WalletPassUiState> = derivedStateOf {
        val walletPassData = walletPassState.value
        val walletPass = walletPassData.walletPass

        // A disabled or missing wallet pass wins over every other field, so location and login
        // status are never checked while it is off.
        val uiState = if (walletPass?.enabled != true) {
            WalletPassUiState.Disabled
        } else {
            val location = walletPassData.location
            val incentiveId = location?.parameters?.incentiveId
            // A blank incentive id counts the same as no location. The parameters are still passed
            // on and may be null.
            if (location == null || incentiveId.isNullOrBlank()) {
                WalletPassUiState.NoCampaignData(location?.parameters)
            } else {
                if (!walletPassData.isLoggedIn) {
                    WalletPassUiState.UnAuthRetry(location)
                } else {
                    // showBottomStickyBar is true only when the landing page has no sticky bar of
                    // its own and a campaign matches the current location parameters.
                    WalletPassUiState.LandingPage(
                        parameters = location.parameters,
                        campaign = findCampaign(),
                        isBottomBarVisible = walletPassState.value.bottomStickyBar == null
                                && findCampaign() != null,
                        showProgressIndicator = walletPassState.value.isLoading
                    )
                }
            }
        }
        uiState
    }

    init {
        // on each app state change, store the login status and reload the wallet pass from the config
        viewModelScope.launch {
            globalInfo.appState.collect {
                walletPassState.value = walletPassState.value.copy(isLoggedIn = it.isLoggedIn)
                val walletPass = loadAppConfig()?.walletPass
                walletPassState.value = walletPassState.value.copy(walletPass = walletPass)
            }
        }

        // store the landing page bottom sticky bar
        viewModelScope.launch {
            // Every emission overwrites the stored bar, and a page without details resets it to
            // null.
            state.collect {
                val bottomStickyBar: InLineButtonStack? = it.landingPageDetails?.page?.bottomStickyBar
                walletPassState.value = walletPassState.value.copy(bottomStickyBar = bottomStickyBar)
            }
        }
    }

    /**
     * [createWalletPass] enqueues a one-time [CreateWalletPassWorker] request tagged with
     * CREATE_WALLET_PASS_WORKER_TAG and the location parameters as input data. On success the
     * returned adaptive link is opened, on failure the error is posted to [globalInfo].
     *
     * @param context The context used to get the [WorkManager] and to open the link.
     * @param parameters The location parameters of the campaigns.
     */

    fun createWalletPass(context: Context, parameters: LocationParameters?) {
        // The flag is set before enqueueing, so the landing page shows loading until the worker
        // reaches SUCCEEDED or FAILED.
        walletPassState.value = walletPassState.value.copy(isLoading = true)
        val workManager = WorkManager.getInstance(context)
        val workRequest = OneTimeWorkRequest.Builder(CreateWalletPassWorker::class.java).apply {
            val data = Data.Builder().apply {
                // With null parameters the input data holds no keys, and the worker receives an
                // empty Data.
                parameters?.let {
                    putString("SOURCE", parameters.source)
                    putString("CAMPAIGN_ID", parameters.campaignId)
                    putString("CAMPAIGN_NAME", parameters.campaignName)
                }
            }.build()
            setInputData(data)
            // The tag lets other WorkManager queries find this request without its id.
            addTag("CREATE_WALLET_PASS_WORKER_TAG")
        }.build()

        workManager.enqueue(listOf(workRequest))

        // Create a LiveData object to observe the status of the WorkRequest
        val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)

        // The observer receives every state change of the request, but only SUCCEEDED and FAILED
        // clear isLoading. Other states leave the flag unchanged.
        liveData.observeForever(object : Observer<WorkInfo> {
            override fun onChanged(workInfo: WorkInfo) {
            if (workInfo.state.isFinished) liveData.removeObserver(this)
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                val output = workInfo.outputData
                // getString returns null when the worker did not write this key.
                val adaptiveLinkUrl = output.getString("ADAPTIVE_LINK_URL")

                DeepLinkNavigationUtils.openUrlExternal(context, adaptiveLinkUrl)

                walletPassState.value = walletPassState.value.copy(
                    isLoading = false
                )
            } else if (workInfo.state == WorkInfo.State.FAILED) {
                val output = workInfo.outputData
                // An output key the worker did not set becomes an empty string, so every APIError
                // field is non-null.
                val error = APIError(
                    code = output.getString("CODE") ?: "",
                    detailLink = output.getString("DETAIL_LINK") ?: "",
                    systemMessage = output.getString("SYSTEM_MESSAGE") ?: "",
                    userMessage = output.getString("USER_MESSAGE") ?: ""
                )

                val resource: Resource<ApiConfig?> = Resource.error(error)

                Timber.d(
                    "global: postGlobalCallStatus status: " + resource.status + " code: " +
                        resource.error?.code + ", " + resource.error?.systemMessage + ", " +
                        resource.error?.userMessage
                )
                // The failure is posted globally, not kept in walletPassState.
                globalInfo.mutableResourceState.value = resource

                walletPassState.value = walletPassState.value.copy(
                    isLoading = false
                )
            }
            }
        })
    }

    /**
     * Returns null when there is no wallet pass or config, or when nothing matches the current
     * location parameters.
     */
    fun findCampaign(): Campaign? {
        val walletPassData = walletPassState.value
        return walletPassData.walletPass?.config?.findCampaignByIdOrName(walletPassData.location?.parameters)
    }

    /**
     * Replacing the location makes uiState recompute, because it reads walletPassState.
     */
    fun updateLocation(location: Location?) {
        walletPassState.value = walletPassState.value.copy(location = location)
    }

    override fun handleHyperlink(module: BaseComponent): (String, String, String) -> Unit {
        return { completeText, actionText, url ->
            val data = walletPassState.value
            val source = data.location?.parameters?.source
            // The campaign may be null, and the analytics event is still logged.
            val campaign = findCampaign()
            analyticsHelper.logLinkClickEvent(actionText, url, source, campaign)
            // The analytics event is logged before the inherited hyperlink handling runs.
            super.handleHyperlink(module).invoke(completeText, actionText, url)
        }
    }

    /**
     * For example, (" ", "a") gives "a", (null, " ") gives null, ("x", "y") gives "x", and (" ",
     * null) gives " ".
     */
    companion object {
        /** Returns [fallback] when [value] is null or blank and [fallback] is not, otherwise [value]. */
        @JvmStatic
        fun valueOrNonBlankFallback(value: String?, fallback: String?): String? =
            if (value.isNullOrBlank() && !fallback.isNullOrBlank()) fallback else value
    }
}
