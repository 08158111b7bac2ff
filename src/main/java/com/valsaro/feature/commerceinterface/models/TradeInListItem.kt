/*
 * Header and subheader display row; hyperLink is optional and defaults to null.
 */
package com.valsaro.feature.commerceinterface.models

data class TradeInListItem(
	val header: String,
	val subHeader: String,
	val hyperLink: String? = null
)
