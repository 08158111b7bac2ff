/*
 * Describes a call-to-action button. Its style, label, optional location and enabled flag come
 * from JSON or a parcel, while focus and layout state exist only in memory. The interaction getter
 * turns the label and the location's feature into analytics info. writeToParcel and the parcel
 * constructor must keep the same field order: style marker and style, label, location marker and
 * location, then the enabled flag.
 */
package com.valsaro.tmtcore.common.button

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.ui.Modifier

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.style.ButtonStyle

import androidx.compose.ui.focus.FocusRequester

import com.google.gson.annotations.SerializedName

data class CTAButton(
    @SerializedName("style") var buttonStyle: ButtonStyle? = ButtonStyle(),
    @SerializedName("value") var value: String = "",
    @SerializedName("location") var location: Location? = null,
    var enabled: Boolean = true
) : Parcelable {
    /**
     * Declared outside the primary constructor, so neither field is parcelled or part of equals,
     * hashCode or copy; a restored button gets a fresh FocusRequester and Modifier.
     */
    var focusRequester: FocusRequester = FocusRequester()
    var modifier: Modifier = Modifier

    /**
     * Reads fields in writeToParcel's order. Each with(parcel) block reads the null marker before
     * the nested creator reads the value, so a marker of 0 leaves nothing further to read for that
     * field.
     */
    constructor(parcel: Parcel) : this(
        with(parcel) {
            if (readInt() == 0) null else ButtonStyle.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()!!,
        with(parcel) {
            if (readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
    )

    /**
     * Lets callers set modifier at creation; the parcel and copy paths still reset it to Modifier.
     */
    constructor(
        buttonStyle: ButtonStyle? = ButtonStyle(),
        value: String = "",
        location: Location? = null,
        enabled: Boolean = true, modifier: Modifier = Modifier
    ) : this(buttonStyle, value, location, enabled) {
        this.modifier = modifier
    }

    /**
     * Rebuilt on every read, so it reflects the current location and value. The feature is null
     * when location is null, and elementType is always "button".
     */
    val interaction: BaseImpressionInfo
        get() {
            return BaseImpressionInfo(
                feature = location?.feature,
                elementType = "BUTTON".lowercase(),
                elementValue = value
            )
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a marker: 0 for null, 1 for present
        val buttonStyle = this.buttonStyle
        if (buttonStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buttonStyle.writeToParcel(parcel, flags)
        }
        parcel.writeString(value)
        val location = this.location
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        // The enabled flag is stored as an int, 1 for true and 0 for false; the constructor treats
        // any non-zero value as true.
        parcel.writeInt(if (enabled) { 1 } else { 0 })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CTAButton> {
        override fun createFromParcel(parcel: Parcel): CTAButton = CTAButton(parcel)

        override fun newArray(size: Int): Array<CTAButton?> {
            return arrayOfNulls(size)
        }
    }
}
