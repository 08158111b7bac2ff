package com.valsaro.commonssdk.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

class ProgressSpinner(context: Context, isBackgroundClear: Boolean) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(ProgressBar(context))
        if (isBackgroundClear) window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
