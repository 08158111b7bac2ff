/*
 * Pairs an optional JumpGroupStyle with a non-null text of type common.text.Text, a separate class
 * from the Text in this package. It parcels them with the style flag first.
 */
package com.valsaro.tmtcore.models.home.group

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.components.BaseComponent

import com.google.gson.annotations.SerializedName

data class JumpGroup(

	@SerializedName("style")

	var style: JumpGroupStyle? = JumpGroupStyle(),

	@SerializedName("text")

	var text: com.valsaro.tmtcore.common.text.Text = com.valsaro.tmtcore.common.text.Text()
): BaseComponent() {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val style = this.style
		// Presence flag precedes the optional style
		if (style == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			style.writeToParcel(parcel, flags)
		}
		// Text is never null, so it is written with no flag. The reader gets its creator through
		// parcelableCreator and reads it straight after the style.
		text.writeToParcel(parcel, flags)
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<JumpGroup> {
			override fun newArray(size: Int): Array<JumpGroup?> = arrayOfNulls(size)
			override fun createFromParcel(parcel: Parcel): JumpGroup = JumpGroup(
					if (parcel.readInt() == 0) null else JumpGroupStyle.CREATOR.createFromParcel(parcel),
					parcelableCreator<com.valsaro.tmtcore.common.text.Text>().createFromParcel(parcel))
		}
	}
}
