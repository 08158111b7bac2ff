/*
 * Implements IPaymentRepository on top of PaymentApiClient, mapping each interface method to one
 * PaymentApiService endpoint. verifyAddress works differently: its endpoint returns a raw
 * Response, so the call runs inside performApiRequest with the client's cacheManager. That
 * produces the NetworkResult the interface expects. Some interface method names differ from the
 * endpoints they reach, as noted on those methods.
 */
package com.valsaro.payment.data

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.GeocoderResponse
import com.valsaro.feature.commerceinterface.models.GeocodersRequest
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
import com.valsaro.paymentinterface.repository.IPaymentRepository

import retrofit2.Response

/**
 * Each method forwards to PaymentApiService and returns its result unchanged. apiService is
 * read on every request.
 */
class PaymentRepository(private val apiClient: PaymentApiClient) : IPaymentRepository {
    override suspend fun updatePaymentMethod(request: UpdatePaymentMethodRequest): NetworkResult<BaseResponse<UpdatePaymentMethodResponse>> =
        apiClient.apiService.updatePaymentMethods(request)

    /**
     * The service call sits inside a lambda so that performApiRequest invokes it and turns its
     * Response into the declared NetworkResult. The cacheManager comes from the same client.
     */
    override suspend fun verifyAddress(request: VerifyAddressRequest): NetworkResult<BaseResponse<VerifyAddressesResponse>> =
        apiClient.performApiRequest(cacheManager = apiClient.cacheManager) {
            apiClient.apiService.verifyAddresses(request)
        }

    /**
     * id becomes the only argument of a GeocodersRequest posted to the geocoder endpoint, and the
     * result holds a GeocoderResponse.
     */
    override suspend fun fetchPaymentById(id: String): NetworkResult<BaseResponse<GeocoderResponse>> =
        apiClient.apiService.geocodeAddress(GeocodersRequest(id))

    override suspend fun processOtpPayment(request: OtpProcessPaymentRequest): NetworkResult<BaseResponse<OtpProcessPaymentResponse>> =
        apiClient.apiService.processOtpPayment(request)


    override suspend fun validateRoutingNumber(request: ValidateRoutingNumberRequest): NetworkResult<BaseResponse<ValidateRoutingNumberResponse>> =
        apiClient.apiService.validateRoutingNumber(request)

    override suspend fun fetchStoredPayments(): NetworkResult<BaseResponse<StoredPaymentData>> =
        apiClient.apiService.getStoredPaymentDetails()

    /**
     * Reads the billing details endpoint; the payload type is BillDetails.
     */
    override suspend fun fetchPaymentConfig(): NetworkResult<BaseResponse<BillDetails>> =
        apiClient.apiService.getBillDetails()

    /**
     * Goes through the DELETE endpoint declared with hasBody, so the request object travels as the
     * body.
     */
    override suspend fun deleteStoredPayment(request: DeleteStoredPaymentRequest): NetworkResult<BaseResponse<DeleteStoredPaymentResponse>> =
        apiClient.apiService.deleteStoredPayment(request)


    override suspend fun validatePaymentMethod(request: ValidatePaymentMethodRequest): NetworkResult<BaseResponse<ValidatePaymentMethodResponse>> =
        apiClient.apiService.validatePaymentMethod(request)

    /**
     * Reads the public-keys endpoint; the payload type is PublicKeyData.
     */
    override suspend fun fetchAccountBalance(): NetworkResult<BaseResponse<PublicKeyData>> =
        apiClient.apiService.getPublicKeys()
}
