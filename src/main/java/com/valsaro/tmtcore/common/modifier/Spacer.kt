/*
 * Holds a spacing amount and a nested Style with a background colour, read from JSON under the
 * Gson names given and carried through an Android Parcel. Spacer writes its int and then has Style
 * write into the same parcel, and its CREATOR reads them back in that order.
 */
package com.valsaro.tmtcore.common.modifier

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.tmtcore.components.BaseComponent
import com.google.gson.annotations.SerializedName

data class Spacer(
  @SerializedName(value = "spacing")
  val spacing: Int = 0,
  @SerializedName(value = "style")
  val style: Style = Style()
) : BaseComponent() {
  data class Style(
    @SerializedName(value = "background_color")
    val backgroundColor: String = ""
  ) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Style> {
      override fun createFromParcel(parcel: Parcel): Style {
        // The !! throws if the parcel holds a null string at this position.
        return Style(
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<Style?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(spacing)
    // Style's fields go inline after the int, not as a nested parcelable, so createFromParcel must
    // call Style.createFromParcel straight after readInt.
    style.writeToParcel(parcel, flags)
  }

  companion object CREATOR : Parcelable.Creator<Spacer> {
    override fun createFromParcel(parcel: Parcel): Spacer {
      return Spacer(
        parcel.readInt(),
        Style.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<Spacer?> {
      return arrayOfNulls(size)
    }
  }
}
