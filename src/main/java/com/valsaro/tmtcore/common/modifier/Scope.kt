/*
 * Scope holds four optional Boolean flags and a type string, and keeps null distinct from false
 * across a parcel. Each nullable flag is written as a presence int, then a value int when present.
 * The order is requiresAuth, isChoice, type, autoSave, isVolatile, and the parcel constructor
 * reads it back in that same order.
 */
package com.valsaro.tmtcore.common.modifier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Scope(
  @SerializedName("requires_auth") val requiresAuth: Boolean? = null,
  @SerializedName("is_choice") val isChoice: Boolean? = null,
  @SerializedName("type") val type: String = "",
  @SerializedName("auto_save") val autoSave: Boolean? = null,
  @SerializedName("is_volatile") val isVolatile: Boolean? = null
) : Parcelable {

  constructor(
    source: Parcel
  ) : this(
    source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
    source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
    source.readString()!!,
    source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
    source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 }
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    // A null flag takes one int (0), while a set flag takes two, so true writes 1,1.
    when(requiresAuth) {
      null -> writeInt(0)
      else-> {
        writeInt(1)
        writeInt(if (requiresAuth!!) 1 else 0)
      }
    }
    when(isChoice) {
      null -> writeInt(0)
      else-> {
        writeInt(1)
        writeInt(if (isChoice!!) 1 else 0)
      }
    }
    // The type string has no presence flag because it is never null, and the reader unwraps it
    // with !!.
    writeString(type)
    when(autoSave) {
      null -> writeInt(0)
      else-> {
        writeInt(1)
        writeInt(if (autoSave!!) 1 else 0)
      }
    }
    when(isVolatile) {
      null -> writeInt(0)
      else-> {
        writeInt(1)
        writeInt(if (isVolatile!!) 1 else 0)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Scope> = object : Parcelable.Creator<Scope> {
      override fun createFromParcel(source: Parcel): Scope = Scope(source)
      override fun newArray(size: Int): Array<Scope?> = arrayOfNulls(size)
    }
  }
}
