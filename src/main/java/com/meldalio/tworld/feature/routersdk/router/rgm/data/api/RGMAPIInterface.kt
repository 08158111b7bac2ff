/*
 * Declares the Retrofit endpoints for the router service, almost all keyed by chServiceId in the
 * path. Methods marked @Polled are the ones RGMRetryInterceptor finds through the request's
 * Invocation tag and sends again on a 202 or 422. For unmarked methods the first response is
 * returned unchanged. Endpoints returning Response<ResponseBody> give the caller the status code
 * and headers instead of a parsed BaseResponse.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.api

import com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models.InitServiceRequest
import com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models.InitServiceResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMGetUserDevicesResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMScheduleRequest
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.handshake.SecurityHandshakeRequest
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.handshake.SecurityHandshakeResponseData
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks.RGMGetWifiNetworksResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks.RGMUpdateWifiNetworksRequest
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMSetRouterOnboardingStatusRequest
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMSetRouterOnboardingStatusResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry.RGMGetCellularTelemetryResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.network.Polled
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * With a BaseResponse return type, Retrofit converts the body and throws on a non-2xx status.
 * Response<ResponseBody> returns any status, so callers can still see a 202 that is left over
 * after the retries run out.
 */
interface RGMAPIInterface {

    // -------- GET --------

    @Polled
    @GET("hsi/v1/hgw/{chServiceId}/details")
    suspend fun getRouterInfo(
        @Path("chServiceId") chServiceId: String,
        @Header("X-REFRESH-TIME") refreshTime: Int?,
    ): BaseResponse<RGMRouterInfoResponse>

    /**
     * This is a polled GET, so a 422 is retried up to maxRetries times, 10 s apart. A null
     * refreshTime leaves the X-REFRESH-TIME header out.
     */
    @Polled
    @GET("hsi/v1/wifi-networks/{chServiceId}/details")
    suspend fun getWifiNetworks(
        @Path("chServiceId") chServiceId: String,
        @Header("X-REFRESH-TIME") refreshTime: Int?,
    ): BaseResponse<RGMGetWifiNetworksResponse>

    /**
     * Polled like the other detail GETs; a null refreshTime omits the header.
     */
    @Polled
    @GET("hsi/v1/cellulartelemetry/{chServiceId}/details")
    suspend fun getCellularTelemetry(
        @Path("chServiceId") chServiceId: String,
        @Header("X-REFRESH-TIME") refreshTime: Int?,
    ): BaseResponse<RGMGetCellularTelemetryResponse>

    @Polled
    @GET("hsi/v1/user-devices/{chServiceId}/details")
    suspend fun getUserDevices(
        @Path("chServiceId") chServiceId: String,
        @Header("X-REFRESH-TIME") refreshTime: Int?,
        @HeaderMap headerMap: HashMap<String, Any>
    ): BaseResponse<RGMGetUserDevicesResponse>

    // -------- PATCH --------

    @PATCH("hsi/v1/hgw/{chServiceId}/onboard")
    suspend fun setRouterOnboardingStatus(
        @Path("chServiceId") chServiceId: String,
        @Body onboardingStatusRequest: RGMSetRouterOnboardingStatusRequest,
    ): BaseResponse<RGMSetRouterOnboardingStatusResponse>

    /**
     * The caller supplies x-transaction-id up front. On a 202 the interceptor replaces it with the
     * server's id for the retry. On a 422 the retry sends the original request, with the caller's
     * id, again.
     */
    @Polled
    @PATCH("hsi/v1/wifi-networks/{chServiceId}/wifi-network/{wifiNetworkId}/update")
    suspend fun updateWifiNetworkWithTransactionId(
        @Path("chServiceId") chServiceId: String,
        @Path("wifiNetworkId") wifiNetworkId: String,
        @Header("x-transaction-id") transactionId: String,
        @Body rgmUpdateWifiNetworksRequest: RGMUpdateWifiNetworksRequest,
    ): Response<ResponseBody>

    @PATCH("hsi/v1/wifi-networks/{chServiceId}/wifi-network/{wifiNetworkId}/update")
    suspend fun updateWifiNetwork(
        @Path("chServiceId") chServiceId: String,
        @Path("wifiNetworkId") wifiNetworkId: String,
        @Body rgmUpdateWifiNetworksRequest: RGMUpdateWifiNetworksRequest,
    ): Response<ResponseBody>

    @Polled
    @PATCH("hsi/v1/user-devices/{chServiceId}/user-device/{deviceId}/rule")
    suspend fun updateSchedule(
        @Path("chServiceId") chServiceId: String,
        @Path("deviceId") deviceId: String,
        @Body rgmSchedule: RGMScheduleRequest
    ): BaseResponse<Unit>

    // -------- POST --------

    @POST("hsi/v1/hgw/{chServiceId}/security-handshake")
    suspend fun performSecurityHandshake(
        @Path("chServiceId") chServiceId: String,
        @Body handshakeRequest: SecurityHandshakeRequest,
    ): BaseResponse<SecurityHandshakeResponseData>

    /**
     * Polled reboot that carries a caller transaction id; the RequestBody goes to OkHttp as given,
     * without conversion.
     */
    @Polled
    @POST("hsi/v1/hgw/{chServiceId}/reboot")
    suspend fun rebootRouterWithTransactionId(
        @Path("chServiceId") chServiceId: String,
        @Header("x-transaction-id") transactionId: String,
        @Body dummyBodyDueToPOST: RequestBody,
    ): Response<ResponseBody>

    @POST("hsi/v1/hgw/{chServiceId}/reboot")
    suspend fun rebootRouter(
        @Path("chServiceId") chServiceId: String,
        @Body dummyBodyDueToPOST: RequestBody,
    ): Response<ResponseBody>

    /**
     * Not polled. BaseResponse<Unit?> allows a success that has no data value.
     */
    @POST("hsi/v1/hgw/{chServiceId}/factoryReset")
    suspend fun factoryReset(
        @Path("chServiceId") chServiceId: String,
        @Body dummyBodyDueToPOST: RequestBody,
    ): BaseResponse<Unit?>

    /**
     * The only endpoint without chServiceId in its path, and it is not polled.
     */
    @POST("hsi/v1/init-service")
    suspend fun initService(
        @Body initServiceRequest: InitServiceRequest
    ): BaseResponse<InitServiceResponse>
}
