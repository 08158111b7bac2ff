package com.meldalio.tworld.feature.routersdk.router.nokia.data.api

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.DisplayPinResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.NokiaLoginResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.VerifyPinResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.NetworkConfiguration
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.UpdateNetworkConfigurationRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.CellStatusResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.SimStatusResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.reboot.RebootRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.reboot.RouterOperationsResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.NokiaRouterGatewayTimeZoneInfo
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.twcoreinterface.network.Authenticated

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * API interface for local Nokia router with authentication support
 * Uses Retrofit to provide type-safe API calls
 */
interface NokiaLocalApiInterface {

    /**
     * Check if the router is onboarded
     *
     * @return Response containing the onboarded status
     */
    @GET("login_app.cgi?chk")
    suspend fun getOnboardingStatus(): LocalRouterOnboardingStatus?

    /**
     * Logs in to the router with the given username and password
     *
     * @param username The username to log in with
     * @param password The password to log in with
     * @return The response from the router
     */
    @FormUrlEncoded
    @POST("login_app.cgi")
    suspend fun login(
        @Field("name") username: String?,
        @Field("pswd") password: String?
    ): NokiaLoginResponse?


    /**
     * Get router information
     *
     * @return Response containing the router info status
     */
    @GET("dashboard_device_info_status_web_app.cgi")
    suspend fun getRouterInfo(): LocalRouterInfoResponse?


    /**
     * Display PIN on router
     */
    @FormUrlEncoded
    @POST("login_password_reset_app.cgi")
    suspend fun displayPin(
        @Field("act") action: String,
        @Field("type") type: String
    ): DisplayPinResponse?

    /**
     * Verify PIN on router
     */
    @FormUrlEncoded
    @POST("login_password_reset_app.cgi")
    suspend fun verifyPin(
        @Field("act") action: String,
        @Field("type") type: String,
        @Field("key") pin: String?
    ): VerifyPinResponse?

    /**
     * Set onboarding mode on router
     */
    @Authenticated
    @FormUrlEncoded
    @POST("whw_onboarding_app.cgi")
    suspend fun setOnboardingMode(
        @Field("act") action: String,
        @Field("onboardNew") onboardNew: Int
    ): ResponseBody?

    /**
     * Change router password
     */
    @Authenticated
    @FormUrlEncoded
    @POST("whw_onboarding_app.cgi")
    suspend fun changePassword(
        @Field("act") action: String,
        @Field("pswdNew") newPassword: String
    ): ResponseBody?

    /**
     * Set profile internet control (enable/disable)
     */
    @Authenticated
    @FormUrlEncoded
    @POST("parental_ctrl_nok_app.cgi")
    suspend fun setProfileInternetControl(
        @Field("act") action: String,
        @Field("profileName") profileName: String?,
        @Field("pid") profileIndex: Int,
        @Field("internetCtrl") enable: Int
    ): ResponseBody?

    /**
     * Update profile internet control (enable/disable)
     */
    @Authenticated
    @FormUrlEncoded
    @POST("parental_ctrl_nok_app.cgi")
    suspend fun updateProfileInternetControl(
        @Field("act") action: String,
        @Field("profileName") profileName: String?,
        @Field("pid") profileIndex: Int,
        @Field("internetCtrl") enable: Int
    ): ResponseBody?

    /**
     * Restart/reboot the router
     *
     * @param request Reboot request
     * @return Raw response body from the router
     */
    @Authenticated
    @POST("service_function_app.cgi")
    suspend fun reboot(
        @Body request: RebootRequest
    ): ResponseBody?

    /**
     * Reset the router to default settings
     */
    @Authenticated
    @POST("gateway/reset?set=factoryReset")
    suspend fun factoryReset(): RouterOperationsResponse?

    /**
     * Get the status of the SIM
     */
    @Authenticated
    @GET("sim_status_app.cgi")
    suspend fun getSimStatus(): SimStatusResponse?

    /**
     * Get the status of the cellular
     */
    @Authenticated
    @GET("cell_status_app.cgi")
    suspend fun getCellStatus(): CellStatusResponse?

    /**
     * Get the network configuration (Wi-Fi networks)
     */
    @Authenticated
    @GET("wlan_list_app.cgi")
    suspend fun getNetworkConfiguration(): NetworkConfiguration?

    /**
     * Update the network configuration
     */
    @Authenticated
    @POST("service_function_app.cgi")
    suspend fun updateNetworkConfiguration(
        @Body request: UpdateNetworkConfigurationRequest
    ): ResponseBody?

    @GET("sntp_status_app.cgi")
    suspend fun getTimeZoneInfo(): NokiaRouterGatewayTimeZoneInfo?

    @Authenticated
    @GET("parental_ctrl_nok_status_app.cgi?gmode=getallinfo")
    suspend fun getInternetDisablementSchedules(): GetInternetDisablementSchedulesResponse?

    /**
     * Update Internet disablement schedule profile
     */
    @FormUrlEncoded
    @Authenticated
    @POST("parental_ctrl_nok_app.cgi")
    suspend fun updateInternetDisablementSchedule(
        @Field("act") action: String,
        @Field("dayOfWeek") dayOfWeek: String,
        @Field("startTime") startTime: String,
        @Field("endTime") endTime: String,
        @Field("parentid") parentid: String,
        @Field("schBedtime") schBedtime: String,
        @Field("schBedtimeOverride") schBedtimeOverride: String,
        @Field("schEnable") schEnable: String,
        @Field("schid") schid: String,
        @Field("schName") schName: String
    ): NokiaLocalApiResponseBaseModel?

    /**
     * Delete Internet disablement schedule profile
     */
    @Authenticated
    @FormUrlEncoded
    @POST("parental_ctrl_nok_app.cgi")
    suspend fun deleteInternetDisablementSchedule(
        @Field("act") action: String,
        @Field("parentid") parentid: String,
        @Field("schid") schid: String
    ): NokiaLocalApiResponseBaseModel?

    /**
     * Move device from one profile to another
     * @param action The action to perform
     * @param srcPid The source profile ID where the device currently exists
     * @param destPid The destination profile ID to move the device to
     * @param devIdx The device index to identify the specific device in the source profile
     * @return Response from the router
     */
    @Authenticated
    @FormUrlEncoded
    @POST("parental_ctrl_nok_app.cgi")
    suspend fun moveDevice(
        @Field("act") action: String,
        @Field("srcPid") srcPid: Int?,
        @Field("destPid") destPid: Int,
        @Field("devIdx") devIdx: Int
    ): ResponseBody?

}
