/*
 * Lays out the body of the manage-list screen as a full-size column. A scrolling list fills the
 * height that is left, and optional action buttons sit under it. The list rows come from
 * scamShieldManageListItems, which gets the filtered entries, tab data, state and handler passed
 * in through the constructor. Which buttons appear, if any, depends on premium status, the
 * selected tab and whether the filtered list is empty.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.twcore.locale.LanguageService

class ScamShieldListContent(
    private val listState: LazyListState,
    private val uiState: ScamShieldManageListState,
    private val values: TWValues,
    private val handleAction: (ScamShieldManageListEvent) -> Unit,
    private val languageService: LanguageService,
    private val filteredList: List<ManageListsModel>,
    private val args: Bundle?,
    private val tabsList: List<TWAppBarTabDestination>,
    private val colours: TWColours,
    private val ssValues: ScamShieldValues,
    private val isContextMenu: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(modifier = Modifier.fillMaxSize()) {

                // weight(1f, true) limits the list to the height left after the bottom buttons are
                // measured, so the buttons stay visible below it instead of being pushed off
                // screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f, true),
                    state = listState
                ) {
                    scamShieldManageListItems(
                        args = args,
                        uiState = uiState,
                        languageService = languageService,
                        handleAction = handleAction,
                        tabsList = tabsList,
                        values = values,
                        colours = colours,
                        filteredList = filteredList,
                        ssValues = ssValues,
                        isContextMenu = isContextMenu
                    )
                }

                // Non-premium users on the blocked or send-to-voicemail tab get the buttons built
                // with argument 1, even when the list has entries. Otherwise the argument-0
                // variant is shown only for an empty filtered list, and a non-empty list shows no
                // buttons at all.
                if (!uiState.isPremium &&
                    (uiState.selectedTab == ListScreenFilters.BLOCKED.key ||
                            uiState.selectedTab == ListScreenFilters.SEND_TO_VOICEMAIL.key)) {
                    addBottomButtons(values, 1, handleAction, languageService)
                }else if (filteredList.isEmpty()) {
                    addBottomButtons(values, 0, handleAction, languageService)
                }
            }
        }
    }
}
