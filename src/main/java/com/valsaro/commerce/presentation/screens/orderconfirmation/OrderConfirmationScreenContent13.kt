/*
 * Declares a private Boolean callback that ignores its argument and does nothing.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

private val OrderConfirmationScreenContent13: (Boolean) -> Unit = { }
