/*
 * Component model for one call-to-action button with card styling; Gson reads the JSON key
 * width_type into type.
 */
package com.valsaro.tmtcore.components

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.button.CTAButton
import com.valsaro.tmtcore.common.style.CardStyle

import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonContainer(

	@SerializedName("style")
	val style: CardStyle = CardStyle(),

	@SerializedName("align")
	val align: String = "",

	@SerializedName("width_type")
	val type: String = "",

	@SerializedName("cta")
	val cta: CTAButton = CTAButton(),

	) : BaseComponent(), Parcelable
