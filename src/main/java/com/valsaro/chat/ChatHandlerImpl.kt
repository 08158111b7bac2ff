/*
 * Opens chat conversations through the messaging SDK. It stores the calling activity, screen and
 * source, starts the SDK when it is not yet up, and then picks an authenticated or guest path from
 * the user's auth state and three cached feature flags. The guest path fetches an engagement from
 * monitoring, and the authenticated path first awaits a union token. Both paths end in
 * openConversation, which builds the welcome message, starts the conversation screen, sends the
 * user profile and sets the authentication code. Helper jobs and callbacks receive this handler
 * lazily and share its mutable fields. openChat or openChatForAgent must run before anything that
 * reads currentActivity or screenName.
 */
package com.valsaro.chat

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.evdedex.infra.CampaignInfo
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.MessagingUIFactory
import com.evdedex.infra.messaging_ui.utils.ConversationStateHandler
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.LPTraceSpanCollector
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.preferences.PushMessagePreferences
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.commands.SendSetUserProfileCommand
import com.evdedex.messaging.sdk.api.EvdeDex
import com.evdedex.messaging.sdk.api.model.ConsumerProfile
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.connection.tasks.GetEngagementTask
import com.evdedex.monitoring.model.EngagementDetails
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcore.extensions.capitalizeWords
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.utils.TokenValidator
import com.valsaro.chat.analytics.ChatAnalyticsManager
import com.valsaro.chat.util.ChatWelcomeMsgEnum
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.chatinterface.IChatRepository
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.core.ui.common.dialog.Dialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.suspendCoroutine

/**
 * Implements IChatHandler by copying each constructor argument into a field. Most fields are
 * internal, so they are visible across the module.
 */
