/*
 * Handles the server's answer to the auth logout call and performs the client-side sign-out.
 * onNext wipes global info, preferences and cache, then runs LogoutUseCase's shared final cleanup,
 * either directly or after re-authenticating on the use case's coroutine scope. Every collaborator
 * is reached through the LogoutUseCase passed in.
 */
package com.meldalio.tworld.onboarding.logout

import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.ras.model.LogoutResponse
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal class LogoutObserver(
    private val logoutUseCase: LogoutUseCase,
    private val navigateToHomePostLogout: Boolean,
    private val userNameOrMsisdn: String,
    private val onSuccess: () -> Unit,
    private val onErrorCallback: () -> Unit
): DisposableObserver<LogoutResponse>(){
    override fun onComplete() {
    }

    /**
     * Only the error callback fires here, so no local data is cleared when the server logout
     * fails.
     */
    override fun onError(throwable: Throwable) {
        onErrorCallback()
    }

    override fun onNext(t: LogoutResponse) {
        Timber.tag(logoutUseCase.logTag)
        Timber.d("AuthServiceProvider.logout() Success")
        GlobalInfo.doLogOut(logoutUseCase.globalInfo)
        logoutUseCase.iCorePreference.resetAll()
        logoutUseCase.iLoginPreference.clearAllData()
        logoutUseCase.iSyncUpPreference.clearAllData()
        logoutUseCase.cacheManager.clearCache()
        // The auth level is read after the preferences and cache above are already cleared, so it
        // reflects the provider's state at that moment.
        val authLevel =
            logoutUseCase.authServiceProvider.getAuthLevel()
        Timber.tag(logoutUseCase.logTag)
        Timber.d("AuthServiceProvider.getAuthorizationLevel()")
        // LOA1 and MSISDN-only sessions re-run network authentication before the final cleanup
        if (authLevel == AuthorizationLevels.LOA1.code ||
            authLevel == AuthorizationLevels.MSISDN_ONLY.code
        ) {
            Timber.tag(logoutUseCase.logTag)
            Timber.d("CoroutineScope scope started")
            // The launched coroutine does not block onNext, so the router refresh event below may
            // be posted before onSuccess runs on this path.
            logoutUseCase.coroutineScope.launch {
                logoutUseCase.reInitiateNetworkAuthentication()
                logoutUseCase.doCommonCleaningAfterAuthCheck(
                    navigateToHomePostLogout,
                    userNameOrMsisdn,
                    onSuccess,
                )
            }
        } else {
            // Here cleanup and onSuccess run synchronously on the thread that delivered the
            // response.
            logoutUseCase.doCommonCleaningAfterAuthCheck(
                navigateToHomePostLogout,
                userNameOrMsisdn,
                onSuccess,
            )
        }
        Timber.tag(logoutUseCase.logTag)
        Timber.d("RouterCommunicationManager clear cache & EVENT_BUS_REQUEST_REFRESH_ROUTERS_EVENT")
        logoutUseCase.routerCommunicationManager.isLoggedIn()
        // Subscribers must listen for a plain String with exactly this value.
        EventBus.getDefault().post("event_bus_request_refresh_routers_event")
    }

}
