/*
 * Holds a background colour string and an optional Asset for a jump group. It writes them to a
 * Parcel as the colour, then a flag-guarded asset.
 */
package com.valsaro.tmtcore.models.home.group

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.Asset

import com.google.gson.annotations.SerializedName

data class JumpGroupStyle (

		@SerializedName("background_color")
		val backgroundColor: String? = "",

		@SerializedName("background_asset")
		var asset: Asset? = null
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(backgroundColor)
		val asset = this.asset
		// Presence flag precedes the optional asset
		if (asset == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			asset.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<JumpGroupStyle> {
			// Reads the colour, then the flag. For example, a style with a colour set and no asset
			// writes a string and 0, so the asset comes back null.
			override fun createFromParcel(parcel: Parcel): JumpGroupStyle {
				return JumpGroupStyle(
						parcel.readString(),
						if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel))
			}

			override fun newArray(size: Int): Array<JumpGroupStyle?> {
				return arrayOfNulls(size)
			}
		}
	}
}
