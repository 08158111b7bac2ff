/*
 * Declares the payment data operations as suspend functions, so each must be called from a
 * coroutine or another suspend function. Every call yields a NetworkResult whose payload is a
 * BaseResponse wrapping the model named in the signature, so callers unwrap two layers before
 * reaching data. The first four calls take no input or a single id string. The remaining six each
 * send one request model and get back its matching response model.
 */
package com.valsaro.paymentinterface.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.GeocoderResponse
import com.valsaro.feature.commerceinterface.models.VerifyAddressRequest
import com.valsaro.feature.commerceinterface.models.VerifyAddressesResponse
import com.valsaro.paymentinterface.models.BillDetails
import com.valsaro.paymentinterface.models.DeleteStoredPaymentRequest
import com.valsaro.paymentinterface.models.DeleteStoredPaymentResponse
import com.valsaro.paymentinterface.models.PublicKeyData
import com.valsaro.paymentinterface.models.StoredPaymentData
import com.valsaro.paymentinterface.models.UpdatePaymentMethodRequest
import com.valsaro.paymentinterface.models.UpdatePaymentMethodResponse
import com.valsaro.paymentinterface.models.ValidatePaymentMethodRequest
import com.valsaro.paymentinterface.models.ValidatePaymentMethodResponse
import com.valsaro.paymentinterface.models.ValidateRoutingNumberRequest
import com.valsaro.paymentinterface.models.ValidateRoutingNumberResponse
import com.valsaro.paymentinterface.models.otp.OtpProcessPaymentRequest
import com.valsaro.paymentinterface.models.otp.OtpProcessPaymentResponse

/**
 * Suspending payment operations; every result is the service's NetworkResult.
 */
interface IPaymentRepository {

    suspend fun fetchAccountBalance(): NetworkResult<BaseResponse<PublicKeyData>>

    suspend fun fetchPaymentConfig(): NetworkResult<BaseResponse<BillDetails>>

    suspend fun fetchStoredPayments(): NetworkResult<BaseResponse<StoredPaymentData>>

    /**
     * The id string is the only input, and the payload is a GeocoderResponse from the commerce
     * interface models rather than the payment models.
     */
    suspend fun fetchPaymentById(id: String): NetworkResult<BaseResponse<GeocoderResponse>>

    suspend fun processOtpPayment(request: OtpProcessPaymentRequest): NetworkResult<BaseResponse<OtpProcessPaymentResponse>>

    suspend fun deleteStoredPayment(request: DeleteStoredPaymentRequest): NetworkResult<BaseResponse<DeleteStoredPaymentResponse>>

    suspend fun validateRoutingNumber(request: ValidateRoutingNumberRequest): NetworkResult<BaseResponse<ValidateRoutingNumberResponse>>

    suspend fun validatePaymentMethod(request: ValidatePaymentMethodRequest): NetworkResult<BaseResponse<ValidatePaymentMethodResponse>>

    /**
     * This is the one request-taking call here that uses commerce interface models instead of
     * payment models.
     */
    suspend fun verifyAddress(request: VerifyAddressRequest): NetworkResult<BaseResponse<VerifyAddressesResponse>>

    suspend fun updatePaymentMethod(request: UpdatePaymentMethodRequest): NetworkResult<BaseResponse<UpdatePaymentMethodResponse>>

}
