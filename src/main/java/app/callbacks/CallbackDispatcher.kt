/*
 * Adapts one object to many callback interfaces (RxJava, Play services tasks, CameraX futures, a
 * toolbar menu, permission results and HTTP response parsing). Each instance stores an integer
 * kind and two untyped captured values. The interface method that fires, together with kind in
 * most methods, decides what first and second are cast to and which helper receives them. The
 * class holds no mutable fields of its own; any state it changes lives in the captured objects.
 * The caller must build each instance with the kind and values that match the interface it is
 * registered for, since a mismatch surfaces only as a ClassCastException when the callback runs.
 */
package app.callbacks

import android.content.Context
import android.os.SystemClock
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraX
import androidx.camera.core.ImageProxy
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.firestore.remote.Datastore
import com.google.firebase.firestore.remote.GrpcCallProvider
import com.google.mlkit.vision.barcode.common.Barcode
import com.meldalio.tworld.reusables.qrcode.TWBarCodeAnalyser
import com.valsaro.asdk.AsdkImpl
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.network.details.NetworkDetailsProcess
import com.valsaro.datsdk.network.details.models.NetworkDetailsRequest
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.forgotpassword.R
import com.valsaro.forgotpassword.webview.WebViewActivity
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer
import com.valsaro.ras.LogoutOnSubscribe
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.model.LogoutResponse
import com.valsaro.ras.sdk.AgentObservableInterface
import com.valsaro.ras.sdk.RasAgent
import com.urbanairship.ResultCallback
import com.urbanairship.contacts.AssociatedChannel
import com.urbanairship.contacts.ChannelType
import com.urbanairship.http.ResponseParser
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.permission.Permission
import com.urbanairship.permission.PermissionRequestResult
import com.urbanairship.permission.PermissionStatus
import com.urbanairship.permission.PermissionsManager
import com.urbanairship.remotedata.RemoteDataApiClient
import com.urbanairship.remotedata.RemoteDataInfo
import com.urbanairship.remotedata.RemoteDataPayload
import com.urbanairship.util.DateUtils
import io.grpc.MethodDescriptor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import java9.util.function.Consumer
import auth.models.LogoutErrorHandler
import auth.models.LogoutRequestFunction

