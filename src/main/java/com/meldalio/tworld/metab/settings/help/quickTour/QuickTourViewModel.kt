/*
 * Loads additional menu items into screen state and turns screen events into navigation. Loading
 * runs when the view model is created and again on each FetchAdditionMenu event. Each load sets
 * loading, suspends on getAdditionalMenu, then either stores the returned list or, when null comes
 * back, keeps the current items and sets an error text. All state changes go through updateState
 * copies of the previous state, and the click events navigate to fixed route strings.
 */
package com.meldalio.tworld.metab.settings.help.quickTour

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class QuickTourViewModel @Inject constructor(
    deeplinkUtils: DeeplinkUtils,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val meTabInteractor: MeTabRootInteractor,
) :
    BaseViewModel<QuickTourEvent, QuickTourScreenState>(mAnalyticsHelper) {
    /**
     * Loading starts as true, so the screen shows progress before the init coroutine has produced
     * anything.
     */
    override fun createInitialState(): QuickTourScreenState {
        return QuickTourScreenState(menuItems = emptyList(), loading = true, error = null)
    }

    init {
        viewModelScope.launch {
            updateState {
                it.copy(
                    loading = true
                )
            }
            // A null from the interactor is the only failure signal; in that case the elvis branch
            // below runs instead.
            meTabInteractor.getAdditionalMenu()?.let { result ->
                updateState {
                    it.copy(
                        menuItems = result, loading = false, error = null
                    )
                }
            }
                ?: run {
                    // no menu returned
                    updateState {
                        // Items are carried over unchanged, so after a failed reload any list
                        // loaded earlier stays visible with the error.
                        it.copy(
                            menuItems = it.menuItems,
                            loading = false,
                            error = "Something went wrong"
                        )
                    }
                }
        }
    }

    override fun handleEvent(event: QuickTourEvent) {
        when (event) {
            is QuickTourEvent.OnQuickTourClicked -> {
                navigationManager.navigateToRoute("kids_watch")
            }

            is QuickTourEvent.FetchAdditionMenu -> {
                // This repeats the init load sequence, and the old error text is cleared only when
                // a non-null result arrives.
                viewModelScope.launch {
                    updateState {
                        it.copy(
                            loading = true
                        )
                    }
                    meTabInteractor.getAdditionalMenu()?.let { result ->
                        updateState {
                            it.copy(
                                menuItems = result, loading = false, error = null
                            )
                        }
                    }
                        ?: run {
                            // no menu returned
                            updateState {
                                it.copy(
                                    menuItems = it.menuItems,
                                    loading = false,
                                    error = "Something went wrong"
                                )
                            }
                        }
                }
            }

            is QuickTourEvent.OnSkipClicked -> {
                // The skip event navigates to its own fixed route, which is separate from the tour
                // click route.
                navigationManager.navigateToRoute("quicktours")
            }
        }
    }
}
