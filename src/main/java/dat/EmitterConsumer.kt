/*
 * Adapts one object to many callback interfaces from RxJava, Airship, Play services tasks, the
 * JUnit engine, AndroidX and local broadcasts. Each callback casts the stored target to the type
 * it expects and forwards the call to it. Where one interface method serves several callbacks, the
 * kind value picks the branch; methods with a single use ignore kind. The two constructor values
 * are the only state held here, so anything that changes lives in the target. If kind, the
 * target's type and the invoked method don't match, the cast throws ClassCastException at the
 * start of the call.
 */
package dat

import action.ConsoleWebChromeClient
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.perf.config.RemoteConfigManager
import com.evdedex.infra.LocalBroadcastReceiver
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.fragment.QuararaFragment
import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.background.QuaraRaManager
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.Config
import com.meldalio.oneapp.commons.mqtt.data.entity.ConfigInput
import com.meldalio.tworld.connect.contacts.GuardianInviteLinkCallback
import com.meldalio.tworld.twcore.airship.Airship
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.ui.ActionsActivity
import com.valsaro.actions.webview.WebViewActivity
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.DatAgentInternal
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.datsdk.network.details.NetworkDetailsProcess
import com.valsaro.datsdk.network.details.models.NetworkDetailsRequest
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.fallbackloginsdk.view.FallbackLoginWebViewActivity
import com.valsaro.networkhandler.TmoCallable
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.garnolia.backgroundengine.repository.DataRepository
import com.garnolia.backgroundengine.utils.logLibraryMessage
import com.urbanairship.Provider
import com.urbanairship.UAirship
import com.urbanairship.android.layout.view.PagerView
import com.urbanairship.automation.Cancelable
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.channel.Channel
import com.urbanairship.config.UrlBuilder
import com.urbanairship.http.ResponseParser
import com.urbanairship.iam.InAppMessageManager
import com.urbanairship.images.ImageLoader
import com.urbanairship.job.AirshipWorker
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.MessageItemView
import com.urbanairship.push.notifications.NotificationChannelCompat
import com.urbanairship.util.UAHttpStatusUtil
import io.radar.sdk.Radar
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.api.extension.InvocationInterceptor
import org.junit.jupiter.api.extension.ReflectiveInvocationContext
import org.junit.jupiter.engine.execution.ExecutableInvoker
import org.junit.jupiter.engine.execution.InvocationInterceptorChain
import org.junit.platform.commons.function.Try
import org.junit.platform.engine.support.hierarchical.ThrowableCollector
import timber.log.Timber
import net.Request2
import net.RequestQueue
import rem.RemResponse

/**
 * Shared callback object: [kind] selects which callback it stands for, [target] is the object it works on.
 */
