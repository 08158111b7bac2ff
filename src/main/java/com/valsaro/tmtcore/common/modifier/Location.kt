/*
 * Location bundles a feature name, optional location parameters, a Scope and a deep link, with
 * Gson field names and Parcelable support. Parcel order is fixed: feature string, a presence int
 * followed by parameters when set, the scope, then the deep link. The parcel constructor must read
 * in exactly that order.
 */
package com.valsaro.tmtcore.common.modifier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.properties.LocationParameters

import kotlinx.serialization.Serializable

@Serializable
data class Location(
  // Raw feature value; [feature] is the same value without underscores
  @SerializedName("feature") val _feature: String = "",
  @SerializedName("parameters") val parameters: com.valsaro.tmtcore.common.properties.LocationParameters? = com.valsaro.tmtcore.common.properties.LocationParameters(),
  @SerializedName("scope") val scope: Scope = Scope(),
  @SerializedName("deep_link") val deepLink: String = ""
) : Parcelable {
  val feature: String
    get() = _feature.replace("_", "")

  /**
   * A non-null scope flag wins; otherwise the location is volatile only when the underscore-free
   * feature equals "GAME", so "GA_ME" gives true.
   */
  val isVolatile: Boolean
    get() = scope.isVolatile ?: (feature == "GAME")

  override fun toString(): String = Gson().toJson(this)
  /**
   * The readString()!! calls throw if the parcel holds a null string at that position.
   */
  constructor(
    source: Parcel
  ) : this(
    source.readString()!!,
    source.readInt().let { if(it != 0) com.valsaro.tmtcore.common.properties.LocationParameters.CREATOR.createFromParcel(source) else null },
    Scope.CREATOR.createFromParcel(source),
    source.readString()!!
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(_feature)
    // A 0 or 1 presence flag tells the parcel constructor whether a LocationParameters record
    // follows; with 0 it reads nothing and yields null.
    when(parameters == null) {
      true -> dest.writeInt(0)
      else -> {
        dest.writeInt(1)
        parameters!!.writeToParcel(this, flags)
      }
    }
    scope.writeToParcel(this, flags)
    writeString(deepLink)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
      override fun createFromParcel(source: Parcel): Location = Location(source)
      override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
  }
}
