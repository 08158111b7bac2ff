/*
 * Implements more than a dozen callback interfaces from CameraX, Firebase, Google Maps, RxJava,
 * Instabug, Adobe and in-app SDKs in one class. Each instance holds three untyped slots (target,
 * argument, extra) plus switch. Every interface method casts those slots to the types its case
 * expects and forwards them, often together with the callback's own parameter, to an instance or
 * static call. run_2, accept, apply, e, f, onResult and then branch on switch; the other methods
 * ignore it. A constructor call whose slots do not match its case fails with ClassCastException
 * only when the callback fires. Several cases build further dispatchers to chain the next
 * asynchronous step.
 */
package app.callbacks

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.WindowManager

import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.ShaderProvider
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.launch.rulesengine.download.RulesLoadResult
import com.adobe.marketing.mobile.launch.rulesengine.download.RulesLoader
import com.adobe.marketing.mobile.services.HttpConnecting
import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.services.NetworkCallback
import com.adobe.marketing.mobile.target.TargetExtension
import com.adobe.marketing.mobile.util.TimeUtils
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.util.Function
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.instabug.bug.BugReporting
import com.instabug.library.Feature
import com.instabug.library.apichecker.APIChecker
import com.instabug.library.apichecker.ReturnableRunnable
import com.instabug.library.apichecker.VoidRunnable
import com.instabug.library.encryption.EncryptionManager
import com.instabug.library.instacapture.screenshot.RootViewInfo
import com.instabug.library.instacapture.screenshot.ScreenshotTaker
import com.instabug.library.internal.storage.ProcessedUri
import com.instabug.library.model.Attachment
import com.instabug.library.util.FileUtils
import com.evdedex.infra.ICallback
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.database.DataBaseExecutor
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.commands.ResolveConversationCommand
import com.evdedex.messaging.model.AmsDialogs
import com.evdedex.messaging.model.AmsFiles
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.Conversation
import com.evdedex.messaging.model.ConversationData
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.MessagingChatMessage
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.error.ConfigException
import com.meldalio.oneapp.commons.mqtt.paho.PahoManager
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import com.valsaro.asdk.AsdkImpl
import com.valsaro.bassdk.BasAgentImpl
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.config.ConfigAgent
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remreporting.FlowTypes

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.rxkotlin.ObservableKt
import io.reactivex.subjects.PublishSubject
import io.reactivexport.ObservableEmitter
import io.reactivexport.ObservableOnSubscribe
import io.reactivexport.functions.Consumer

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

import kotlin.collections.ArraysKt

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Implements many callback interfaces; [switch] selects the code each callback runs.
 */
@Suppress("UNCHECKED_CAST", "Unused")
class SwitchDispatcher(@JvmField val target: Any?, @JvmField val switch: Int, @JvmField val argument: Any?, @JvmField val extra: Any?) : CallbackToFutureAdapter.Resolver<Any?>, SynchronizationGuard.CriticalSection<Any?>, Function<Any?, Any?>, Continuation<Any?, Any?>, VoidRunnable, Consumer<Any?>, ReturnableRunnable<Any?>, io.reactivexport.functions.n<Any?, Any?>, ObservableOnSubscribe<Any?>, GoogleMap.OnMarkerClickListener, DataBaseCommand.QueryCallback<Any?>, DataBaseCommand.QueryCommand<Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.ObservableOnSubscribe<Any?>, NetworkCallback {

