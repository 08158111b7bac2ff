/*
 * Acts as a click listener for a change-password dialog; the pressed button index is ignored, so
 * kind alone picks what happens.
 */
package app.callbacks

import android.content.DialogInterface
import com.valsaro.profilesdk.changePassword.ui.ChangePasswordActivity

class ChangePasswordDialogListener(private val activity: ChangePasswordActivity, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> with(activity) {
                viewModel.run { responseState.value = profileResponse }
            }
            else -> with(activity) {
                // Kind 1 republishes profileResponse only when the session is invalid; otherwise
                // it only dismisses the dialog.
                if (viewModel.sessionInvalid) viewModel.run { responseState.value = profileResponse }
                else di.dismiss()
            }
        }
    }
}
