/*
 * Holds a Compose state flag named accepted that starts as false, alongside the
 * AppConfigPreferences passed to BaseViewModel.
 */
package com.valsaro.tmtprivacy.policy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.TMTGlobalInfo
import store.PolicyStore
import analytics.AnalyticsManager
import repository.ApiRepository
import base.BaseViewModel

class PolicyViewModel(
    appConfigPreferences: AppConfigPreferences,
    private val tmtGlobalInfo: TMTGlobalInfo,
    private val analyticsManager: AnalyticsManager,
    private val repository: ApiRepository,
    private val policyStore: PolicyStore?
) : BaseViewModel(appConfigPreferences) {

    val accepted = mutableStateOf(false)
    /**
     * This is the same object as accepted, not a copy, so a write through either one is seen by
     * both.
     */
    val acceptedState: MutableState<Boolean> = accepted

}
