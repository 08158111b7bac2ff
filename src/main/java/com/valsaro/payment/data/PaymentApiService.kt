/*
 * Declares the Retrofit endpoints for wallet, billing, payment, public-key and address calls, each
 * path resolved against the base URL that PaymentApiClient takes from IEnvironment.
 * PaymentRepository calls every method here. All but verifyAddresses declare NetworkResult as
 * their return type. verifyAddresses returns a raw Retrofit Response, which the repository turns
 * into a NetworkResult.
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

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

interface PaymentApiService {
    /**
     * Sent with PUT and the request object as the body; called from
     * PaymentRepository.updatePaymentMethod.
     */
    @PUT("digital-bff/services/wallet/v1/update-payment-methods")
    suspend fun updatePaymentMethods(@Body request: UpdatePaymentMethodRequest): NetworkResult<BaseResponse<UpdatePaymentMethodResponse>>

    /**
     * Unlike the other paths, this one has no digital-bff prefix. With a Response return type, a
     * non-2xx reply does not throw, so status and body are left for performApiRequest in
     * PaymentRepository to interpret.
     */
    @POST("common/auth/address/verify")
    suspend fun verifyAddresses(@Body verifyAddressRequest: VerifyAddressRequest): Response<BaseResponse<VerifyAddressesResponse>>

    @POST("digital-bff/services/payment/v1/payment-process")
    suspend fun processOtpPayment(@Body request: OtpProcessPaymentRequest): NetworkResult<BaseResponse<OtpProcessPaymentResponse>>

    @POST("digital-bff/services/payment/v1/validate-routing-number")
    suspend fun validateRoutingNumber(
        @Body request: ValidateRoutingNumberRequest
    ): NetworkResult<BaseResponse<ValidateRoutingNumberResponse>>

    // Use this to fetch user's existing stored payment methods
    @GET("digital-bff/services/wallet/v1/details")
    suspend fun getStoredPaymentDetails(): NetworkResult<BaseResponse<StoredPaymentData>>

    // Fetches bill details
    @GET("digital-bff/services/billing/v1/details")
    suspend fun getBillDetails(): NetworkResult<BaseResponse<BillDetails>>

    // Use this to delete user stored payment method
    @HTTP(
        method = "DELETE",
        path = "digital-bff/services/wallet/v1/delete-payment-methods",
        hasBody = true
    )
    suspend fun deleteStoredPayment(@Body request: DeleteStoredPaymentRequest): NetworkResult<BaseResponse<DeleteStoredPaymentResponse>>

    /**
     * Takes no parameters; PaymentRepository exposes this as fetchAccountBalance.
     */
    @GET("digital-bff/common/payment/v1/public-keys")
    suspend fun getPublicKeys(): NetworkResult<BaseResponse<PublicKeyData>>


    /**
     * PaymentRepository.fetchPaymentById builds the GeocodersRequest from a single id before
     * calling this.
     */
    @POST("digital-bff/common/address/v1/isp/geocoders")
    suspend fun geocodeAddress(@Body request: GeocodersRequest): NetworkResult<BaseResponse<GeocoderResponse>>

    /**
     * PaymentRepository.validatePaymentMethod returns this result unchanged.
     */
    @POST("digital-bff/services/payment/v1/validate-payment-method")
    suspend fun validatePaymentMethod(@Body request: ValidatePaymentMethodRequest): NetworkResult<BaseResponse<ValidatePaymentMethodResponse>>

}
