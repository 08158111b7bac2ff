/*
 * Holds the navigation destination content for the card, bank and confirmation routes, each
 * ignoring its back stack entry and drawing its screen with default arguments.
 */
package com.valsaro.payment.navGraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valsaro.payment.ui.addacard.AddACardScreen
import com.valsaro.payment.ui.addabank.AddABankScreen
import com.valsaro.payment.ui.confirmation.ConfirmationScreen

internal val addACardScreenLambda: @Composable (NavBackStackEntry) -> Unit = {
  AddACardScreen()
}

internal val addABankScreenLambda: @Composable (NavBackStackEntry) -> Unit = {
  AddABankScreen()
}

internal val confirmationScreenLambda: @Composable (NavBackStackEntry) -> Unit = {
  ConfirmationScreen()
}
