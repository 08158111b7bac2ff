/*
 * Declares a private semantics block that sets no properties on its receiver.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private val OrderConfirmationScreenContent16: SemanticsPropertyReceiver.() -> Unit = { }
