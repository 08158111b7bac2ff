/*
 * Handles a dialog button click by casting target to the type its kind expects and running one
 * action: closing the reporting flow, passing a fragment's activity to a helper, passing an id to
 * a messaging component, or activating a session. The clicked button index is ignored, and any
 * kind above 3 is treated as a session.
 */
package app.callbacks

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.instabug.bug.view.reporting.ReportingContainerActivity
import com.evdedex.messaging.MessagingFactory
import io.quarara.Session

/**
 * Dialog click handler that runs one of several actions, selected by [kind], on [target].
 */
class DispatchClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, i: Int) {
        when (kind) {

            0 -> {
                val reportingContainerActivity = target as ReportingContainerActivity
                dialog.dismiss()
                reportingContainerActivity.z()
                // Cleared after z() runs, so the activity no longer holds the field once the
                // dialog is gone.
                reportingContainerActivity.f_2 = null
            }

            1 -> {
                val fragment: Fragment = target as com.instabug.bug.view.reporting.b
                // fragment.activity is null when the fragment is detached, and it is passed on
                // unchanged.
                com.instabug.bug.utils.f.c(fragment.activity)
            }

            2 -> {
                val fragment: Fragment = target as com.instabug.chat.ui.chat.d
                com.instabug.bug.utils.f.c(fragment.activity)
            }

            3 -> {
                val sdkId = target as String
                MessagingFactory.a().a.e(sdkId)
            }

            else -> {
                val session = target as Session
                session.activate()
            }
        }
    }
}
