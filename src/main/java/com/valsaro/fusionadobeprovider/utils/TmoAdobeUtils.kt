/*
 * Builds visitor IDs and data maps from TmoAdobeSettingsExtended and reshapes event maps for the
 * Adobe provider. fetchVisitorId picks a path by whether settings.locale is set. When it is null,
 * it requests the Firebase Installations ID and hands completion to FirebaseIdCompleteListener
 * with this object, the event and the callback; otherwise it calls appendVisitorId directly.
 * buildDeviceData turns non-null settings into dotted keys, which nestDottedKeys can expand into
 * nested maps. The companion functions need no instance.
 */
package com.valsaro.fusionadobeprovider.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.adobe.marketing.mobile.VisitorID
import com.google.firebase.installations.FirebaseInstallations
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.protocols.IPrismIdCallback
import app.callbacks.FirebaseIdCompleteListener
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class TmoAdobeUtils(
    val appContext: Context,
    private val logUtils: TmoLogUtils,
    val adobeSettings: TmoAdobeSettingsExtended
) {
    fun fetchVisitorId(
        event: String?,
        callback: IPrismIdCallback?
    ) {
        // In the null-locale branch this call never invokes the callback itself; only the
        // registered listener can reach it.
        if (adobeSettings.locale == null) {
            FirebaseInstallations.getInstance().id.addOnCompleteListener(
                FirebaseIdCompleteListener(this, event, callback)
            )
        } else {
            appendVisitorId(
                event,
                callback
            )
        }
    }

    fun appendVisitorId(
        event: String?,
        callback: IPrismIdCallback?
    ) {
        // The result is the event text followed by the locale. Event "home" with locale "en_US"
        // gives "homeen_US", a null event gives "en_US", and a null locale leaves the result null.
        var finalVisitorId: String? = null

        if (adobeSettings.locale != null) {
            finalVisitorId = "${event ?: ""}${adobeSettings.locale}"
        }
        // With a null callback the whole call does nothing.
        callback?.onPrismIdReceived(finalVisitorId)
    }

    /**
     * Primitives contribute their raw content, so the JSON string "x" is stored as x without
     * quotes, and entries keep the JsonObject's iteration order.
     */
    fun jsonToMap(jsonObject: JsonObject): Map<String, String> {
        val map = mutableMapOf<String, String>()

        // A value that is an object or array is stored as its JSON text, and the loop goes on
        // with the remaining entries. A JSON null becomes the
        // string "null".
        try {
            for ((key, value) in jsonObject) {
                map[key] = if (value is JsonPrimitive) value.jsonPrimitive.content else value.toString()
            }
        } catch (ex: Exception) {
            val message = String.format(
                "An exception occurred while converting a jsonObject to a map. The exception that occurred was: %s",
                ex.toString()
            )
            logUtils.logDebug(message)
        }

        return map
    }

    /**
     * Null settings are skipped, so all-null settings give an empty map. Passed to nestDottedKeys,
     * event_device_data.tmoid would end up as tmoid inside an event_device_data map.
     */
    fun buildDeviceData(): MutableMap<String, Any> {
        val deviceDataMap = mutableMapOf<String, Any>()

        if (adobeSettings.hostName != null) {
            deviceDataMap["event_device_data.tmoid"] = adobeSettings.hostName!!
        }

        if (adobeSettings.endpoint != null) {
            deviceDataMap["event_device_data.accessToken"] = adobeSettings.endpoint!!
        }

        if (adobeSettings.token != null) {
            deviceDataMap["event_device_data.event_data.experience_cloud_id"] = adobeSettings.token!!
        }

        if (adobeSettings.region != null) {
            deviceDataMap["event_device_data.event_data.target_session_id"] = adobeSettings.region!!
        }

        return deviceDataMap
    }

    /**
     * Same keys as buildDeviceData, with each value replaced by its toString text.
     */
    fun getCommonData(): Map<String, String> = buildDeviceData().mapValues { it.value.toString() }

    companion object {
        fun getPackageInfo2(appContext: Context): PackageInfo {
            // API 33 and later use the PackageInfoFlags overload and earlier levels use the
            // deprecated int one; both request flags 0.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.packageManager.getPackageInfo(
                    appContext.packageName, PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            }
        }

        fun toAuthenticationState(visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum): VisitorID.AuthenticationState {
            // The when has no else branch, so a new VisitorIdAuthenticationStateEnum constant
            // stops this from compiling until it is mapped here.
            return when (visitorIdAuthenticationStateEnum) {
                VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED -> VisitorID.AuthenticationState.AUTHENTICATED
                VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN -> VisitorID.AuthenticationState.UNKNOWN
                VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT -> VisitorID.AuthenticationState.LOGGED_OUT
            }
        }

        /**
         * Takes dotted keys and turns them into a nested map structure,
         * placing each value under the last part of its key.
         */
        fun nestDottedKeys(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            // Example: {"a.b" to 1, "a.c" to 2, "d" to 3} gives {a={b=1, c=2}, d=3}, so a key
            // without dots lands at the top level unchanged.
            val root = mutableMapOf<String, Any?>()

            for ((dottedKey, value) in map) {
                val parts = dottedKey.split(".")
                var current: MutableMap<String, Any?> = root

                for ((i, part) in parts.withIndex()) {
                    if (i == parts.size - 1)
                        current[part] = value
                    else {
                        // A null at an intermediate part counts as absent and is replaced by a new
                        // map. Any other non-map value there makes the cast below throw
                        // ClassCastException.
                        if (current[part] == null) {
                            current[part] = mutableMapOf<String, Any>()
                        }
                        @Suppress("UNCHECKED_CAST")
                        current = current[part] as MutableMap<String, Any?>
                    }
                }
            }
            return root
        }

        /**
         * Only mapped keys survive: eventMap {a=1, b=2} with eventKeysMap {a=x} gives {x=1}. When
         * two source keys share a target, the later one in eventKeysMap wins. containsKey lets
         * null values through.
         */
        fun <V> mapEventKeys(eventMap: Map<String, V>, eventKeysMap: Map<String, String>): Map<String, V> {
            val eventKeysMapResult = mutableMapOf<String, V>()

            //Iterate through the "from" keys and "to" values of the eventKeysMap
            for ((key, value) in eventKeysMap) {

                //Store the eventMap value of the "from" key under the "to" key
                if (eventMap.containsKey(key)) {
                    eventKeysMapResult[value] = eventMap.getValue(key)
                }
            }

            return eventKeysMapResult
        }
    }
}
