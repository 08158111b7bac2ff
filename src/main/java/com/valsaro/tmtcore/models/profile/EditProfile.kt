/*
 * Carries the profile fields used for editing, mapped by Gson, and flattens them into a Parcel in
 * one fixed order that the Parcel constructor reads back field by field. Each nullable non-string
 * value is preceded by a 0/1 presence int so that a null survives the round trip.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EditProfile(
    @SerializedName("complete") val complete: Boolean? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("birthday") val birthday: Birthday? = null,
    @SerializedName("avatars") val avatars: List<Avatar>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Birthday.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else mutableListOf<Avatar>().apply { repeat(parcel.readInt()) { add(Avatar.CREATOR.createFromParcel(parcel)) } } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as two ints: presence, then 1 for true or 0 for false, so null,
        // false and true stay distinct.
        complete.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        birthday.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        // Lists are written as presence, count, then each avatar; the constructor repeats the read
        // count times.
        avatars.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EditProfile> {
        override fun createFromParcel(parcel: Parcel) = EditProfile(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EditProfile>(size)
    }
}