class EmitterConsumer(
    val target: Any?,
    val kind: Int
) : io.reactivex.functions.Function<Any?, Any?>,
    UAirship.OnReadyCallback,
    Toolbar.OnMenuItemClickListener,
    ConsoleWebChromeClient.ProgressListener,
    Consumer<Any>,
    ObservableOnSubscribe<Any>,
    Provider<Any>,
    ImageLoader.ImageLoadedCallback,
    PagerView.OnScrollListener,
    Cancelable,
    ResponseParser<Channel?>,
    CallbackToFutureAdapter.Resolver<Any>,
    AccessibilityViewCommand,
    Try.Transformer<Any?, Any?>,
    ExecutableInvoker.ReflectiveInterceptorCall<Method, Any?>,
    ThrowableCollector.Executable,
    InvocationInterceptorChain.InterceptorCall<Any?>,
    LocalBroadcastReceiver.IOnReceive,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCompleteListener<Any?> {

/**
 * Forwards all four arguments to the target's void call, then returns null, so this reflective
 * call always yields null to its caller.
 */
override fun a(
    interceptor: InvocationInterceptor,
    invocation: InvocationInterceptor.Invocation<Any?>,
    context: ReflectiveInvocationContext<Method>,
    extensionContext: ExtensionContext
): Any? {
    (target as ExecutableInvoker.ReflectiveInterceptorCall.VoidMethodInterceptorCall).a_6(
        interceptor, invocation, context, extensionContext
    )
    return null
}

/**
 * Turns a DatResponse into events on the emitter held as target: success emits the token and
 * failure emits an error wrapping the SDK exception.
 */
override fun accept(t: Any) {
    val emitter = target as ObservableEmitter<Any>
    val response = t as DatResponse
    // The token is logged on every call, failures included.
    AsdkLog.d("AsdkImpl: DAT Token" + response.getDatToken())
    if (response.isSuccess()) {
        emitter.onNext(response.getDatToken())
    } else {
        emitter.onError(Throwable(response.getASDKException()))
    }
    // onComplete also runs after onError. An RxJava emitter ignores terminal events after the
    // first, so a failed stream ends with the error only.
    emitter.onComplete()
}

/**
 * Kinds 0, 1, 9 and 12 have their own mappings. Any other kind treats the target as a Class and
 * casts the input with it, which throws if the input is not an instance and passes null through.
 */
override fun apply(t: Any?): Any? {
    when (kind) {

        // Builds a ConfigInput from an optional target pair whose first element is a Config, plus
        // an input pair of vocabulary and payload keys. With a null target the Config is null, but
        // the input pair must still be non-null.
        0 -> {
            val pair = target as Pair<*, *>?
            val first =
                if (pair == null) null else pair.first as Config?
            val pair2 = t as Pair<*, *>
            return ConfigInput(
                first,
                pair2.first as CMSVocabulary,
                pair2.second as CLPayloadKeys
            )
        }
        // Pairs the target keys (first) with the input value (second), unchanged.
        1 -> return Pair(target as CLPayloadKeys, t)
        9 -> return NetworkDetailsProcess.subscribeToSave(
            target as NetworkDetailsProcess,
            t as NetworkDetailsRequest
        )
        // Copies the HTTP status onto the target RemResponse and returns that same object.
        12 -> {
            val remResponse = target as RemResponse
            val response = t as Response
            val body: ResponseBody? = response.body
            remResponse.statusCode = response.code
            // A 200 response must carry a body, or the !! throws. Reading it to a string consumes
            // and closes it, and other statuses close it directly, so the body is released on both
            // paths.
            if (response.code == 200) {
                body!!.string()
            } else {
                body?.close()
            }
            return remResponse
        }
    }
    return (target as Class<*>).cast(t)
}

/**
 * Same shape as the reflective call above: forwards to the target's void chain call and always
 * returns null.
 */
override fun b(
    interceptor: InvocationInterceptor,
    invocation: InvocationInterceptor.Invocation<Any?>
): Any? {
    (target as InvocationInterceptorChain.VoidInterceptorCall).b(interceptor, invocation)
    return null
}

/**
 * Runs once Airship is ready and wires the target wrapper into it. The wrapper's push preference
 * is applied first, a notification channel is registered, and the single wrapper.listener object
 * is added to several listener slots on the Airship instance and on the in-app message manager.
 */
override fun c(airship: UAirship) {
    val wrapper = target as Airship

    airship.h.s(
        wrapper.corePreference
            .pushEnabled()
    )

    // The channel id and name are fixed strings, so every run registers the same channel.
    val compat = NotificationChannelCompat(
        "t-world:airship-channel-id",
        "t-world:airship-channel-name",
        4
    )
    airship.h.o.a(compat)
    val pushManager = airship.h
    val listener = wrapper.listener
    pushManager.r = listener
    pushManager.t.add(listener)
    val registrationPushManager = airship.h
    val registrationListener = wrapper.listener
    registrationPushManager.s.add(registrationListener)

    airship.i.h(wrapper.listener)
    val messageManager: InAppMessageManager =
        (UAirship.k().j(InAppAutomation::class.java) as InAppAutomation).i
    val messageListener = wrapper.listener
    // The add is done while holding a lock on the set itself. Code elsewhere that synchronizes on
    // the same set therefore never sees it change mid-iteration.
    synchronized(messageManager.f) {
        messageManager.f.add(messageListener)
    }
    MessageCenter.i().h = MultiTypeCallback(19)

    Timber.a.b(LogFormatter.concatTwo("channelId | takeOff: ", UAirship.k().i.k()))

    // Attaches a logger to the channel component of the shared Airship instance.
    UAirship.k().i.h(ChannelCreatedLogger())
}

/**
 * Hands the completer to the worker's static helper. CallbackToFutureAdapter uses the returned
 * value only as a label for the future.
 */
override fun d(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
    val worker = target as AirshipWorker
    return AirshipWorker.a(worker, completer)
}

/**
 * Relays scroll events to the pager's listener. If no listener is set, the event is dropped.
 */
override fun e(position: Int, flag: Boolean) {
    val pagerView = target as PagerView
    val listener: PagerView.OnScrollListener? = pagerView.c
    listener?.e(position, flag)
}

/**
 * Closes the store resource. A close failure propagates, so the ThrowableCollector running this
 * records it.
 */
override fun execute() {
    val storeResource = target as ExtensionContext.Store.CloseableResource
    storeResource.close()
}

/**
 * Progress 0 shows the bar and 100 hides it with INVISIBLE, which keeps its layout space. Other
 * values, such as 50, only move the bar and leave visibility as it was.
 */
override fun onProgress(progress: Int) {
    val activity = target as WebViewActivity
    val pb = activity.progressBar
    if (progress == 0) {
        pb.visibility = View.VISIBLE
    } else if (progress == 100) {
        pb.visibility = View.INVISIBLE
    }
    pb.progress = progress
}

/**
 * Subscribe body for an Observable: kinds 6, 7 and 8 hand the emitter to static subscribe helpers,
 * and any other kind queues the target as a network request.
 */
override fun g(observableEmitter: ObservableEmitter<Any>) {
    when (kind) {
        6 -> NetworkTime.startFetchNetworkTime(
            target as NetworkTime,
            observableEmitter as ObservableEmitter<Any?>
        )
        7 -> DatSdkAgentImpl.subscribeAkaDatForNetworkAuth(
            target as DatAgent,
            observableEmitter as ObservableEmitter<String?>
        )
        8 -> DatAgentInternal.subscribeDatWithPriorityFlags(
            target as DatAgentInternal,
            observableEmitter as ObservableEmitter<String?>
        )
        else -> {
            // Wraps the callable in a Request2 that carries the duplicate flag, the name as
            // message, and the emitter used later to deliver the result.
            val request: TmoCallable<*> = target as TmoCallable<*>
            val request2 = Request2()
            request2.callable = request
            request2.ready = (request.preventDuplicates)
            request2.message = (request.name)
            request2.emitter = (observableEmitter)

            // A shared static set of queued request names, used only to detect duplicates.
            val queue = RequestQueue.names

            // Duplicate checks apply only when preventDuplicates is set and the name is non-null;
            // every other request is queued unconditionally.
            if (request2.ready && request2.message != null) {
                // Set.add returns false when the name is already present. For example, a second
                // request named "x" while "x" is still queued is not queued and is marked
                // disabled.
                if (queue.add(request2.message)) {
                    request2.enabled = (true)
                    RequestQueue.queue.add(request2)
                    AsdkLog.d(LogFormatter.concatSbThree("Added operation ", request2.message, " to queue."))
                } else {
                    AsdkLog.d(LogFormatter.concatSbThree("Operation       ", request2.message, " already queued."))
                    request2.enabled = (false)
                }
            } else {
                RequestQueue.queue.add(request2)
                request2.enabled = (true)
            }
            // The outcome is written back to the callable. A rejected duplicate throws here, and
            // RxJava's create routes an exception thrown from subscribe to the subscriber as
            // onError.
            request.setAdded(request2.enabled)
            if (!request.isAdded()) {
                val exceptionCode = ExceptionCode.DUPLICATE_NETWORK_OPERATION
                val exception: Exception = CustomException.DuplicateNetworkOperationException(
                    exceptionCode.getErrorCode(),
                    LogFormatter.concatThree(exceptionCode.getErrorDescription(), " ", request2.message)
                )
                throw exception
            }
        }
    }
}

override fun get(): Any {
    val uAirship = target as UAirship
    return uAirship.d
}

/**
 * When the status check fails, returns null without reading the body. Otherwise the body must be a
 * JSON object with a channel_id, or JsonException is thrown.
 */
override fun h(
    body: String?,
    headers: LinkedHashMap<*, *>?, status: Int
): Channel? {
    val urlBuilder = target as UrlBuilder
    return if (!UAHttpStatusUtil.a(status)) {
        null
    } else {
        val `object` = JsonValue.o(body).q()
        val value = `object`.d(
            "channel_id"
        ) ?: throw JsonException("Missing required field: 'channel_id'")

        val string = value.n() as String
        // appendPath changes the target builder in place. When a is null no segment is added, and
        // the URL is built from the builder as it is.
        urlBuilder.a?.appendPath(string)
        val channelUrl = urlBuilder.c().toString()
        Channel(string, channelUrl)
    }
}

/**
 * Local broadcast handler: kinds 0 and 1 may close the target fragment, and any other kind drives
 * a connection status controller.
 */
override fun j(context: Context?, intent: Intent?) {
    when (kind) {
        // Acts only when the broadcast's dialogId equals the fragment's c; TextUtils.equals also
        // treats two nulls as equal. The intent must be non-null, or the !! throws.
        0 -> {
            val fragment = target as QuararaFragment
            val dialogId = intent!!.getStringExtra("dialogId")
            val brandId = intent.getStringExtra("brandId")
            val isMainDialogResolved = intent.getBooleanExtra("isMainDialogResolved", false)
            if (TextUtils.equals(fragment.c, dialogId)) {
                val metadata = QuaraRaManager.b(brandId, dialogId)
                LPLog.b(
                    "QuararaFragment",
                    LogBuilders.start(
                        "QuaraRaLogic cobrowsefragment registerQuararaReceivedReceiver brandId: ",
                        brandId, " callback ", dialogId, "   mDialogId:"
                    ).append(fragment.c)
                        .append("   metdata: ").append(metadata != null).toString()
                )
                // && binds tighter than ||, so a resolved main dialog alone triggers P1. Otherwise
                // metadata must exist and its b() must be false.
                if (metadata != null && !metadata.b() || isMainDialogResolved) {
                    fragment.P1()
                }
            }
        }
        1 -> {
            val fragment = target as QuararaFragment
            if (intent != null && intent.action != null) {
                // The action decides which extra holds the closed id. An unknown action gives
                // null, which then matches only a dialog whose b is also null.
                val closedId = when (intent.action) {
                    "BROADCAST_UPDATE_DIALOG_CLOSED" -> intent.getStringExtra("DIALOG_ID")
                    "BROADCAST_UPDATE_CONVERSATION_CLOSED" -> intent.getStringExtra("CONVERSATION_ID")
                    else -> null
                }
                val messaging = MessagingFactory.a().a
                if (messaging != null && messaging.u()) {
                    val dialog = messaging.f.f()
                    if (dialog != null && TextUtils.equals(dialog.b, closedId)) {
                        fragment.P1()
                    }
                }
            }
        }
        else -> {
            // Socket open or a ready extra of true calls d(). Start-connecting, a not-ready extra
            // and disconnect call e with the matching flag.
            val controller = target as ConnectionStatusController
            LPLog.b("ConnectionStatusController", "onConnectionChanged - action = " + intent!!.action)
            if (intent.action!! == "BROADCAST_SOCKET_OPEN_ACTION") {
                controller.d()
            } else {
                if (intent.action == "BROADCAST_START_CONNECTING") {
                    controller.e(true)
                }
                if (intent.action == "BROADCAST_KEY_SOCKET_READY_ACTION") {
                    if (intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false)) {
                        controller.d()
                    } else {
                        controller.e(false)
                    }
                } else {
                    if (intent.action == "BROADCAST_CONNECTING_TO_SERVER_ERROR") {
                        // The old state is logged before b is overwritten with 5 and c() runs.
                        LogAppender.logWithValue(
                            StringBuilder("onError - current state = "), controller.b,
                            "ConnectionStatusController"
                        )
                        controller.b = 5
                        controller.c()
                    }
                    if (intent.action == "CONNECTION_DISCONNECTED") {
                        controller.e(false)
                    }
                }
            }
        }
    }
}

