/*
 * Drives a small card: on creation it logs an impression event and fills the card title from a
 * localized string, and a tap sent through onEvent logs a click event and then navigates. Both
 * analytics calls run in viewModelScope coroutines, so neither one holds up init or navigation.
 * The state holds only a loading flag and the title, and init keeps the loading flag that the
 * current state already has.
 */
package com.valsaro.feature.commerce.ui.addalinecard

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AddaLineCardViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    languageService: LanguageService,
    private val analyticManager: AddALineAnalyticManager,
) : BaseViewModel<AddaLineCardEvent, AddaLineCardState>(analyticsHelper) {

    init {
        // Launched rather than awaited, so the title update below does not wait for analytics.
        viewModelScope.launch {
            analyticManager.trackAddPersonOrDevice("Add New Person Or Device Impression","Impression")
        }
        val title =  languageService.getFormattedString(R.string.add_a_line_card_title)
           updateState {
                AddaLineCardState(
                    isLoading = it.isLoading,
                    cardTitle = title,
                )
            }
    }

    fun onEvent() {
        viewModelScope.launch {
            analyticManager.trackAddPersonOrDevice("Add New Person Or Device Click","Button Click")
        }
        // Runs as soon as launch returns, so navigation does not wait for the click event to be
        // tracked.
        navigationManager.navigateToRoute("byodAAL?parameters={parameters}")
    }

    override fun createInitialState() = AddaLineCardState(
        isLoading = false,
        cardTitle = "",
    )
}
