/*
 * Builds the error screen's state from the saved-state key "page_identifier". createInitialState
 * supplies placeholder values. The init block then stores the key's value and, for page 1 only,
 * fills in the image and the four texts through languageService. This class adds no handling of
 * ErrorScreenEvent itself.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ErrorScreenViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val languageService: LanguageService,
    mAnalyticsHelper: IAnalyticsHelper,
    navigationManager: NavigationManager
) : BaseViewModel<ErrorScreenEvent, ErrorScreenState>(mAnalyticsHelper) {

    init {
        // This is null when the key is absent, and the next step then replaces the starting
        // pageIdentifier of 1 with that null.
        val pageIdentifier = savedStateHandle.get<Int>("page_identifier")
        updateState { it.copy(pageIdentifier = pageIdentifier ) }
        // Page 1 is filled with the video call error texts
        when (state.value.pageIdentifier) {
            // Only page 1 has content. Any other value, null included, leaves the image at -1 and
            // the texts as createInitialState made them.
            1 -> {
                updateState { it.copy(
                    image = R.drawable.ic_stepper_calhub,
                    heading =  languageService.getFormattedString(R.string.managed_kidswatch_videocall_calling_error_screen_title),
                    content = languageService.getFormattedString(R.string.managed_kidswatch_videocall_calling_error_screen_desc),
                    successButton = languageService.getFormattedString(R.string.managed_kidswatch_onboarding_connectivity_failure_btn),
                    cancelButton = languageService.getFormattedString(R.string.managed_kidswatch_onboarding_connectivity_cancel_btn)
                )  }
            }
        }
    }

    /**
     * These are placeholder values that init overwrites: pageIdentifier in every case, and the
     * image and texts only for page 1.
     */
    override fun createInitialState(): ErrorScreenState {
        return ErrorScreenState(
            pageIdentifier = 1,
            image = -1,
            heading = "",
            content = "",
            successButton = "",
            cancelButton = ""
        )
    }
}
