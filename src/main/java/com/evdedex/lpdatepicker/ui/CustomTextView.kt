/*
 * The text view counterpart of CustomButton: its XML constructor passes the attributes to UIUtils
 * so that the CustomFontView font is applied.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.evdedex.lpdatepicker.R

internal class CustomTextView: AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        UIUtils.applyCustomFont(this, context, attrs, R.styleable.CustomFontView)
    }
}
