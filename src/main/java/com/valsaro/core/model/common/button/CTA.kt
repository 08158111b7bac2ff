/*
 * Wraps a single CTAButton under the JSON key "cta", defaulting to a default-built button.
 */
package com.valsaro.core.model.common.button

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CTA(
    @SerializedName("cta")
    var ctaButton: CTAButton = CTAButton()
) : Parcelable
