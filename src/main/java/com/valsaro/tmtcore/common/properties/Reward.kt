/*
 * Describes a reward with seven string fields and a nested Partner, mapped from JSON by Gson names
 * and flattened into a Parcel. writeToParcel writes the strings in constructor order and then
 * Partner's two strings. CREATOR reads them back by position in that same order, so changing the
 * order on one side alone would put values into the wrong properties.
 */
package com.valsaro.tmtcore.common.properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Reward(
  @SerializedName(value = "redemption_code") val redemptionCode: String = "",
  @SerializedName(value = "status") val status: String = "",
  @SerializedName(value = "reward_key") val rewardKey: String = "",
  @SerializedName(value = "redeemed_on") val redeemedOn: String = "",
  @SerializedName(value = "type") val type: String = "",
  @SerializedName(value = "expires_on") val expiresOn: String = "",
  @SerializedName(value = "is_claimable") val isClaimable: String = "",
  @SerializedName(value = "partner") val partner: Partner = Partner()
) : Parcelable {
  /**
   * Reward's CREATOR calls Partner's CREATOR directly. As a result, name and asset follow the
   * seven reward strings in one flat sequence.
   */
  data class Partner(
    @SerializedName(value = "name") val name: String = "",
    @SerializedName(value = "asset") val asset: String = ""
  ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(name)
      parcel.writeString(asset)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
      override fun createFromParcel(parcel: Parcel): Partner {
        return Partner(
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<Partner?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(redemptionCode)
    parcel.writeString(status)
    parcel.writeString(rewardKey)
    parcel.writeString(redeemedOn)
    parcel.writeString(type)
    parcel.writeString(expiresOn)
    // isClaimable is a String, not a Boolean, so it is written and read back as text.
    parcel.writeString(isClaimable)
    partner.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Reward> {
    override fun createFromParcel(parcel: Parcel): Reward {
      return Reward(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Partner.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<Reward?> {
      return arrayOfNulls(size)
    }
  }
}
