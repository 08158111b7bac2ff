/*
 * Signs the user out in two stages. logout gathers the device ID and app version, then waits for
 * the Firebase messaging token and hands everything, with this use case, to
 * LogoutRegistrationListener. logoutWithRequest clears a per-user flag, registers the device
 * request and starts the auth provider's logout, whose response LogoutObserver handles. That
 * observer calls back into doCommonCleaningAfterAuthCheck, and for some auth levels first into
 * reInitiateNetworkAuthentication, which chains into getUserProfile and getDiscoverAppConfig. The
 * constructor dependencies are public so the observer can reach them.
 */
package com.meldalio.tworld.onboarding.logout

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessaging
import com.instabug.library.Instabug
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.discoverinterface.models.appconfig.AppConfigResponse
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.chatinterface.IChatHandler
import io.radar.sdk.Radar
import io.radar.sdk.RadarTrackingOptions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.valsaro.ras.model.LogoutResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@Singleton
internal class LogoutUseCase @Inject constructor(
    val iConnectRepository: IConnectRepository,
    val authServiceProvider: AuthServiceProvider,
    val iCorePreference: ICorePreference,
    val globalInfo: GlobalInfo,
    val iLoginPreference: ILoginPreference,
    val iSyncUpPreference: ISyncUpPreference,
    val cacheManager: CacheManager,
    val routerCommunicationManager: IRouterCommunicationManager,
    val coroutineScope: CoroutineScope,
    val magentaStatusUtil: MagentaStatusUtil,
    val iDiscoverRepository: IDiscoverRepository,
    val chatHandler: IChatHandler,
    val authModel: AuthModel
): ILogoutProvider {
    /**
     * Passed to Timber.tag before each debug line, both here and in LogoutObserver.
     */
    val logTag = "LogoutUseCase"
    internal suspend fun logoutWithRequest(
        request: RegisterDeviceRequestBody,
        onLogoutSucceeded: () -> Unit,
        onLogoutFailed: () -> Unit,
        navigateToHomePostLogout: Boolean
    ) {
        userLogout(request , onLogoutSucceeded ,onLogoutFailed,navigateToHomePostLogout)
    }

    private suspend fun userLogout(
        request: RegisterDeviceRequestBody,
        onLogoutSucceeded: () -> Unit,
        onLogoutFailed: () -> Unit,
        navigateToHomePostLogout: Boolean
    ) {
        // Falls back to an empty key instead of failing when any link of the cached profile chain
        // is null.
        val userId = authServiceProvider.getCachedUserProfile()?.profile?.userProfile?.userID.orEmpty()
        // The per-user boolean is set to false before the server logout begins, so it stays false
        // even if that logout later fails.
        iCorePreference.putBoolean(userId, false)
        iConnectRepository.registerDevice(request.deviceToken, request)
        // The display name is captured before LogoutObserver wipes the preferences, so
        // TokenExpiryEvent can still carry it after sign-out.
        val userNameOrMsisdn = authModel.displayName.orEmpty()
        // The logout Observable is subscribed on the io scheduler and this function returns
        // without waiting for it, so userLogout finishes before the response arrives and all later
        // cleanup is driven by LogoutObserver.
        Timber.tag(logTag)
        Timber.d("AuthServiceProvider.logout() Started")
        (authServiceProvider.logout() as Observable<LogoutResponse>)
            .subscribeOn(Schedulers.io())
            .subscribe(LogoutObserver(
                this,navigateToHomePostLogout,userNameOrMsisdn,onLogoutSucceeded,onLogoutFailed))
    }

    internal suspend fun initChatSession(context: Context) = chatHandler.initSession(context)
    override fun logout(
        context: Context,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        navigateToHomePostLogout: Boolean
    ) {
        val packageName = context.applicationContext.packageName
        // Both values stay empty strings when their lookups throw; those failures are only logged
        // and never stop the logout.
        var deviceId = ""
        var appVersion =""
        try {
            // A SecurityException and any other exception are caught separately but logged under
            // the same tag.
            deviceId = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID
            )
        } catch (se: SecurityException) {
            LoggerUtils.logError("DeRegisterDeviceForNotificationWithLogout", se.stackTraceToString())
        } catch (e: Exception) {
            LoggerUtils.logError("DeRegisterDeviceForNotificationWithLogout", e.stackTraceToString())
        }
        try {
            // versionName can be null, which orEmpty turns into an empty string.
            appVersion = context.packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        } catch (ne: PackageManager.NameNotFoundException) {
            LoggerUtils.logError("DeRegisterDeviceForNotificationWithLogout", ne.stackTraceToString())
        }
        // The rest of the logout continues only once the token task completes, inside the
        // listener, so this method returns before any logout work is done.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(
                LogoutRegistrationListener(
                    appVersion,
                    packageName,
                    deviceId,
                    this,
                    context,
                    onSuccess,
                    onError,
                    navigateToHomePostLogout
                )
            )

    }

    /**
     * Final step shared by both branches of LogoutObserver. It restarts Radar tracking, logs the
     * user out of Instabug, calls onSuccess, and only then, if requested, posts the navigation
     * event.
     */
    internal fun doCommonCleaningAfterAuthCheck(
        navigateToHomePostLogout: Boolean,
        userNameOrMsisdn: String,
        onSuccess: () -> Unit
    ) {
        Timber.tag(logTag)
        Timber.d("doCommonCleaningAfterAuthCheck & send event back")
        // Restarts Radar tracking with this fixed set of options.
        Radar.startTracking(
            RadarTrackingOptions(
                30,
                30,
                30,
                30,
                20,
                RadarTrackingOptions.RadarTrackingOptionsDesiredAccuracy.HIGH,
                140,
                70,
                null,
                null,
                RadarTrackingOptions.RadarTrackingOptionsReplay.NONE,
                RadarTrackingOptions.RadarTrackingOptionsSync.ALL,
                false,
                0,
                false,
                0,
                RadarTrackingOptions.RadarTrackingOptionsSyncGeofences.NEAREST,
                0,
                false,
                false,
                false,
                false,
                0,
                0,
                RadarTrackingOptions.RadarTrackingOptionsType.DEFAULT
            )
        )
        Instabug.logoutUser()
        onSuccess()
        // The LOGOUT TokenExpiryEvent carries the display name captured in userLogout. It is
        // posted only when the caller asked to navigate home.
        if (navigateToHomePostLogout) {
            EventBus.getDefault()
                .post(BaseActivityEventBus.TokenExpiryEvent(
                    "LOGOUT",
                    userNameOrMsisdn
                ))
        }
    }

    /**
     * Clears the provider's preferences and then refreshes the user profile. The token chain
     * continues if that refresh succeeds or if the level, read again after clearing, is
     * MSISDN_ONLY. For example, a failed refresh at MSISDN_ONLY still runs getUserProfile, while a
     * failed refresh at LOA1 returns Success(null, true) at once. LogoutObserver ignores the
     * returned result.
     */
    suspend fun reInitiateNetworkAuthentication() = run {
        Timber.tag(logTag)
        Timber.d("reInitiateNetworkAuthentication : Started")
        authServiceProvider.clearPreferences()
        val isTokenRefreshThroughProfileEndPoint = authServiceProvider.refreshUserProfile() is NetworkResult.Success<*>
        Timber.tag(logTag)
        Timber.d("reInitiateNetworkAuthentication response")
        if (isTokenRefreshThroughProfileEndPoint ||
            authServiceProvider.getAuthLevel() == AuthorizationLevels.MSISDN_ONLY.code
        ) {
            Timber.tag(logTag)
            Timber.d("getUserProfile: Started")
            getUserProfile()
        } else {
            Timber.tag(logTag)
            Timber.d("reInitiateNetworkAuthentication response")
            NetworkResult.Success(null, true)
        }
    }

    /**
     * Either outcome of refreshAccessToken falls through to getDiscoverAppConfig, so the result of
     * that call is what this method returns. On success, the response body is cast to
     * BaseResponse<UserProfileData> and its data is stored as the user profile.
     */
    suspend fun getUserProfile(): NetworkResult<*> {
        val response = authServiceProvider.refreshAccessToken()

        if (response is NetworkResult.Success<*>) {
            Timber.tag(logTag)
            Timber.d("getUserProfile response")
            authServiceProvider.setUserProfile((response.response as BaseResponse<UserProfileData>).data)
        } else {
            Timber.tag(logTag)
            Timber.d("Get user profile failed")
        }
        return getDiscoverAppConfig()
    }

    suspend fun getDiscoverAppConfig(): NetworkResult<*> {
        Timber.tag(logTag)
        Timber.d("getDiscoverAppConfig")
        // The config is fetched only when softRefreshMagentaStatusCache returns true. A null
        // response or data stores a null magenta status.
        if (magentaStatusUtil.softRefreshMagentaStatusCache()) {
            val discoverResponse = iDiscoverRepository.setAdaptiveLinkEnabled(true)
            if (discoverResponse is NetworkResult.Success<*>) {
                val response = discoverResponse.response as AppConfigResponse?
                val magentaStatus = response?.data?.magentaStatus
                magentaStatusUtil.storeMagentaStatusCache(magentaStatus)
            }
        }
        // The result is success whether or not the config fetch ran or succeeded.
        return NetworkResult.Success(null, true)
    }
}
