/*
 * Wraps a CTA under the JSON key "module", so the button sits two levels down.
 */
package com.valsaro.core.model.common.button

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CTAButtonModule(
    @SerializedName("module")
    var cta: CTA = CTA()
) : Parcelable
