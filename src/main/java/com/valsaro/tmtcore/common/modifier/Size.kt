/*
 * Size stores a height and width in whole units, defaulting to 0, and can be sent through a parcel
 * as two ints in the order height then width.
 */
package com.valsaro.tmtcore.common.modifier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Size(
  @SerializedName("height") val height: Int = 0,
  @SerializedName("width") val width: Int = 0
) : Parcelable {
  // Square size: height and width are equal
  constructor(size: Int) : this(size, size)

  /**
   * Reads the ints in write order, so a parcel holding 5 then 8 gives height 5 and width 8.
   */
  constructor(
    source: Parcel
  ) : this(
      source.readInt(),
      source.readInt()
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(height)
      writeInt(width)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Size> = object : Parcelable.Creator<Size> {
      override fun createFromParcel(source: Parcel): Size = Size(source)
      override fun newArray(size: Int): Array<Size?> = arrayOfNulls(size)
    }
  }
}
