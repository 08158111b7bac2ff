/*
 * Declares the router's local HTTP endpoints as Retrofit suspend functions, resolved against the
 * base URL given to HSILocalAPIClient. HSILocalNetworkInterceptor finds the @Authenticated marker
 * through Retrofit's Invocation tag. For marked methods it adds a bearer token and, after a 401,
 * logs in again with the saved credentials and retries once. Unmarked methods such as login,
 * getRouterInfo and getOnboardingStatus go out with no Authorization header. Methods that return
 * ResponseBody hand back the raw reply, and the others are parsed by the Gson converter.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.api

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf.NetworkConfiguration
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.reboot.RouterOperationsResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.InternetDisablementSchedule
import com.meldalio.tworld.twcoreinterface.network.Authenticated
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HSILocalApiInterface {
    /**
     * The caller builds the body, and it is sent as is.
     */
    @POST("auth/pin")
    suspend fun requestPin(@Body dummyBodyDueToPOST: RequestBody): ResponseBody

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    @Authenticated
    @GET("profile/schedules")
    suspend fun getInternetDisablementSchedules(): GetInternetDisablementSchedulesResponse

    @Authenticated
    @POST("profile/schedules")
    suspend fun addInternetDisablementSchedule(@Body schedule: InternetDisablementSchedule): ResponseBody

    /**
     * The set query value is fixed in the path, so factoryReset and reboot hit the same endpoint
     * and differ only by that value. factoryReset sends no body and parses a
     * RouterOperationsResponse, while reboot returns the raw body.
     */
    @Authenticated
    @POST("gateway/reset?set=factoryReset")
    suspend fun factoryReset(): RouterOperationsResponse

    @Authenticated
    @POST("gateway/reset?set=reboot")
    suspend fun reboot(@Body dummyBodyDueToPOST: RequestBody): ResponseBody

    @GET("gateway?get=all")
    suspend fun getRouterInfo(): LocalRouterInfoResponse

    /**
     * resetAdminCredentials and resetAdmin both post to auth/admin/reset. The first sends a
     * serialized ChangeAdminCredentialsRequest, and the second sends whatever body the caller
     * builds.
     */
    @Authenticated
    @POST("auth/admin/reset")
    suspend fun resetAdminCredentials(@Body changeAdminCredentialsRequest: ChangeAdminCredentialsRequest): ResponseBody

    @Authenticated
    @POST("auth/admin/reset")
    suspend fun resetAdmin(@Body dummyBodyDueToPOST: okhttp3.RequestBody): ResponseBody

    /**
     * getOnboardingStatus and setOnboardingStatus share setup/onboard. Only the POST is
     * authenticated, and it sends the same LocalRouterOnboardingStatus model that the GET returns.
     */
    @GET("setup/onboard")
    suspend fun getOnboardingStatus(): LocalRouterOnboardingStatus

    @Authenticated
    @POST("setup/onboard")
    suspend fun setOnboardingStatus(@Body onboardingStatus: LocalRouterOnboardingStatus): ResponseBody

    @Authenticated
    @GET("network/telemetry?get=all")
    suspend fun getNetworkTelemetry(): NetworkTelemetryResponse

    /**
     * The get and set values select the access-point part of the v2 configuration.
     * setApConfiguration posts a NetworkConfiguration of the same shape that getApConfiguration
     * returns.
     */
    @Authenticated
    @GET("network/configuration/v2?get=ap")
    suspend fun getApConfiguration(): NetworkConfiguration

    @Authenticated
    @POST("network/configuration/v2?set=ap")
    suspend fun setApConfiguration(@Body networkConfiguration: NetworkConfiguration): ResponseBody
}
