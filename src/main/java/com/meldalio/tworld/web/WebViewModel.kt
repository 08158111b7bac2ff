/*
 * Backs a web screen: it restores a WebContract from saved state as JSON, holds the screen's
 * WebState (loading, progress, title, reload flag, authentication, PDF and feature-flag
 * readiness), and supplies auth headers for the page. contract, pendingUrl and requestParams are
 * shared mutable state. The login and 2FA callback classes rewrite contract's URL and trigger a
 * reload, and getAuthHeaders reads the same contract when the page is requested. Logout clears
 * every local preference and cache first. It then either re-requests a sign-up token and runs
 * getUserProfile(true), which leads to getDiscoverAppConfig, or posts a TokenExpiryEvent straight
 * away. Loading is cleared only at the end of the profile and discover-config chain, or by
 * explicit calls from the screen.
 */
package com.meldalio.tworld.web

import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.meldalio.tworld.reusables.pdfViewer.PdfViewer
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.meldalio.tworld.twcoreinterface.utils.WebContract
import com.meldalio.tworld.web.models.PdfInputData
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.authenticator.utils.TokenValidator
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.billinginterface.repository.IBillingRepository
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.core.featureflags.domain.model.Feature
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.ras.model.LogoutResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Events arrive through handleEvent, and every state change goes through updateState with a copy
 * of the current WebState.
 */
