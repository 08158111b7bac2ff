/*
 * Reacts to Instabug core events for onboarding bug reporting, with the mode set at construction
 * choosing which events matter. In mode 0 every session event disposes and clears the subscription
 * held in handler.a. A SessionStarted event also hands b.a(subscriptionId, handler) to the
 * presentation manager when InstabugCore.w() is false. Other modes schedule an
 * OnboardingBugReportRunnable on a ForegroundAvailable event.
 */
package app.callbacks

import com.instabug.bug.onboardingbugreporting.utils.b
import com.instabug.library.PresentationManager
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.util.threading.PoolProvider

internal class OnboardingSessionSubscriber(
    private val handler: b,
    private val subscriptionId: Int,
    private val mode: Int,
) : Subscriber<IBGSdkCoreEvent> {
    override fun d(event: IBGSdkCoreEvent) {
        when (mode) {
            0 -> {
                if (event.a == "session" &&
                    (event is IBGSdkCoreEvent.Session.SessionStarted && !InstabugCore.w())
                ) {
                    val tracker = PresentationManager.a()
                    // The safe call skips this step when PresentationManager.a() returns null.
                    tracker?.b(b.a(subscriptionId, handler))
                }
                // The subscription is disposed and cleared on any session event, whether or not
                // the branch above ran; a later event finds null and skips dispose.
                if (event.a == "session") {
                    val subscription = handler.a
                    subscription?.dispose()
                    handler.a = null
                }
            }
            else -> {
                if (event is IBGSdkCoreEvent.ForegroundAvailable) {
                    // The runnable is always built in mode 0 with this subscriber's handler and
                    // id, and is passed to PoolProvider.n together with 1000L.
                    PoolProvider.n(
                        OnboardingBugReportRunnable(
                            this.handler,
                            this.subscriptionId,
                            0
                        ),
                        1000L
                    )
                }
            }
        }
    }
}
