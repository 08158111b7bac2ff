/*
 * Runs one step of app launch tracking against the lifecycle observer's launch data repository,
 * with kind choosing the step. For kind 0 at stage 0, it writes capture.a() into the existing
 * APP_CREATION entry and stores a new ACTIVITY_CREATION entry built from the capture and the
 * activity's class name. Every other kind updates the repository's d and c flags and, when stage
 * is 1, does the same hand-over from ACTIVITY_CREATION to ACTIVITY_START.
 */
package app.callbacks

import android.app.Activity
import com.instabug.apm.lifecycle.d
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.model.a_2
import com.instabug.apm.model.b

class AppLaunchTask(
    val stage: Int,
    val lifecycleObserver: d,
    val capture: EventTimeMetricCapture,
    val activity: Activity,
    val kind: Int
) : Runnable {
    override fun run() {
        val launchDataRepository = lifecycleObserver.appLaunchDataRepository
        when (kind) {
            0 -> {
                // Only stage 0 changes the stage map, and any other stage just clears b. If no
                // APP_CREATION entry exists, the ?. call skips that update, but the
                // ACTIVITY_CREATION entry is still written.
                if (stage == 0) {
                    launchDataRepository.appLaunchStages[a_2.APP_CREATION]?.apply {
                        c = capture.a()
                    }
                    launchDataRepository.appLaunchStages[a_2.ACTIVITY_CREATION] = b(
                        4,
                        capture.c(),
                        capture.a(),
                        activity::class.java.name
                    )
                }
                launchDataRepository.b = false
            }
            else -> {
                val isAppForegrounded = stage == 1

                launchDataRepository.d = isAppForegrounded

                // Once c is false it stays false, and stage 1 also turns it false. For example,
                // c=true with stage 1 gives false, while c=true with stage 0 stays true.
                launchDataRepository.c = launchDataRepository.c && !isAppForegrounded

                if (isAppForegrounded) {
                    launchDataRepository.appLaunchStages[a_2.ACTIVITY_CREATION]?.apply {
                        c = capture.a()
                    }
                    // Assigning into the map replaces any earlier ACTIVITY_START entry instead of
                    // keeping both.
                    launchDataRepository.appLaunchStages[a_2.ACTIVITY_START] = b(
                        4,
                        capture.c(),
                        capture.a(),
                        activity::class.java.name
                    )
                }

            }
        }
    }
}
