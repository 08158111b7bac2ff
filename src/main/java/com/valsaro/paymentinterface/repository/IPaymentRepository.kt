package com.valsaro.paymentinterface.repository

import com.valsaro.feature.commerceinterface.models.VerifyAddressRequest
import com.valsaro.paymentinterface.models.DeleteStoredPaymentRequest
import com.valsaro.paymentinterface.models.UpdatePaymentMethodRequest
import com.valsaro.paymentinterface.models.ValidatePaymentMethodRequest
import com.valsaro.paymentinterface.models.ValidateRoutingNumberRequest
import com.valsaro.paymentinterface.models.otp.OtpProcessPaymentRequest

/**
 * Suspending payment operations; every result is wrapped in Resource, and most payloads are
 * nullable, so callers must handle a null body.
 */
interface IPaymentRepository {

    suspend fun fetchAccountBalance():Resource<Payment>

    suspend fun fetchPaymentConfig():Resource<PaymentConfiguration?>

    suspend fun fetchStoredPayments():Resource<PaymentMethodsResponse?>

    /**
     * Looks up by paymentId but yields a Plan, not a Payment.
     */
    suspend fun fetchPaymentById(paymentId:String):Resource<Plan?>

    suspend fun processOtpPayment(request: OtpProcessPaymentRequest): Resource<Payment?>

    suspend fun deleteStoredPayment(request: DeleteStoredPaymentRequest): Resource<Payment?>

    /**
     * The nullable Boolean lets a result carry no verdict at all, distinct from true or false.
     */
    suspend fun validateRoutingNumber(request: ValidateRoutingNumberRequest): Resource<Boolean?>

    suspend fun validatePaymentMethod(request: ValidatePaymentMethodRequest): Resource<PaymentValidationResponse>

    suspend fun verifyAddress(request: VerifyAddressRequest): Resource<SparkAccountOrderParty?>

    suspend fun updatePaymentMethod(request: UpdatePaymentMethodRequest): Resource<Boolean>

}
