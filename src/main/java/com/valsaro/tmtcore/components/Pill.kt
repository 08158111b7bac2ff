/*
 * Holds a pill component made of a style and a text tag, which Gson fills from the "style" and
 * "tag" keys and which is flattened into an Android Parcel. Writing and reading must agree field
 * by field: writeToParcel emits the style and then the tag, and CREATOR rebuilds them in that same
 * order.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

data class Pill (

        @SerializedName("style")
        val style: Style = Style(),

        @SerializedName("tag")
        val tag: Text = Text()

): BaseComponent() {

        /**
         * The nested objects are written inline with no type markers, so a new field has to be
         * appended here and read at the same position in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                style.writeToParcel(parcel, flags)
                tag.writeToParcel(parcel, flags)
        }

        data class Style (

                @SerializedName("background_color")
                val backgroundColor: String = ""

        ): Parcelable {

                override fun describeContents(): Int {
                        return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        // The color is written even when it is the empty default, so the reader
                        // always finds a string at this position.
                        parcel.writeString(backgroundColor)
                }

                companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Style> = object : Parcelable.Creator<Style> {
                                override fun createFromParcel(parcel: Parcel): Style {
                                        // backgroundColor is declared non-null, so the matching
                                        // write stores a string; a null read here would throw
                                        // NullPointerException.
                                        return Style(parcel.readString()!!)
                                }

                                override fun newArray(size: Int): Array<Style?> {
                                        return arrayOfNulls(size)
                                }
                        }
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Pill> = object : Parcelable.Creator<Pill> {
                        override fun createFromParcel(parcel: Parcel): Pill {
                                // Reads the style first and the tag second, mirroring
                                // writeToParcel; swapping them would misread the bytes.
                                return Pill(Style.CREATOR.createFromParcel(parcel), parcelableCreator<Text>().createFromParcel(parcel))
                        }

                        override fun newArray(size: Int): Array<Pill?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