/**
 * The kind selects a branch inside the methods that check it; first and second carry that branch's
 * arguments, and the branch casts them without checks.
 */
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : io.reactivex.functions.Function<String, Observable<LogoutResponse>>, SingleOnSubscribe<NetworkDetailsRequest>,
    Toolbar.OnMenuItemClickListener, TmoConsumer, ObservableOnSubscribe<Any>, ResponseParser<Any?>,
    ResultCallback<PermissionRequestResult>, Consumer<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>
{
    /**
     * Forwards the same value to two consumers in order, first and then second. Kind 3 treats both
     * as TmoConsumer and every other kind as a java9 Consumer. If the first consumer throws, the
     * second is never called.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                (first as TmoConsumer).accept(value)
                (second as TmoConsumer).accept(value)
            }
            else -> {
                (first as Consumer<Any?>).accept(value)
                (second as Consumer<Any?>).accept(value)
            }
        }
    }

    /**
     * Kind 4 runs the auth-code flow with a RasAgent and its request config. Any other kind runs
     * the logout flow with a RasAgentImpl and an extras map. Both pass the emitter to the helper,
     * so the helper decides what is emitted and when the stream ends.
     */
    override fun subscribe(e: ObservableEmitter<Any>) {
        if(kind == 4) {
            AgentObservableInterface.runAuthCodeWithConfigInternal(first as RasAgent, second as ASDKRequestConfig, e)
        } else {
            AgentObservableInterface.runLogoutInternal(
                first as com.valsaro.ras.sdk.RasAgentImpl,
                second as Map<String, Any>,
                e
            )
        }
    }

    /**
     * Kind 6 builds an AssociatedChannel from the captured id string and channel type, but only on
     * status 200. Other statuses yield null, and the body is ignored. Every other kind parses a
     * remote-data response instead.
     */
    override fun h(body: String, headers: LinkedHashMap<String, String>, status: Int): Any? {
        if (kind == 6) {
            return when (status) {
                200 -> AssociatedChannel(first as String, second as ChannelType)
                else -> null
            }
        } else {
            // The factory receives the Last-Modified header, or null when the header is absent,
            // because a map lookup returns null for a missing key.
            val remoteDataInfoFactory = first as ((String?) -> RemoteDataInfo)
            return when (status) {
                200 -> {
                    val lastModified = remoteDataInfoFactory(headers["Last-Modified"])
                    // Each element of the "payloads" list becomes one RemoteDataPayload, and toSet
                    // drops entries that compare equal. A missing field or a bad timestamp in any
                    // element throws, so one bad entry fails the whole response rather than being
                    // skipped.
                    val payloads = JsonValue.parseString(body)
                        .m()
                        .opt("payloads")
                        .optList()
                        .map { json ->
                            val jsonMap = json.q()
                            // A missing "type" or "timestamp" field raises JsonException. A field
                            // that is present but whose conversion returns null raises
                            // NullPointerException instead.
                            val typeValue = jsonMap.d("type")
                                ?: throw JsonException("Missing required field: 'type'")
                            val type = typeValue.n()
                                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")

                            val timestampValue = jsonMap.d("timestamp")
                                ?: throw JsonException("Missing required field: 'timestamp'")
                            val timestamp = timestampValue.n()
                                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            // A parse failure is rethrown as JsonException. The message holds the
                            // raw timestamp text, and the original exception is kept as the cause.
                            val parsedTimestamp = try {
                                DateUtils.b(timestamp)
                            } catch (e: Exception) {
                                throw JsonException("Invalid timestamp $timestamp", e)
                            }

                            // A missing "data" field falls back to an empty map
                            val data = jsonMap.d("data")?.let {
                                it.m()
                                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                            } ?: JsonMap.EMPTY_MAP

                            // Every payload shares the one info object, which is derived once from
                            // the header before the list is walked.
                            RemoteDataPayload(type, parsedTimestamp, data, lastModified)
                        }
                        .toSet()

                    // Only status 200 produces a Result; every other status returns null without
                    // reading the body.
                    RemoteDataApiClient.Result(lastModified, payloads)
                }
                else -> null
            }
        }
    }

    /**
     * Kind 0 hands the finished task to the Datastore helper together with the captured map. Any
     * other kind hands it to the GrpcCallProvider helper with the captured method descriptor. The
     * task is cast to Task<Void> in both cases.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (kind == 0) {
            Datastore.a(first as Datastore, second as HashMap<*, *>, task as Task<Void>)
        } else {
            GrpcCallProvider.c(first as GrpcCallProvider, second as MethodDescriptor<Any, Any>, task as Task<Void>)
        }
    }

    /**
     * Ignores kind and treats the incoming string as the token. When the runtime flag is set, the
     * shared logout observable gets only the extras, and the token is not used. Otherwise the
     * chain is built here: an ObservableCreate around LogoutOnSubscribe, passed through g with a
     * LogoutRequestFunction, then wrapped in ObservableDoOnEach with a LogoutErrorHandler. All
     * three parts share the same helper, context and token.
     */
    override fun apply(airshipTokenResponse: String): Observable<LogoutResponse> {
        val token = airshipTokenResponse
        val asdk = first as AsdkImpl
        val extrasParams = second as Map<String, Any>
        val rasAgent = RasAgentImpl.getInstance()
        return if (RunTimeVariables.getInstance().useRasRefactoredCode.get()) {
            AgentObservableInterface.logout(extrasParams)
        } else {
            val helper = rasAgent.helper
            val context = asdk.context
            val logoutObservable = ObservableCreate(LogoutOnSubscribe(helper, context, token, extrasParams))
                .g(LogoutRequestFunction(helper, context, token))
            ObservableDoOnEach(logoutObservable, Functions.d, LogoutErrorHandler(helper, context, token), Functions.c)
        }
    }

    /**
     * The returned string is only a label attached to the future. Kind 0 schedules CameraX setup
     * on the CameraX executor, passing the completer and the elapsed-realtime reading taken just
     * before scheduling. Any other kind stores the completer so that the surface request can
     * complete it later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        if (kind == 0) {
            val cameraX = first as CameraX
            val context = second as Context

            val configFuture: Executor = cameraX.d
            val startTimeNanos: Long = SystemClock.elapsedRealtime()

            configFuture.execute(
                androidx.camera.core.d(
                    cameraX, context, configFuture, completer, startTimeNanos
                )
            )
            return "CameraX initInternal";
        } else {
            val surfaceRequest = first as SurfaceRequest
            val mSurfaceToReleaseRef = second as AtomicReference<CallbackToFutureAdapter.Completer<SurfaceRequest.Result?>?>

            // Setting the reference replaces any completer stored earlier. The label includes the
            // request's hashCode so that futures from different requests can be told apart.
            mSurfaceToReleaseRef.set(completer as CallbackToFutureAdapter.Completer<SurfaceRequest.Result?>?)
            return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
        }
    }

    /**
     * Ignores kind. Validation and emission are left to the helper, which receives the captured
     * request, the context and the emitter.
     */
    override fun subscribe(subscriber: SingleEmitter<NetworkDetailsRequest>) {
        NetworkDetailsProcess.validateAndEmit(
            first as NetworkDetailsRequest,
            second as Context,
            subscriber
        )
    }

    /**
     * Ignores kind. Only the close item acts. Returning true for every item marks all of them as
     * handled, including items this listener does nothing for.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val webViewActivity = first as WebViewActivity
        val look = second as RunTimeVariables

        if (menuItem.itemId == R.id.twd_forgotpassword_webviewactivity_menu_close) {
            // Set exit from Menu bit
            webViewActivity.exitFlags = webViewActivity.exitFlags or 2

            AsdkLog.d("Forgot Password Close Button Pressed")

            // Write to Runtime
            look.setWebFlowToolbarCloseIconClicked(true)

            TmoAnalytics.iconClickEvent(
                "Close",
                "page",
                "FORGOT_PASSWORD"
            ).action("Close")
                .controlName("Close")
                .build()

            // Finishing comes last, so the flag, the log line, the runtime value and the analytics
            // event are all in place before the activity closes.
            webViewActivity.finish()
        }

        return true
    }

    override fun onResult(result: PermissionRequestResult?) {
        val permissionsManager = first as PermissionsManager
        val permission = second as Permission

        // Callbacks run only for a non-null result whose field equals GRANTED. Each element of the
        // manager's collection then receives the captured permission in turn.
        if (result != null && PermissionStatus.GRANTED == result.a) {
            val consumer = permissionsManager.c
            for (callback in consumer) {
                callback.accept(permission)
            }
        }
    }

    /**
     * Kinds 0 and 1 pass the task to one of two TransactionRunner helpers together with the
     * captured transaction or task. Kind 2 and all other kinds handle a barcode result in the same
     * way, using different analyser classes.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> TransactionRunner.a(first as TransactionRunner, second as Transaction, task)
            1 -> TransactionRunner.b(first as TransactionRunner, second as Task<*>, task)
            2 -> {
                val analyser = first as TWBarCodeAnalyser
                val image = second as ImageProxy
                // The image is closed on every path: after the listener returns, after it throws
                // (the exception is caught and discarded), and when the task failed. This keeps
                // the ImageProxy from staying open.
                if (task.isSuccessful) {
                    try {
                        analyser.barcodeListener(task.result as List<Barcode>)
                    } catch (e: Exception) {
                    } finally {
                        image.close()
                    }
                } else {
                    image.close()
                }
            }
            else -> {
                val analyser = first as com.valsaro.feature.commerce.reusables.TWBarCodeAnalyser
                val image = second as ImageProxy
                if (task.isSuccessful) {
                    try {
                        analyser.barcodeListener(task.result as List<Barcode>)
                    } catch (e: Exception) {
                    } finally {
                        image.close()
                    }
                } else {
                    image.close()
                }
            }
        }
    }
}