    /**
     * Returns the value of a ReturnableRunnable. Case 7 guards another runnable. Case 8 runs a
     * lambda through a diagnostics object. Cases 12 and 13 write string and string-set
     * preferences. Case 14 and the default read them back, each value passing through
     * EncryptionManager when the feature state is ENABLED.
     */
    override fun run_2(): Any? {
        when (switch) {

            // target must itself be a ReturnableRunnable; argument is the sdk name that is handed
            // to every failure handler.
            7 -> {
                val task: ReturnableRunnable<*> = target as ReturnableRunnable<*>
                val sdk: String? = argument as String?
                try {
                    // Both checks run before the task, so if either one throws, the task never
                    // runs and the matching handler is chosen instead.
                    APIChecker.c()
                    APIChecker.d()
                    return task.run_2()
                } catch (unsupportedVersionException: com.instabug.library.apichecker.a_2) {
                    APIChecker.f(sdk)
                } catch (nonCompatibleSdk: com.instabug.library.apichecker.b) {
                    APIChecker.g(sdk)
                } catch (throwables: Exception) {
                    APIChecker.e(throwables, sdk)
                }
                // Reached only after one of the catch clauses ran; extra is the fallback result
                // the caller supplied.
                return extra
            }

            // Calls n on the target before passing the message and the lambda taken from extra to
            // j, whose result is returned unchanged.
            8 -> {
                val thiz: com.instabug.library.diagnostics.diagnostics_db.b = target as com.instabug.library.diagnostics.diagnostics_db.b
                val errorMessage: String = argument as String
                val operation: (Any?) -> Any? = extra as (Any?) -> Any?
                thiz.n()
                return thiz.j(errorMessage, operation)
            }

            // Writes one string through field a of the target and returns the target object that
            // was passed in.
            12 -> {
                val value: String? = target as String?
                val thiz: com.instabug.library.internal.sharedpreferences.a_2 = argument as com.instabug.library.internal.sharedpreferences.a_2
                val key: String? = extra as String?
                com.instabug.library.d.h()
                if (com.instabug.library.d.e() == Feature.State.ENABLED)
                    // When EncryptionManager.c returns null the raw value is stored instead, so
                    // the key is written in both feature states.
                    EncryptionManager.c(1, value)?.let { thiz.a.putString(key, it) }
                        ?: thiz.a.putString(key, value)
                else
                    thiz.a.putString(key, value)
                return thiz
            }

            // Set variant of case 12. Each element is passed through EncryptionManager.c on its
            // own and falls back to itself on null. For {"x","y"} where c returns null only for
            // "y", the stored set is {c("x"), "y"}. Two inputs that map to the same output
            // collapse into one entry.
            13 -> {
                val value: Set<String>? = target as Set<String>?
                val thiz: com.instabug.library.internal.sharedpreferences.a_2 = argument as com.instabug.library.internal.sharedpreferences.a_2
                val key: String? = extra as String?
                com.instabug.library.d.h()
                if (com.instabug.library.d.e() == Feature.State.ENABLED) {
                    val setOfEncryptedValues: MutableSet<String> = mutableSetOf()
                    value?.forEach {
                        setOfEncryptedValues.add(EncryptionManager.c(1, it)
                                ?: it)
                    }
                    // With the feature enabled, a null input set is stored as an empty set,
                    // whereas the disabled path below passes the null through.
                    thiz.a.putStringSet(key, setOfEncryptedValues)
                } else
                    thiz.a.putStringSet(key, value)
                return thiz
            }

            // Reads a string set, falling back to def when the key is absent, and returns it. With
            // the feature enabled, every element, including those of def, passes through
            // EncryptionManager.a with 1, keeping the element when that returns null.
            14 -> {
                val thiz: com.instabug.library.internal.sharedpreferences.b = target as com.instabug.library.internal.sharedpreferences.b
                val key: String? = argument as String?
                val def: Set<String>? = extra as Set<String>?
                var value: Set<String>? = thiz.a.getStringSet(key, def)
                com.instabug.library.d.h()
                if (com.instabug.library.d.e() == Feature.State.ENABLED) {
                    val setOfEncryptedValues: MutableSet<String> = mutableSetOf()
                    value?.let {
                        for (s in it)
                            setOfEncryptedValues.add(EncryptionManager.a(1, s)
                                    ?: s)
                    }
                    // If both the stored set and def were null, the enabled path returns an empty
                    // set rather than null.
                    value = setOfEncryptedValues
                }
                return value
            }

            else -> {
                // Default read path for single strings. The value read (or def) is passed through
                // EncryptionManager.a with 1 only when the state is ENABLED; a null result keeps
                // the raw value, so even a null value is handed to a.
                val thiz: com.instabug.library.internal.sharedpreferences.b = target as com.instabug.library.internal.sharedpreferences.b
                val key: String? = argument as String?
                val def: String? = extra as String?
                var value: String? = thiz.a.getString(key, def)
                com.instabug.library.d.h()
                if (com.instabug.library.d.e() == Feature.State.ENABLED) {
                    value = EncryptionManager.a(1, value)
                            ?: value
                }
                return value
            }
        }
    }

    override fun run() {
        // VoidRunnable entry; switch is not consulted, and the three slots must all be strings or
        // null.
        BugReporting.d(target as String?, argument as String?, extra as String?)
    }

