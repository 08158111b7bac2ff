/*
 * Defines a timer component with several Text blocks, a ctaTitle string, an Int duration and a
 * rewardId, filled from the JSON keys named by @SerializedName and passed through an Android
 * Parcel. writeToParcel writes the eight fields in declaration order, and Creator.createFromParcel
 * reads them back in exactly that order. The parcel carries no tags or lengths, so reordering or
 * adding a field in one method but not the other shifts every later read.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

data class Timer(
  @SerializedName("body")
  val body: Text = Text(),
  @SerializedName("cta_title")
  val ctaTitle: String = "",
  @SerializedName("description")
  val description: Text = Text(),
  @SerializedName("duration")
  val duration: Int = 0,
  @SerializedName("expired_copy")
  val expiredCopy: Text = Text(),
  @SerializedName("reward_id")
  val rewardId: String = "",
  @SerializedName("timer_copy")
  val timerCopy: Text = Text(),
  @SerializedName("title")
  val title: Text = Text()
) : BaseComponent() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        body.writeToParcel(out, flags)
        out.writeString(ctaTitle)
        description.writeToParcel(out, flags)
        out.writeInt(duration)
        expiredCopy.writeToParcel(out, flags)
        out.writeString(rewardId)
        timerCopy.writeToParcel(out, flags)
        title.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<Timer> {
        /**
         * Kotlin evaluates these named arguments in the order written, and each read advances the
         * parcel's position, so this argument order is the read order.
         */
        override fun createFromParcel(parcel: Parcel): Timer = Timer(
            body = parcelableCreator<Text>().createFromParcel(parcel),
            ctaTitle = parcel.readString()!!,
            description = parcelableCreator<Text>().createFromParcel(parcel),
            duration = parcel.readInt(),
            expiredCopy = parcelableCreator<Text>().createFromParcel(parcel),
            rewardId = parcel.readString()!!,
            timerCopy = parcelableCreator<Text>().createFromParcel(parcel),
            title = parcelableCreator<Text>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Timer?> = arrayOfNulls(size)
    }

  companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timer> = Creator()
    }
}
