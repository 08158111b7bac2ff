package app.callbacks

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.messaging_ui.activity.QuararaActivity
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment

/**
 * Runnable that launches the Quarara activity with the correct Intent extras.
 * Sets the fragment's W flag, then starts QuararaActivity with URL, dialogId, brandId, and isVideoCall.
 */
class QuararaLaunchTask(
    private val fragment: ConversationFragment,
    private val activity: FragmentActivity,
    private val url: String,
    private val dialogId: String,
    private val isVideoCall: Boolean
) : Runnable {

    override fun run() {
        fragment.W = true
        // brandId is read from the fragment when the task runs, not when it is constructed.
        val brandId = fragment.w
        val f = QuararaActivity.f
        val intent = Intent(activity, QuararaActivity::class.java)
            .putExtra("quarara.url", url)
            .putExtra("quarara.dialog_id", dialogId)
            .putExtra("quarara.brand_id", brandId)
            .putExtra("quarara.is_video", isVideoCall)
        // Started from the fragment. activity serves only as the Intent's context.
        fragment.startActivity(intent)
    }
}
