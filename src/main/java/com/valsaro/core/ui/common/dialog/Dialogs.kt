package com.valsaro.core.ui.common.dialog

import android.app.Activity
import android.app.AlertDialog

/**
 * A plain alert with a title, a message and up to two buttons; a null text leaves its button out.
 */
object Dialogs {
    fun show(
        activity: Activity,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?,
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> onPositive?.invoke() } }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> onNegative?.invoke() } }
        return builder.show()
    }
}
