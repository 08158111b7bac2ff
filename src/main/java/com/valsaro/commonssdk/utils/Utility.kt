package com.valsaro.commonssdk.utils

import android.widget.EditText

object Utility {
    fun getTextValue(editText: EditText): String = editText.text.toString()
}