    /**
     * Subscribe body that prepares a screenshot for drawing. It optionally darkens the bitmap,
     * builds an offset canvas over it and records the current visibility of each requested view.
     * It then emits the pair consumed by case 11 of apply.
     */
    override fun a(emitter: ObservableEmitter<Any?>) {
        val thiz: RootViewInfo = target as RootViewInfo
        val screenshot: Bitmap = argument as Bitmap
        val sdkViewsIds: IntArray? = extra as IntArray?
        if (thiz.b.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            val dimCanvas = Canvas(screenshot)
            // The alpha is dimAmount scaled to 0..255 and truncated. A dimAmount of 0.5 gives 127
            // (127.5 truncated), painted as translucent black over the entire bitmap.
            dimCanvas.drawARGB((thiz.b.dimAmount * 0xFF).toInt(), 0x00, 0x00, 0x00)
        }
        val screenshotCanvas = Canvas(screenshot)
        // Moves the origin by d horizontally and c vertically, so anything later drawn through
        // this canvas lands shifted by those amounts on the bitmap.
        screenshotCanvas.translate(thiz.d.toFloat(), thiz.c.toFloat())
        val visibilityArray = HashMap<View?, Int?>()
        // Ids with no matching view under a are skipped, and a null array leaves the map empty;
        // the map stores each found view's visibility as it is at this moment.
        sdkViewsIds?.forEach {
            thiz.a.findViewById<View?>(it)?.let { sdkView ->
                visibilityArray.put(
                        sdkView,
                        sdkView.visibility
                )
            }
        }
        // This method emits exactly one item and does not call onComplete.
        emitter.onNext(Pair(screenshotCanvas, visibilityArray))
    }

    /**
     * Consumer entry. Case 6 attaches a processed screenshot to a visual step; every other switch
     * value forwards a Resource to PahoManager.
     */
    override fun accept(it: Any?) {
        when (switch) {

            6 -> {
                val thiz: com.instabug.bug.c = target as com.instabug.bug.c
                val visualCrumb: com.instabug.bug.model.a_2 = argument as com.instabug.bug.model.a_2
                val context: Context = extra as Context
                val screenshotData: ProcessedUri = it as ProcessedUri
                // A null uri means there is no file to attach, and the branch then leaves both the
                // crumb and the target untouched.
                val screenshotUri: Uri? = screenshotData.a
                if (screenshotUri != null) {
                    // The file path returned by FileUtils.b is parsed back into a Uri and attached
                    // with type VISUAL_USER_STEPS and screenshotData.b. The crumb is only stored
                    // in field a of the target after that.
                    visualCrumb.a(Uri.parse(FileUtils.b(context, screenshotUri.path, com.instabug.bug.utils.b.a(context, visualCrumb.id))),
                            Attachment.Type.VISUAL_USER_STEPS, screenshotData.b)
                    thiz.a = visualCrumb
                }
            }

            else -> {
                val thiz: PahoManager = target as PahoManager
                val id: AtomicInteger = argument as AtomicInteger
                val success: PublishSubject<*> = extra as PublishSubject<*>
                // Unlike case 6, this path casts the received item to Resource, so any other item
                // type fails here.
                PahoManager.p(thiz, id, success, it as Resource<*, *>)
            }
        }
    }

