/*
 * Adds the manage-list content to a lazy list as a single item: a tab navigation bar followed by
 * the rows that renderUI draws. The selected tab is read from uiState.selectedTab. A tab click
 * becomes an OnTabSelected event that carries the tab plus its localized title and subtitle, so
 * the screen state changes only through handleAction.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appbars.TWNavigationBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun LazyListScope.scamShieldManageListItems(
    args: Bundle?,
    uiState: ScamShieldManageListState,
    languageService: LanguageService,
    handleAction: (ScamShieldManageListEvent) -> Unit,
    tabsList: List<TWAppBarTabDestination>,
    values: TWValues,
    colours: TWColours,
    filteredList: List<ManageListsModel>,
    ssValues: ScamShieldValues,
    isContextMenu: MutableState<Boolean>
) {
    val tabSelected = args?.getString("tab_selected")
    // The bar does not select a tab itself when it is clicked; the tab is highlighted only once
    // handleAction updates uiState.selectedTab and the predicate re-evaluates.
    val configuration = TWAppBarConfiguration(
        isTabSelected = { selectedTab ->
            uiState.selectedTab == selectedTab
        },
        onTabClicked = {
            handleAction(
                ScamShieldManageListEvent.OnTabSelected(
                    it,
                    getRouteTitle(languageService, it),
                    getRouteSubtitle(languageService, it)
                )
            )
        }
    )
    item {
        TWNavigationBar(
            modifier = Modifier.padding(top = 12.dp, bottom = 10.dp),
            tabs = tabsList,
            // Without a selection predicate every tab counts as selected
            isTabSelected = configuration.isTabSelected ?: { true },
            onTabClicked = configuration.onTabClicked,
        )
        // The qualifier makes renderUI resolve against the outer LazyListScope receiver rather
        // than the item lambda's LazyItemScope.
        this@scamShieldManageListItems.renderUI(
            values = values,
            colours = colours,
            handleAction = handleAction,
            uiState = uiState,
            filteredList = filteredList,
            languageService = languageService,
            ssValues = ssValues,
            isContextMenu = isContextMenu
        )
    }
}
