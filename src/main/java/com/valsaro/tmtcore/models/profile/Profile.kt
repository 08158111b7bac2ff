/*
 * Holds a user profile read from JSON, where Gson's SerializedName maps each snake_case key onto a
 * nullable property, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the properties in declaration order, and the Parcel constructor reads them back in that
 * same order, so the two must change together. Strings go through writeString directly, while
 * every other nullable property is preceded by an int flag of 0 for null or 1 for present.
 * Birthday, Avatar and FavoritesResponse are written and read through their own Parcelable code,
 * nested inside this stream.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Profile(
    @field:SerializedName("participant_key")
    var participantKey: String? = null,
    @field:SerializedName("complete")
    var complete: Boolean? = null,
    @field:SerializedName("msisdn")
    var msisdn: String? = null,
    @field:SerializedName("first_name")
    var firstName: String? = null,
    @field:SerializedName("last_name")
    var lastName: String? = null,
    @field:SerializedName("birthday")
    var birthday: Birthday? = null,
    @field:SerializedName("tuesday_opens")
    var tuesdayOpens: Int? = null,
    @field:SerializedName("saved_deals")
    var savedDeals: Int? = null,
    @field:SerializedName("thanked_since")
    var thankedSince: String? = null,
    @field:SerializedName("thanked_for")
    var thankedFor: String? = null,
    @field:SerializedName("avatar")
    var avatar: Avatar? = null,
    @field:SerializedName("has_favorites")
    var hasFavorites: Boolean? = null,
    @field:SerializedName("favorites")
    val favorites: FavoritesResponse? = null
): Parcelable {
    /**
     * Mirrors writeToParcel step by step: each flagged property reads its flag first and reads a
     * value only when the flag is nonzero, so adding, dropping or reordering a property on one
     * side misaligns every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) Birthday.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) Avatar.CREATOR.createFromParcel(parcel) else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readInt().let { if (it != 0) FavoritesResponse.CREATOR.createFromParcel(parcel) else null },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings carry no presence flag, since writeString accepts null and readString returns
        // it.
        parcel.writeString(participantKey)
        complete.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(msisdn)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        birthday.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // For example, tuesdayOpens = 5 writes 1 then 5, while null writes only 0.
        tuesdayOpens.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        savedDeals.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(thankedSince)
        parcel.writeString(thankedFor)
        avatar.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        hasFavorites.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        favorites.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds this companion through the name CREATOR to rebuild Profile
     * instances; newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