    /**
     * Function entry shared by Firestore, screenshot and network-monitoring chains and the login
     * flow. Most cases forward to a static helper; cases 25 to 27 build observables inline.
     */
    override fun apply(t: Any?): Any? {
        when (switch) {
            2 -> {
                val thiz: FirebaseFirestore = target as FirebaseFirestore
                val executor: Executor = argument as Executor
                val updateFunction: Transaction.Function<*> = extra as Transaction.Function<*>
                // The incoming value must be Firestore's core Transaction and not the public one,
                // which the cast enforces.
                return FirebaseFirestore.c(thiz, executor, updateFunction, t as com.google.firebase.firestore.core.Transaction)
            }

            9 -> {
                val screenshot: Bitmap = target as Bitmap
                val sdkViewsIds: IntArray? = argument as IntArray?
                val activity: Activity = extra as Activity
                val rootViewInfo: RootViewInfo = t as RootViewInfo
                // The RootViewInfo comes from the stream, while the bitmap, ids and activity were
                // captured when this dispatcher was created.
                return ScreenshotTaker.a(activity, screenshot, rootViewInfo, sdkViewsIds)
            }

            11 -> {
                // Expects the exact Pair shape that the subscribe method a above emits, so the two
                // stages must stay in step if either changes.
                val thiz: RootViewInfo = target as RootViewInfo
                val activity: Activity = argument as Activity
                val screenshot: Bitmap = extra as Bitmap
                val canvasInfo: Pair<Canvas?, HashMap<View?, Int?>?> = t as Pair<Canvas?, HashMap<View?, Int?>?>
                // Draws through ScreenshotTaker.d onto the canvas from the pair before the
                // pixelcopy call runs on the bitmap. Only the visibility map is passed downstream,
                // and the canvas is dropped.
                ScreenshotTaker.d(thiz.a, canvasInfo.first)
                com.instabug.library.instacapture.screenshot.pixelcopy.a_2.a(activity, screenshot)
                return canvasInfo.second
            }


            // Resolves the usage check for one request URL. A CMS dictionary found in the second
            // slot of extra yields a callable-backed observable mapped by MapperDispatcher case
            // 23. Otherwise Observable.f is given a ConfigException.
            25 -> {
                val thiz: ApiMonitorHandler = target as ApiMonitorHandler
                val request: Request = argument as Request
                val cmsEntry: kotlin.Pair<*, *>? = extra as kotlin.Pair<*, *>?
                val url: HttpUrl = t as HttpUrl
                LogUtil.a("Finding Cms Dict for $url")
                val method = request.method
                // The nullable cast lets both a null entry and a null second value take the
                // fallback path. A non-null value of another type throws instead.
                val cmsDictionary = cmsEntry?.second as LinkedHashMap<*, *>?

                val checkForUsage: Observable<Any?> = cmsDictionary?.let {
                    val normalizedUrl = ApiMonitorHandler.f(url)
                    return@let ObservableMap<Any?, Any?>(
                            ObservableFromCallable<Any?>(CallableDispatcher(normalizedUrl, thiz, method, cmsDictionary, 1)),
                            MapperDispatcher(23, normalizedUrl, method))
                } ?: Observable.f(ConfigException("No Cms Configuration available"))
                // The same list of every CLPayloadKeys value is passed in whether or not a
                // dictionary was found.
                return ObservableKt.a(checkForUsage, Observable.j(ArraysKt.e(CLPayloadKeys.values())))
            }

            // Builds the attribute list for one query key. Each query-param rule whose path equals
            // the key maps every URL value for that key through thiz2.a with the rule's action,
            // then c.
            26 -> {
                val thiz: CMSVocabulary = target as CMSVocabulary
                val url: HttpUrl = argument as HttpUrl
                val thiz2: ApiMonitorHandler = extra as ApiMonitorHandler
                val key = t as String
                var attributes: LinkedHashMap<String, Any?> = LinkedHashMap()

                thiz.getQueryParam()?.forEach {
                    // When several rules share the key, the last matching rule's list overwrites
                    // the earlier ones.
                    if (it.path == key) {
                        attributes[key] = url.queryParameterValues(key).map { value ->
                            thiz2.a(value, it.action).c()
                        }
                    }
                }

                // A matching rule always stores a list, even an empty one, so this fallback runs
                // only when no rule matched or getQueryParam returned null. Example: for
                // ?q=a&q=&q=b with no rule the result is [a, b].
                if (attributes[key] == null) {
                    // No CMS dictionary find path but add the key for the response structure
                    attributes[key] = url.queryParameterValues(key).filterNot { value ->
                        value.isNullOrEmpty()
                    }
                }

                return kotlin.Pair(key, attributes[key])
            }

            // On a successful DatResponse it prepares a UserInfo and hands it, with the RAS
            // agent's e() value and the DAT token, to the BAS agent. On failure Observable.f is
            // given a Throwable built from the response's exception.
            27 -> {
                val thiz: AsdkImpl = target as AsdkImpl
                val basAgentImpl: BasAgentImpl = argument as BasAgentImpl
                val datResponse: DatResponse = t as DatResponse
                AsdkImpl.f
                if (datResponse.isSuccess) {
                    val userInfo: UserInfo = UserInfo.d().apply {
                        // Fields are filled only when f is null or empty, so a UserInfo that
                        // already has f passes through unchanged; otherwise f gets a fresh random
                        // UUID string.
                        if (this.f.isNullOrEmpty()) {
                            this.h = false
                            this.d = RunTimeVariables.getInstance().getClientId()
                            this.e = true
                            // A missing stored user id leaves c null, since null is the default
                            // for readString.
                            this.c = RasPrefs.getInstance().readString("com.valsaro.userId", null)
                            this.f = UUID.randomUUID().toString()
                        }
                    }

                    val rasAgent: RasAgentImpl = RasAgentImpl.f()
                    return basAgentImpl.a(userInfo, rasAgent.e(), datResponse.datToken)
                } else {
                    return Observable.f<Any?>(Throwable(datResponse.getASDKException()))
                }
            }

            else -> {
                val thiz: Context = target as Context
                val payloadInputForDatCreation: Map<String?, Any?>? = argument as Map<String?, Any?>?
                val flowTypes: FlowTypes? = extra as FlowTypes?
                val idToken: String? = t as String?
                AsdkImpl.f
                // The analytics event with fixed labels is built before the login request, so it
                // is recorded even if that request later fails.
                TmoAnalytics.userLoginAttempt("Silent Login", "Access Token").build()
                // The token from the stream becomes one positional argument, with two nulls passed
                // in the preceding slots.
                return RasAgentImpl.f().a(thiz, payloadInputForDatCreation, null, null, idToken, flowTypes)
            }
        }
    }

