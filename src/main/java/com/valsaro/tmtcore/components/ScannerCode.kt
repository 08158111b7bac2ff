/*
 * Holds a ScannerCode component's data (a size, an optional card style and a URL string), which
 * Gson parses and which passes through Android Parcels. The parcel holds the size, a presence int
 * followed by the style when there is one, and then the URL.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.modifier.Size
import com.valsaro.tmtcore.common.style.CardStyle

import com.google.gson.annotations.SerializedName

data class ScannerCode (

    @SerializedName("size")
    val size: Size = Size(),

    @SerializedName("style")
    val style: CardStyle? = null,

    @SerializedName("url")
    val url: String = ""

): BaseComponent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        size.writeToParcel(parcel, flags)
        // presence flag for the optional style, then the value itself
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            style.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.valsaro.tmtcore.components.ScannerCode> = object : Parcelable.Creator<com.valsaro.tmtcore.components.ScannerCode> {
            override fun createFromParcel(parcel: Parcel): com.valsaro.tmtcore.components.ScannerCode {
                // Reads the size, then the flag that decides whether a CardStyle follows, then the
                // URL. The !! on the URL would throw NullPointerException on a null string, which
                // the matching write of the non-null url field does not produce.
                return ScannerCode(
                    Size.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CardStyle.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<com.valsaro.tmtcore.components.ScannerCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
