/*
 * Dialog button listener that ignores which button was pressed. Types 0 and 1 run the optional
 * action and then dismiss the dialog. Any other type runs action, which must then be non-null, and
 * leaves the dialog open.
 */
package app.callbacks

import android.content.DialogInterface

/** Dialog click listener utility with lambda. */
class DialogClickListener(@JvmField val action: (() -> Unit)?, @JvmField val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                action?.invoke()
                dialog.dismiss()
            }
            1 -> {
                action?.invoke()
                dialog.dismiss()
            }
            else -> {
                action!!.invoke()
            }
        }
    }
}
