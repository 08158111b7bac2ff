/*
 * Describes a call-to-action button. Its style, label value, variant, optional location and
 * enabled flag are read from JSON and kept when parcelled. The focus requester and Compose
 * modifier are UI-only.
 */
package com.valsaro.core.model.common.button

import android.os.Parcelable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.ButtonStyle
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CTAButton(
    @SerializedName("style")
    var buttonStyle: ButtonStyle? = ButtonStyle(),
    @SerializedName("value")
    var value: String = "",
    @SerializedName("variant")
    val variant: Variant = Variant(),
    @SerializedName("location")
    var location: Location? = null,
    var enabled: Boolean = true
) : Parcelable {

    // UI-only state, not written to the parcel
    @IgnoredOnParcel
    var focusRequester: FocusRequester = FocusRequester()

    /**
     * Since this is outside the primary constructor, it is reset to the bare Modifier when the
     * object is rebuilt from a parcel or copied.
     */
    @IgnoredOnParcel
    var modifier: Modifier = Modifier

    /**
     * Lets UI code attach a modifier when creating the button. The modifier is left out of equals,
     * hashCode and copy, because those only use primary-constructor properties.
     */
    constructor(
        buttonStyle: ButtonStyle? = ButtonStyle(),
        value: String = "",
        variant: Variant = Variant(),
        location: Location? = null,
        enabled: Boolean = true,
        modifier: Modifier = Modifier
    ) : this(buttonStyle, value, variant, location, enabled) {
        this.modifier = modifier
    }
}