@HiltViewModel
class WebViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    internal val environment: IEnvironment,
    internal val authServiceProvider: AuthServiceProvider,
    internal val loginPrefs: ILoginPreference,
    internal val cmsRepository: ICmsRepository,
    internal val navigationManager: NavigationManager,
    savedStateHandle: SavedStateHandle,
    private val corePreference: ICorePreference,
    private val loginPreference: ILoginPreference,
    private val globalInfo: GlobalInfo,
    private val syncUpPreference: ISyncUpPreference,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val cacheManager: CacheManager,
    private val authModel: AuthModel,
    private val magentaStatusUtil: MagentaStatusUtil,
    private val discoverRepository: IDiscoverRepository,
    private val connectRepository: IConnectRepository,
    internal val deeplinkUtils: DeeplinkUtils,
    private val billingRepository : IBillingRepository,
    private val pdfViewer: PdfViewer,
    private val snackBarDelegate: SnackBarDelegate,
    private val getAllFeaturesUseCase: GetAllFeaturesUseCase,
    private val logoutProvider: ILogoutProvider,
    private val chatHandler: IChatHandler,
) : BaseViewModel<WebEvent, WebState>(analyticsHelper) {

    /**
     * Holds the auth-code subscriptions created by RequestLogin1 so that onCleared can dispose
     * them together.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Stays null when saved state has no contract or its JSON is malformed. Each reader uses a
     * safe call, so with null there are no auth headers, no chat reopen on back, and URL rewrites
     * do nothing.
     */
    var contract: WebContract? = null
    /**
     * Passed unchanged as the auth-code request data. Its "redirect_uri" and "state" entries are
     * read back when the redirect URL is built.
     */
    var requestParams: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * A URL to show after login. RequestLogin1 consumes it and sets it to null, while
     * RequestTokenWith2FA1 uses it but leaves it set.
     */
    var pendingUrl: String? = null
    var initialized = false
    /**
     * Replaced wholesale by each emission of the feature-flag flow.
     */
    internal var features: List<Feature> = emptyList()

    init {
        // The contract is stored under the CONTRACT key as JSON. A JsonSyntaxException is only
        // logged and leaves contract null.
        savedStateHandle.get<String>(CONTRACT)?.let {
            try {
                val webContract = Gson().fromJson(it, WebContract::class.java)
                environment.getBaseUrl()
                contract = webContract
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
            }
        }

        // A missing config at any level falls back to false, which hides the close button.
        val isCloseButtonOnWebViewEnabled =
            cmsRepository.getConfig()?.modules?.me?.enableCloseButtonOnWebView ?: false

        // isAuthenticated is computed once here. GetPostDataForDns recomputes it later from the
        // current auth level.
        updateState { state ->
            state.copy(
                isAuthenticated = isFullyAuthenticated(),
                isCloseButtonOnWebView = isCloseButtonOnWebViewEnabled
            )
        }

        viewModelScope.launch {
            // collectLatest keeps the collector running for the view model's lifetime.
            // featureFlagsReady becomes true on the first emission and is never reset.
            getAllFeaturesUseCase().collectLatest { allFeatures ->
                this@WebViewModel.features = allFeatures
                Timber.tag("checkURLAndLaunchNativeFlow").d("FeatureFlags available: $allFeatures")
                updateState { it.copy(featureFlagsReady = true) }
            }
        }
    }

    /**
     * Returns an empty map unless all of these hold: the auth level is LOA2 or LOA3, the contract
     * has auth set, and the authcode config is present and disabled. For example, at LOA1 the map
     * is always empty. When a token is added, getRefreshToken blocks the calling thread while it
     * fetches it.
     */
    fun getAuthHeaders(urlStr: String): HashMap<String, String> {
        val authLevel = authServiceProvider.getAuthLevel()
        val authHeaders = HashMap<String, String>()
        if (authLevel == AuthorizationLevels.LOA2.code || authLevel == AuthorizationLevels.LOA3.code) {
            contract?.takeIf { it.auth }?.let {
                val authcodeDataConfig =
                    cmsRepository.getConfig()?.modules?.web?.auth?.authcode
                // The token header is only sent when the auth code flow is configured and disabled
                if (authcodeDataConfig?.isEnabled == false) {
                    authHeaders["user_token"] =
                        getRefreshToken(urlStr)
                }
            }
        }
        return authHeaders
    }

    private suspend fun getUserProfile(isLogout: Boolean) {
        // Both branches continue to getDiscoverAppConfig, so loading is cleared even when the
        // token refresh fails.
        when (val result = authServiceProvider.refreshAccessToken()) {
            is NetworkResult.Success -> {
                // If the response is not a BaseResponse or its data is not UserProfileData, the
                // cast gives null and null is stored as the profile.
                authServiceProvider.setUserProfile((result.response as? BaseResponse<*>)?.data as? UserProfileData)
                getDiscoverAppConfig(isLogout)
            }

            else -> {
                Timber.d("Get user profile failed ")
                getDiscoverAppConfig(isLogout)
            }
        }
    }

    private suspend fun getDiscoverAppConfig(isLogout: Boolean) {
        // The client id is read before any suspension, so the logout event carries the display
        // name as it was when this call started.
        val clientId = authModel.displayName
        // When the soft refresh returns false, the network call is skipped. Every branch below
        // clears loading and, for a logout, posts the same TokenExpiryEvent. Only a successful
        // call also stores the magenta status.
        if (magentaStatusUtil.softRefreshMagentaStatusCache()) {
            when (val result =
                discoverRepository.setAdaptiveLinkEnabled(true)) {
                is NetworkResult.Success -> {
                    val response = result.response
                    val magentaStatusData = response?.data?.magentaStatus
                    MagentaStatusUtil.storeMagentaStatusCache(magentaStatusUtil, magentaStatusData)
                    updateState {
                        it.copy(loading = false)
                    }
                    if (isLogout) {
                        EventBus.getDefault().post(
                            BaseActivityEventBus.TokenExpiryEvent(
                                "logout",
                                clientId
                            )
                        )
                    }
                }

                else -> {
                    updateState {
                        it.copy(loading = false)
                    }
                    if (isLogout) {
                        EventBus.getDefault().post(
                            BaseActivityEventBus.TokenExpiryEvent(
                                "logout",
                                clientId
                            )
                        )
                    }
                }
            }
        } else {
            updateState {
                it.copy(loading = false)
            }
            if (isLogout) {
                EventBus.getDefault().post(
                    BaseActivityEventBus.TokenExpiryEvent(
                        "logout",
                        clientId
                    )
                )
            }
        }
    }

    /**
     * Shows loading, then runs the auth provider's logout Observable on the IO scheduler. Errors
     * are only logged, so all cleanup happens in onNext.
     */
    private fun logOutUser() {
        updateState { it.copy(loading = true) }

        // Captured before preferences are cleared, so the later logout event still names the
        // signed-out client.
        val clientId = authModel.displayName
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (authServiceProvider.logout() as Observable<LogoutResponse>)
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableObserver<LogoutResponse>() {
                    override fun onComplete() {
                        // Nothing to do here.
                    }

                    override fun onError(throwable: Throwable) {
                        LoggerUtils.logAuth("logOutUser", throwable.stackTraceToString())
                    }

                    // Runs once for each LogoutResponse emitted. Local state is wiped before the
                    // auth level is read, so the level seen after clearing decides the branch.
                    override fun onNext(t: LogoutResponse) {
                        GlobalInfo.doLogOut(globalInfo)
                        corePreference.resetAll()
                        loginPreference.clearAllData()
                        syncUpPreference.clearAllData()
                        cacheManager.clearCache()
                        val authLevel = authServiceProvider.getAuthLevel()
                        // LOA1 and MSISDN_ONLY users get a fresh network sign-up. Any other level
                        // keeps the spinner on and hands the logout to the activity through the
                        // event bus.
                        if (authLevel == AuthorizationLevels.LOA1.code || authLevel == AuthorizationLevels.MSISDN_ONLY.code) {
                            viewModelScope.launch { reInitiateNetworkAuthentication() }
                        } else {
                            updateState { it.copy(loading = true) }
                            EventBus.getDefault().post(
                                BaseActivityEventBus.TokenExpiryEvent(
                                    "logout",
                                    clientId
                                )
                            )
                        }
                        routerCommunicationManager.isLoggedIn()
                        // A plain string event that asks listeners to refresh their router data.
                        EventBus.getDefault()
                            .post("event_bus_request_refresh_routers_event")
                    }
                })
        }
    }

    /**
     * Clears the auth provider's preferences and then waits on an IO thread for the first sign-up
     * token. runCatching turns any error into isSuccess = false.
     */
    private suspend fun reInitiateNetworkAuthentication() {
        authServiceProvider.clearPreferences()
        val isSuccess = withContext(Dispatchers.IO) { runCatching { authServiceProvider.requestSignUpToken().blockingFirst() }.isSuccess }
        Timber.d(isSuccess.toString())
        // The profile refresh and logout event also run when sign-up failed but the level is
        // MSISDN_ONLY. Otherwise nothing is posted and loading is left as it is.
        if (isSuccess || authServiceProvider.getAuthLevel() == AuthorizationLevels.MSISDN_ONLY.code) {
            getUserProfile(true)
        }
    }

    /**
     * Returns the access token from TokenValidator, or an empty string when that gives null. Any
     * exception falls back to the saved id token, or an empty string if none is saved. runBlocking
     * holds the caller until the IO work finishes.
     */
    internal fun getRefreshToken(urlStr: String): String {
        try {
            LoggerUtils.logAuth("getRefreshToken", "Webview url: $urlStr, Fetch token for LOA2+")
            return runBlocking(Dispatchers.IO) {
                TokenValidator.processAccessToken(authModel, false).orEmpty()
            }
        } catch (e: Exception) {
            LoggerUtils.logAuth("getRefreshToken", "Error occurred, returning savedIdToken - err: ${e.message}")
            return authModel.idToken.orEmpty()
        }
    }

    /**
     * Only GoBack and OnLogOut are handled; every other event is ignored.
     */
    override fun handleEvent(event: WebEvent) {
        when (event) {
            is WebEvent.GoBack -> {
                // A page opened from chat reopens the chat before navigating to the root.
                if (contract?.isFromChat == true) {
                    chatHandler.openChat(event.activity, "WEBVIEW")
                }
                navigationManager.navigateToRoot()
            }

            is WebEvent.OnLogOut -> {
                // The success lambda does the same cleanup as logOutUser's onNext, but it posts
                // the TokenExpiryEvent without a client id. The failure lambda only logs.
                logoutProvider.logout(event.activity, {
                    GlobalInfo.doLogOut(globalInfo)
                    corePreference.resetAll()
                    loginPreference.clearAllData()
                    syncUpPreference.clearAllData()
                    cacheManager.clearCache()
                    val authLevel = authServiceProvider.getAuthLevel()
                    if (authLevel == AuthorizationLevels.LOA1.code || authLevel == AuthorizationLevels.MSISDN_ONLY.code) {
                        viewModelScope.launch { reInitiateNetworkAuthentication() }
                    } else {
                        updateState { it.copy(loading = true) }
                        EventBus.getDefault().post(
                            BaseActivityEventBus.TokenExpiryEvent(
                                "logout"
                            )
                        )
                    }
                    routerCommunicationManager.isLoggedIn()
                    EventBus.getDefault()
                        .post("event_bus_request_refresh_routers_event")
                }, {
                    LoggerUtils.logAuth("logOutUser", "Log out error from WebViewModel")
                }, true)
            }

            else -> Unit
        }
    }

    /**
     * Uses a fixed, single-line, short-duration message.
     */
    internal fun showErrorSnackBar() {
        snackBarDelegate.showSnackBar(
            message = "Something went wrong. Please try again later.",
            duration = SnackbarDuration.Short,
            maxLines = 1
        )
    }


    fun updateWebViewTitle(title: String?) {
        updateState { it.copy(title = title) }
    }

    /**
     * Starts a profile refresh, whose chain later clears loading, and sets the reload flag without
     * waiting for that refresh to finish.
     */
    internal fun updateStateToReloadWebView(reloadWebView: Boolean) {
        viewModelScope.launch {
            getUserProfile(false)
        }
        updateState { state -> state.copy(reloadWebView = reloadWebView) }
    }

    fun updateShouldLogoutState(shouldLogout: Boolean) {
        updateState { state -> state.copy(shouldLogout = shouldLogout) }
    }

    /**
     * Success callback for login. A pending URL replaces the contract URL, forces auth on, and is
     * then cleared.
     */
    inner class RequestLogin1 :
        ((AccessTokenResponse?) -> Unit) {
        override fun invoke(tokenResponse: AccessTokenResponse?) {
            pendingUrl?.let {
                contract = contract?.copy(url = it, auth = true)
                pendingUrl = null
            }

            // With the auth-code flow enabled, the page is not reloaded directly. An auth code is
            // requested first and the contract URL becomes the redirect URL carrying that code.
            val useAuthCodeFlow = cmsRepository.getConfig()?.modules?.web?.auth?.authcode?.isEnabled ?: false
            if (useAuthCodeFlow) {
                val requestData = requestParams

                val requestConfig = ASDKRequestConfig("ExampleApp", requestData)

                val subscription = authServiceProvider.requestAuthCode(requestConfig)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { tokenResponse ->
                            val uri = contract?.url?.let { Uri.parse(it) }
                            // Starts from requestParams["redirect_uri"] and appends code, state
                            // and the adobe_mc value taken from the current contract URL, in that
                            // order. For example, code c9 and state s1 give a URL ending in
                            // "code=c9&state=s1&adobe_mc=...".
                            val urlString = (tokenResponse as? AccessTokenResponse)?.accessToken?.code.let { code ->
                                Uri.parse(requestData["redirect_uri"]).buildUpon()
                                    .appendQueryParameter("code", code)
                                    .appendQueryParameter("state", requestData["state"])
                                    .appendQueryParameter("adobe_mc", uri?.getQueryParameter("adobe_mc"))
                                    .toString()
                            }
                            // Sets url on the existing contract object in place, unlike the copy
                            // used for pendingUrl. With no contract this does nothing and the
                            // reload still happens.
                            contract?.url = urlString
                            updateStateToReloadWebView(true)
                        },
                        {
                            // A failed auth-code request leaves the web screen and returns to the
                            // root.
                            navigationManager.navigateToRoot()
                        }
                    )

                disposables.add(subscription)
            } else {
                // Without the auth-code flow, the page reloads with the contract as it now stands.
                updateStateToReloadWebView(true)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposed after the base class has cleared, which cancels any auth-code request still
        // running.
        disposables.dispose()
    }

    inner class RequestLogin2 :
        ((Throwable?) -> Unit) {
        override fun invoke(throwable: Throwable?) {
            // A login failure always returns to the root.
            navigationManager.navigateToRoot()
        }
    }

    fun changeProgress(progress: Int) {
        updateState { state -> state.copy(loadingProgress = progress) }
    }

    fun loadingChange(status: Boolean) {
        updateState { state -> state.copy(loading = status) }
    }

    fun pdfLoadingChange(status: Boolean) {
        updateState { state -> state.copy(isPdfLoading = status) }
    }

    /**
     * A state reducer that refreshes only isAuthenticated from the current auth level.
     */
    inner class GetPostDataForDns :
        ((WebState) -> WebState) {
        override fun invoke(state: WebState): WebState {
            return state.copy(isAuthenticated = isFullyAuthenticated())
        }
    }

    inner class RequestTokenWith2FA1 : ((
        AccessTokenResponse?
    ) -> Unit) {
        /**
         * An empty or null pending URL leaves the contract unchanged. The auth flag is kept as it
         * was, and pendingUrl is not cleared here.
         */
        override fun invoke(tokenResponse: AccessTokenResponse?) {
            if (pendingUrl?.isNotEmpty() == true) {
                contract = contract?.copy(
                    url = pendingUrl.toString()
                )
            }
            updateStateToReloadWebView(true)
        }
    }

    inner class RequestTokenWith2FA2 : ((
        Throwable?
    ) -> Unit) {
        override fun invoke(throwable: Throwable?) {
            navigationManager.navigateToRoot()
        }
    }

    /**
     * Any level other than LOA0 and MSISDN_ONLY counts as authenticated, so LOA1 returns true.
     */
    private fun isFullyAuthenticated(): Boolean {
        val authLevel = authServiceProvider.getAuthLevel()
        return authLevel != AuthorizationLevels.LOA0.code && authLevel != AuthorizationLevels.MSISDN_ONLY.code
    }

    fun deRegisterDeviceForNotification(requestData: RegisterDeviceRequestBody) {
        viewModelScope.launch {
            // The call result is not inspected: both branches log out, so a failed device call
            // still signs the user out.
            when (connectRepository.registerDevice(requestData.deviceToken, requestData)) {
                is NetworkResult.Success -> {
                    logOutUser()
                }

                else -> {
                    logOutUser()
                }
            }
        }
    }

    suspend fun getPostDataForDnsUserId(): String {
        val savedUserProfile = authServiceProvider.getCachedUserProfile()
        // Returns an empty string when there is no cached profile or any nested part is missing.
        return savedUserProfile?.profile?.userProfile?.userID ?: ""
    }

    /**
     * A null id is sent as an empty string. The PDF loading flag is cleared in both
     * branches, before the file is opened.
     */
    fun loadPdf(documentId: String, pdfData : PdfInputData, type : String?){
        viewModelScope.launch {
            // Each emission of the flow is handled separately, so every emitted body either opens
            // a PDF or shows the error snackbar.
            billingRepository.getPdfDataByID(documentId, pdfData.id ?: "", type.orEmpty())
                .collect { responseBody ->
                    if (responseBody.contentLength() != 0L) {
                        updateState { state -> state.copy(isPdfLoading = false) }
                        // The body is saved and opened under the fixed name "BillSummary".
                        pdfViewer.saveAndOpenPdf(responseBody, "BillSummary")
                    } else {
                        updateState { state -> state.copy(isPdfLoading = false) }
                        showErrorSnackBar()
                    }
                }
        }
    }

    companion object {
        /**
         * The saved-state key that the web contract JSON is read from in init.
         */
        private const val CONTRACT = "contract"
    }

    /**
     * The screen starts with loading on. It stays on until the profile chain, loadingChange or a
     * discover-config result clears it.
     */
    override fun createInitialState(): WebState {
        return WebState(
            loadingProgress = 0,
            loading = true,
            isAuthenticated = false,
            title = null,
            reloadWebView = false,
            shouldLogout = false,
            isPdfLoading = false,
            featureFlagsReady = false,
            isCloseButtonOnWebView = false
        )
    }

}
