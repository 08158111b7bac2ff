/*
 * Handles the events of the NBL promo screen and keeps its UI state through BaseViewModel.
 * Accepting the legal terms opens the manage-track-line route with IS_MANAGE_TRACK_LINE set to
 * false. Accepting parental consent and declining the terms both send the connectTab command.
 * Ticking the phone-lines checkbox stores its checked value. The state starts from
 * createInitialState and then changes only through updateState.
 */
package com.meldalio.tworld.connect.nbl

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConnectNBLPromoViewModel @Inject constructor(navigator: NavigationManager,
                                                   analyticsHelper: IAnalyticsHelper,
                                                   private val languageService: LanguageService,
                                                   private val navigationManager: NavigationManager) : BaseViewModel<ConnectNBLPromoEvents, ConnectNBLPromoUIState>(analyticsHelper) {

    init {
        // As soon as the view model is built, this takes the app locale from the language service
        // and clears the loading flag.
        updateState { it.copy(appLocale = languageService.getLocale(), isLoading = false) }
        updateState { it.copy(appLocale = languageService.getLocale()) }
    }

    /**
     * The state is built from positional arguments, so reordering the constructor parameters of
     * ConnectNBLPromoUIState would silently move these false, null and empty values onto different
     * fields.
     */
    override fun createInitialState(): ConnectNBLPromoUIState =
        ConnectNBLPromoUIState(
            false,
            null,
            false,
            false,
            false,
            emptyList<String>(),
            emptyMap<String, Boolean>()
        )

    override fun onEvent(events: ConnectNBLPromoEvents) {
        if (events is ConnectNBLPromoEvents.OnAcceptLegalTermsTapped) {
            // The query argument is added to the destination route as text, so the target screen
            // opens in its non-manage mode.
            navigationManager.navigateToRoute("${NavigationBase.manageTrackLine.destination}?IS_MANAGE_TRACK_LINE=false")
       } else if (events is ConnectNBLPromoEvents.OnAcceptParentalConsent) {
           navigationManager.dispatchCommand(NavigationBase.connectTab)
        } else if (events is ConnectNBLPromoEvents.OnDeclineLegalTermsTapped) {
            navigationManager.dispatchCommand(NavigationBase.connectTab)
        } else if (events is ConnectNBLPromoEvents.OnAcceptPhoneLinesChecked) {
            // Only the consent flag changes, and copy keeps every other field.
            updateState { it.copy(consentCheckboxChecked = events.checked) }
        }
    }
}
