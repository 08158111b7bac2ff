/*
 * Describes one named group of deals, with a nullable Boolean marking an expired group. It is
 * parcelled in a fixed order: the Boolean, then the deal list, then the name. The list reuses
 * DealsItem's own parcel format, so createFromParcel must read in exactly this order.
 */
package com.valsaro.tmtcore.models.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletItem(

	@field:SerializedName("is_expired_group")
	val isExpiredGroup: Boolean? = null,

	@field:SerializedName("deals")
	val deals: List<DealsItem>? = null,

	@field:SerializedName("name")
	val name: String? = null
) : Parcelable {

	override fun describeContents() = 0

	// Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			if (isExpiredGroup == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// Example: false is written as 1 then 0, and null as a single 0.
				writeInt(if(isExpiredGroup) 1 else 0)
			}
			if (deals == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// Writing two deals gives 1, then 2, then two DealsItem records one after another.
				writeInt(deals.size)
				deals.forEach {
					it.writeToParcel(parcel, flags)
				}
			}
			writeString(name)
		}
	}

	companion object CREATOR : Parcelable.Creator<WalletItem> {
		override fun createFromParcel(parcel: Parcel): WalletItem {
			// The first argument reads one or two ints for the Boolean. The second reads the flag,
			// then the size, then that many DealsItem records. Only after that is the name string
			// read.
			return WalletItem(
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
					ArrayList<DealsItem>(size).apply {
						repeat(size) {
							add(DealsItem.CREATOR.createFromParcel(parcel))
						}
					}
				},
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<WalletItem?> {
			return arrayOfNulls(size)
		}
	}
}
