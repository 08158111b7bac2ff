/*
 * Renders the self-care My Account screen from a view model's state flow: an app bar with a back
 * title, a tab bar listing the state's tabs, and the plans or devices content for the selected
 * route. The screen keeps no selection of its own. A tap only sends OnTabSwitched through onEvent,
 * and the highlighted tab and the content change once the state's selectedTabRoute changes. The
 * header and the container share one background colour, chosen by the system dark-theme setting.
 */
package com.meldalio.tworld.selfcare.ui.myaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.tabbars.TWTabBar
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.ui.devices.DevicesTabScreen
import com.meldalio.tworld.selfcare.ui.plan.PlansTabScreen
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun SelfCareMyAccountScreen(
    viewModel: SelfCareMyAccountViewModel,
    onEvent: (SelfCareMyAccountScreenEvents) -> Unit
) {
    val colours = LocalTWTheme.current.currentColours
    val dimens =LocalTWValues.current.paddings
    val languageService = LocalLanguageService.current
    // Recomposes on each new state, and collection stops while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // One fill-size modifier is shared by the scaffold and the inner column.
    val modifier = Modifier.fillMaxSize()

    TWScaffold (
        modifier = modifier,
        topBar = {
            TWBackTitleAppBar(
                title = languageService.getFormattedString(R.string.sc_my_account_title),
                layoutId = "my_account_header_title",
                backIconLayoutId = "plan_summary_header_back_button",
                backgroundColor = if (isSystemInDarkTheme()) colours.screenBackground.header else colours.screenBackground.primary,
                customTextStyle = getMediumAltTextStyle().copy(
                    color = colours.text.primary
                ),
                iconTint = colours.text.primary
            )
        },
        containerColor = if (isSystemInDarkTheme()) colours.screenBackground.header else colours.screenBackground.primary,
        content = {
            Column(modifier = modifier) {
                // The selected index comes from the route: "devicelist" gives 1 and any other
                // route, "planlist" included, gives 0, so the highlight is right only if the
                // devices tab sits at index 1 of tabsList. A tap at index i sends
                // tabsList[i].route, read from the state of the latest recomposition.
                TWTabBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colours.tabBar.backgroundColor)
                        .padding(horizontal = dimens.horizontal, vertical = dimens.vertical)
                        .semanticModifier(tag = "my_account_tab_bar"),
                    tabList = state.tabsList,
                    selectedTabPosition = if(state.selectedTabRoute == "devicelist") 1 else 0,
                    semanticLayoutId = "my_account_tab_item_",
                    onTabChanged = { onEvent(SelfCareMyAccountScreenEvents.OnTabSwitched(state.tabsList[it].route)) }
                )
                // A route other than these two renders only the tab bar, with no content below it.
                when(state.selectedTabRoute) {
                    "planlist" -> PlansTabScreen()
                    "devicelist" -> DevicesTabScreen()
                }
            }
        }
    )

}
