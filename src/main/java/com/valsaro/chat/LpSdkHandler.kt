package com.valsaro.chat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.preferences.PushMessagePreferences
import com.evdedex.messaging.MessagingServer
import com.evdedex.messaging.sdk.api.EvdeDex
import com.evdedex.monitoring.connection.tasks.SendSDETask
import com.evdedex.monitoring.sdk.MonitoringParams
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONArray
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * ChatHandlerImpl's access to the messaging SDK: initialization, the user's authentication, the
 * screen chat was opened from and the conversation state.
 */
@Singleton
class LpSdkHandler @Inject constructor(
    private val application: Application,
    val authServiceProvider: AuthServiceProvider,
    val languageService: LanguageService,
    private val environment: IEnvironment,
    private val navigationManager: NavigationManager,
) {
    private var screenName: String? = null
    private var source: String? = null
    private var authenticationParams: LPAuthenticationParams? = null
    private var chatManager: LPChatManager? = null
    private val brandId: String
        get() = EvdeDex.accountId.orEmpty()

    fun initLP(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val properties = InitEvdeDexProperties(
            environment.lpAccountId,
            environment.lpAppId,
            object : InitEvdeDexCallBack {
                override fun onInitSucceed() = onSuccess()

                override fun onInitFailed(e: Exception) {
                    Timber.tag("LP-SDK").d("init failed: ${e.message}")
                    onFailure()
                }
            }
        )
        // The install id turns on the monitoring (engagement) module.
        properties.appInstallId = environment.deviceId
        EvdeDex.initialize(context, properties)
    }

    /**
     * Registers the SDK's broadcasts (connection, resolved conversation, expired token, links)
     * once, for the chat handler.
     */
    fun registerEvdeDexReceiver(chatHandler: IChatHandler) {
        if (chatManager != null) return
        val manager = LPChatManager(chatHandler, application, navigationManager, environment)
        val receiver = EvdeDexReceiver(manager)
        manager.liveReceiver = receiver
        chatManager = manager
        val filter = IntentFilter().apply {
            addAction("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION")
            addAction("LP_ON_CONNECTION_CHANGED_INTENT_ACTION")
            addAction("LP_ON_TOKEN_EXPIRED_INTENT_ACTION")
            addAction("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED")
        }
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter)
    }

    fun isAuthenticatedUser(): Boolean {
        val level = authServiceProvider.getAuthLevel()
        return level == AuthorizationLevels.LOA2.code || level == AuthorizationLevels.LOA3.code
    }

    fun isValidAuthLevelForChat(): Boolean = isAuthenticatedUser()

    fun isChatAuthorized(): Boolean =
        authServiceProvider.getUserProfile()?.profile?.userProfile?.unionToken != null

    /**
     * Authenticated with the union token when there is one, otherwise unauthenticated.
     */
    fun getAuthenticationParams(unionToken: String?): LPAuthenticationParams =
        if (unionToken.isNullOrEmpty()) {
            LPAuthenticationParams(LPAuthenticationType.UN_AUTH)
        } else {
            LPAuthenticationParams(LPAuthenticationType.AUTH, unionToken)
        }

    fun setAuthenticationCode(authParams: LPAuthenticationParams, code: String?, activity: Activity) {
        authParams.authKey = code
        authenticationParams = authParams
    }

    fun updateScreenInfo(activity: Activity, screenName: String?, source: String?) {
        this.screenName = screenName
        this.source = source
    }

    fun getTargetGroupList(): List<String> = listOfNotNull(screenName, source)

    fun getMonitoringParams(screenName: String?, source: String?, isSde: Boolean): MonitoringParams =
        MonitoringParams(null, JSONArray(listOfNotNull(screenName, source)), null)

    /** Tells the monitoring module where in the app the consumer opened chat. */
    fun sendSde(activity: Activity, screenName: String?, source: String?) {
        SendSDETask(activity, null, getMonitoringParams(screenName, source, true), null).executeWithEmptyArgs()
    }

    /** The consumer has the conversation in front of them: its messages count as read. */
    suspend fun showConversation() {
        MessagingServer.markRead(brandId)
    }

    fun isConversationActive(): Deferred<Boolean> = CoroutineScope(Dispatchers.IO).async {
        EvdeDex.isInitialized() && MessagingServer.hasActiveConversation(brandId)
    }

    fun getUnreadMessagesCount(): Int = MessagingServer.unreadCount(brandId)

    /** Drops the push registration of the chat, then runs onClose. */
    fun unregisterLPPusher(onClose: () -> Unit) {
        PushMessagePreferences.a?.edit()?.clear()?.apply()
        onClose()
    }

    /** Opens the conversation with the last authentication, initializing the SDK first. */
    fun launchChat(activity: Activity, source: String, onClose: () -> Unit) {
        updateScreenInfo(activity, screenName, source)
        initLP(activity, {
            val intent = Intent(activity, ConversationActivity::class.java)
            intent.putExtra("brand_id", brandId)
            intent.putExtra("auth_key", authenticationParams ?: LPAuthenticationParams(LPAuthenticationType.UN_AUTH))
            activity.startActivity(intent)
            onClose()
        }, onClose)
    }
}
