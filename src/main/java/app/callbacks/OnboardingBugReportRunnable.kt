/*
 * Runs in two stages chosen by m. In stage 0, when InstabugCore.w() is false, it schedules a
 * stage-1 copy of itself through PoolProvider.q, then disposes and clears self.a. Stage 1 passes
 * b.a(chatId, self) to the presentation manager.
 */
package app.callbacks

import com.instabug.bug.onboardingbugreporting.utils.b
import com.instabug.library.PresentationManager
import com.instabug.library.core.InstabugCore
import com.instabug.library.util.threading.PoolProvider

class OnboardingBugReportRunnable(val self: b,
                                  val chatId: Int,
                                  val m: Int) : Runnable {
    override fun run() {
        when(m){
            0 -> {
                if (!InstabugCore.w()) {
                    PoolProvider.q(
                        OnboardingBugReportRunnable(
                            self,
                            chatId,
                            1
                        )
                    )
                    self.a?.dispose()
                    // Because the field is cleared after dispose, a later run finds null and the
                    // ?. call is skipped.
                    self.a = null
                }
            }

            else -> PresentationManager.a()?.b(b.a(chatId, self))
        }
    }

}
