/*
 * An empty () -> Unit lambda; invoking it has no effect.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

internal val NoOpAction2 = {}
