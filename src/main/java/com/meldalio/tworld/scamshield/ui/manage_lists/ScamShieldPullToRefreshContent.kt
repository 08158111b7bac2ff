/*
 * Wraps the manage-list body in a pull-to-refresh container that fills the screen on the theme's
 * background colour. A pull calls a ScamShieldManageListPullToRefresh built from the event handler
 * and context. The spinner follows uiState.pullToRefreshLoading, so whatever produces the state
 * must clear that flag when the refresh ends. All other constructor arguments pass unchanged to
 * ScamShieldListContent, which is built and invoked inside the container.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.twcore.locale.LanguageService

class ScamShieldPullToRefreshContent(
    private val uiState: ScamShieldManageListState,
    private val handleAction: (ScamShieldManageListEvent) -> Unit,
    private val context: Context,
    private val listState: LazyListState,
    private val values: TWValues,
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

        val modifierContainer = Modifier
            .fillMaxSize()
            .background(color = LocalTWTheme.current.currentColours.screenBackground.color)

        TWPullToRefreshContainer(
            modifier = modifierContainer,
            onPulled = ScamShieldManageListPullToRefresh(handleAction, context),
            isRefreshing = uiState.pullToRefreshLoading,
        ) {

            // The content class is constructed and then called with () right away, so its
            // composable body runs inside the container's content lambda.
            ScamShieldListContent(
                listState = listState,
                uiState = uiState,
                values = values,
                handleAction = handleAction,
                languageService = languageService,
                filteredList = filteredList,
                args = args,
                tabsList = tabsList,
                colours = colours,
                ssValues = ssValues,
                isContextMenu = isContextMenu
            )()

        }
    }
}
