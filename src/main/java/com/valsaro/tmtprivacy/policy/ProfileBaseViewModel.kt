/*
 * Open ViewModel base that exposes its AppConfigPreferences to subclasses.
 */
package com.valsaro.tmtprivacy.policy

import androidx.lifecycle.ViewModel
import com.valsaro.tmtcore.datastore.AppConfigPreferences

open class ProfileBaseViewModel(
    val appConfigDataStore: AppConfigPreferences
) : ViewModel()
