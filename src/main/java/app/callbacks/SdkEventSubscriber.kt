/*
 * Dispatches every event by type. Types 0, 5 and 6 pass the event to static methods of the bug,
 * crash and features-request plugins. Types 1 to 3 react to session, user and feature events on
 * bug-invocation and chat objects. Type 4 calls e(false) whatever the event. Any other type
 * handles session events for a visual-user-steps object. A target of the wrong class makes the
 * cast throw.
 */
package app.callbacks

import com.instabug.bug.BugPlugin
import com.instabug.crash.CrashPlugin
import com.instabug.featuresrequest.FeaturesRequestPlugin
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.internal.servicelocator.CoreServiceLocator

/**
 * Forwards core SDK events to the target selected by [type].
 */
class SdkEventSubscriber(
    val target: Any,
    val type: Int
) : Subscriber<Any> {

    override fun d(event: Any) {
        when (type) {
            0 -> BugPlugin.b(target as BugPlugin, event as IBGSdkCoreEvent)
            1 -> {
                val handler = target as com.instabug.bug.invocation.d
                val sdkCoreEvent = event as IBGSdkCoreEvent
                // Events other than session start and finish are ignored, and a null handler.a
                // makes the call a no-op.
                if (sdkCoreEvent is IBGSdkCoreEvent.Session) {
                    if (sdkCoreEvent == IBGSdkCoreEvent.Session.SessionStarted) {
                        handler.a?.q()
                    } else if (sdkCoreEvent == IBGSdkCoreEvent.Session.SessionFinished) {
                        handler.a?.s()
                    }
                }
            }
            2 -> {
                val listener = target as com.instabug.bug.invocation.invoker.b
                val sdkCoreEvent = event as IBGSdkCoreEvent
                // Only sets the flag. Nothing in this branch clears it.
                if (sdkCoreEvent is IBGSdkCoreEvent.Session.SessionStarted) {
                    listener.d = true
                }
            }
            3 -> {
                val adapter = target as com.instabug.chat.notification.a_2
                val sdkCoreEvent = event as IBGSdkCoreEvent
                // LoggedOut always resets. Features.Updated resets only when
                // InstabugCore.v("REPLIES") is false. All other events are ignored.
                if (sdkCoreEvent is IBGSdkCoreEvent.User.LoggedOut ||
                    (sdkCoreEvent is IBGSdkCoreEvent.Features.Updated && !InstabugCore.v("REPLIES"))
                ) {
                    // f is cleared before c(false) is called.
                    adapter.f = null
                    adapter.c(false)
                }
            }
            // The event is not inspected, so every event triggers this call.
            4 -> (target as com.instabug.chat.synchronization.c).e(false)
            5 -> CrashPlugin.b(target as CrashPlugin, event as IBGSdkCoreEvent)
            6 -> FeaturesRequestPlugin.c(target as FeaturesRequestPlugin, event as IBGSdkCoreEvent)
            else -> {
                val recorder = target as com.instabug.library.visualusersteps.n
                val sdkCoreEvent = event as IBGSdkCoreEvent
                // Only the "session" and "v3_session" groups are handled. In each, the finished
                // event calls w() and any other event in the group calls
                // CoreServiceLocator.k().o().
                when (sdkCoreEvent.a) {
                    "session" -> if (sdkCoreEvent is IBGSdkCoreEvent.Session.SessionFinished) {
                        recorder.w()
                    } else {
                        CoreServiceLocator.k().o()
                    }
                    "v3_session" -> if (sdkCoreEvent is IBGSdkCoreEvent.V3Session.V3SessionFinished) {
                        recorder.w()
                    } else {
                        CoreServiceLocator.k().o()
                    }
                }
            }
        }
    }
}
