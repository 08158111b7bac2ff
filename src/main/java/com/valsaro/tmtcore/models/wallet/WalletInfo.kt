/*
 * Wraps the list of wallet groups and writes it to a Parcel as a presence flag, a count, and then
 * each WalletItem in its own format, so the groups and all their deals go into one Parcel.
 */
package com.valsaro.tmtcore.models.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletInfo(

	@field:SerializedName("wallet")
	val wallet: List<WalletItem>? = null
) : Parcelable {

	override fun describeContents() = 0

	// A presence flag (0 = null) precedes the list size and its items
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			if (wallet == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The count goes before the items because the reader needs it to know how many
				// WalletItem records to take. An empty list writes 1 then 0 and reads back as an
				// empty list, not null.
				writeInt(wallet.size)
				wallet.forEach {
					it.writeToParcel(parcel, flags)
				}
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<WalletInfo> {
		override fun createFromParcel(parcel: Parcel): WalletInfo {
			return WalletInfo(
				if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
					ArrayList<WalletItem>(size).apply {
						repeat(size) {
							add(WalletItem.CREATOR.createFromParcel(parcel))
						}
					}
				}
			)
		}

		override fun newArray(size: Int): Array<WalletInfo?> {
			return arrayOfNulls(size)
		}
	}
}
