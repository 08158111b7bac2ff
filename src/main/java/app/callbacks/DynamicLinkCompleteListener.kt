package app.callbacks

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.meldalio.tworld.dashboard.root.DashboardViewModel
import timber.log.Timber

/**
 * Completion callback for dynamic link processing.
 *
 * onComplete: removes the dynamic link data extra from the intent, then,
 * if [checkLaunch] is set and the app was launched from a dynamic link,
 * invokes the callback.
 */
class DynamicLinkCompleteListener(
    private val intent: Intent?,
    private val checkLaunch: Boolean,
    private val viewModel: DashboardViewModel,
    private val callback: () -> Unit,
) : OnCompleteListener<Any> {

    /**
     * Runs whether the task succeeded or failed; the extra is cleared in both cases before
     * anything else happens.
     */
    override fun onComplete(task: Task<Any>) {
        // Remove stored dynamic link data from the intent
        intent?.removeExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")

        Timber.a.b("Dynamic link processing completed.")

        // Check if launched from dynamic link
        if (checkLaunch && viewModel.syncUpPreference.read().isLaunchedFromDynamicLink) {
            // Fires only when checkLaunch is true and the stored preference flag is set. Otherwise
            // completion has no further effect.
            callback.invoke()
        }
    }
}
