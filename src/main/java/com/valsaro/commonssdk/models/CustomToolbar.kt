/*
 * Toolbar settings, with the color and icons given as resource IDs that default to the library's
 * own resources.
 */
package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import com.valsaro.commonssdk.R

@Keep
data class CustomToolbar(
    val color: Int = R.color.white,
    val closeIconDrawable: Int = R.drawable.ic_baseline_keyboard_arrow_down_24,
    val backIconDrawable: Int = R.drawable.ic_baseline_arrow_back_24,
    val visibility: Boolean = true,
    val customize: Boolean = true
)
