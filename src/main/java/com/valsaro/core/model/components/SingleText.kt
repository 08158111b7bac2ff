/*
 * Holds one text element's content, card style, variant and layout, plus free-form type and value
 * strings. Gson maps the snake_case keys, such as text_layout, onto the fields.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.layout.TextLayout
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson uses. Keys
 * missing from the JSON therefore keep these defaults.
 */
@Parcelize
data class SingleText(

	@SerializedName("style")
	val style: CardStyle = CardStyle(),

	@SerializedName("text")
	val text: Text = Text(),

	@SerializedName("variant")
	val variant: Variant = Variant(),

	@SerializedName("text_layout")
	val textLayout: TextLayout = TextLayout(),

	@SerializedName("type")
	val type: String = "",

	@SerializedName("value")
	val value: String = ""
) : BaseComponent()
