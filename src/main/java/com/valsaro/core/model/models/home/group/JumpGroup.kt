/*
 * Parcelable BaseComponent read by Gson from the keys style, text and variant, each of which
 * starts as a fresh default instance.
 */
package com.valsaro.core.model.models.home.group

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.BaseComponent
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor properties, so any state held in BaseComponent
 * itself is not carried through a Parcel.
 */
@Parcelize
data class JumpGroup(
		@SerializedName("style")
		@Expose
		var style: JumpGroupStyle? = JumpGroupStyle(),

		@SerializedName("text")
		@Expose
		var text: Text = Text(),

		@SerializedName("variant") val variant : Variant = Variant()
) : BaseComponent(), Parcelable
