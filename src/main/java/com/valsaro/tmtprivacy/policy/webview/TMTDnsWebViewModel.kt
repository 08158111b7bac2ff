/*
 * Extends the shared TMTWebViewViewModel with DNS-related dependencies and exposes the
 * jsInterceptObject string taken from the app config.
 */
package com.valsaro.tmtprivacy.policy.webview

import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tmtshared.webview.TMTWebViewViewModel
import store.PolicyStore
import analytics.AnalyticsManager
import navigation.Navigator
import repository.ApiRepository
import privacy.PrivacyManager

class TMTDnsWebViewModel(
    val prefUtil: PrefUtil,
    appConfigPreferences: AppConfigPreferences,
    private val dnsHelper: PolicyStore?,
    private val apiRepository: ApiRepository,
    navigationManager: Navigator,
    private val globalInfo: TMTGlobalInfo,
    analyticsManager: AnalyticsManager,
    private val privacyManger: PrivacyManager
) : TMTWebViewViewModel(navigationManager, analyticsManager,appConfigPreferences) {

    /**
     * The value is read again from the inherited appConfig on every access. It is null if any step
     * from dns down to dnsConfig is absent.
     */
    val jsInterceptObject: String?
        get() = appConfig?.dns?.config?.dnsPage?.dnsConfig?.jsInterceptObject
}
