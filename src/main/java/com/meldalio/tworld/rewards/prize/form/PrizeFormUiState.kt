/*
 * Groups loading, dialog and error-field flags with an optional APIError; only isLoading is
 * mutable.
 */
package com.meldalio.tworld.rewards.prize.form

import com.valsaro.core.model.models.APIError

data class PrizeFormUiState(
    var isLoading: Boolean,
    val openInvalidAddressDialog: Boolean,
    val openVerifyAddressDialog: Boolean,
    val selectErrorTextField: Boolean,
    val errorMessage: APIError?,
)
