package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.text.Text

import qh.b_2

data class Timer(
  @b_2("body")
  val body: Text = Text(),
  @b_2("cta_title")
  val ctaTitle: String = "",
  @b_2("description")
  val description: Text = Text(),
  @b_2("duration")
  val duration: Int = 0,
  @b_2("expired_copy")
  val expiredCopy: Text = Text(),
  @b_2("reward_id")
  val rewardId: String = "",
  @b_2("timer_copy")
  val timerCopy: Text = Text(),
  @b_2("title")
  val title: Text = Text()
) : BaseComponent() {

    /**
     * Order is body, ctaTitle, description, duration, expiredCopy, rewardId, timerCopy, title.
     * createFromParcel must read in exactly this order, or later Text blocks and the int are read
     * from the wrong place.
     */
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
         * The !! cannot fail on parcels from writeToParcel, since ctaTitle and rewardId are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): Timer = Timer(
            body = Text.CREATOR.createFromParcel(parcel),
            ctaTitle = parcel.readString()!!,
            description = Text.CREATOR.createFromParcel(parcel),
            duration = parcel.readInt(),
            expiredCopy = Text.CREATOR.createFromParcel(parcel),
            rewardId = parcel.readString()!!,
            timerCopy = Text.CREATOR.createFromParcel(parcel),
            title = Text.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Timer?> = arrayOfNulls(size)
    }

  companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timer> = Creator()
    }
}
