/*
 * Builds the update screen's state from navigation arguments and turns the update button into
 * either a deep-link navigation or a request for an in-app update check. The init block copies the
 * saved arguments into state once and records a screen-load analytics event. onEvent later reads
 * ctaDeeplink back from that state. checkUpdate works as a one-shot flag: it is set when no usable
 * deep link exists and cleared only when InAppUpdateStarted arrives.
 */
package com.meldalio.tworld.launcher.appUpdate

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppUpdateViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AppUpdateEvents, AppUpdateState>(mAnalyticsHelper) {

    init {
        // Extract navigation arguments
        val updateRequired = savedStateHandle.get<Boolean>("active") ?: false
        val description = savedStateHandle.get<String>("description")
        val descriptionHtml = savedStateHandle.get<String>("description_html")
        val ctaTitle = savedStateHandle.get<String>("cta_title")
        val ctaDeeplink = savedStateHandle.get<String>("cta_deeplink")

        updateState {
            it.copy(
                updateRequired = updateRequired,
                ctaDeeplink = ctaDeeplink,
                description = description,
                descriptionHtml = descriptionHtml,
                ctaTitle = ctaTitle
            )
        }
        trackEvent("Screen Loaded", "App Open")
    }

    override fun createInitialState() = AppUpdateState()

    /**
     * Every call shares the same category, name and fixed label, and the caller's action and label
     * travel only inside props, for example ("Button Click", "Update").
     */
    fun trackEvent(action: String, label: String) {
        trackEvent(
            category = "Onboarding",
            label = "Event Attribute",
            name = "Force Update",
            props = mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to "App Homepage",
                "channel" to "Experience"
            )
        )
    }

    override fun onEvent(event: AppUpdateEvents) {
        if (event is AppUpdateEvents.UpdateButtonClicked) {
            trackEvent("Button Click", "Update")
            val ctaDeeplink = state.value.ctaDeeplink
            when {
                // A blank link such as "  " counts as absent and falls through to the in-app
                // update check.
                !ctaDeeplink.isNullOrBlank() -> {
                    navigationManager.handleUrl(ctaDeeplink)
                }
                else -> {
                    updateState {
                        it.copy(
                            checkUpdate = true
                        )
                    }
                }
            }
        } else if (event is AppUpdateEvents.InAppUpdateStarted) {
            // Clearing the flag keeps the same state from requesting another update check.
            updateState {
                it.copy(
                    checkUpdate = false
                )
            }
        }
    }
}
