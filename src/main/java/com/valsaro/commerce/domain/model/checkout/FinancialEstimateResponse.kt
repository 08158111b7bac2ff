/*
 * Pairs a Cart with a nullable flag saying whether the down payment changed.
 */
package com.valsaro.commerce.domain.model.checkout

import com.valsaro.commerce.domain.model.cart.Cart

class FinancialEstimateResponse(
    val cart: Cart,
    val downPaymentChanged: Boolean?
)
