/*
 * Click listener for a generic dialog button: a click runs the button's b action and then
 * dismisses the dialog, and both kind branches perform those same two steps in that order.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.app.AlertDialog
import apptentive.com.android.ui.ApptentiveGenericDialog

class DialogButtonClickListener(
    val button: ApptentiveGenericDialog.DialogButton, 
    val dialog: AlertDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: positive button, otherwise: negative button
        when (this.kind) {
            0 -> {
                this.button.b.invoke()
                this.dialog.dismiss()
            }
            else -> {
                this.button.b.invoke()
                this.dialog.dismiss()
            }
        }
    }
}
