/*
 * A Boolean callback with an empty body, so invoking it with either value has no effect.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

object TradeInWidgetIgnoreToggle : (Boolean) -> Unit by { ignoreToggle ->
}