/**
 * Latches to true. A later false never resets the flag.
 */
override fun k(loaded: Boolean) {
    val isLoaded = target as Ref.BooleanRef
    if (loaded) {
        isLoaded.element = true
    }
}

override fun l() {
    (target as Job).a(null)
}

/**
 * Kind 0 delivers a Play in-app review result. Exceptions thrown while reading the result or
 * inside the callback are caught and logged, not rethrown.
 */
override fun onComplete(task: Task<Any?>) {
    when (kind) {
        0 -> {
            val callback = target as com.instabug.survey.a_2
            try {
                if (task.isSuccessful) {
                    callback.a(task.result as ReviewInfo)
                }
                else {
                    callback.onFailure(
                        Exception("GooglePlay in-app review task did not succeed, result: " + task.exception)
                    )
                }
            } catch (e: Exception) {
                SerializerUtil.logError(
                    e,
                    StringBuilder("Couldn't get GooglePlay in-app review request result"),
                    "IBG-Surveys"
                )
            }

            return
        }
    }
    (target as com.instabug.survey.b).onComplete()
}

/**
 * Each kind routes the failure to a different target. Kinds 2 and 3 wrap it in an Exception with a
 * fixed message and keep the original as the cause.
 */
override fun onFailure(e: Exception) {
    when (kind) {
        0 -> FirestoreClient.r(
            target as TaskCompletionSource<Any>,
            e
        )
        1 -> RemoteConfigManager.b(target as RemoteConfigManager, e)
        2 -> (target as com.instabug.survey.a_2).onFailure(
            Exception(
                "GooglePlay in-app review request failed",
                e
            )
        )
        3 -> (target as com.instabug.survey.b).onFailure(
            Exception("GooglePlay in-app review flow request failed", e)
        )
        4 -> {
            val callback = target as GuardianInviteLinkCallback
            callback.onInviteLinkCancelled()
            Timber.a.e(e)
        }
        5 -> {
            val repository = target as DataRepository
            // Clears the flag so the repository records transition updates as inactive.
            repository.transitionUpdatesActive = false
            logLibraryMessage(DataRepository::class.java, "Starting Activity Transition Updates Failed")
        }
        else -> {
            // The error message comes before the fixed text in the log, so a null message logs as
            // the text "null" followed by that text. The block then gets null first and the
            // message second.
            val block = target as Function2<Any?, Any?, Any?>
            val message = e.message
            Radar.f().c(
                message + "Error warming up integrity token provider | warmupException = ",
                Radar.RadarLogType.SDK_ERROR, e
            )
            block.invoke(null, message)
        }
    }
}

