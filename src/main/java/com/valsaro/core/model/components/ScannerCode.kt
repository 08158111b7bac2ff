/*
 * Holds a component's size, optional card style and URL, read from JSON by Gson.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.style.CardStyle

import kotlinx.parcelize.Parcelize

/**
 * Only style is nullable; when its key is absent it stays null rather than taking a default.
 */
@Parcelize
data class ScannerCode(

	@SerializedName("size")
	val size: Size = Size(),

	@SerializedName("style")
	val style: CardStyle? = null,

	@SerializedName("url")
	val url: String = ""
) : BaseComponent()
