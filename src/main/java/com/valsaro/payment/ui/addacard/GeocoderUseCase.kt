/*
 * Gives one scoped, injected instance that keeps a payment repository for its own use.
 */
package com.valsaro.payment.ui.addacard

import com.valsaro.paymentinterface.repository.IPaymentRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeocoderUseCase
@Inject constructor(
    private val paymentRepository: IPaymentRepository
) {
}
