/*
 * Immutable list-row data: title and subtitle default empty; a drawable resource is required.
 */
package com.meldalio.tworld.scamshieldinterface.models

import androidx.annotation.DrawableRes

data class ListData(
	val title: String = "",
	val subtitle: String = "",
	@DrawableRes val imageInt: Int
)