    /**
     * Resolver for a CameraX future. The completer is carried into RunnableDispatcher case 0 and
     * passed with IndexedRunnable(1) to the processor's e, so the future is settled from that
     * runnable, not here. The returned string serves only as the future's debug tag.
     */
    override fun d(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val thiz: DefaultSurfaceProcessor = target as DefaultSurfaceProcessor
        val dynamicRange: DynamicRange = argument as DynamicRange
        val shaderProvider: ShaderProvider? = extra as ShaderProvider?
        thiz.e(RunnableDispatcher(thiz, dynamicRange, shaderProvider, completer, 0), IndexedRunnable(1))
        return "Init GlRenderer"
    }

    /**
     * Database query entry. Case 19 removes a dialog, 20 counts stored files, 21 schedules a batch
     * message update, and the default rewrites message dialog ids under a lock.
     */
    override fun e(): Any? {
        when (switch) {

            19 -> {
                val thiz: AmsDialogs = target as AmsDialogs
                val brandId: String? = argument as String?
                val dialogId: String? = extra as String?
                thiz.b.f("brand_id = ? AND dialog_id = ?", arrayOf(brandId, dialogId))
                val dialog: Dialog? = thiz.f.remove(dialogId) as Dialog?
                LPLog.b("AmsDialogs", "Finished removing dialog. Dialog: $dialog")
                return null
            }

            // Counts file rows with a non-empty localUrl for one target, optionally limited to
            // some file types. It returns 0 when the cursor is null or has no row.
            20 -> {
                val thiz: AmsFiles = target as AmsFiles
                val targetId: String? = argument as String?
                val fileTypeArgs: List<String?>? = extra as List<String?>?
                val builder = StringBuilder("select count(*) from files, messages, dialogs where dialogs.target_id= ?  and localUrl <> '' ")
                val selectionArgs = ArrayList<String?>()
                selectionArgs.add(targetId)
                var count = 0
                // A null or empty type list adds no type filter, so every matching file is
                // counted.
                if (fileTypeArgs != null && fileTypeArgs.isNotEmpty()) {
                    // One placeholder per file type
                    val inClause = StringBuilder(") IN (")
                    // Only the first placeholder lacks a comma. Two types produce " and
                    // LOWER(files.fileType) IN ( ? , ? ) ".
                    for (i in fileTypeArgs.indices) {
                        if (i == 0) {
                            inClause.append(" ? ")
                        } else {
                            inClause.append(", ? ")
                        }
                    }
                    // Arguments follow placeholder order: targetId for the first ?, then the types
                    // in list order. Because only the column is lowered, the types must already be
                    // lowercase to match.
                    selectionArgs.addAll(fileTypeArgs)
                    inClause.append(") ")
                    builder.append(" and LOWER(files.fileType")
                    builder.append(inClause)
                }
                // The join conditions hold no placeholders, so appending them after the IN clause
                // does not disturb argument order.
                val query = builder.append(" and dialogs.dialog_id=messages.dialogId and files.relatedMessageRowID=messages._id")
                        .toString()
                val cursor: Cursor? = thiz.b.e(query, selectionArgs.toTypedArray())
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            count = cursor.getInt(0)
                            LPLog.b("AmsFiles", "query: number of records with localUrl: $count")
                        }
                    } finally {
                        // The cursor is closed even if reading the count throws.
                        cursor.close()
                    }
                }
                return count
            }

            21 -> {
                val thiz: AmsMessages = target as AmsMessages
                val messages: ArrayList<MessagingChatMessage?>? = argument as ArrayList<MessagingChatMessage?>?
                val dialogId = extra as String?
                messages?.let {
                    // A null list skips both the log and the scheduling; either way the method
                    // returns null.
                    LPLog.b("AmsMessages", "updateMultipleMessages: Start updating messages for dialogId = $dialogId")
                    // The actual update is delegated to TaskDispatcher case 22 with the same
                    // messages and dialog id.
                    DataBaseExecutor.a(TaskDispatcher(thiz, 22, messages, dialogId))
                }
                return null
            }

            else -> {
                val thiz: AmsMessages = target as AmsMessages
                val conversationServerId: String? = argument as String?
                val conversationId = extra as String?
                val cv = ContentValues().apply {
                    put("dialogId", conversationServerId)
                }
                // Holding m makes the row update and the i0 call a single step relative to any
                // other code that locks on m.
                synchronized(thiz.m) {
                    // Every message whose dialogId equals conversationId is rewritten to the
                    // server id; rows under "temp-1" become "srv-9" when those are the two ids.
                    val updatedRows = thiz.b.g(cv, "dialogId =? ", arrayOf(conversationId))
                    thiz.i0(conversationServerId)
                    LPLog.b("AmsMessages", "updateMessagesConversationServerID , updatedRows = $updatedRows")
                }
                return null
            }
        }
    }

    override fun execute(): Any? {
        val scheduler: DefaultScheduler = target as DefaultScheduler
        val transportContext: TransportContext = argument as TransportContext
        val eventInternal: EventInternal = extra as EventInternal
        // CriticalSection body; it forwards the scheduler, context and event unchanged and returns
        // the helper's result.
        return DefaultScheduler.b(scheduler, transportContext, eventInternal)
    }

    /**
     * Network response handler. Case 0 turns a rules download into a RulesLoadResult for the Adobe
     * callback, and every other switch value forwards to TargetExtension.
     */
    override fun f(connection: HttpConnecting?) {
        when (switch) {

            0 -> {
                val thisRef: RulesLoader = target as RulesLoader
                val key: String? = argument as String?
                val callback: AdobeCallback<RulesLoadResult?> = extra as AdobeCallback<RulesLoadResult?>
                val TAG = thisRef.a
                var loadResult: RulesLoadResult? = null

                // A null connection, a non-200/304 code and a 304 each yield a result with no
                // data; only 200 reaches the loader.
                if (connection == null) {
                    Log.c("RulesLoader", TAG, "Received null response.")
                    loadResult = RulesLoadResult(null, RulesLoadResult.Reason.NO_DATA)
                } else {
                    when (connection.responseCode) {
                        200 -> {
                            val inputStream = connection.inputStream
                            val responseHeaders = HashMap<String, String?>()
                            // Last-Modified is parsed as GMT with Locale.US, and a missing or
                            // unparseable header is stored as "0", the epoch in milliseconds.
                            val lastModifiedDate = TimeUtils.e(connection.b("Last-Modified"), TimeZone.getTimeZone("GMT"), Locale.US)
                            responseHeaders["Last-Modified"] = if (lastModifiedDate == null) {
                                Date(0).time.toString()
                            } else {
                                lastModifiedDate.time.toString()
                            }
                            // A missing ETag is stored as an empty string, so both header keys are
                            // always present.
                            responseHeaders["ETag"] = connection.b("ETag") ?: ""
                            // The loader reads the connection's input stream here, before the
                            // connection is closed below.
                            loadResult = thisRef.a(key, inputStream, responseHeaders)
                        }

                        304 -> loadResult = RulesLoadResult(null, RulesLoadResult.Reason.NOT_MODIFIED)

                        else -> {
                            Log.c("RulesLoader", TAG, "Received download response: %s", connection.responseCode)
                            loadResult = RulesLoadResult(null, RulesLoadResult.Reason.NO_DATA)
                        }
                    }
                }

                // The safe call covers the null-connection path; every other path closes the
                // connection before the callback runs.
                connection?.close()
                // The callback runs exactly once, even with a null result type inside.
                callback.call(loadResult)
            }

            else -> {
                val thiz: TargetExtension = target as TargetExtension
                val params: List<*>? = argument as List<*>?
                val event: Event? = extra as Event?
                TargetExtension.h(thiz, params, event, connection)
            }
        }
    }

    @Throws(SDKSystemException::class)
    override fun g(emitter: io.reactivex.ObservableEmitter<Any?>) {
        // Subscribe body for the standard RxJava emitter; the config agent receives the emitter
        // directly and may throw SDKSystemException.
        ConfigAgent.c(target as ConfigAgent, argument as Context?, extra as String?, emitter)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val thiz: ViewBuilderVisitor = target as ViewBuilderVisitor
        val args: List<*>? = argument as List<*>?
        val mapEntry: MapElement? = extra as MapElement?
        thiz.h(args, mapEntry)
        // Returning false tells Google Maps the click was not consumed, so its default marker
        // behaviour still runs after h.
        return false
    }

    /**
     * Query-callback entry. Case 17 finishes resolving a conversation, 18 reports a dialog update,
     * and the default may add a welcome message.
     */
    override fun onResult(t: Any?) {
        when (switch) {

            17 -> {
                val thiz: ResolveConversationCommand = target as ResolveConversationCommand
                val closedDialogs: ArrayList<Dialog> = argument as ArrayList<Dialog>
                val conversationData: ConversationData? = extra as ConversationData?
                val resolvedConversation: Conversation? = t as Conversation?
                if (resolvedConversation != null) {
                    // Only closed dialogs for which b() returns true are passed to Y with false as
                    // the last argument.
                    closedDialogs.filter { d ->
                        d.b()
                    }.forEach {
                        val dialog: Dialog = MessagingFactory.a().a.f.Y(conversationData, it, false).b() as Dialog
                        LogHelper.appendAndLog(StringBuilder("Updating closed dialog. "), dialog.b, "ResolveConversationCommand")
                    }
                }
                thiz.e?.onSuccess("")
            }

            18 -> {
                val thiz: ArrayList<*> = target as ArrayList<*>
                val dialog: Dialog = argument as Dialog
                val listener: ICallback<Dialog, *> = extra as ICallback<Dialog, *>
                // The count logged is the size of the list held in target, which is independent of
                // the result t.
                LPLog.b("AmsDialogs", "Finished updating ${thiz.size} messages for dialog id ${dialog.b}")
                listener.onSuccess(dialog)
            }

            else -> {
                val thiz: ConversationUtils = target as ConversationUtils
                val convId: String? = argument as String?
                val welcomeMessage: LPWelcomeMessage? = extra as LPWelcomeMessage?
                val viewResp: String? = t as String?
                val isCustom: Boolean = thiz.a.d.n.v(convId)
                // TextUtils.isEmpty is true for null or "", so an empty view response with no
                // custom setup adds the message; any non-empty response skips it.
                if (TextUtils.isEmpty(viewResp) && !isCustom) {
                    LPLog.b("ConversationUtils", "addWelcomeMessage: Adding welcome message from view params")
                    thiz.g(convId, welcomeMessage, "KEY_WELCOME_DIALOG_ID", MessagingChatMessage.MessageState.READ)
                }
            }
        }
    }

    /**
     * Task continuation that forwards the finished task together with two tasks captured earlier,
     * for either the remote-config fetch or the realtime client.
     */
    override fun then(task: Task<Any?>): Any? {
        when (switch) {
            3 -> {
                val thiz: FirebaseRemoteConfig = target as FirebaseRemoteConfig
                val fetchTask: Task<*> = argument as Task<*>
                val cachingHttpClient: Task<*> = extra as Task<*>
                return FirebaseRemoteConfig.g(thiz, fetchTask, cachingHttpClient, task)
            }

            else -> {
                val thiz: ConfigRealtimeHttpClient = target as ConfigRealtimeHttpClient
                val realtimeHttpClientFinishedSuccessfully: Task<*> = argument as Task<*>
                val metadataClientTask: Task<*> = extra as Task<*>
                return ConfigRealtimeHttpClient.b(thiz, realtimeHttpClientFinishedSuccessfully, metadataClientTask, task)
            }
        }
    }
}
