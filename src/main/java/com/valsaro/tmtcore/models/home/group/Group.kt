/*
 * Describes one group entry: id, rank, name, a tag and two optional nested parts, a JumpHeader and
 * a JumpGroup. It parcels these field by field. Each nested part is preceded by an int flag, so
 * the reader knows whether to delegate to that type's CREATOR. The read order in createFromParcel
 * must match the write order exactly, or every later field is read from the wrong bytes.
 */
package com.valsaro.tmtcore.models.home.group

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Group (
	@SerializedName("id")
	var id: String? = "",

	@SerializedName("rank")
	var rank: Long = 0,

	@SerializedName("name")
	var name: String? = "",

	@SerializedName("jump_header")
	var jumpHeader: JumpHeader? = JumpHeader(),

	@SerializedName("jump_group")
	var jumpGroup: JumpGroup? = JumpGroup(),

	@SerializedName("tag")
	var tag: String? = null
): Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeLong(rank)
		parcel.writeString(name)
		val jumpHeader = this.jumpHeader
		// Presence flags precede each nested object
		if (jumpHeader == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			jumpHeader.writeToParcel(parcel, flags)
		}
		val jumpGroup = this.jumpGroup
		if (jumpGroup == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			jumpGroup.writeToParcel(parcel, flags)
		}
		// Written after both nested parts, so tag is also read last.
		parcel.writeString(tag)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<Group> {
			override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
			override fun createFromParcel(parcel: Parcel): Group = Group(
					parcel.readString(),
					parcel.readLong(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else JumpHeader.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() != 0) JumpGroup.CREATOR.createFromParcel(parcel) else null,
					parcel.readString())
		}
	}
}
