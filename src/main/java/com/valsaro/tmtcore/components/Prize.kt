/*
 * Models a prize card made of a card style, five Text blocks, a GalleryList and a StackedCTA,
 * which Gson fills from snake_case keys and which is carried between Android components as a
 * Parcel. Unlike its sibling components it is a plain class, so Kotlin generates no equals or copy
 * for it. gallery and stackedCTAs are var, so they can be reassigned after construction.
 * Serialization writes eight nested objects one after another and reads them back in the same
 * sequence.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.button.StackedCTA
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

class Prize (

        @SerializedName("style")
        val style: CardStyle = CardStyle(),

        @SerializedName("eyebrow")
        val eyebrow: Text = Text(),

        @SerializedName("title")
        val title: Text = Text(),

        @SerializedName("description")
        val description: Text = Text(),

        @SerializedName("gallery")
        var gallery: GalleryList = GalleryList(),

        @SerializedName("body_copy")
        val bodyCopy: Text = Text(),

        @SerializedName("stacked_ctas")
        var stackedCTAs: StackedCTA = StackedCTA(),

        @SerializedName("bottom_copy")
        val bottomCopy: Text = Text()

): BaseComponent() {

        /**
         * There is no length or type header, and the reader tells the five Text fields apart only
         * by position, so this order must match createFromParcel exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                style.writeToParcel(parcel, flags)
                eyebrow.writeToParcel(parcel, flags)
                title.writeToParcel(parcel, flags)
                description.writeToParcel(parcel, flags)
                gallery.writeToParcel(parcel, flags)
                bodyCopy.writeToParcel(parcel, flags)
                stackedCTAs.writeToParcel(parcel, flags)
                bottomCopy.writeToParcel(parcel, flags)
        }

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Prize> = object : Parcelable.Creator<Prize> {
			override fun createFromParcel(parcel: Parcel): Prize {
                        // The arguments follow the constructor order, which equals the write
                        // order: style, eyebrow, title, description, gallery, body copy, stacked
                        // CTAs, bottom copy.
                        return Prize(CardStyle.CREATOR.createFromParcel(parcel),
                                parcelableCreator<Text>().createFromParcel(parcel),
                                parcelableCreator<Text>().createFromParcel(parcel),
                                parcelableCreator<Text>().createFromParcel(parcel),
                                GalleryList.CREATOR.createFromParcel(parcel),
                                parcelableCreator<Text>().createFromParcel(parcel),
                                StackedCTA.CREATOR.createFromParcel(parcel),
                                parcelableCreator<Text>().createFromParcel(parcel))
			}

			override fun newArray(size: Int): Array<Prize?> {
				return arrayOfNulls(size)
			}
		}
	}
}
