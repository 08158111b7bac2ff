/*
 * Wraps the list of Components parsed by Gson for a hero module. It is parcelled as a count
 * followed by each component's fields in order.
 */
package com.valsaro.tmtcore.models.redemption

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeroModule(
    @SerializedName("components") val components: List<Components> = emptyList()
) : Parcelable {

    // the list is written as its size followed by each element
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { count ->
            ArrayList<Components>(count).apply {
                // Each element is read inline with Components.CREATOR, which must consume exactly
                // what Components.writeToParcel wrote, or every later element is misaligned. A
                // count of 0 yields an empty list.
                repeat(count) { add(Components.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(components.size)
        for (component in components) {
            component.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeroModule> {
        override fun createFromParcel(parcel: Parcel): HeroModule {
            return HeroModule(parcel)
        }

        override fun newArray(size: Int): Array<HeroModule?> {
            return arrayOfNulls(size)
        }
    }
}
