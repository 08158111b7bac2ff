/*
 * Singleton use case that keeps the payment repository passed to its constructor.
 */
package com.valsaro.payment.ui.addacard

import com.valsaro.paymentinterface.repository.IPaymentRepository
import javax.inject.Singleton

@Singleton
class VerifyAddressUseCase(
    private val paymentRepository: IPaymentRepository
)
