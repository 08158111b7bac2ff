/*
 * Keeps six untyped slots (owner, three texts, helper, extra) that each entry point casts to its
 * own classes, so the constructor used must match the path that will run. As an RxJava Function,
 * apply checks an access token response and either returns it in an Observable or chains a
 * NalControllerImpl call, passing a new type 2 instance to its g operator. As a query callback,
 * onResult with type 0 saves a chat message for a found agent profile. With any other type it
 * adds, updates or removes an outbound campaign welcome message, depending on the text already
 * stored.
 */
package app.callbacks

import android.text.TextUtils
import com.evdedex.api.response.model.DialogData
import com.evdedex.infra.Infra
import com.evdedex.infra.analytics.AnalyticsEvent
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.analytics.EventProperty
import com.evdedex.infra.analytics.LPAnalytics
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.eventmanager.Event
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.PushMessage
import com.evdedex.infra.utils.LocaleUtils
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.MessagingUserProfile
import com.valsaro.asdk.AsdkImpl
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.utils.Response
import com.valsaro.nalactivitysdk.controller.NalControllerImpl
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback: [apply] handles access token responses, [onResult] handles
 * database query results depending on [type].
 */
class ResultCallbackTask : DataBaseCommand.QueryCallback<Any?>, Function<Any, Any> {

    /**
     * 0 selects the agent-profile branch of onResult and any other value selects the
     * welcome-message branch. apply does not read it.
     */
    val type: Int
    /**
     * Holds an AsdkImpl for apply, the remote DialogData for type 0, or a ConversationUtils for
     * other types.
     */
    val owner: Any?
    val firstText: String?
    val secondText: String?
    val helper: Any?
    val extra: Any?
    val thirdText: String?

    constructor(
        owner: Any?,
        firstText: String?,
        secondText: String?,
        helper: Any?,
        extra: Any?,
        thirdText: String?,
        type: Int
    ) : super() {
        // Stores the slots as given. Argument order must follow the casts in apply or in the
        // non-zero branch of onResult.
        this.type = type
        this.owner = owner
        this.firstText = firstText
        this.secondText = secondText
        this.helper = helper
        this.extra = extra
        this.thirdText = thirdText
    }

    constructor(
        format: String?,
        dialogData: DialogData?,
        otherDialogData: DialogData?,
        secondText: String?,
        thirdText: String?,
        handled: AtomicBoolean?
    ) : super() {
        // Fixes type 0 and places the dialog arguments so onResult reads them back: format into
        // firstText, dialogData into owner, otherDialogData into helper, handled into extra.
        type = 0
        firstText = format
        owner = dialogData
        helper = otherDialogData
        this.secondText = secondText
        this.thirdText = thirdText
        extra = handled
    }

    @Throws(Exception::class)
    override fun apply(v: Any): Any {
        // An instance built with the second constructor fails here with ClassCastException, which
        // the declared Exception lets escape to the Rx chain.
        val asdkImpl = owner as AsdkImpl
        val phoneNumber = firstText
        val deviceToken = secondText
        val nalController = helper as NalControllerImpl
        val fcmTokenMap = extra as Map<*, *>?
        val conversationId = thirdText
        val response = v as Response<*>
        val accessTokenResponse = response.a as AccessTokenResponse
        val isErrorDescriptionNullOrEmpty =
            TextUtils.isEmpty(accessTokenResponse.errorDescription)
        val isActionNullOrEmpty = TextUtils.isEmpty(accessTokenResponse.action)
        val hasValidResponseCode = accessTokenResponse.responseCode == 200
        // Example: code 200, empty errorDescription and non-empty action continue to the chain.
        // Code 401, any errorDescription, or an empty action returns the token response unchanged.
        if (!isErrorDescriptionNullOrEmpty || isActionNullOrEmpty || !hasValidResponseCode) {
            // Both outcomes are observables, which is why the Function's result type is Any.
            return Observable.just(response.a as AccessTokenResponse)
        }
        // The follow-up instance carries the same phone number, token, map and conversation id, so
        // the next step reuses them with type 2.
        return nalController.l(phoneNumber, false, fcmTokenMap, deviceToken, conversationId)
            .g(
                ResultCallbackTask(
                    asdkImpl, phoneNumber, deviceToken, nalController, fcmTokenMap, conversationId, 2
                )
            )
    }

