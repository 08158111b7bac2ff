// Stand-in for the messaging SDK's (com.evdedex) API-call analytics wrapper, which no registry serves: only
// the members the app calls; it reports nothing.
package com.evdedex.infra.analytics.support

import android.app.Activity
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.auth.LPAuthenticationParams

class LPAnalyticsFacadeWrapper {
    companion object {
        @JvmField
        val a: Lazy<LPAnalyticsFacadeWrapper> = lazy { LPAnalyticsFacadeWrapper() }

        @JvmStatic
        fun b(version: LPAPIVersion, authParams: LPAuthenticationParams?, hasCampaign: Boolean, error: String?) {}

        @JvmStatic
        fun d(version: LPAPIVersion, activity: Activity?, error: String?) {}

        @JvmStatic
        fun e(version: LPAPIVersion, startTime: Long, error: String?) {}

        @JvmStatic
        fun g(
            version: LPAPIVersion, accountId: String?, startTime: Long, hasSdkKey: Boolean,
            clearPushData: Boolean, unregisterType: PushUnregisterType?, error: String?
        ) {}

        @JvmStatic
        fun h(version: LPAPIVersion, accountId: String?, authParams: LPAuthenticationParams?, error: String?) {}

        @JvmStatic
        fun j(version: LPAPIVersion, accountId: String?, notificationId: String?, error: String?) {}

        @JvmStatic
        fun k(version: LPAPIVersion, accountId: String?, hasFirstName: Boolean, hasLastName: Boolean, hasPhone: Boolean, error: String?) {}
    }
}
