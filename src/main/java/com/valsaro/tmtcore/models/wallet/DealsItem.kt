/*
 * Holds one deal from a wallet, read from JSON by Gson through snake_case keys and passed between
 * Android components as a Parcel. writeToParcel writes the twelve properties in declaration order,
 * and CREATOR.createFromParcel reads them back in that same order, so the two must change
 * together. Strings use Parcel's own null handling, while the Boolean and the nested AssetData and
 * Location objects each get an extra int flag first.
 */
package com.valsaro.tmtcore.models.wallet

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.AssetData
import com.valsaro.tmtcore.common.modifier.Location

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class DealsItem(

	@field:SerializedName("message_color")
	val messageColor: String? = null,

	@field:SerializedName("asset_data")
	val assetData: AssetData? = null,

	@field:SerializedName("reward_name")
	val rewardName: String? = null,

	@field:SerializedName("incentive_id")
	val incentiveId: String? = null,

	@field:SerializedName("show_clock")
	val showClock: Boolean? = null,

	@field:SerializedName("incentive_name")
	val incentiveName: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("reward_key")
	val rewardKey: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("location")
	val location: Location? = null
) : Parcelable {

	override fun describeContents() = 0

	// Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeString(messageColor)
			if (assetData == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// AssetData writes its own fields here, and AssetData.CREATOR must read back
				// exactly what it wrote, or every later field in this record is read out of place.
				assetData.writeToParcel(this, flags)
			}
			writeString(rewardName)
			writeString(incentiveId)
			if (showClock == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The Boolean becomes two ints: null gives 0, false gives 1 then 0, and true gives
				// 1 then 1.
				writeInt(if(showClock) 1 else 0)
			}
			writeString(incentiveName)
			writeString(message)
			writeString(title)
			writeString(type)
			writeString(rewardKey)
			writeString(status)
			if (location == null) {
				writeInt(0)
			} else {
				writeInt(1)
				location.writeToParcel(this, flags)
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<DealsItem> {
		override fun createFromParcel(parcel: Parcel): DealsItem {
			// Arguments follow constructor order, which matches the write order. Each flag is read
			// first, and the value after it is read only when the flag is non-zero. The location
			// check is written as != 0 instead of == 0 but reads the same flag.
			return DealsItem(
				parcel.readString(),
				if (parcel.readInt() == 0) null else AssetData.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) Location.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<DealsItem?> {
			return arrayOfNulls(size)
		}
	}
}
