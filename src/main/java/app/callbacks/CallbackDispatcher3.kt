/*
 * Bundles many single-method callback interfaces (toolbar clicks, track-info factories, task
 * continuations, query results, Rx and coroutine emitters, SignalR handlers and others) into one
 * class whose instances carry two captured values, first and second. Methods that serve several
 * call sites switch on kind, cast first, second and any argument to the types that branch needs,
 * and forward them to a static or instance helper. Methods with no switch always read the fields
 * the same way. A mismatched kind and field pair only shows up at call time, as a
 * ClassCastException from the unchecked casts. No state is kept beyond the three constructor
 * values, which never change.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Pair
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.instabug.chat.annotation.AnnotationLayout
import com.instabug.chat.annotation.AnnotationView
import com.instabug.chat.annotation.ColorPickerPopUpView
import com.instabug.library.apichecker.ReturnableRunnable
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.internal.utils.stability.execution.Executable
import com.instabug.library.util.BitmapWorkerTask
import com.jayway.jsonpath.DocumentContext
import com.evdedex.infra.CommandCallback
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.commands.SendFileCommand
import com.evdedex.messaging.commands.SendMessageCommand
import com.evdedex.messaging.commands.SendMessageWithURLCommand
import com.evdedex.messaging.model.AmsFiles
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.ConversationData
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler
import com.microsoft.signalr.Action1
import com.meldalio.oneapp.commons.mqtt.data.api.Action
import com.meldalio.oneapp.commons.mqtt.data.api.ApiUrlDictionary
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.PathAction
import com.meldalio.oneapp.commons.mqtt.data.api.Type
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import com.meldalio.oneapp.commons.mqtt.error.ConfigException
import com.meldalio.oneapp.commons.mqtt.paho.PahoAnalyticsTrackerImpl
import com.meldalio.oneapp.commons.mqtt.paho.PahoApiMonitoringImpl
import com.meldalio.oneapp.commons.mqtt.paho.PahoManager
import com.meldalio.oneapp.commons.mqtt.paho.PahoMqttImpl
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.pelvimex.sync_up_mobile_signalr_sdk.model.SignalRHubData
import com.valsaro.actions.webview.WebViewActivity
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivexport.ObservableEmitter
import io.reactivexport.ObservableOnSubscribe

import java.util.Base64
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.c

import okhttp3.HttpUrl

import org.json.JSONObject

import timber.log.Timber

// Shared callback holder; kind selects which of the captured calls runs.
class CallbackDispatcher3(
    val kind : Int,
    val first : Any?,
    val second : Any?
) : Toolbar.OnMenuItemClickListener,
        DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>, Continuation<Any?, Any?>, Executable,
        ReturnableRunnable<Any?>, BitmapWorkerTask.OnImageLoadedListener, ColorPickerPopUpView.c, Action1<Any?>,
        io.reactivexport.functions.n<Any?, Any?>, ObservableOnSubscribe<Any?>, DataBaseCommand.QueryCallback<Any?>, Function<Any?, Any?>, FlowableOnSubscribe<Any?>{

    /**
     * Fixes kind at 28 and swaps the argument order, so first holds the ProducerScope and second
     * the event name. This is the layout the casts in invoke expect.
     */
    constructor(item: String, scope: ProducerScope<*>) : this(28, scope, item)

    /**
     * Ignores kind: first must be a WebViewActivity and second a RunTimeVariables. Returns true
     * for every item, so the toolbar treats each click as handled even when no branch matches.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        @Suppress("UNCHECKED_CAST") val activity = first as WebViewActivity
        @Suppress("UNCHECKED_CAST") val rtValues = second as RunTimeVariables

        when (item.itemId) {
            R.id.close_web_flow_toolbar_icon -> {
                // ORs in the value 2 and keeps any bits already set, e.g. 1 becomes 3 and 2 stays
                // 2.
                activity.webInteractionReceived = activity.webInteractionReceived or 2
                AsdkLog.d("Actions Close Button Pressed")

                // Records the close on the runtime values and builds the analytics event, both
                // before finish() ends the page.
                rtValues.webFlowToolbarCloseIconClicked = true
                TmoAnalytics.iconClickEvent("Close", "page", "ACTIONS")
                        .action("Close")
                        .controlName("Close").build()
                activity.finish()
            }
        }

        return true
    }

    /**
     * Serves database query callbacks. Kinds 14, 15 and 16 match the send-file, send-message and
     * send-message-with-URL commands; any other kind passes the queried ConversationData, which
     * may be null, to a notification handler.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            14 -> {
                @Suppress("UNCHECKED_CAST") val callbackDispatcher = first as SendFileCommand
                @Suppress("UNCHECKED_CAST") val messageState  = second as MessagingChatMessage.MessageState
                // result must be a Long row id. A value of -1 is treated as an update of an
                // existing row, so no file row is added.
                val id = result as Long

                if (id == -1L) {
                    LPLog.b("SendFileCommand", "onResult: message was updated on DB (and not inserted). No need to add the file to DB")
                } else {
                    LPLog.b("SendFileCommand", "addMessageToDBAndSend,  MessagingChatMessage was added. row id: $id. Adding fileMessage to db.")

                    // The file row takes the message row id as its last argument, so it can only
                    // be built once a real id has been reported.
                    val fileMessage = FileMessage(callbackDispatcher.k, callbackDispatcher.j,
                            callbackDispatcher.l, null, id)
                    val amsFiles: AmsFiles = MessagingFactory.a().a.h
                    // Runs a kind-7 command synchronously through b() and reads its value as the
                    // Long linkId, which the link command and the callback below both need. A
                    // non-Long value throws here.
                    val linkId = DataBaseCommand<Any?>(DatabaseQueryDispatcher(amsFiles, fileMessage, id, 7)).b() as Long
                    // r must hold the message row id before q is notified below, because q.b
                    // receives r rather than id.
                    callbackDispatcher.r = id

                    LogHelper.appendAndLog(StringBuilder("addMessageToDBAndSend, fileMessage was added to db. Thumbnail path: ")
                            .append(callbackDispatcher.k).append(", local file path: "), callbackDispatcher.l, "SendFileCommand")

                    val amsMessages: AmsMessages = callbackDispatcher.b.d
                    // Passes the message row id and linkId together to a second command on the
                    // messages store.
                    DataBaseCommand<Any?>(MessageFileLinkQuery(amsMessages, id, linkId)).b()
                    // When q is null, nothing is notified. The last argument is true only when the
                    // state captured in second is OFFLINE.
                    callbackDispatcher.q?.b(callbackDispatcher.r, linkId, messageState == MessagingChatMessage.MessageState.OFFLINE)
                }
            }
            15 -> {
                @Suppress("UNCHECKED_CAST") val callbackDispatcher = first as SendMessageCommand
                @Suppress("UNCHECKED_CAST") val chatMessage  = second as MessagingChatMessage

                // a is optional: b() runs on it only when it is set, and before the log and send
                // step.
                val commandCallback: CommandCallback? = callbackDispatcher.a
                commandCallback?.b()

                LPLog.j("SendMessageCommand", "Send message, time: ${chatMessage.g}")

                // k() runs only for messages whose state is not OFFLINE, so offline messages skip
                // that call.
                val workArgs = chatMessage.k != MessagingChatMessage.MessageState.OFFLINE
                if (workArgs) {
                    callbackDispatcher.k()
                }
            }
            // Same as kind 15, except that no CommandCallback is notified.
            16 -> {
                @Suppress("UNCHECKED_CAST") val callbackDispatcher = first as SendMessageWithURLCommand
                @Suppress("UNCHECKED_CAST") val chatMessage  = second as MessagingChatMessage

                LPLog.j("SendMessageWithURLCommand", "Send message, time: ${chatMessage.g}")

                val workArgs = chatMessage.k != MessagingChatMessage.MessageState.OFFLINE
                if (workArgs) { // If the message was sent online
                    callbackDispatcher.k()
                }
            }
            else -> {
                // Every kind other than 14, 15 and 16 lands here, so first must be an
                // ExConversationChangeNotificationResponseHandler for all of those kinds.
                @Suppress("UNCHECKED_CAST") val notificationResponseHandler = first as ExConversationChangeNotificationResponseHandler
                @Suppress("UNCHECKED_CAST") val conversationData = second as ConversationData?

                notificationResponseHandler.h(conversationData)
            }
        }
    }

    /**
     * Kind 0 passes second as a track name String and every other kind passes it as an IntArray.
     * Both pass the renderer index, the group and the support flags unchanged to
     * DefaultTrackSelector helpers.
     */
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<DefaultTrackSelector.TrackInfo> {
        return when(kind){
            0 -> {
                @Suppress("UNCHECKED_CAST") val Parameters = first as DefaultTrackSelector.Parameters?
                @Suppress("UNCHECKED_CAST") val trackName = second as String?
                DefaultTrackSelector.d(Parameters,trackName,rendererIndex,trackGroup,formatSupports)
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val Parameters = first as DefaultTrackSelector.Parameters?
                @Suppress("UNCHECKED_CAST") val trackTypes = second as IntArray?
                DefaultTrackSelector.c(Parameters,trackTypes,rendererIndex,trackGroup,formatSupports)
            }
        }
    }

    /**
     * Ignores kind and forwards the layout and the Runnable from second, either of which may be
     * null, to AnnotationLayout.a.
     */
    override fun b() {
        @Suppress("UNCHECKED_CAST") val annotationLayout = first as AnnotationLayout?
        @Suppress("UNCHECKED_CAST") val annotationWithColor = second as Runnable?

        AnnotationLayout.a(annotationLayout, annotationWithColor)
    }

    /**
     * Ignores kind and relies on first being the ProducerScope and second the event key, the
     * layout the secondary constructor builds.
     */
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST") val callbackControl = first as ProducerScope<Any?>
        @Suppress("UNCHECKED_CAST") val key = second as String

        // Only these two keys carry Base64 text, which is decoded into bytes and wrapped as a
        // protobuf event. Text that is not valid Base64 makes decode throw
        // IllegalArgumentException, and the log line keeps the encoded form.
        if (key == "ThingChange" || key == "GroupChange") {
            val convertedValue = Base64.getDecoder().decode(value?.toString())
            Timber.tag("SignalR_Debug").i("SignalRDataService CMD_received :: $key Base64 Message: $value")
            callbackControl.c(SignalRHubData.SignalRConnectionProtoBuf(key, convertedValue))
        } else {
            Timber.tag("SignalR_Debug").i("SignalRDataService CMD_received :: $key Message: $value")
            // Any other key requires value to be a String; a different type throws
            // ClassCastException before c is called.
            callbackControl.c(SignalRHubData.SignalRConnectionEvents(key, value as String))
        }
    }

    /**
     * Applies the picked color to the AnnotationView, then hides c_3 and repaints k with the same
     * color. Both layout members are optional and are skipped when null.
     */
    override fun d(color: Int, position: Int) {
        @Suppress("UNCHECKED_CAST") val annotationLayout = first as AnnotationLayout
        @Suppress("UNCHECKED_CAST") val annotationView = second as AnnotationView

        annotationView.setDrawingColor(color)
        annotationLayout.c_3?.visibility = View.GONE
        annotationLayout.k?.setBackgroundColor(color)
    }

    /**
     * Passes the table name, an IN clause on core_session_id and the session ids to the database's
     * b, and logs the return value as the number of deleted rows. When the DatabaseManager lookup
     * returns null, the call does nothing and logs nothing.
     */
    override fun e() {
        @Suppress("UNCHECKED_CAST") val organizer = first as com.instabug.apm.cache.handler.session.b
        @Suppress("UNCHECKED_CAST") val sessionIds = second as List<String>
        val logger = organizer.b
        val manager: DatabaseManager? = com.instabug.apm.di.f.k()
        if (manager != null) {
            val database: SQLiteDatabaseWrapper = manager.c()
            try {
                // argP is derived only from the id count, and the ids travel separately as
                // queryArgs, so no id is pasted into the SQL text. For example, three ids give a
                // three-entry queryArgs array.
                val argP = com.instabug.apm.cache.handler.session.b.d(sessionIds.size)
                val queryArgs = sessionIds.toTypedArray()
                val rowsAffected = database.b("apm_session_table", "core_session_id IN $argP", queryArgs)

                com.instabug.apm.logger.internal.a_2.g("Deleted $rowsAffected row/s associated with session IDs: ${sessionIds.joinToString(",")}")
            } catch (e: Exception) {
                logger.b("Error while deleting sessions: ${e.message}", e)
                com.instabug.library.diagnostics.nonfatals.c.c(0, "Error while deleting sessions: ${e.message}", e)
            }
        }
    }


    /**
     * Serves both Rx Function interfaces, with args as the upstream value. kind picks the branch,
     * and any kind not listed uses the JSON path edit at the end.
     */
    override fun apply(args: Any?): Any? {
        when(kind){
            9 -> {
                @Suppress("UNCHECKED_CAST") val activity = first as Activity?
                @Suppress("UNCHECKED_CAST") val ids = second as IntArray?
                @Suppress("UNCHECKED_CAST") val screenshot = args as Bitmap?
                try {
                    // Captures pixel data for the view ids in second and pairs it with the
                    // incoming screenshot, which passes through untouched.
                    val pixelData = com.instabug.library.instacapture.screenshot.pixelcopy.c.b(activity, ids)
                    return Pair(screenshot, pixelData)
                } catch (e: Throwable) {
                    // Only Exception and OutOfMemoryError are absorbed; any other Throwable, such
                    // as StackOverflowError, is rethrown.
                    if (e !is Exception && e !is OutOfMemoryError) throw e
                    val message = "Something went wrong while hide Ignored Views "
                    // The fixed text is reported only when the throwable has a message of its own;
                    // otherwise an empty string is reported.
                    com.instabug.library.diagnostics.nonfatals.c.c(0, e.message?.let { message } ?: "", e)
                    // On failure the screenshot still goes downstream, paired with an empty map in
                    // place of pixel data.
                    return Pair(screenshot, HashMap<Any?, Any?>())
                }
            }
            // Kinds 18, 19 and 20 forward the captured pair and args unchanged to static helpers
            // on the MQTT classes and return their result.
            18 -> {
                @Suppress("UNCHECKED_CAST") val analyticsTracker = first as PahoAnalyticsTrackerImpl?
                @Suppress("UNCHECKED_CAST") val publishOptions = second as PublishOptions?
                @Suppress("UNCHECKED_CAST") val message = args as String?
                return PahoAnalyticsTrackerImpl.trackPublish(analyticsTracker, publishOptions, message)
            }
            19 -> {
                @Suppress("UNCHECKED_CAST") val apiMonitoring = first as PahoApiMonitoringImpl?
                @Suppress("UNCHECKED_CAST") val publishOptions = second as PublishOptions?
                @Suppress("UNCHECKED_CAST") val messages = args as JSONObject?
                return PahoApiMonitoringImpl.publishMonitoringData(apiMonitoring, publishOptions, messages)
            }
            20 ->{
                @Suppress("UNCHECKED_CAST") val pahoManagerAPI = first as PahoManager?
                @Suppress("UNCHECKED_CAST") val observable = second as Observable<*>?
                @Suppress("UNCHECKED_CAST") val error = args as Throwable?
                return PahoManager.handlePublishError(pahoManagerAPI, observable, error)
            }
            23 -> {

                @Suppress("UNCHECKED_CAST") val url = first as HttpUrl
                @Suppress("UNCHECKED_CAST") val httpMethod = second as String
                @Suppress("UNCHECKED_CAST") val matchedUrlDict = args as List<ApiUrlDictionary>
                // An EXACT entry wins over a WILDCARD one whatever the list order, e.g. [WILDCARD
                // A, EXACT B] returns B's vocabulary. Among several entries of one type, the first
                // is used.
                var cmsConfig = matchedUrlDict.find { it.type == Type.EXACT }

                if (cmsConfig == null) {
                    cmsConfig = matchedUrlDict.find { it.type == Type.WILDCARD }
                }
                if (cmsConfig == null) {
                    // An empty list, or one with neither type, fails here with
                    // NO_CMS_CONFIG_FOR_URL. The url and method appear only in the message.
                    throw ConfigException("Cms configuration does not exists for $url and $httpMethod method", ConfigException.NO_CMS_CONFIG_FOR_URL)
                } else {
                    return cmsConfig.cmsVocabulary
                }

            }
            24 -> {
                @Suppress("UNCHECKED_CAST") val pathParamsList = first as List<PathAction>?
                @Suppress("UNCHECKED_CAST") val apiMonitorHandler = second as ApiMonitorHandler
                // args is one map entry from a parameter name to its list of values.
                @Suppress("UNCHECKED_CAST") val entry = args as Map.Entry<String, List<String>>
                val param = entry.key
                val stringList = ArrayList<Any?>()
                pathParamsList?.forEach {
                    // Names match case-insensitively in the default locale, e.g. key "UserId"
                    // matches path "userid". A null path never matches.
                    if (param.lowercase(Locale.getDefault()) == it.path?.lowercase(Locale.getDefault())) {
                        // Each value of the entry is transformed with that action. If several
                        // actions match, each appends its own full set, so the list can hold more
                        // entries than the input.
                        entry.value.forEach { obj ->

                            stringList.add(apiMonitorHandler.applyAction(obj, it.action).resolve())
                        }
                    }
                }
                // When no action matches, or a match meets an empty value list, the original
                // values are kept unchanged.
                if (stringList.isEmpty()) {
                    stringList.addAll(entry.value)
                }
                return kotlin.Pair(param, stringList)

            }
            25 ->{
                // Unlike kind 24, the path comparison here is exact and case-sensitive. When
                // several pathParam entries match, the last one's action wins, because each one
                // overwrites defaultValue.
                @Suppress("UNCHECKED_CAST") val cmsVocabulary = first as CMSVocabulary
                @Suppress("UNCHECKED_CAST") val apiMonitorHandler = second as ApiMonitorHandler
                @Suppress("UNCHECKED_CAST") val entry = args as Map.Entry<Any?, Any?>
                var defaultValue = entry.value
                cmsVocabulary.pathParam?.forEach {
                    if (it.path == entry.key) {
                        // The entry value must be a String or null here, or the cast throws.
                        defaultValue = apiMonitorHandler.applyAction(entry.value as String?, it.action).resolve()
                    }
                }
                // The first element of the pair is the entry's original value, not its key, e.g.
                // value "42" with a matching action gives ("42", resolved result), and with no
                // match gives ("42", "42").
                return kotlin.Pair(entry.value, defaultValue)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST") val parser = first as DocumentContext
                @Suppress("UNCHECKED_CAST") val jsonPath = second as String?
                @Suppress("UNCHECKED_CAST") val element = args as String
                // The query result must be a List. An empty match pairs element with an empty
                // string; with several matches, only the first is kept.
                @Suppress("UNCHECKED_CAST") val result = parser.c<Any>(jsonPath) as List<Any?>
                return  if (result.isEmpty()){
                    kotlin.Pair(element, "")
                }
                else kotlin.Pair(element, result[0])
            }
            else -> {
                // Fallback for every other kind, with args as an action name. The SKIP name sends
                // the entry key to d, and any other name goes to b together with the key. a() is
                // read afterwards, so its value reflects that call.
                @Suppress("UNCHECKED_CAST") val parser = first as DocumentContext
                @Suppress("UNCHECKED_CAST") val entry = second as Map.Entry<String, Any?>
                @Suppress("UNCHECKED_CAST") val action = args as String
                if (action == Action.SKIP.name) {
                    parser.d(entry.key)
                } else {
                    parser.b(entry.key, action)
                }
                return parser.a()
            }
        }

    }

    /**
     * Kinds 2 and 3 pair the fetch handler with a time or a first-fetch info map; all other kinds
     * use the realtime client with a template-version task. Every branch passes the finished task
     * as the last argument.
     */
    override fun then(task: Task<Any?>): Any? {
        return  when(kind){
            2 -> {
                @Suppress("UNCHECKED_CAST") val configFetchHandler = first as ConfigFetchHandler?
                @Suppress("UNCHECKED_CAST") val currentTime = second as Date?
                ConfigFetchHandler.d(configFetchHandler, currentTime, task)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST") val configFetchHandler = first as ConfigFetchHandler?
                @Suppress("UNCHECKED_CAST") val firstFetchInfo = second as Map<String, String>?
                ConfigFetchHandler.e(configFetchHandler, firstFetchInfo, task)
            }

            else -> {
                @Suppress("UNCHECKED_CAST") val realtimeHttpClient = first as ConfigRealtimeHttpClient?
                @Suppress("UNCHECKED_CAST") val templateVersionTask = second as Task<Long>?
                ConfigRealtimeHttpClient.a(realtimeHttpClient, templateVersionTask, task)
            }
        }


    }
    /**
     * Kind 6 turns an empty lookup result into null, so callers get null rather than an empty
     * result.
     */
    override fun run_2(): Any? {

        when(kind){
            6-> {
                @Suppress("UNCHECKED_CAST") val databaseUseCase = first as com.instabug.apm.handler.experiment.b
                @Suppress("UNCHECKED_CAST") val sessionId = second as String

                return databaseUseCase.a.a(sessionId).takeIf { it.isNotEmpty() }
            }
            11-> {
                @Suppress("UNCHECKED_CAST") val context = first as Context
                @Suppress("UNCHECKED_CAST") val sharedPrefName = second as String

                // Mode 0 is Context.MODE_PRIVATE. A non-null store is wrapped; a null one yields
                // null.
                val sharedPreferences: SharedPreferences? = context.getSharedPreferences(sharedPrefName, 0)
                return if (sharedPreferences != null) {
                    com.instabug.library.internal.sharedpreferences.b(sharedPreferences)
                } else null
            }
            12-> {
                @Suppress("UNCHECKED_CAST") val FeatureWrapper = first as com.instabug.library.internal.sharedpreferences.a_2
                @Suppress("UNCHECKED_CAST") val featureName = second as String?
                FeatureWrapper.a.remove(featureName)
                return FeatureWrapper
            }
            else-> {
                // Every other kind returns, as a Boolean, whether a contains featureName.
                @Suppress("UNCHECKED_CAST") val FeatureAvailabilityChecker = first as com.instabug.library.internal.sharedpreferences.b
                @Suppress("UNCHECKED_CAST") val featureName = second as String?
                return FeatureAvailabilityChecker.a.contains(featureName)
            }
        }

    }

    /**
     * Kind 21 subscribes to the topic named by second and every other kind publishes. In the
     * publish branch the field order flips: the message is in first and the connection in second.
     */
    override fun c(emitter: FlowableEmitter<Any?>) {
        when(kind){
            21->{
                @Suppress("UNCHECKED_CAST") val pahoMqttConnection = first as PahoMqttImpl?
                @Suppress("UNCHECKED_CAST") val topicName = second as String?
                PahoMqttImpl.subscribeTopic(pahoMqttConnection, topicName, emitter)
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val publishMessage = first as PublishMessage?
                @Suppress("UNCHECKED_CAST") val iMqttConnectDefaultImpl = second as PahoMqttImpl?
                PahoMqttImpl.publishMessage(publishMessage, iMqttConnectDefaultImpl, emitter)
            }
        }

    }

    /**
     * Ignores kind: first must be an android.util.Pair of screenshot data and second the Activity,
     * and both are forwarded with the emitter.
     */
    override fun a(emitter: ObservableEmitter<Any?>) {
        @Suppress("UNCHECKED_CAST") val screenshot = first as Pair<*, *>?
        @Suppress("UNCHECKED_CAST") val activity = second as Activity?
        com.instabug.library.instacapture.screenshot.pixelcopy.c.a(screenshot, activity, emitter)
    }
}
