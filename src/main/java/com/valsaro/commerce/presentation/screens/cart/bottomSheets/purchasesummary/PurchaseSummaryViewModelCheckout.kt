/*
 * Declares a suspending checkout entry point as a CoroutineScope extension.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.InvokeCheckout() {
    }
