/*
 * Parcelable group read by Gson with an id, rank, name and optional tag, plus header and group
 * jump fields that start as fresh JumpHeader() and JumpGroup() instances instead of null.
 */
package com.valsaro.core.model.models.home.group

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Group(
		@SerializedName("id") var id: String? = "",
		@SerializedName("rank") var rank : Long = 0,
		@SerializedName("name") var name: String? = "",
		@SerializedName("jump_header") var jumpHeader : JumpHeader? = JumpHeader(),
		@SerializedName("jump_group") var jumpGroup : JumpGroup? = JumpGroup(),
		@SerializedName("tag") var tag: String? = null
) : Parcelable
