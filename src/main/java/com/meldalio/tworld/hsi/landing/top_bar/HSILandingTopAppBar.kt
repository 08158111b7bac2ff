/*
 * Renders the landing screen's top app bar with three parts: a back button, a central button that
 * opens a gateway switcher bottom sheet, and three tabs built from localized strings. Whether the
 * sheet is open is held in saveable local state. Opening the sheet, selecting a gateway, adding
 * one or dismissing the sheet each change that flag and send an event to the Hilt-provided view
 * model. Tab clicks go to the view model's navigateToTabWithRoute, while the caller's
 * isTabSelected decides which tab is highlighted. The back button runs the caller's onBackClick
 * first and then sends a system back press.
 */
package com.meldalio.tworld.hsi.landing.top_bar

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.hsi.landing.GatewaySwitcherBottomSheet
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Top app bar for the HSI landing screen.
 * Contains:
 *  - Back button
 *  - Router switcher dropdown button
 *  - Bottom sheet (gateway list) with actions
 *  - Tabs (Overview / My WiFi / More)
 */
@Composable
fun HSILandingTopAppBar(
    surfaceTintColor: Color = LocalTWTheme.current.currentColours().surface.primary,
    navLabelTintColor: Color = LocalTWTheme.current.currentColours().content.secondary,
    isTabSelected: (String) -> Boolean,
    elevation: Dp = LocalTWValues.current.paddings.medium,
    onBackClick: () -> Unit = {},
) {
    // Provided through Hilt, so the same instance is kept across recompositions. It supplies the
    // router models, the selected router index and the switcher title, and it receives every event
    // sent from this bar.
    val viewModel: HSILandingTopAppBarViewModel = hiltViewModel()
    // Language service used to resolve the tab labels and the accessibility templates inside the
    // tab builder below.
    val ls = LocalLanguageService.current
    val context = LocalContext.current

    // rememberSaveable keeps the sheet's open or closed state through configuration changes, so a
    // rotation does not dismiss an open switcher.
    var isGatewaySwitcherBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Tab destinations shown in the app bar
    val tabs: List<TWAppBarTabDestination> = remember {
        // Pairs each route id with its label resource. The list order sets both the on-screen tab
        // order and the position announced to accessibility services.
        val rawTabs = listOf(
            "overview" to R.string.twa_hsi_top_toolbar_tab_overview,
            "my_wifi" to R.string.twa_hsi_top_toolbar_tab_my_wifi,
            "more" to R.string.hsi_top_toolbar_tab_more
        )
        // Runs once, because the enclosing remember has no keys. Labels and descriptions are
        // resolved from the language service only on first composition and are not rebuilt on
        // later recompositions.
        rawTabs.mapIndexed { index, (id, labelRes) ->
            val label = ls.getFormattedString(labelRes)
            // Position is one-based for spoken output. For example, "my_wifi" at index 1 becomes
            // position 2, announced together with the total of 3.
            val position = index + 1
            // Fills the accessibility description template with the label, the position and the
            // tab count. For the Overview tab that gives label, 1, 3.
            val contentDescription =
                ls?.getTranslationWithArgs(
                    id = R.string.twa_device_managment_list_item__a11y_description,
                    ls.getFormattedString(labelRes),
                    position,
                    rawTabs.size
                ).toString()

            // Second template with the same arguments, passed as the spoken click hint for the
            // tab.
            val onClickTitle =
                ls?.getTranslationWithArgs(
                    id = R.string.twa_device_managment_list_item__a11y_onClick_title,
                    ls.getFormattedString(labelRes),
                    position,
                    rawTabs.size
                ).toString()

            // Maps the route to a stable identifier for the tab layout. The id is lowercased, so a
            // differently cased id still matches, and any unknown id gets an empty identifier.
            val accessibilityId = when (id.lowercase()) {
                "overview" -> {
                    "hsi_overview_toolbar_overview"
                }

                "my_wifi" -> {
                    "hsi_overview_toolbar_my_wifi"
                }

                "more" -> {
                    "hsi_overview_toolbar_more"
                }

                else -> ""
            }
            // route keeps the raw id, such as "overview", which is the value the tab click handler
            // and the selection check work with.
            TWAppBarTabDestination(
                route = id,
                title = label,
                tabLayoutId = accessibilityId,
                talkBackTitle = contentDescription,
                talkBackDescription = onClickTitle
            )
        }
    }

    // Requires the composable to be hosted in a ComponentActivity, because the cast fails
    // otherwise. It goes through the activity's OnBackPressedDispatcher, so registered back
    // callbacks still run.
    val onBackButtonClicked = {
        (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }

    // ---------------------------------------------------------------------
    // Gateway switcher bottom sheet
    // ---------------------------------------------------------------------
    GatewaySwitcherBottomSheet(
        isOpen = isGatewaySwitcherBottomSheetVisible,
        routersToShow = viewModel.buildRouterModels(),
        initiallySelectedRouterIndex = viewModel.findSelectedRouterIndex(),
        onSelectClicked = { id: String? ->
            isGatewaySwitcherBottomSheetVisible = false
            if (id != null) {
                // A null id only closes the sheet; the view model receives a gateway selection
                // event only when an id is present.
                viewModel.handleEvent(HSILandingTopAppBarEvent.OnGatewaySelectedFromSwitcher(id))
            }
        },
        addNewGateway = {
            isGatewaySwitcherBottomSheetVisible = false
            viewModel.handleEvent(HSILandingTopAppBarEvent.OnAddNewGatewayClicked)
        },
        onSheetCloseRequest = {
            isGatewaySwitcherBottomSheetVisible = false
            viewModel.handleEvent(HSILandingTopAppBarEvent.OnSwitchGatewayClosed)
        },
    )

    // ---------------------------------------------------------------------
    // Top app bar
    // ---------------------------------------------------------------------
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = surfaceTintColor,
            navLabelTint = navLabelTintColor,
            optionalTrailingContent = null,
            elevation = elevation,

            // Back button
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        onBackClick()
                        onBackButtonClicked()
                    },
                    modifier = Modifier.semanticModifier(
                        text = LocalLanguageService.current.getFormattedString(R.string.common_navigation_button_back_title),
                        identifier = "hsi_overview_toolbar_back",
                        enabled = true,
                        isClickable = true,
                        role = Role.Button
                    )
                ) {
                    // The icon is decorative with no content description, because the IconButton's
                    // semantic modifier already supplies the spoken back label and identifier.
                    Icon(
                        painter = painterResource(id = com.meldalio.tworld.hsi.R.drawable.hsi_more_ic_arrow_back_ios),
                        contentDescription = null,
                        tint = LocalTWTheme.current.currentColours().content.primary
                    )
                }
            },

            // Router switcher dropdown button

            optionalCentralContent = {
                val buttonModifier = Modifier.semanticModifier(
                    text = viewModel.getSwitcherTitle(),
                    identifier = "hsi_overview_dropdown_router_name",
                    enabled = true,
                    isClickable = true,
                    role = Role.DropdownList
                )

                FilledTonalButton(
                    onClick = {
                        isGatewaySwitcherBottomSheetVisible = true
                        viewModel.handleEvent(HSILandingTopAppBarEvent.OnSwitchGatewayVisible)
                    },
                    modifier = buttonModifier,
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                ) {
                    // Centers the title, spacer and chevron vertically so text and icon line up
                    // inside the tonal button.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Uses the same getSwitcherTitle value as the button's semantic text, so
                        // the visible and spoken router names match.
                        TWText(
                            text = viewModel.getSwitcherTitle(),
                            color = LocalTWTheme.current.currentColours().content.primary,
                            style = getFootnoteTextStyle()
                        )
                        // The gap between the name and the chevron uses the medium padding token,
                        // the same value this bar uses as its default elevation.
                        Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.medium))
                        // Decorative chevron with no content description. The DropdownList role on
                        // the button already tells accessibility services that it opens a list.
                        Icon(
                            painter = painterResource(id = R.drawable.tw_chevron_down_regular_24),
                            contentDescription = null,
                            tint = LocalTWTheme.current.currentColours().content.primary
                        )
                    }
                }
            },

            // Tabs
            isTabSelected = { isTabSelected(it) },
            optionalTabs = tabs,
            onTabClicked = viewModel::navigateToTabWithRoute,
            shouldCenterContent = false
        )
    )
}