class ChatHandlerImpl(
    iEnvironment: IEnvironment,
    authModel: AuthModel,
    authServiceProvider: AuthServiceProvider,
    lpSdkHandler: LpSdkHandler,
    chatAnalyticsManager: ChatAnalyticsManager,
    iChatRepository: IChatRepository,
    getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    navigationManager: NavigationManager
) : IChatHandler {

    private val environment = iEnvironment
    /**
     * Runs when a conversation is about to open, when a guest declines the login prompt and when
     * the reconnect limit is hit. It stays set between calls, because openChat only replaces it
     * when a non-null onClose is given.
     */
    internal var pendingCallback: (() -> Unit)? = null
    /**
     * Reading this, or screenName, before openChat or openChatForAgent has assigned it throws
     * UninitializedPropertyAccessException. resumeSession checks isInitialized for this reason.
     */
    internal lateinit var currentActivity: Activity
    internal lateinit var screenName: String
    internal var sourceName: String? = null
    internal var engagementResponse: LPEngagementResponse? = null
    /**
     * The three cached flags are looked up by name in getFeatureFlag. Null means not fetched yet,
     * so checkExperienceFlag fetches the flag. A login success sets all three back to null.
     */
    internal var chatFlag: FeatureFlag? = null
    internal var engagementFlag: FeatureFlag? = null
    internal var authExperienceFlag: FeatureFlag? = null
    /**
     * When false, openChat goes through startChatService with shouldStartFlow = true instead of
     * the already-initialized flow.
     */
    internal var isLpInitialized = false
    /**
     * Set to true when a guest is sent to onboarding. A later login success reads it to reopen the
     * chat by itself. isChatAvailable and setChatEnabled also read and write it.
     */
    private var onboardingPending = false
    /**
     * Has three states: null before any conversation or after clearConversationState, otherwise
     * whether the last openConversation had a non-null authKey.
     */
    internal var isAuthenticatedFlow: Boolean? = null
    /**
     * Atomic because it is incremented inside an IO coroutine. reconnectUnionToken allows three
     * attempts, and endChat and clearConversationState reset it to 0.
     */
    internal val reconnectAttempts = AtomicInteger(0)
    internal val chatRepository = iChatRepository
    internal val analyticsManager = chatAnalyticsManager
    private val authModel = authModel
    internal val getFeatureFlagByNameUseCase = getFeatureFlagByNameUseCase
    internal val lpSdkHandler = lpSdkHandler
    internal val authServiceProvider = authServiceProvider
    internal val navigationManager = navigationManager
    /**
     * initialize sets this to true and clearConversationState clears it.
     */
    internal var hideRequested = false
    /**
     * Unconfined runs each async block on the caller's thread until its first suspension.
     * SupervisorJob keeps one failing child from cancelling the scope or its other children.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())

    override fun openChat(
        activity: Activity,
        screenName: String,
        source: String?,
        onClose: (() -> Unit)?
    ) {
        if (onClose != null) {
            pendingCallback = onClose
        }
        this.currentActivity = activity
        this.screenName = screenName
        this.sourceName = source
        // Fire-and-forget on IO. The chat flow below does not wait for the tracking call.
        CoroutineScope(Dispatchers.IO).launch {
            analyticsManager.trackChatStart(screenName, source)
        }
        if (isLpInitialized) {
            LoggerUtils.logAuth("startChat", "isLPInitialized = true")
            CoroutineScope(Dispatchers.IO).launch {
                // The suspend flow runs on IO, so openChat returns at once.
                checkLPInitializedFlow()
            }
        } else {
            LoggerUtils.logAuth("startChat", "isLPInitialized = false")
            // Passing true makes the SDK's success callback go on to start the chat flow after
            // initialization.
            startChatService(activity, screenName, true)
        }
    }

    /** Gets the union token. */
    override suspend fun refreshSession() {
        getUnionToken()
    }

    /**
     * Runs UnionTokenJob on IO and suspends until it yields the token, which may be null. The job
     * receives this handler lazily.
     */
    private suspend fun getUnionToken(): String? {
        Timber.d("<LP-SDK UnionToken>   getUnionToken() method Call")
        LoggerUtils.logAuth("getUnionToken", "getUnionToken() method Call")
        return CoroutineScope(Dispatchers.IO).async {
            UnionTokenJob(lazyOf(this@ChatHandlerImpl)).invoke(this)
        }.await()
    }

    /**
     * The flow when no conversation is active.
     */
    internal fun startChatFlow() {
        // An authenticated user goes to a main-thread coroutine, since the conversation start
        // suspends for the token. A guest goes through the authenticated-experience flag: status
        // ON shows the login prompt, and any other status fetches an engagement without auth.
        if (lpSdkHandler.isAuthenticatedUser()) {
            Timber.d("<LP-SDK Messaging>  validAuthLevel: true")
            CoroutineScope(Dispatchers.Main).launch {
                startAuthenticatedConversation()
            }
        } else {
            Timber.d("<LP-SDK Messaging>  isGuestUser: true")
            checkExperienceFlag(
                "chat_authenticated_experience",
                onFalse = { startUnAuthChatFlow() },
                onTrue = { onUnAuthExperienceEnabled() }
            )
        }
    }

    internal fun startUnAuthChatFlow() {
        // Default-constructed params carry no auth key, so openConversation later records
        // isAuthenticatedFlow = false.
        fetchEngagement(LPAuthenticationParams())
    }

    /** Guests are asked to log in before chatting. */
    internal fun onUnAuthExperienceEnabled() {
        // The dialog's positive action runs startAuthenticateFlow and its negative action runs
        // pendingCallback. No conversation opens from here.
        val activity = this.currentActivity
        showLoginAlert(
            activity.getString(R.string.chat_login_title),
            activity.getString(R.string.chat_login_description),
            activity.getString(R.string.chat_login_positive),
            activity.getString(R.string.chat_login_negative)
        )
    }

    internal fun onUnAuthExperienceDisabled() {
        startUnAuthChatFlow()
    }

    /** Records that an active conversation asked the user to log in again. */
    internal fun onLoginDialogShown() {
        analyticsManager.analyticsHelper.trackEvent(
            "Event Attribute",
            "Chatbot",
            name = "Chat Login Prompt",
            props = mapOf("screen_name" to screenName, "source" to sourceName),
        )
    }

    /**
     * With the engagement flag on, the conversation opens through an engagement; otherwise
     * directly.
     */
    internal suspend fun startAuthenticatedConversation() {
        // A null token is passed on unchanged to getAuthenticationParams.
        val unionToken = getUnionToken()
        val authParams = lpSdkHandler.getAuthenticationParams(unionToken)
        checkExperienceFlag(
            "chat_engagement_enabled",
            onFalse = { ShowAuthConversationNotEngagement(lazyOf(this), ConversationViewParams(), authParams)() },
            onTrue = { ShowAuthConversationEngagement(lazyOf(this), authParams, ConversationViewParams())() }
        )
    }

    override fun reconnect() {
        Timber.d("<LP-SDK UnionToken>  reconnect")
        CoroutineScope(Dispatchers.Main).launch {
            ReconnectCoroutine(lazyOf(this@ChatHandlerImpl)).invoke(this)
        }
    }

    /**
     * Builds the welcome message into viewParams, launches the conversation activity and records a
     * notification PendingIntent. It then sends the user profile, sets the authentication code,
     * and finally asks the SDK to show the conversation on IO. Both SDK-initialized checks only
     * skip their own block, so the later steps run in any case.
     */
    internal fun openConversation(viewParams: ConversationViewParams, authParams: LPAuthenticationParams) {
        val activity = this.currentActivity
        val screenName = this.screenName
        val firstName = lpSdkHandler.authServiceProvider.getUserProfile()
            ?.profile?.userProfile?.firstName?.capitalizeWords()
        val languageService = lpSdkHandler.languageService
        // Greets the user by first name together with the screen the chat was opened from
        val welcomeText = if (!firstName.isNullOrEmpty()) {
            // Any screen name not listed here falls to the else string. For example, "Settings"
            // gets that default screen text.
            val screenText = when (screenName) {
                "Discover Home" -> activity.getString(2132024974)
                "Shop Home" -> activity.getString(2132024973)
                "Home" -> activity.getString(2132024970)
                "Root Screen" -> activity.getString(2132024971)
                "Map Screen" -> activity.getString(2132024969)
                else -> activity.getString(2132024972)
            }
            languageService.getFormattedString(2132024959, firstName, screenText)
        } else {
            // With a null or empty first name, a fixed greeting with no arguments is used.
            languageService.getFormattedString(2132024934)
        }
        val welcomeMessage = LPWelcomeMessage(welcomeText)
        // An error while building the option list is only logged, and the welcome text still goes
        // out without options.
        try {
            // Only "Map Screen" and "Discover Home" get preset options. Every other screen leaves
            // the list null, and nothing is attached.
            val defaultBtnMap: List<MessageOption>? = when (screenName) {
                "Map Screen" -> {
                    ChatWelcomeMsgEnum.CONNECT_SCREEN_WELCOME_MESSAGE.getScreenWelcomeMsg(languageService)
                }
                "Discover Home" -> {
                    ChatWelcomeMsgEnum.STATUS_SCREEN_WELCOME_MESSAGE.getScreenWelcomeMsg(languageService)
                }
                else -> null
            }
            defaultBtnMap?.let {
                welcomeMessage.b(it)
            }
        } catch (e: Exception) {
            Timber.tag("<LP-SDK Exception> ")
            Timber.d("Welcome message exception " + e.message)
        }
        welcomeMessage.e = LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION
        welcomeMessage.c = 2

        // This must happen before viewParams is put into the intent extras below, or the
        // conversation opens without the welcome message.
        viewParams.g = welcomeMessage
        // The caller's close callback runs here, before the conversation activity starts.
        pendingCallback?.invoke()

        val conversationActivity = this.currentActivity
        val showVersion = LPAPIVersion.VERSION_3
        LPLog.j("EvdeDex", "Showing Conversation Activity")
        val campaignInfo = viewParams.c
        // When the SDK is not initialized, only the failure is logged and reported, and no
        // activity starts.
        if (!EvdeDex.isInitialized()) {
            LPLog.e("EvdeDex", ErrorCode.ERR_00000115, "SDK is not initialized. Not showing Conversation Activity.")
            LPAnalyticsFacadeWrapper.b(
                showVersion,
                authParams,
                campaignInfo != null,
                "SDK is not initialized. Not showing Conversation Activity."
            )
        } else {
            // A fresh collector with a SHOW_CONV span replaces whatever collector
            // LPTelemetryManager held before.
            val collector = LPTraceSpanCollector(maxSpans = 0)
            val span = collector.startSpan(LPTraceType.SHOW_CONV, emptyList())
            collector.activeSpan = span
            LPTelemetryManager.collector = collector
            span.addStringAttribute(LPTelemetryAttributeKey.LP_ACCOUNT_ID, EvdeDex.accountId)
            // Campaign attributes are added only when handleEngagementResponse found engagement
            // details. The direct authenticated path has no campaign.
            if (campaignInfo != null) {
                span.addLongAttribute(LPTelemetryAttributeKey.LP_CAMPAIGN_ID, campaignInfo.b)
                span.addLongAttribute(LPTelemetryAttributeKey.LP_ENGAGEMENT_ID, campaignInfo.c)
                span.addStringAttribute(LPTelemetryAttributeKey.LP_SESSION_ID, campaignInfo.d)
                span.addStringAttribute(LPTelemetryAttributeKey.LP_VISITOR_ID, campaignInfo.e)
                span.addStringAttribute(LPTelemetryAttributeKey.LP_CONTEXT_ID, campaignInfo.f)
            }
            LPAnalyticsFacadeWrapper.b(showVersion, authParams, campaignInfo != null, null)
            MessagingUIFactory.getInstance()
            val brandId = EvdeDex.accountId
            // Starts an extra telemetry span only when this configuration boolean is set.
            if (Configuration.getBoolean(2131034156)) {
                LPTelemetryManager.startSpan(LPTraceType.ENABLE_OFFLINE_MESSAGING)
            }
            val intent = Intent(conversationActivity, ConversationActivity::class.java)
            intent.putExtra("brand_id", brandId)
            intent.putExtra("auth_key", authParams)
            intent.putExtra("view_params", viewParams)
            // Keeps a pending intent for reopening the conversation from a notification
            if (MessagingFactory.getInstance().messaging.conversationPendingIntent == null) {
                // Built only when the messaging instance has no pending intent yet. An existing
                // one is kept even if these params differ.
                val notificationIntent = Intent(conversationActivity, ConversationActivity::class.java)
                notificationIntent.putExtra("brand_id", brandId)
                notificationIntent.putExtra("auth_key", authParams)
                notificationIntent.putExtra("view_params", viewParams)
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val pendingIntent = PendingIntent.getActivity(
                    conversationActivity,
                    0,
                    notificationIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                )
                MessagingFactory.getInstance().messaging.conversationPendingIntent = pendingIntent
            }
            conversationActivity.startActivity(intent)
        }

        // A missing profile is sent as four empty strings, not as nulls.
        val userProfile = lpSdkHandler.authServiceProvider.getUserProfile()?.profile?.userProfile
        val builder = ConsumerProfile.Builder()
        if (userProfile != null) {
            builder.a = userProfile.firstName
            builder.b = userProfile.lastName
            builder.c = userProfile.msisdn
            builder.d = userProfile.avatarUrl
        } else {
            builder.a = ""
            builder.b = ""
            builder.c = ""
            builder.d = ""
        }
        val profileFirstName = builder.a
        val profileLastName = builder.b
        val profilePhone = builder.c
        val profileAvatarUrl = builder.d
        ConsumerProfile(profileFirstName, profileLastName, profilePhone, profileAvatarUrl)
        LPLog.j("EvdeDex", "Setting the User's Profile")
        val profileVersion = LPAPIVersion.VERSION_2
        if (!EvdeDex.isInitialized()) {
            LPLog.e("EvdeDex", ErrorCode.ERR_00000130, "SDK is not initialized. Rejecting User Profile.")
            // Analytics records only whether first name, last name and phone are non-empty, never
            // their values.
            LPAnalyticsFacadeWrapper.k(
                profileVersion,
                EvdeDex.accountId,
                !TextUtils.isEmpty(profileFirstName),
                !TextUtils.isEmpty(profileLastName),
                !TextUtils.isEmpty(profilePhone),
                "SDK is not initialized. Rejecting User Profile."
            )
        } else {
            val messaging = MessagingFactory.getInstance().messaging
            val lpUserProfile = com.evdedex.messaging.model.UserProfile(
                profileFirstName,
                profileLastName,
                profilePhone,
                null,
                profileAvatarUrl
            )
            // Sends the profile with null in the fourth position and the avatar URL last.
            SendSetUserProfileCommand(messaging, EvdeDex.accountId, lpUserProfile).execute()
            LPAnalyticsFacadeWrapper.k(
                profileVersion,
                EvdeDex.accountId,
                !TextUtils.isEmpty(profileFirstName),
                !TextUtils.isEmpty(profileLastName),
                !TextUtils.isEmpty(profilePhone),
                null
            )
        }

        // isAuthenticatedFlow records whether authParams.authKey was non-null. Both branches hand
        // the same value to setAuthenticationCode.
        val authCode = authParams.authKey
        if (authCode != null) {
            isAuthenticatedFlow = true
            lpSdkHandler.setAuthenticationCode(authParams, authCode, this.currentActivity)
        } else {
            isAuthenticatedFlow = false
            lpSdkHandler.setAuthenticationCode(authParams, null, this.currentActivity)
        }

        // Runs last, after the authentication code is set above.
        CoroutineScope(Dispatchers.IO).launch {
            lpSdkHandler.showConversation()
        }
    }

    /**
     * Without authentication params the engagement response is only stored.
     */
    internal fun fetchEngagement(lpAuthenticationParams: LPAuthenticationParams?) {
        // Reads currentActivity and screenName, so one of the open methods must have run first.
        val activity = this.currentActivity
        val targetGroupList = lpSdkHandler.getTargetGroupList().toList()
        val params = lpSdkHandler.getMonitoringParams(this.screenName, sourceName, false)
        // The callback receives the auth params and this handler, and the response path runs from
        // there.
        val callback: EngagementCallback = EngagementCallbackImpl(lpAuthenticationParams, this)
        // When monitoring is not ready, the error callback runs pendingCallback, so no
        // conversation opens.
        if (!MonitoringFactory.isInitialized) {
            LPLog.o("EvdedexMonitoring", "getEngagement: not initialized")
            callback.a(MonitoringErrorType.NOT_INITIALIZED, null)
        } else {
            // The task works on a copy of the target group list taken above.
            GetEngagementTask(activity, targetGroupList, params, callback, false).executeWithEmptyArgs()
        }
    }

    /**
     * Uses only the first engagement details entry. A null response or an empty list leaves
     * default view params, so the conversation opens without campaign info. For example, a
     * response with two details entries builds CampaignInfo from index 0 alone.
     */
    internal fun handleEngagementResponse(response: LPEngagementResponse?, authParams: LPAuthenticationParams) {
        val viewParams = ConversationViewParams()
        val engagementDetails = response?.d
        if (!engagementDetails.isNullOrEmpty()) {
            val details = engagementDetails[0] as EngagementDetails
            val campaignInfo = CampaignInfo(
                details.a.toLong(),
                details.b.toLong(),
                details.d,
                response?.b,
                response?.c
            )
            Timber.d("<LP-SDK Messaging>  Campaign :: $campaignInfo")
            viewParams.c = campaignInfo
        }
        val activity = this.currentActivity
        val screenName = this.screenName
        // Screen info reaches the SDK before openConversation launches the activity.
        lpSdkHandler.updateScreenInfo(activity, screenName, sourceName)
        openConversation(viewParams, authParams)
    }

    /**
     * Any other name returns null, which checkExperienceFlag treats as uncached and fetches.
     */
    private fun getFeatureFlag(flagName: String): FeatureFlag? = when (flagName) {
        "chat" -> chatFlag
        "chat_engagement_enabled" -> engagementFlag
        "chat_authenticated_experience" -> authExperienceFlag
        else -> null
    }

    /**
     * A null flag or an unknown name changes nothing. A flag with a matching name overwrites the
     * cached one, whatever its status.
     */
    internal fun updateFeatureFlags(flag: FeatureFlag?) {
        if (flag?.name == "chat") {
            chatFlag = flag
        }
        if (flag?.name == "chat_engagement_enabled") {
            engagementFlag = flag
        }
        if (flag?.name == "chat_authenticated_experience") {
            authExperienceFlag = flag
        }
    }

    /**
     * Returns the same onboardingPending flag that setChatEnabled writes and that a login success
     * clears.
     */
    override fun isChatAvailable(): Boolean {
        return onboardingPending
    }

    override fun hasActiveChatAsync(): Deferred<Boolean> = lpSdkHandler.isConversationActive()

    override fun setChatEnabled(available: Boolean) {
        onboardingPending = available
    }

    /**
     * Does not touch pendingCallback. With a cached chat flag, onClose runs only when its status
     * is ON. A cached flag that is not ON returns without calling onClose. An uncached flag is
     * fetched on IO, and onClose is handed to that fetch.
     */
    override fun openChatForAgent(
        activity: Activity,
        screenName: String,
        source: String?,
        onClose: () -> Unit
    ) {
        this.currentActivity = activity
        this.screenName = screenName
        this.sourceName = source
        Timber.d("<LP-SDK>  Chat FeatureFlag")

        val cached = getFeatureFlag("chat")
        if (cached != null) {
            if (cached.status == FeatureStatus.ON) {
                // The engagement flag ON fetches a guest engagement, while OFF does nothing
                // because onFalse is omitted.
                checkExperienceFlag("chat_engagement_enabled", onTrue = { fetchEngagement(LPAuthenticationParams()) })
                // No callbacks are given, so a cached value triggers nothing here.
                checkExperienceFlag("chat_authenticated_experience")
                onClose.invoke()
            }
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            getChatFeatureFlagStatus(onClose)
        }
    }

    private suspend fun getChatFeatureFlagStatus(onEnabled: () -> Unit) {
        collectChatFeatureFlagStatus(onEnabled)
    }

    class LogoutFailed(message: String) : Throwable(message)

    /**
     * Logs out of the messaging SDK with the environment's account and app ids. LogoutCallback is
     * given the continuation that ends the suspension.
     */
    override suspend fun initSession(context: Context) {
        /**
         * Suspends until the callback given to EvdeDex.logout runs. If it never runs, the caller
         * stays suspended.
         */
        suspendCoroutine<Unit> { continuation ->
            Timber.d("<LP-SDK Messaging>  Logging out from LP")
            EvdeDex.logout(
                context,
                environment.lpAccountId,
                environment.lpAppId,
                LogoutCallback(this, continuation)
            )
        }
    }

    /**
     * Runs IsConversationActiveCoroutine in the shared supervisor scope and returns its pending
     * result.
     */
    internal fun isConversationActiveAsync(): Deferred<Boolean> {
        return scope.async {
            IsConversationActiveCoroutine(lazyOf(this@ChatHandlerImpl)).invoke(this)
        }
    }

    /**
     * The session is the union token; an empty string when there is none.
     */
    override fun getSessionAsync(): Deferred<Deferred<String>> {
        // The outer Deferred completes at once with an inner Deferred that awaits the token.
        // Callers therefore await twice: outer.await().await() gives "" when getUnionToken returns
        // null.
        return scope.async {
            scope.async { getUnionToken().orEmpty() }
        }
    }

    /**
     * The return type is Any, but the value is a Deferred of the unread count, so callers must
     * cast it before awaiting.
     */
    override fun getChatState(): Any {
        return scope.async {
            lpSdkHandler.getUnreadMessagesCount()
        }
    }

    override fun setOnChatClosed(onClose: () -> Unit) {
        // The close callback is passed to unregisterLPPusher as it stands.
        lpSdkHandler.unregisterLPPusher(onClose)
    }

    /**
     * Forgets the state of the last conversation after a logout: a pending hide, the login flow
     * and the reconnect count.
     */
    internal fun clearConversationState() {
        hideRequested = false
        onboardingPending = false
        isAuthenticatedFlow = null
        reconnectAttempts.set(0)
    }

    /**
     * Only the reconnect counter is reset. showReconnectDialog calls this before reconnect, so the
     * new reconnect starts with three fresh attempts.
     */
    override fun endChat() {
        reconnectAttempts.set(0)
    }

    /**
     * Marks a push notification as clicked, then always calls openChat with screen "Push
     * Notification", whether or not the SDK is initialized.
     */
    override fun openChatFromLink(activity: Activity, station: String) {
        if (!EvdeDex.isInitialized()) {
            LPLog.e(
                "EvdeDex",
                ErrorCode.ERR_0000013A,
                "SDK is not initialized. Rejecting push notification setting."
            )
            LPAnalyticsFacadeWrapper.j(
                LPAPIVersion.VERSION_2,
                EvdeDex.accountId,
                station,
                "SDK is not initialized. Rejecting push notification setting."
            )
        } else {
            MessagingFactory.getInstance()
            // With no preferences, the error is logged and no flag is written, but the analytics
            // call below still reports success.
            val preferences = PushMessagePreferences.a
            if (preferences == null) {
                LPLog.e(
                    "PushMessagePreferences",
                    ErrorCode.ERR_00000151,
                    "setPushMessageClicked: PushMessage preferences is not initialized"
                )
            } else {
                val editor = preferences.edit()
                editor?.putBoolean("is_push_notification_clicked", true)
                if (station.isNotEmpty()) {
                    // An empty station writes only the clicked flag.
                    editor?.putString("clicked_notification_id", station)
                }
                // apply() writes asynchronously, so the values may not be on disk yet when
                // openChat runs.
                editor?.apply()
            }
            LPAnalyticsFacadeWrapper.j(LPAPIVersion.VERSION_2, EvdeDex.accountId, station, null)
        }
        openChat(activity, "Push Notification")
    }

    override fun initialize() {
        // Only sets hideRequested. No SDK call happens here.
        hideRequested = true
    }

    override fun resumeSession() {
        // Closes the conversation screen if an activity has been attached
        if (this::currentActivity.isInitialized) {
            val activity = this.currentActivity
            LPLog.j("EvdeDex", "Hiding Conversation Activity")
            if (!EvdeDex.isInitialized()) {
                LPLog.e(
                    "EvdeDex",
                    ErrorCode.ERR_00000116,
                    "SDK is not initialized. Not hiding Conversation Activity."
                )
                LPAnalyticsFacadeWrapper.d(
                    LPAPIVersion.VERSION_1,
                    activity,
                    "SDK is not initialized. Not hiding Conversation Activity."
                )
            } else {
                MessagingUIFactory.getInstance()
                if (!ConversationStateHandler.a) {
                    val intent = Intent(activity, ConversationActivity::class.java)
                    intent.putExtra("conversation action", 17771)
                    activity.startActivity(intent)
                } else if (ConversationStateHandler.c) {
                    ConversationStateHandler.b = true
                }
                LPAnalyticsFacadeWrapper.d(LPAPIVersion.VERSION_1, activity, null)
            }
        }
        // The hide coroutine is launched even when no activity has been attached yet.
        CoroutineScope(Dispatchers.IO).launch {
            HideConversationCoroutine(lazyOf(this@ChatHandlerImpl)).invoke(this)
        }
    }

    override fun launchChat(activity: Activity, appId: String, onClose: () -> Unit) {
        lpSdkHandler.launchChat(activity, appId, onClose)
    }

    override fun startChatService(context: Context, screenName: String, shouldStartFlow: Boolean) {
        // On success, the receiver is registered before InitializeLpSdkOnSuccess runs with
        // shouldStartFlow and screenName. On failure, only InitializeLpSdkOnFailure runs.
        lpSdkHandler.initLP(
            context,
            {
                lpSdkHandler.registerEvdeDexReceiver(this)
                InitializeLpSdkOnSuccess(lazyOf(this), shouldStartFlow, screenName)()
            },
            {
                InitializeLpSdkOnFailure(lazyOf(this))()
            }
        )
    }

    private suspend fun getChatExperienceFeatureFlags(flagName: String, onFalse: (() -> Unit)?, onTrue: (() -> Unit)?) {
        collectChatExperienceFlags(flagName, onTrue, onFalse)
    }

    /**
     * A cached flag picks onTrue for status ON and onFalse for any other status, synchronously,
     * before returning. An uncached flag is fetched on IO, and the callbacks go to that fetch
     * instead.
     */
    internal fun checkExperienceFlag(flagName: String, onFalse: (() -> Unit)? = null, onTrue: (() -> Unit)? = null) {
        Timber.d("<LP-SDK>  flagName: $flagName")
        val cached = getFeatureFlag(flagName)
        if (cached != null) {
            if (cached.status == FeatureStatus.ON) onTrue?.invoke() else onFalse?.invoke()
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            getChatExperienceFeatureFlags(flagName, onFalse, onTrue)
        }
    }

    internal suspend fun reconnectUnionToken(): String? {
        // The access token of the user's authorization level.
        val accessToken = TokenValidator.processAccessToken(authModel, false)

        // A missing token returns null before the attempt check and does not use up an attempt.
        if (accessToken.isNullOrEmpty()) {
            Timber.tag("LP-SDK")
            Timber.d("IAM Token Expired!!")
            return null
        } else {
            // The counter starts at 0, so checks at 0, 1 and 2 pass and each one adds 1. A fourth
            // call sees 3 and takes the threshold branch, which hides the conversation, shows the
            // reconnect dialog, runs pendingCallback and returns null.
            if (reconnectAttempts.get() < 3) {
                return CoroutineScope(Dispatchers.IO).async {
                    reconnectAttempts.incrementAndGet()
                    reconnectUnionTokenJob()
                }.await()
            } else {
                Timber.tag("LP-SDK")
                Timber.d("Union Threshold reached !")
                LoggerUtils.logAuth("callReconnectUnionToken", "Union Threshold reached !")
                // resumeSession is reused here to close the conversation screen before the dialog
                // appears.
                resumeSession()
                val title = this.currentActivity.getString(R.string.union_threshold_title)
                val description = this.currentActivity.getString(R.string.union_threshold_desc)
                val okText = this.currentActivity.getString(R.string.union_threshold_msg)
                showReconnectDialog(title, description, okText)
                pendingCallback?.invoke()
            }
        }
        return null
    }

    internal fun showLoginAlert(title: String, description: String, positiveText: String, negativeText: String) {
        // The dialog is posted to the UI thread, whichever thread calls this.
        this.currentActivity.runOnUiThread {
            Dialogs.show(
                this.currentActivity,
                title,
                description,
                positiveText,
                negativeText,
                { startAuthenticateFlow() },
                { pendingCallback?.invoke() }
            )
        }
    }

    private fun showReconnectDialog(
        title: String,
        message: String,
        okText: String
    ) {
        this.currentActivity.runOnUiThread {
            // The dialog has no positive button. Its only button resets the reconnect count and
            // starts a new reconnect.
            Dialogs.show(
                this.currentActivity,
                title,
                message,
                null,
                okText,
                null,
                {
                    endChat()
                    reconnect()
                }
            )
        }
    }

    /**
     * The close callback always runs first. Only a user who is not authenticated is sent to the
     * onboarding welcome route, with onboardingPending set so that the login event reopens the
     * chat.
     */
    private fun startAuthenticateFlow() {
        LoggerUtils.logAuth("initiateAuthenticateFlow", authServiceProvider.getAuthLevel())
        pendingCallback?.invoke()
        if (!lpSdkHandler.isAuthenticatedUser()) {
            onboardingPending = true
            navigationManager.navigate(Route.Onboarding.buildWelcomeRoute())
        }
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        // Clearing all three flags makes the next checks fetch values for the newly logged-in
        // user.
        if (event is LoginEvent.OnLoginSuccess) {
            chatFlag = null
            authExperienceFlag = null
            engagementFlag = null
            if (onboardingPending) {
                onboardingPending = false
                Timber.d("<LP-SDK>  onEventBusEvent")
                // No onClose is passed, so the earlier pendingCallback is kept.
                openChat(this.currentActivity, "login", "login")
            }
        }
    }

    /**
     * Registers this handler on the default EventBus so onEventBusEvent receives login events. The
     * isRegistered check avoids a second register, which EventBus rejects for the same subscriber.
     */
    override fun clearSession() {
        // Subscribes to login events only once
        val bus = EventBus.getDefault()
        val isRegistered = synchronized(bus) {
            bus.isRegistered(this)
        }
        if (!isRegistered) {
            EventBus.getDefault().register(this)
        }
    }
}
