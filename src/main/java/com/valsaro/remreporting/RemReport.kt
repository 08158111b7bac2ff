package com.valsaro.remreporting

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.valsaro.commonssdk.CommonConstants
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
/**
 * Represents a report of user interactions and related details.
 *
 * @property flow The specific flow associated with this report.
 * @property ssoTtlRemaining The remaining time-to-live value for single sign-on.
 * @property status The status of the user interaction.
 * @property systemMessage An optional system message associated with the report.
 * @property userMessage An optional user message associated with the report.
 * @property authParams A map of authentication parameters.
 * @property failureReason An optional reason for failure, if applicable.
 * @property initiatingAction Details about the action that initiated the interaction.
 */
data class RemReport(
    val flow: String,
    val flowComponent: String,
    var ssoTtlRemaining: String? = null,
    var loginId: String? = null,
    var status: String = "success",
    val authParams: MutableMap<String, String>,
    var systemMessage: String? = null,
    var userMessage: String? = null,
    val isDeviceBioEnrolled: String = BasUtils.hasFingerprintEnrolled().toString(),
    val isDeviceBioRegistered: String = RunTimeVariables.getInstance().isBioRegistered.toString(),
    val biometryType: String = BasUtils.getBiometryTypesString().lowercase(),
    var failureReason: String? = null,
    val initiatingAction: String? = null,
    var errorCode: String? = null,
    var errorDescription: String? = null,
    val uuid: String? = null,
    var responseSelection: String? = null,
) {

    /**
     * This block runs before the property initializers declared below it, so clientId further down
     * already sees the client_id added here. The caller's map is changed in place.
     */
    init {
        // A non-empty loginId makes authParams non-empty. In that case the runtime oauthParams
        // below are never merged in.
        if (!loginId.isNullOrEmpty()) {
            authParams[LOGIN_HINT] = loginId.toString()
        }
        // The runtime OAuth parameters are copied only when the caller passed no parameters and no
        // loginId.
        if (authParams.isEmpty()) {
            authParams.putAll(RunTimeVariables.getInstance().oauthParams)
        }
        // After this check, client_id is always present in authParams. A value the caller supplied
        // is kept.
        if (!authParams.containsKey("client_id")) {
            authParams["client_id"] = RunTimeVariables.getInstance().clientId
        }
    }

    /**
     * The name of the REM reporting logic implementation from this SDK.
     */
    var newRemReport: String = "KotlinRemReport"

    /**
     * The name of the SDK.
     * Identifies the specific SDK being utilized within the application.
     */
    val sdkName: String? = null

    /**
     * Boolean indicating whether automatic time settings are disabled on the device.
     */
    val autoTimeSettingsDisabled: Boolean = NetworkTime.getInstance().isAutoTimeSettingsDisabled()

    /**
     * Boolean indicating whether automatic time zone settings are disabled.
     */
    val autoTimeZoneSettingsDisabled: Boolean =
        NetworkTime.getInstance().isAutoTimeZoneSettingsDisabled()

    /**
     * A mutable list of session actions that have been performed.
     * Each element in the list represents a specific action taken during the session.
     */
    val sessionActions: MutableList<SessionActionData> = mutableListOf()

    /**
     * The type of network connection used by the device ("wifi" or "mobile").
     * Provides context about the device's connectivity state.
     */
    private val networkType: String = if (NetworkUtils.isWifiConnected()) "wifi" else "mobile"

    /**
     * The version of the application using the SDK.
     */
    private val appVersion: String = DeviceUtils.getAppVersion()

    /**
     * The name of the component associated with this report.
     * Used to specify which part of the application generated the report.
     */
    private val componentName: String = "sdk"

    /**
     * The model of the device being used.
     */
    private val deviceModel: String = CommonConstants.deviceModel

    /**
     * The operating system version on the device.
     * Useful for compatibility checks and debugging.
     */
    private val deviceOSVersion: String = CommonConstants.osVersion

    /**
     * The platform on which the application is running ("android").
     */
    private val platform: String = "android"

    /**
     * The version of the SDK being used.
     */
    private val sdkVersion: String = RunTimeVariables.getInstance().sdkVersion

    /**
     * The transaction ID.
     */
    private val transId = RunTimeVariables.getInstance().transId

    /**
     * The name of the application using the SDK.
     * Identifies which app is being monitored or reported on.
     */
    private val appName: String

    init {
        val context = AsdkContextProvider.getContext()
        val packageManager = context.packageManager

        val applicationInfo: ApplicationInfo? = try {
            // Flag 0 requests no extra metadata. Only the label is needed.
            packageManager.getApplicationInfo(
                context.applicationInfo.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged and not thrown, and the app name falls back to
            // "Unknown".
            AsdkLog.e("App NameNotFoundException : " + e.message)
            null
        }

        appName = (if (applicationInfo != null) {
            packageManager.getApplicationLabel(applicationInfo)
        } else {
            "Unknown"
        }) as String
    }

    /**
     * The micro-service environment, in lower case.
     */
    private var microServiceEnv: String =
        RunTimeVariables.getInstance().environment.lowercase()

    /**
     * A random UUID identifying this report.
     */
    private val sdkId: String = UUID.randomUUID().toString()

    /**
     * The client id from the auth params, or the runtime client id if absent.
     */
    private val clientId: String = authParams["client_id"] ?: RunTimeVariables.getInstance().clientId

    /**
     * The Transaction start time
     */
    @Volatile
    private var transStartTime: String = AsdkDateUtils.formatTime(System.currentTimeMillis())

    init {
        setTransStartTime()
    }

    /**
     * Is Device Bio Capable
     */
    private val isDeviceBioCapable: String = BasUtils.canAuthenticateBiometric().toString()

    /**
     * The Transaction End time
     */
    private var transEndTime: String? = null

    /**
     * Whether app notifications are enabled.
     */
    private val isPushNotificationsEnabled: String = DeviceUtils.areAppNotificationsEnabled().toString()

    /**
     * <p>Checks to see if user enabled Keep Me Login during sign-in.</p>
     */
    private val keepMeLoggedIn: String = RunTimeVariables.getInstance().isKeepMeLogin.toString()

    /**
     * Add action to List of Action.
     *
     * @param action : SessionActionData
     */
    fun addAction(action: SessionActionData) {
        // Actions are kept in the order they are added, and duplicates are not filtered out.
        sessionActions.add(action)
    }

    private fun prepareReport() {
        for (action in sessionActions) {
            action.prepareReport()
        }
    }

    @RequiresApi
    private fun setTransStartTime() {
        // Updates the start time asynchronously from the system or network time
        CoroutineScope(Dispatchers.IO).launch {
            // Each emitted value replaces transStartTime, so the last emission wins. The coroutine
            // writes from an IO thread and is not tied to any lifecycle.
            NetworkTime.getInstance().getSystemOrNetworkTime().collect { timeInfo ->
                transStartTime = AsdkDateUtils.formatTime(timeInfo.timeFromLastNTPCall)
            }
        }
    }

    /**
     * Converts the current object to a JSON string representation.
     *
     * @return The JSON string representation of the object.
     */
    override fun toString(): String {
        // Any string conversion, including logging or string templates, builds the full JSON and
        // runs prepareReport on every action.
        return createReport()
    }

    /**
     * Prepares the report and converts the object to a JSON string representation.
     *
     * @return The JSON string representation of the prepared report.
     */
    fun createReport(): String {
        // Actions must be prepared before serialization so their prepared state appears in the
        // JSON. This runs again on every call.
        prepareReport()
        return JsonUtils.toJsonString(this)
    }

    // Updates the report with the values of the final session action.
    private fun updateRemWithFinalSessionAction(sessionAction: SessionActionData) {
        // These fields are overwritten even when the action's values are null, which replaces the
        // defaults such as "success".
        systemMessage = sessionAction.systemMessage
        userMessage = sessionAction.userMessage
        status = sessionAction.status
        failureReason = sessionAction.failureReason
    }

    /**
     * Utility method to prepare rem report with the final session action.
     *
     * This method adds all session actions to the sessionActions list and updates the REM
     * with the details from the final session action using updateRemWithFinalSessionAction().
     *
     * @param actionsList List of SessionActionData objects representing different actions performed during the session.
     */
    fun prepareRemReport(actionsList: List<SessionActionData>) {
        // This appends, so actions added earlier through addAction stay in the report ahead of
        // these.
        sessionActions.addAll(actionsList)
        // Only the last action of this list sets the top-level status and messages. An empty list
        // leaves them as they were, but the end time below is still set.
        actionsList.lastOrNull()?.let { updateRemWithFinalSessionAction(it) }
        setTransEndTime(NetworkTime.getInstance().getSystemOrCachedTime())
    }

    /**
     * Sets the end time of the transaction.
     *
     * @param timeInMs The end time of the transaction in milliseconds.
     */
    fun setTransEndTime(timeInMs: Long) {
        transEndTime = AsdkDateUtils.formatTime(timeInMs)
    }

    /**
     * This key holds the loginId inside authParams.
     */
    companion object {
        const val LOGIN_HINT = "login_hint"
    }
}
