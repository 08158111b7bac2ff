/*
 * Inspects the device's active SIM subscriptions, ordered with the default subscription first, to
 * decide three things: whether an allowed carrier is present, whether any subscription grants this
 * app carrier privileges, and which subscription to describe in a CarrierTokenInfo. Every path
 * reads subscriptions through getActiveSubscriptions. That method returns null rather than an
 * empty list, so callers treat null as "no subscriptions" and fall back to false or null. Carrier
 * names are trimmed and compared ignoring case, and an empty allowed list accepts every carrier.
 */
package app.callbacks

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.helperlib.sit.SimType
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

/**
 * Checks the active subscriptions of the device for carrier privileges
 * and for carriers named in the allowed list.
 */
class CarrierPrivilegeChecker(val allowedCarriers: List<String>) : MarkerInterface {

    /**
     * Checks whether any active subscription belongs to an allowed carrier.
     *
     * @return `true` if no carriers are configured or an active carrier name matches one of them,
     * `false` otherwise.
     */
    @Throws(ASDKException::class)
    fun matchesAllowedCarrier(): Boolean {
        // An empty allowed list returns true even on a device with no active subscriptions,
        // because this check runs before any subscription is read.
        if (allowedCarriers.isEmpty()) return true

        // A null subscription list, meaning none are active or the lookup failed, yields false
        // through the elvis fallback. Example: with allowed ["CarrierX"], an active name "
        // carrierx " trims to "carrierx" and matches ignoring case.
        return getActiveSubscriptions()?.any { subscriptionInfo ->
            val carrierName = subscriptionInfo.carrierName.toString().trim()
            AsdkLog.d("ActiveCarrier Name= $carrierName")
            allowedCarriers.any { it.equals(carrierName, ignoreCase = true) }
        } ?: false
    }

    /**
     * Returns the token info for the first subscription, in default-first order, that has carrier
     * privileges and passes the allowed-list filter. Subscriptions without privileges, or whose
     * name does not match, produce null and the search moves on to the next one.
     */
    fun findCarrierTokenInfo(): CarrierTokenInfo? {
        return try {
            getActiveSubscriptions()?.firstNotNullOfOrNull { subscriptionInfo ->
                val context = AsdkContextProvider.getContext()
                // The TelephonyManager is scoped to this subscription id so that the privilege
                // check and the subscriber id, IMEI and line number reads apply to this SIM rather
                // than to the default one.
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val specificInfoTM =
                    telephonyManager.createForSubscriptionId(subscriptionInfo.subscriptionId)
                if (specificInfoTM.hasCarrierPrivileges()) {
                    // A null carrier name becomes an empty string, which passes the filter only
                    // when the allowed list is empty.
                    val subName = subscriptionInfo.carrierName?.toString()?.trim() ?: ""
                    if (allowedCarriers.isNotEmpty() &&
                        !allowedCarriers.any { it.equals(subName, ignoreCase = true) }
                    ) {
                        null
                    } else {
                        CarrierTokenInfo(
                            specificInfoTM.subscriberId,
                            specificInfoTM.imei,
                            subscriptionInfo.simSlotIndex,
                            if (subscriptionInfo.isEmbedded) SimType.ESIM else SimType.SIM,
                            subName,
                            subscriptionInfo.subscriptionId,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                (AsdkContextProvider.getContext()
                                    .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager)
                                    .getPhoneNumber(subscriptionInfo.subscriptionId)
                            else
                                specificInfoTM.line1Number
                        ).also {
                            AsdkLog.d("CarrierTokenInfo = $it")
                        }
                    }
                } else null
            }
        } catch (exception: Exception) {
            // Any exception thrown while reading or building is logged and makes the whole result
            // null, even if a later subscription might have qualified.
            AsdkLog.e(exception)
            null
        }
    }

    companion object {
        /**
         * Copies the active subscriptions into a new list with the default subscription at index 0
         * and the rest in their original order. Both an empty result and any exception return
         * null.
         */
        @JvmStatic
        fun getActiveSubscriptions(): ArrayList<SubscriptionInfo>? {
            return try {
                val context = AsdkContextProvider.getContext()
                val subscriptionManager =
                    context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                val subInfoListArr = ArrayList<SubscriptionInfo>()
                val defaultSubId = SubscriptionManager.getDefaultSubscriptionId()
                val subInfoList = subscriptionManager.activeSubscriptionInfoList
                if (subInfoList != null) {
                    for (subscript in subInfoList) {
                        // Inserting at 0 puts the default first even when it appears late in the
                        // source list, while appending the others keeps their relative order.
                        if (subscript.subscriptionId == defaultSubId) {
                            // Add default subscription to beginning of list
                            subInfoListArr.add(0, subscript)
                        } else {
                            subInfoListArr.add(subscript)
                        }
                    }
                }
                if (subInfoListArr.isEmpty()) {
                    return null
                } else {
                    subInfoListArr
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * True when at least one active subscription grants carrier privileges to this app, and
         * false when there are none; the allowed carrier list plays no part here.
         */
        @JvmStatic
        fun hasAnyCarrierPrivileges(): Boolean {
            return getActiveSubscriptions()?.any { subscriptionInfo ->
                val context = AsdkContextProvider.getContext()
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.createForSubscriptionId(subscriptionInfo.subscriptionId).hasCarrierPrivileges()
            } ?: false
        }
    }
}
