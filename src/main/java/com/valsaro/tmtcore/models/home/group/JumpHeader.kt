/*
 * Wraps a single non-null text of type common.text.Text, not the Text in this package. It parcels
 * the text by delegating entirely to that text's own writeToParcel.
 */
package com.valsaro.tmtcore.models.home.group

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JumpHeader (
	@SerializedName("text")
	var text: com.valsaro.tmtcore.common.text.Text = com.valsaro.tmtcore.common.text.Text()
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		text.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<JumpHeader> {
			override fun newArray(size: Int): Array<JumpHeader?> = arrayOfNulls(size)
			// parcelableCreator resolves the CREATOR of common.text.Text, which matches the
			// delegated write.
			override fun createFromParcel(parcel: Parcel): JumpHeader = JumpHeader(
					parcelableCreator<com.valsaro.tmtcore.common.text.Text>().createFromParcel(parcel))
		}
	}
}
