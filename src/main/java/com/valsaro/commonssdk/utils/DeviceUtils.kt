/*
 * Gathers device and app identity for SDK payloads. computeDeviceId builds a device identifier,
 * prefixes it as a URN and Base64-encodes it; getDeviceInfoJson, createAndroidDevice and
 * getDeviceId all call it. The envPrefs and appContext fields are captured when the object is
 * first accessed, so AsdkContextProvider must already hold a context by then. Notification and
 * WebView availability checks sit alongside.
 */
package com.valsaro.commonssdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.webkit.CookieManager
import androidx.core.app.NotificationManagerCompat
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

@SuppressLint
object DeviceUtils {
    /**
     * Holds the persisted fallback device ID across calls.
     */
    private val envPrefs = ConfigurationPref.getInstance()
    private val appContext = AsdkContextProvider.getContext()


    @Throws(SDKSystemException::class)
    @JvmStatic
    fun getDeviceInfoJson(appContext: Context): JSONObject{
        val device = JSONObject()
        try {
            device.put("device_id", computeDeviceId(appContext))
            device.put("model", Build.MODEL)
            device.put("os", "android")
            device.put("os_version", Build.VERSION.RELEASE)
            device.put("sdk_version", RunTimeVariables.getInstance().sdkVersion)
            device.put("app_version",
                appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName)

        } catch (e: JSONException) {
            throw ExceptionHandler.getOrCreateInstance().createSdkSystemException(e, e.message)
        } catch(e: PackageManager.NameNotFoundException) {
            throw ExceptionHandler.getOrCreateInstance().createSdkSystemException(e, e.message)
        }
        return device
    }

    /**
     * Relies on the cached appContext; a failing package lookup in getAppVersion is not wrapped
     * here.
     */
    fun createAndroidDevice(sdkVersion: String): AndroidDevice =
    AndroidDevice(
        device_id = computeDeviceId(appContext),
        model = Build.MODEL,
        os =  "android",
        os_version = Build.VERSION.RELEASE,
        sdk_version = sdkVersion,
        app_version = getAppVersion())

    @JvmStatic
    fun getAppName(applicationContext: Context): String {
        val packageManager = applicationContext.packageManager
        val applicationInfo = try {
            packageManager.getApplicationInfo(applicationContext.applicationInfo.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            AsdkLog.e("App NameNotFoundException : " + e.message)
            null
        }
        // Falls back to "Unknown" when the package lookup fails.
        return (if (applicationInfo != null) packageManager.getApplicationLabel(applicationInfo) else "Unknown") as String
    }

    fun getAppVersion(): String {
        // A null versionName becomes an empty string.
        return appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
    }

    // Uses the IMEI, else the Android ID, else a stored random UUID, and returns it Base64-encoded as a GSMA URN
    @JvmStatic
     fun computeDeviceId(appContext: Context):String{

        var imei: String? = ""
        // The IMEI is read only when NetworkUtils allows it or the app holds carrier privileges; a
        // SecurityException is logged and leaves imei empty.
        if(NetworkUtils.canReadDeviceImei() || isCarrierPrivileged(appContext)) {
            val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                imei = telephonyManager.imei
            }
            catch (secEx: SecurityException){
                AsdkLog.w(secEx)
            }
        }
        // May be null, which the fallback below treats like empty.
        val androidID: String? = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

        AsdkLog.d("IMEI: %s AndroidID: %s ", imei.toString(), androidID.toString())

        // A UUID is generated and written only when no IMEI, Android ID or stored value exists, so
        // later calls reuse the stored one.
        var id: String = if(imei.isNullOrEmpty()) {
            if (!androidID.isNullOrEmpty()) androidID else {
                 envPrefs.readString("com.valsaro.commonssdk_ASDK_DEVICE_ID","")
                 .takeUnless { it.isNullOrEmpty() } ?: run {
                    UUID.fromString(UUID.randomUUID().toString()).toString().also {
                        envPrefs.writeString("com.valsaro.commonssdk_ASDK_DEVICE_ID", it)
                    }
                }
            }
        } else {
            imei
        }
        AsdkLog.d("Computed dashed device ID: $id")
        // The prefix is added whichever source supplied the value.
        id = "urn:gsma:imei:$id"
        AsdkLog.d("device id = \"${id}\"")
        // DEFAULT appends a trailing newline that trim strips; a UUID with the prefix is 50 bytes,
        // giving 68 characters, under the 76-character line wrap.
        val urnImeiBase64:String = Base64.encodeToString(id.toByteArray(), Base64.DEFAULT).trim { it <= ' ' }
        AsdkLog.d("device id base64 encoded: ${urnImeiBase64}")
        // Encodes again, giving the same string as logged above.
        return Base64.encodeToString(id.toByteArray(), Base64.DEFAULT).trim { it <= ' ' }
    }
    /**
     * Uses the provider's context rather than the cached field.
     */
    fun getDeviceId():String {
        return computeDeviceId(AsdkContextProvider.getContext())
    }

    fun isCarrierPrivileged(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
        // A null or non-telephony service gives false.
        return (telephonyManager as? TelephonyManager)?.hasCarrierPrivileges() ?: false
    }

    fun areAppNotificationsEnabled() =
        areNotificationsEnabled(AsdkContextProvider.getContext())

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()

    }

    fun isWebViewAvailable(context: Context): Boolean {
        // && short-circuits, so CookieManager is touched only when the feature exists; any
        // exception from getInstance means unavailable.
        return context.packageManager.hasSystemFeature("android.software.webview") && try {
                CookieManager.getInstance()
                true
            } catch (e: Exception) {
                false
            }

    }
}
