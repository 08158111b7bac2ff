/*
 * Classifies, stores and times DAT tokens, and reads the telephony and connectivity state that
 * decides whether an enriched token can be fetched. getDatType parses a token's payload into a
 * numeric type, getDatTypeString names it, and storeDatTokenByType turns that number into a
 * DATPrefs key before writing. The expiry helpers all read exp through getDatExpirationDate and
 * compare it with NetworkTime's system-or-cached time. Identity helpers read IMSI, line number and
 * IMEI only when the app is carrier-privileged or preinstalled, logging SecurityException rather
 * than rethrowing it.
 */
package com.valsaro.datsdk.utils

import android.content.Context
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.jwt.decoder.JWT
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.popsigning.CryptoUtils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.math.abs

import org.json.JSONException
import org.json.JSONObject

object DatUtils {
    const val DEVICE_ID = "device_id"
    const val MODEL = "model"
    const val OS = "os"
    const val OS_VERSION = "os_version"
    const val APP_VERSION = "app_version"
    const val SDK_VERSION = "sdk_version"

    // Returns 1 (LDat), 2 (EDat), 3 (AKADat) or 0 when the token can't be classified.
    @JvmStatic
    fun getDatType(dat: String?): Int {
        // carrier first takes the aud claim only to log which path the token came from; it is
        // reassigned from network.imsi below, so aud never affects the result.
        var carrier: String? = null
        var device: String? = null
        var subscriber: String? = null
        if (!dat.isNullOrEmpty()) {
            val jwt: CryptoUtils.JWT
            try {
                jwt = CryptoUtils.JWT(dat)
                jwt.parse()
                val jwtObj = JSONObject(jwt.payloadString!!)
                if (jwtObj.has("aud")) {
                    carrier = jwtObj.getString("aud")
                    carrier = if (carrier == null || carrier.isEmpty() || carrier.equals("UNKNOWN")) null else carrier
                }
                if (!carrier.isNullOrEmpty()) {
                    AsdkLog.d("dat comes from push")
                } else {
                    AsdkLog.d("dat comes from api call")
                }
                // getJSONObject throws JSONException when network is absent, and the catch below
                // turns that into 0.
                val networkObj = jwtObj.getJSONObject("network")
                // A network object without a non-empty msisdn gives 1 (LDat) before imei or imsi
                // are read.
                if (networkObj == null || !networkObj.has("msisdn") ||
                    networkObj.getString("msisdn") == null || networkObj.getString("msisdn").isEmpty()
                ) {
                    return 1
                }
                if (jwtObj.has("network")) {
                    val network = jwtObj.getJSONObject("network")
                    if (network.has("msisdn")) {
                        subscriber = network.getString("msisdn")
                        // The literal "UNKNOWN" counts as missing, so an msisdn of "UNKNOWN"
                        // passes the LDat check above yet ends as 0.
                        if (subscriber == null || subscriber.isEmpty() || subscriber.equals("UNKNOWN")) {
                            subscriber = null
                        }
                    }
                    if (network.has("imei")) {
                        device = network.getString("imei")
                        if (device == null || device.isEmpty() || device.equals("UNKNOWN")) {
                            device = null
                        }
                    }
                    if (network.has("imsi")) {
                        carrier = network.getString("imsi")
                        if (carrier == null || carrier.isEmpty() || carrier.equals("UNKNOWN")) {
                            carrier = null
                        }
                    } else {
                        carrier = null
                    }
                }

                // Example: msisdn, imei and imsi all set gives 2 (EDat); msisdn and imsi without
                // imei gives 3 (AKADat); msisdn without imsi falls through to 0.
                if (!subscriber.isNullOrEmpty() && !device.isNullOrEmpty() && !carrier.isNullOrEmpty()) {
                    return 2
                }
                if (!subscriber.isNullOrEmpty() && !carrier.isNullOrEmpty()) {
                    return 3
                }

            } catch (e: Exception) {
                AsdkLog.e(e, "got exception in get dat type")
            }
        }

        return 0
    }

