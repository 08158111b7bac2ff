/*
 * Two display flags that kotlinx.serialization can handle and that also pass through a Parcel,
 * where each Boolean is stored as an int.
 */
package com.valsaro.tmtcore.common.properties

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LandingPageViewState(
  val showCloseNavIcon: Boolean = true,
  val showTitle: Boolean = true
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // True is written as 1 and false as 0, and any nonzero value reads back as true. The order is
    // showCloseNavIcon, then showTitle.
    parcel.writeInt(if (showCloseNavIcon) 1 else 0)
    parcel.writeInt(if (showTitle) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LandingPageViewState> {
    override fun createFromParcel(parcel: Parcel): LandingPageViewState {
      return LandingPageViewState(
        parcel.readInt() != 0,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<LandingPageViewState?> {
      return arrayOfNulls(size)
    }
  }
}
