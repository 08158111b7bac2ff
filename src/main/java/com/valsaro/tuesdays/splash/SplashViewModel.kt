/*
 * Picks the splash loader animation once, at construction, and publishes it through lottieSource
 * for the UI to observe. The choice depends on whether coreUtility reports today as a Tuesday, and
 * a file in app storage wins over the packaged raw resource.
 */
package com.valsaro.tuesdays.splash

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import animation.AnimationSpec
import base.BaseViewModel
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tuesdays.R
import navigation.Navigator
import session.SessionStore
import sessiondata.DefaultSessionStore

class SplashViewModel(
    val coreUtility: CoreUtility,
    appConfigPreference: AppConfigPreferences,
    val analyticsManager: AnalyticsManager,
    val tmtGlobalInfo: TMTGlobalInfo,
    sessionStore: DefaultSessionStore?,
    val navigationManager: Navigator
) : BaseViewModel(appConfigPreference) {
    /**
     * Exposes the injected store through the SessionStore type; it stays null when none is passed
     * in.
     */
    val sessionStore: SessionStore? = sessionStore
    val lottieSource = MutableLiveData<AnimationSpec>()

    init {
        // Evaluated only once in init, so this ViewModel keeps the same animation for as long as
        // it lives.
        val isOnDay = coreUtility.isTuesday()
        val fileName = if (isOnDay) "on_day_1.json" else "off_day_1.json"
        // getFileStreamPath only resolves the name inside the app's private files directory and
        // does not create or check the file.
        val fileStream = coreUtility.context.getFileStreamPath(fileName)
        // Prefer a downloaded animation, else fall back to the bundled one
        if (fileStream.exists()) {
            lottieSource.setValue(
                AnimationSpec.FilePath(fileStream.path)
            )
        } else {
            // The when covers both Boolean values, so resId is always assigned.
            val resId = when (isOnDay) {
                true -> R.raw.loader_onday
                false -> R.raw.loader_offday
            }
            lottieSource.setValue(
                AnimationSpec.RawResource(resId)
            )
        }
        lottieSource.setValue(lottieSource.getValue())
    }
}