    @JvmStatic
    fun getDatTypeString(dat: String?): String {
        return getDatTypeString(getDatType(dat))
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun storeDatTokenByType(type: Int, dat: String?, context: Context?) {
        // Codes mirror getDatType; 0 or any other value stores nothing.
        when (type) {
            2 -> storeDatToken(DATPrefs.PREFS_ENRICHED_DAT_TOKEN, dat, context)
            1 -> storeDatToken(DATPrefs.PREFS_DAT_TOKEN, dat, context)
            // AKADat tokens are keyed per client, using the client id current at call time.
            3 -> storeDatToken(
                DATPrefs.getAKADatTokenKey(RunTimeVariables.getInstance().clientId),
                dat, context
            )
            else -> {
            }

        }
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun storeDatToken(key: String?, dat: String?, context: Context?) {
        // A null key skips the write; a null dat is passed on to writeString as is.
        key?.let {
            DATPrefs.getInstance().writeString(key, dat)
        }
    }


    @JvmStatic
    fun isCarrierTMobile(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName.equals("T-Mobile", ignoreCase = true)
    }

    @JvmStatic
    fun getActiveTMobileNetwork(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // All three must hold: SIM ready, the operator name check, and the global mobile_data
        // setting equal to 1, which is also read as 1 when the setting is absent.
        return (tm.simState == TelephonyManager.SIM_STATE_READY && isCarrierTMobile(context)
                && Settings.Global.getInt(
            context.contentResolver,
            "mobile_data", 1
        ) == 1
                )
    }

    @JvmStatic
    fun canGetEnrichedDat(context: Context): Boolean {
        // Adds the requirement that mobile data is actually connected, not just switched on.
        return getActiveTMobileNetwork(context) && checkMobileNetworkStatus(context)
    }

    @JvmStatic
    fun getDatTypeString(type: Int): String {
        when (type) {
            1 -> return "LDat"
            2 -> return "EDat"
            3 -> return "AKADat"
        }
        return "NoDat"
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun getDATTimeDifference(dat: String?): Long {
        var diffInSec: Long = 0
        val currentDate = NetworkTime.getInstance().getSystemOrCachedTime()
        val expireDate = getDatExpirationDate(dat)
        if (expireDate != null) {
            // With no expiration or a time source giving 0 or less, the result stays 0, so callers
            // can't tell a missing token from one expiring now.
            if (currentDate > 0) {
                val currentTime = convertToGMT(Date(currentDate))
                // Setting a Calendar's zone doesn't change its millisecond instant, so this is the
                // plain epoch difference in seconds: a token expiring 7200 s ahead gives 7200 and
                // logs "2:00:00", while an expired one gives a negative value.
                diffInSec = (convertToGMT(expireDate).time - currentTime.time) / 1000
                AsdkLog.d("TTL Difference in seconds: " + java.lang.String.valueOf(diffInSec) + "sec")

                val diff: Long = diffInSec
                val hhmmss = secondsToHours(diff)
                AsdkLog.d("TTL: %s", hhmmss)
            }
        }
        return diffInSec
    }

    @JvmStatic
    fun secondsToHours(seconds: Long): String? {
        // Example: 3725 gives HH 1, MM 2, SS 5 and "1:02:05"; hours are not capped at 24.
        val HH = (seconds / 3600).toInt()
        val MM = (seconds % 3600 / 60).toInt()
        val SS = (seconds % 60).toInt()
        return String.format("%d:%02d:%02d", HH, MM, SS)
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun isDATLessThanHour(dat: String?): Boolean {
        val diff = getDATTimeDifference(dat)
        // A null or empty token yields 0 from getDATTimeDifference and so counts as less than an
        // hour.
        return diff < 3600
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun hasDatExpired(dat: String): Boolean {
        val currentDate = NetworkTime.getInstance().getSystemOrCachedTime()
        // Passes the network-or-cached time and 3600000 ms to the decoder's isExpired; how those
        // are applied is decided by that decoder.
        return JWT(dat).isExpired(3600000L, currentDate)
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun isExpired(dat: String?, context: Context?): Boolean {
        val networkTime = NetworkTime.getInstance()
        val expireDate = getDatExpirationDate(dat)
        // A null or empty token has no expiration and counts as expired.
        return if (expireDate != null) {
            val currentDate = networkTime.getSystemOrCachedTime()
            // Falls back to the device clock when the time source gives 0 or less.
            val now: Date = if (currentDate > 0) {
                Date(currentDate)
            } else {
                Date()
            }
            val diff = now.time - expireDate.time
            // Returns false when expiration is more than 300000 ms ahead. Examples: expiration
            // 400000 ms ahead gives diff -400000 and false; 200000 ms ahead gives -200000 and
            // true; 1000 ms past gives 1000 and true.
            if ((diff >= 0 || abs(diff) > 300000L) && diff <= 0)
                return false
            else {
                AsdkLog.d(
                    String.format(
                        "DAT expired, need to fetch. Difference: %d CurrentTime: %s Expiration: %s",
                        diff,
                        AsdkDateUtils.formatUtc(currentDate, TimeZone.getTimeZone("UTC")),
                        AsdkDateUtils.utcFormatter.format(expireDate.time)
                    )
                )
            }
            true
        } else true
    }

    @JvmStatic
    fun convertToGMT(date: Date): Date {
        // Returns a Date with the same instant as the input; only the calendar's zone changes, and
        // Date carries no zone.
        val cal = Calendar.getInstance()
        cal.time = date
        cal.timeZone = TimeZone.getTimeZone("GMT")
        return cal.time
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun getDatExpirationDate(dat: String?): Date? {
        var expiration: Date? = null
        if (dat != null && !dat.isEmpty()) {
            try {
                val jwt = CryptoUtils.JWT(dat)
                jwt.parse()
                val jwtString = jwt.payloadString
                val jwtObj = JSONObject(jwtString)
                // exp is read as a string and treated as seconds, so 100 becomes Date(100000). A
                // missing exp raises JSONException, rethrown as an SDK system exception, while a
                // non-numeric one throws NumberFormatException, which is not caught here.
                expiration = Date(jwtObj.getString("exp").toLong() * 1000)
            } catch (e: MediaCodec.CryptoException) {
                AsdkLog.e(e, "got exception in getExpiry")
                throw ExceptionHandler.getInstance().createSdkSystemException(e, e.message)
            } catch (e: JSONException) {
                AsdkLog.e(e, "got exception in getExpiry")
                throw ExceptionHandler.getInstance().createSdkSystemException(e, e.message)
            }
        }
        return expiration
    }

    @JvmStatic
    fun checkMobileNetworkStatus(context: Context?): Boolean {
        var mobileDataEnabled = false
        context?.let { context1 ->
            val cm =
                context1.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm?.let { connectionManger ->
                val info = connectionManger.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                if (info != null) {
                    if (info.state == NetworkInfo.State.CONNECTED) {
                        mobileDataEnabled = true
                    }
                }
            }
        }
        return mobileDataEnabled
    }


    @JvmStatic
    @Throws(ASDKException::class)
    fun getSubscriberId(context: Context?): String? {
        var subscriberId: String? = null
        if (context == null) throw ExceptionHandler.getInstance().createSystemException(
            ExceptionCode.NULL_VALUE,
            "context is empty"
        )
        AsdkLog.d("Dat DatUtils - getSubscriberId : Checking permissions")
        // Needs carrier privilege or preinstallation, then API 28 or lower or preinstallation
        // again; otherwise, or on SecurityException, the result is null.
        if (DeviceUtils.isCarrierPrivileged(context) || NetworkUtils.isAppPreInstalled()) {
            try {
                val telManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (isBelowQOrAppPreInstalled(context)) {
                    subscriberId = telManager.subscriberId
                    AsdkLog.d("IMSI: " + telManager.subscriberId)
                }
            } catch (pe: SecurityException) {
                AsdkLog.e(pe)
            }
        }
        return subscriberId
    }

    /**
     *  True below Android Q (API 28 or lower) or when the app is preinstalled.
     */
    @JvmStatic
    fun isBelowQOrAppPreInstalled(context: Context?): Boolean {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || NetworkUtils.isAppPreInstalled()
    }

    @JvmStatic
    @Throws(ASDKException::class)
    fun getLine1Number(context: Context?): String {
        // Starts empty and returns "" when the app lacks privilege, on SecurityException, or when
        // the platform returns null, so callers never get null.
        var phoneNumber: String? = ""
        if (context == null) throw ExceptionHandler.getInstance().createSystemException(
            ExceptionCode.NULL_VALUE,
            "context is empty"
        )
        if (DeviceUtils.isCarrierPrivileged(context) || NetworkUtils.isAppPreInstalled()) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                phoneNumber = tm.line1Number
            } catch (pe: SecurityException) {
                AsdkLog.e(pe)
                phoneNumber = ""
            }
            AsdkLog.d("Line1Number: $phoneNumber")
        }
        return phoneNumber ?: ""
    }

    @JvmStatic
    fun getDeviceId(context: Context): String? {
        // Returns "" without privilege or on SecurityException, but can return null if the
        // platform reports no IMEI.
        var deviceID: String? = ""
        if (NetworkUtils.isAppPreInstalled() || DeviceUtils.isCarrierPrivileged(context)) {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                deviceID = tm.imei
            } catch (pe: SecurityException) {
                AsdkLog.e(pe)
            }
        }
        return deviceID
    }

    @JvmStatic
    fun clearAllDats(context: Context?) {
        // Removes the same three keys as DATPrefs.clearAllDats, including the current client's
        // AKADat token.
        DATPrefs.getInstance().clearAllDats()
    }

    @JvmStatic
    fun getASDKExceptionFromThrowable(e: Throwable?): ASDKException {
        var asdkException: ASDKException? = null
        // Checks the throwable itself, then only its direct cause, before wrapping; a deeper
        // ASDKException is not searched for.
        if (e is ASDKException) {
            asdkException = e
        } else if (e?.cause is ASDKException) {
            asdkException = e.cause as ASDKException?
        }

        if (asdkException == null) {
            // Wraps with the throwable's simple class name and message; a null input reaches this
            // point and throws NullPointerException at the !! operator.
            asdkException =
                ASDKException(e!!.javaClass.simpleName, e.message)
        }

        return asdkException
    }
}
