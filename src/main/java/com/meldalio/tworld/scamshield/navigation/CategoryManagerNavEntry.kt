/*
 * Hosts the category manager destination and turns each screen event into view model calls.
 * Category toggles share one pattern: the enum's type string is parsed to an Int and passed with
 * the new toggle state to getSpamCallCategoriesToggleOnOff. The toggle is then reported through
 * userSelectedToggleEvent with a settings label and a category name. Navigation events go through
 * the view model's navigationManager, and any unmatched event falls into the empty else branch and
 * is ignored.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.category_manager.CategoriesType
import com.meldalio.tworld.scamshield.ui.category_manager.ScamShieldCategoryManagerBasicEvent
import com.meldalio.tworld.scamshield.ui.category_manager.ScamShieldCategoryManagerBasicScreen
import com.meldalio.tworld.scamshield.ui.category_manager.ScamShieldCategoryManagerBasicViewModel

object CategoryManagerNavEntry {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Hilt scopes the view model to this back stack entry, so one instance serves every
        // recomposition of this destination.
        val viewModel: ScamShieldCategoryManagerBasicViewModel = hiltViewModel()
        // Delegated state: each emission of viewModel.state recomposes the screen with the new
        // value.
        val uiState by viewModel.state.collectAsState()

        ScamShieldCategoryManagerBasicScreen(
            uiState = uiState,
            handleAction = { event ->
                when (event) {
                    is ScamShieldCategoryManagerBasicEvent.NavigateBack -> {
                        // Back goes to the navigation root rather than popping one entry, so any
                        // screens stacked between the root and here are skipped.
                        viewModel.navigationManager.navigateToRoot()
                    }
                    is ScamShieldCategoryManagerBasicEvent.NuisanceCallEvent -> {
                        // toInt throws NumberFormatException if the type string is not a decimal
                        // integer, so each category's type must hold a numeric value; for example,
                        // a type of "3" gives 3.
                        val type = CategoriesType.NUISANCE_CALLS.type.toInt()
                        viewModel.getSpamCallCategoriesToggleOnOff(type, event.toggled)
                        // The report comes after the toggle call and carries the same toggled
                        // value, so both see the state the user chose. The two strings differ per
                        // category and are passed as given.
                        viewModel.userSelectedToggleEvent("Category Manager Nuisance Calls Settings", "Nuisance Calls", event.toggled)
                    }
                    is ScamShieldCategoryManagerBasicEvent.TelemarketingCallsEvent -> {
                        val type = CategoriesType.TELEMAKETING_CALLS.type.toInt()
                        viewModel.getSpamCallCategoriesToggleOnOff(type, event.toggled)
                        viewModel.userSelectedToggleEvent("Category Manager Telemarketing Calls Settings", "Telemarketing Calls", event.toggled)
                    }
                    is ScamShieldCategoryManagerBasicEvent.PrivateCallsEvent -> {
                        val type = CategoriesType.PRIVATE_CALLS.type.toInt()
                        viewModel.getSpamCallCategoriesToggleOnOff(type, event.toggled)
                        viewModel.userSelectedToggleEvent("Category Manager Private Calls Settings", "Private Calls", event.toggled)
                    }
                    is ScamShieldCategoryManagerBasicEvent.SurveyCallsEvent -> {
                        val type = CategoriesType.SURYVEY_CALLS.type.toInt()
                        viewModel.getSpamCallCategoriesToggleOnOff(type, event.toggled)
                        viewModel.userSelectedToggleEvent("Category Manager Survey Calls Settings", "Survey Calls", event.toggled)
                    }
                    is ScamShieldCategoryManagerBasicEvent.CharityCallsEvent -> {
                        val type = CategoriesType.CHARITY_CALLS.type.toInt()
                        viewModel.getSpamCallCategoriesToggleOnOff(type, event.toggled)
                        viewModel.userSelectedToggleEvent("Category Manager Charity Calls Settings", "Charity Calls", event.toggled)
                    }
                    is ScamShieldCategoryManagerBasicEvent.PoliticalCallsEvent -> {
                        val type = CategoriesType.POLITICAL_CALLS.type.toInt()
                        viewModel.getSpamCallCategoriesToggleOnOff(type, event.toggled)
                        viewModel.userSelectedToggleEvent("Category Manager Political Calls Settings", "Political Calls", event.toggled)
                    }
                    is ScamShieldCategoryManagerBasicEvent.PrisonCallsEvent -> {
                        val type = CategoriesType.PRISION_CALLS.type.toInt()
                        viewModel.getSpamCallCategoriesToggleOnOff(type, event.toggled)
                        viewModel.userSelectedToggleEvent("Category Manager Prison Calls Settings", "Prison Calls", event.toggled)
                    }
                    is ScamShieldCategoryManagerBasicEvent.MyAccountScreen -> {
                        // The destination is named by a literal route string, which must match a
                        // route registered in the navigation graph.
                        viewModel.navigationManager.navigateToRoute("scam_shield_my_account_basic_screen")
                    }
                    else -> {}
                }
            }
        )
    }
}
