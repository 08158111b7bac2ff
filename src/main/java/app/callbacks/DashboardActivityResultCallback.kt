/*
 * Forwards each activity result to the dashboard activity's current Wi-Fi addition handler.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.meldalio.tworld.dashboard.DashboardActivity

class DashboardActivityResultCallback(val activity: DashboardActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // When wifiAdditionCallback is null, the result is dropped without error.
        activity.wifiAdditionCallback?.invoke(result)
    }
}
