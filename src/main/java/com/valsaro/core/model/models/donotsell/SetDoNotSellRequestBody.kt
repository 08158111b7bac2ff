/*
 * Request body that sets one user's do-not-sell choice.
 */
package com.valsaro.core.model.models.donotsell

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SetDoNotSellRequestBody (
	val user_id: String,
	val do_not_sell_setting: String
) : Parcelable