    override fun onResult(result: Any?) {
        when (type) {
            0 -> {
                val remoteDialogData = owner as DialogData
                val localDialogData = helper as DialogData
                val handled = extra as AtomicBoolean
                // A null result means no agent profile was found. Then only a log line is written
                // and handled keeps its previous value.
                val quaraRaProfile = result as MessagingUserProfile?
                if (quaraRaProfile != null) {
                    // firstText must be non-null here or !! throws. A format of "Agent %s" with
                    // profile c "A1" gives "Agent A1".
                    val agentName = String.format(firstText!!, quaraRaProfile.c)
                    val messaging = MessagingFactory.a().a
                    val dialogId = remoteDialogData.c
                    val dialogTimestamp = localDialogData.j
                    val conversationsDatabase = messaging.d
                    // The task pairs the timestamp of the local dialog with the id of the remote
                    // one.
                    val command = DataBaseCommand(
                        MessageDatabaseTask(conversationsDatabase, dialogTimestamp, dialogId)
                    )
                    // The save callback is assigned before a() is called, so it is already
                    // attached when the command runs.
                    command.e = ChatMessageSaveCallback(
                        dialogTimestamp,
                        messaging,
                        secondText,
                        agentName,
                        dialogId,
                        thirdText
                    )
                    command.a()
                    // Set after command.a() returns, so any holder of the same AtomicBoolean can
                    // see that an agent message was handled.
                    handled.set(true)
                } else {
                    LPLog.b("QuaraRaManager", "QuaraRaLogic Agent NOT available, showing system message")
                }
            }
            else -> {
                val conversationUtils = owner as ConversationUtils
                val brandId = firstText
                val message = secondText
                val messageChatType = helper as MessagingChatMessage.MessageType?
                val pushMessage = extra as PushMessage?
                val transactionId = thirdText
                // The stored welcome text, or null or empty when none exists.
                val existingMessage = result as String?
                val db = conversationUtils.a.d
                // This command runs before any branch, whatever the result.
                DataBaseCommand(AmsMessagesTask(db, 1)).b()
                if (TextUtils.isEmpty(existingMessage)) {
                    // Built with fixed values: -5, the dialog id "KEY_WELCOME_DIALOG_ID" and state
                    // READ.
                    val outboundMessage = conversationUtils.a(
                        brandId,
                        System.currentTimeMillis(),
                        message,
                        -5,
                        messageChatType,
                        "KEY_WELCOME_DIALOG_ID",
                        MessagingChatMessage.MessageState.READ
                    )
                    // Runs before the expiry check, so it happens even when the new message is
                    // then skipped.
                    db.e0().a()
                    // A missing push message is treated like an expired one, so nothing is added.
                    if (pushMessage == null || pushMessage.a()) {
                        LPLog.b("ConversationUtils", "displayOutboundCampaignMessage: message expired, skipped")
                    } else {
                        LPLog.b("ConversationUtils", "displayOutboundCampaignMessage: Adding new outbound campaign welcome message.")
                        // The READ event below is sent only after the message is added in this
                        // branch.
                        db.J(outboundMessage, true).a()
                        val infra = Infra.instance
                        infra.getEventManagerService().a(
                            brandId,
                            transactionId,
                            true,
                            Event.READ,
                            null,
                            null,
                            infra.getApplicationContext()
                        )
                    }
                } else if (message != existingMessage) {
                    val outboundMessage = conversationUtils.a(
                        brandId,
                        System.currentTimeMillis(),
                        message,
                        -5,
                        messageChatType,
                        "KEY_WELCOME_DIALOG_ID",
                        MessagingChatMessage.MessageState.READ
                    )
                    val infra = Infra.instance
                    // Unlike the empty case, here the READ event fires before the expiry check, so
                    // it is also sent when the existing message is then removed.
                    infra.getEventManagerService().a(
                        brandId,
                        transactionId,
                        true,
                        Event.READ,
                        null,
                        null,
                        infra.getApplicationContext()
                    )
                    // An expired or missing push message removes the stored welcome message
                    // instead of updating it.
                    if (pushMessage == null || pushMessage.a()) {
                        LPLog.b("ConversationUtils", "displayOutboundCampaignMessage: Removing existing outbound welcome message")
                        db.e0().a()
                    } else {
                        LPLog.b("ConversationUtils", "displayOutboundCampaignMessage: Updating existing outbound campaign welcome message with new one.")
                        DataBaseCommand(
                            com.evdedex.messaging.model.a_2(4, db, outboundMessage)
                        ).a()
                        // Null auth params skip analytics and only log.
                        val lpAuthParams = conversationUtils.a.c.f(brandId)
                        if (lpAuthParams != null) {
                            val consumerAction = LPAnalytics.ConsumerAction.b
                            val authTypeValue = lpAuthParams.b
                            val language = LocaleUtils.a().b()
                            // True only for AGENT_STRUCTURED_CONTENT; a null message type gives
                            // false.
                            val isNativePlatformMessage =
                                messageChatType == MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT
                            consumerAction.a.b(
                                AnalyticsEvent(
                                    EventName.ConsumerAction.SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
                                    EventProperty("auth_type", authTypeValue),
                                    EventProperty("language", language),
                                    EventProperty("richContent", isNativePlatformMessage),
                                    EventProperty("transaction_id", transactionId)
                                )
                            )
                        } else {
                            LPLog.b("ConversationUtils", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: $brandId")
                        }
                    }
                }
            }
        }
    }
}