/**
 * Only a click on the matching item id acts. Both branches still report the click as handled,
 * whichever item was clicked.
 */
override fun onMenuItemClick(item: MenuItem): Boolean {
    when (kind) {
        3 -> {
            val activity = target as ActionsActivity
            if (2131362137 == item.itemId) {
                // Finishes with RESULT_OK and a fixed placeholder auth code wrapped in an
                // ActionsResult.
                val mockAuth = AuthCodeResponse(AuthCode("test auth code"))
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("ACTIONS_INTENT_RESULT", ActionsResult(mockAuth))
                )
                activity.finish()
            }
            return true
        }
        else -> {
            val activity = target as FallbackLoginWebViewActivity
            if (2131362139 == item.itemId) {
                // Sets bit 2 and keeps the other bits, so flags 1 becomes 3.
                activity.flags = activity.flags or 2
                AsdkLog.d("FallbackLogin Close Button Pressed")
                RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(true)
                TmoAnalytics.iconClickEvent("Close", "page", "FALLBACK")
                    .action("Close").controlName("Close").build()
                activity.finish()
            }
        }
    }
    return true
}

/**
 * Kind 0 passes the result to the Firestore client helper as a nullable map. Every other kind
 * passes it to the remote config helper as a nullable Boolean.
 */
override fun onSuccess(result: Any?) {
    when (kind) {
        0 -> {
            FirestoreClient.m(
                target as TaskCompletionSource<Any>,
                result as Map<Any, Any>?
            )
        }
        else -> RemoteConfigManager.a(
            target as RemoteConfigManager,
            result as Boolean?
        )
    }
}

/**
 * Runs the item's click listener as an accessibility action. It reports success even when no
 * listener is set.
 */
override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
    val itemView = target as MessageItemView
    val listener: View.OnClickListener? = itemView.i
    listener?.onClick(itemView)
    return true
}

/**
 * Chains a task into a static helper of the target's type: kind 0 for Firestore, 1 for Query, and
 * any other kind for Transaction.
 */
override fun then(task: Task<Any?>): Any? {
    when (kind) {
        0 -> return FirebaseFirestore.a(target as FirebaseFirestore, task)
        1 -> return Query.b(target as Query, task)
        else -> return Transaction.a(target as Transaction, task)
    }
}
}
