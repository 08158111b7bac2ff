/*
 * Routes an activity-result callback to a per-screen handler chosen by the integer given at
 * construction. The stored activity and the incoming result are cast to the types that branch
 * expects, so the variant must match the activity actually passed in. Branches 2 and 3 either run
 * or drop the navigation manager's pending action, depending on the result.
 */
package app.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import apptentive.com.android.feedback.link.view.NavigateTolinkActivity
import apptentive.com.android.feedback.messagecenter.view.MessageCenterActivity
import com.meldalio.tworld.twcore.base.BaseComponentActivity
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.core.ui.common.BaseActivity
import com.valsaro.nalactivitysdk.NALActivity
import com.urbanairship.permission.PermissionsActivity

class ActivityResultDispatcher(
    private val activity: AppCompatActivity,
    private val variant: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // Variants 0 to 4 each pick a specific handler, and any other value falls to the
        // PermissionsActivity branch. A variant paired with the wrong activity or result type
        // fails with ClassCastException.
        when (variant) {
            0 -> NavigateTolinkActivity.a1(activity as NavigateTolinkActivity, result as ActivityResult?)
            1 -> MessageCenterActivity.g1(activity as MessageCenterActivity, result as Uri?)
            2 -> {
                val a = activity as BaseComponentActivity
                val r = result as ActivityResult
                val f = BaseComponentActivity.INITIAL_INDEX
                // When r.b is -1, the pending action runs if one is set. Otherwise it is set to
                // null, so it cannot run on a later result.
                if (r.b == -1) {
                    val g = a.getNavigationManager().pendingAction
                    g?.invoke()
                } else {
                    a.getNavigationManager().pendingAction = null
                }
            }
            3 -> {
                val a = activity as BaseActivity
                val r = result as ActivityResult
                val f = BaseActivity.PLACEHOLDER
                if (r.b == -1) {
                    val g = a.getNavigationManager().pendingAction
                    g?.invoke()
                } else {
                    a.getNavigationManager().pendingAction = null
                }
            }
            4 -> NALActivity.handleActionsResult(activity as NALActivity, result as ActionsResult?)
            else -> PermissionsActivity.Z0(activity as PermissionsActivity, result as Boolean?)
        }
    }
}
