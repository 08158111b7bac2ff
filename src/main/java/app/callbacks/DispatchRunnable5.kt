/*
 * Runs one deferred callback, chosen by the integer kind, across messaging, monitoring, Airship
 * and Radar code. The class holds only its three constructor fields. Each of the 27 branches
 * (kinds 0 to 25 plus the fallback) casts target and payload to the types it expects. Whoever
 * builds the runnable must pair kind with matching objects, or a cast fails when run() executes.
 * Branches 2, 7, 8 and 10 carry the most logic.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evdedex.api.response.types.DialogType
import com.evdedex.infra.Infra
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.EvdeDexEventsProxy
import com.evdedex.messaging.LpError
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.SocketTaskType
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.commands.BasicQueryMessagesCommand
import com.evdedex.messaging.commands.QueryMessagesUMSCommand
import com.evdedex.messaging.commands.SendFileCommand
import com.evdedex.messaging.commands.SendMessageCommand
import com.evdedex.messaging.commands.SendMessageWithURLCommand
import com.evdedex.messaging.commands.pusher.ClearUnreadMessagesCountCommand
import com.evdedex.messaging.commands.pusher.GetIsPusherRegisteredCommand
import com.evdedex.messaging.commands.pusher.GetUnreadMessagesCountCommand
import com.evdedex.messaging.commands.pusher.SendReadAcknowledgementCommand
import com.evdedex.messaging.model.ConversationData
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.offline.OfflineMessagingManager
import com.evdedex.messaging.offline.api.OfflineMessagesController
import com.evdedex.messaging.offline.api.OfflineMessagesRepository
import com.evdedex.monitoring.connection.tasks.ACCDNConnectorsTask
import com.evdedex.monitoring.connection.tasks.CSDSTask
import com.evdedex.monitoring.connection.tasks.IdpTask
import com.evdedex.monitoring.model.EngagementWithSession
import com.evdedex.monitoring.requests.GetEngagementRequest
import com.evdedex.monitoring.requests.SendSdeRequest
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse
import com.evdedex.monitoring.sdk.responses.LPSdeResponse
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.webkit.AirshipWebView
import io.radar.sdk.Radar
import io.radar.sdk.RadarApiHelper
import org.json.JSONObject
import java.util.ArrayList
import javax.net.ssl.SSLPeerUnverifiedException

// Runs one of several deferred callbacks, selected by kind, on target with payload.
class DispatchRunnable5(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        // Kinds outside 0 to 25, negative ones included, fall to the last branch, which treats
        // target as a RadarApiCallback and payload as a RadarStatus.
        when (kind) {
            0 -> {
                val proxy = target as EvdeDexEventsProxy
                val s = payload as String?
                val applicationContext: Context = Infra.instance.applicationContext
                // The payload is cast to String?, so a null link is stored as a null
                // LP_LINK_URI_EXTRA rather than failing.
                val intent = Intent("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED")
                intent.putExtra("LP_LINK_URI_EXTRA", s)
                LocalBroadcastManager.getInstance(applicationContext.applicationContext).c(intent)
            }
            1 -> {
                val command: BasicQueryMessagesCommand = target as QueryMessagesUMSCommand
                val intent = payload as Intent
                // If the intent has no TASK_ERROR_MESSAGE extra, getStringExtra returns null and
                // the Exception is built with a null message.
                val stringExtra = intent.getStringExtra("TASK_ERROR_MESSAGE")
                val e = Exception(stringExtra)
                command.f.b(SocketTaskType.QUERY_MESSAGES, e)
            }
            2 -> {
                val data = target as ConversationData
                @Suppress("UNCHECKED_CAST")
                val list = payload as ArrayList<MessagingChatMessage>
                @Suppress("UNCHECKED_CAST")
                list.addAll(MessagingFactory.a().a.f.M(data.b).b() as ArrayList<MessagingChatMessage>)
                // data.c runs only after the merge, so it receives the payload list plus the
                // appended messages; for example, 2 given plus 3 found gives 5.
                data.c(list)
            }
            // Kinds 3 to 5 accept a null message payload. Kind 6 casts to a non-null String, so a
            // null payload fails the cast.
            3 -> (target as SendFileCommand).c(payload as MessagingChatMessage?)
            4 -> (target as SendMessageCommand).c(payload as MessagingChatMessage?)
            5 -> (target as SendMessageWithURLCommand).c(payload as MessagingChatMessage?)
            6 -> (target as ClearUnreadMessagesCountCommand).a(payload as String)
            7 -> {
                // Kind 7 reverses the roles used by kind 8: here target is the exception and
                // payload is the command.
                val e: Throwable = target as Exception
                val command = payload as GetIsPusherRegisteredCommand
                // Certificate failures are reported twice on messaging.m, first with
                // TaskType.INVALID_CERTIFICATE and then with LpError.INVALID_CERTIFICATE, both
                // with the exception message.
                if (e is SSLPeerUnverifiedException) {
                    val messaging: Messaging = command.a
                    messaging.m.b(TaskType.INVALID_CERTIFICATE, e.message)
                    val error = LpError.INVALID_CERTIFICATE
                    val message = e.message
                    messaging.m.a(error, message)
                }
                // Every exception, certificate-related or not, is still passed to
                // command.f.onError after any certificate reporting.
                command.f.onError(e)
            }
            8 -> {
                val command = target as GetUnreadMessagesCountCommand
                // The exception may be null. A null fails the is check, skips certificate
                // reporting and goes straight to command.c.onError.
                val e: Throwable? = payload as Exception?
                if (e is SSLPeerUnverifiedException) {
                    val messaging: Messaging = command.a
                    messaging.m.b(TaskType.INVALID_CERTIFICATE, e.message)
                    val error = LpError.INVALID_CERTIFICATE
                    val message = e.message
                    messaging.m.a(error, message)
                }
                command.c.onError(e)
            }
            9 -> (target as SendReadAcknowledgementCommand).a(payload as String?)
            10 -> {
                val manager = target as OfflineMessagingManager
                val dialog = payload as Dialog
                val brandId: String = dialog.g
                val repository: OfflineMessagesRepository = manager.d
                val hasOfflineMessages = repository.v(brandId)
                // When repository.v(brandId) is false, the branch logs that no offline messages
                // were found, calls manager.m(dialog.f) and does nothing else.
                if (!hasOfflineMessages) {
                    LPLog.b("OfflineManager", "No offline messages found. Skipping offline messages processing.")
                    manager.m(dialog.f)
                } else {
                    val controller: OfflineMessagesController = manager.a
                    // Post-survey dialogs take a separate path chosen by controller.f() and never
                    // reach the welcome-message logic below.
                    if (dialog.c == DialogType.POST_SURVEY) {
                        LPLog.b("OfflineManager", "Handling active PCS dialog.")
                        // repository.y() runs before the behavior value is read, so it happens for
                        // every post-survey dialog whatever that value is.
                        repository.y()
                        val behavior = controller.f()
                        when (behavior) {
                            0 -> {
                                val dialogId: String = dialog.b
                                // Behavior 0 and any unsupported value both pass the dialog,
                                // together with manager.n's rows for brandId and dialog.b, to
                                // manager.o.
                                manager.o(dialog, manager.n(brandId, dialogId))
                            }
                            1 -> {
                                val dialogId: String = dialog.b
                                // Behavior 1 calls repository.i once per row with that row's a.i,
                                // then calls u and m once each. Three rows give three i calls, one
                                // u call and one m call.
                                for (row: FullMessageRow in manager.n(brandId, dialogId)) {
                                    val eventId: String = row.a.i
                                    repository.i(eventId)
                                }
                                val removedDialogId: String = dialog.b
                                repository.u(removedDialogId)
                                manager.m(dialog.f)
                            }
                            2 -> {
                                val dialogId: String = dialog.b
                                // Behavior 2 calls only controller.g with the dialog id; manager.o
                                // is not called for it.
                                controller.g(dialogId)
                            }
                            else -> {
                                LPLog.b(
                                    "OfflineManager",
                                    "Unsupported PCS dialog behavior value: " + behavior + ". Sending messages as is"
                                )
                                val dialogId: String = dialog.b
                                manager.o(dialog, manager.n(brandId, dialogId))
                            }
                        }
                    } else {
                        // Welcome-message handling runs only when dialog.l is zero or negative.
                        // For example, l = 1 skips straight to the manager.o call below.
                        if (dialog.l <= 0) {
                            val dialogId: String = dialog.b
                            if (!controller.i()) {
                                LPLog.b("OfflineManager", "Offline welcome message is disabled.")
                            } else if (repository.m(dialogId)) {
                                LPLog.b("OfflineManager", "Offline welcome message was already added to database.")
                            } else {
                                val message: LPWelcomeMessage = manager.e.a(brandId)
                                if (message.e == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
                                    LPLog.b(
                                        "OfflineManager",
                                        "Welcome message is set for every conversation. Processing..."
                                    )
                                    controller.l(message, brandId, dialogId)
                                } else if (manager.b.p() < 2) {
                                    LPLog.b(
                                        "OfflineManager",
                                        "Welcome message frequency is set to first conversation. Processing..."
                                    )
                                    controller.l(message, brandId, dialogId)
                                } else {
                                    LPLog.b("OfflineManager", "Welcome message should not be shown for this flow.")
                                }
                            }
                        }
                        // Whether or not a welcome message was added, every non-post-survey dialog
                        // that has offline messages ends with manager.o on manager.n's rows.
                        val dialogId: String = dialog.b
                        manager.o(dialog, manager.n(brandId, dialogId))
                    }
                }
            }
            11 -> {
                val task = target as ACCDNConnectorsTask
                val type = MonitoringErrorType.ACCDN_ERROR
                throw NullPointerException()
            }
            12 -> {
                val task = target as CSDSTask
                val e = payload as Exception?
                val type = MonitoringErrorType.CSDS_ERROR
                task.e.d(type, e)
            }
            13 -> {
                val task = target as IdpTask
                val e = payload as Exception
                val type = MonitoringErrorType.IDP_ERROR
                throw NullPointerException()
            }
            // Kind 14 reports the same CSDS_ERROR type as kind 12, but calls the callback given as
            // target directly.
            14 -> (target as IMonitoringCallback).d(MonitoringErrorType.CSDS_ERROR, payload as Exception?)
            15 -> {
                val request = target as GetEngagementRequest
                val session = payload as EngagementWithSession
                val response = LPEngagementResponse(session)
                request.j.b(response)
            }
            16 -> {
                val request = target as SendSdeRequest
                val session = payload as EngagementWithSession
                val response = LPSdeResponse(session.c, session.a, session.b)
                request.h.c(response)
            }
            // WalletLoadingActivity.b1 and AirshipWebView.d are class-level calls that take the
            // target instance plus a payload that may be null.
            17 -> WalletLoadingActivity.b1(target as WalletLoadingActivity, payload as Uri?)
            18 -> AirshipWebView.d(target as AirshipWebView, payload as String?)
            // Kinds 19 to 23 cast payload to a non-null RadarStatus and pass it to the matching
            // Radar callback type.
            19 -> (target as Radar.RadarContextCallback).a(payload as Radar.RadarStatus)
            20 -> (target as Radar.RadarRouteCallback).a(payload as Radar.RadarStatus)
            21 -> (target as Radar.RadarGeocodeCallback).a(payload as Radar.RadarStatus)
            22 -> (target as Radar.RadarSearchGeofencesCallback).a(payload as Radar.RadarStatus)
            23 -> (target as Radar.RadarSearchPlacesCallback).a(payload as Radar.RadarStatus)
            24 -> {
                val callback = target as Radar.RadarTrackTokenCallback?
                val status = payload as Radar.RadarStatus
                callback?.a(status)
            }
            25 -> {
                val callback = target as RadarApiHelper.RadarApiCallback?
                val res = payload as JSONObject
                // Kind 25 always reports RadarStatus.SUCCESS and passes the JSON payload. The
                // fallback passes the payload status with a null JSON object.
                callback?.a(Radar.RadarStatus.SUCCESS, res)
            }
            else -> {
                val callback = target as RadarApiHelper.RadarApiCallback?
                val status = payload as Radar.RadarStatus
                callback?.a(status, null)
            }
        }
    }
}
