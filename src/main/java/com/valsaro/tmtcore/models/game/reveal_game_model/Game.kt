/*
 * Bundles a reveal game's base, win and lose sections, each optional, as parsed by Gson and passed
 * between Android components in a Parcel. writeToParcel emits, for each section in base, win, lose
 * order, an int marker and then that section's fields; the Creator reads markers and sections back
 * in the same order, so a mismatch in one section misaligns every read after it.
 */
package com.valsaro.tmtcore.models.game.reveal_game_model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Game(
    @SerializedName("base") val base: BaseModel? = null,
    @SerializedName("win") val winModel: WinModel? = null,
    @SerializedName("lose") val lose: Lose? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (base == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            base.writeToParcel(parcel, flags)
        }


        if (winModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            winModel.writeToParcel(parcel, flags)
        }

        if (lose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lose.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            return Game(
                if (parcel.readInt() == 0) null else BaseModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<WinModel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Lose>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Game> = Creator()
    }
}
