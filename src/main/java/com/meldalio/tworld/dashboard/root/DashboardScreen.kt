/*
 * Builds the dashboard shell: a scaffold whose content hosts the app's NavHost, with a bottom
 * navigation bar, a loading overlay and a snackbar host around it. DashboardScreen picks the start
 * route from flags on the view model, hands the snackbar delegate its host state and scope, and
 * turns tab clicks into view model events. TWBottomNavigationBar reads the back stack itself to
 * decide which tab is selected. TWNavigationBarItem draws one tab with its tints and accessibility
 * labels. Tab clicks only travel up through onTabClicked, and no navigate call is made in this
 * code.
 */
package com.meldalio.tworld.dashboard.root

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider
import com.meldalio.tworld.dashboard.navigation.BottomMenuItem
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWWindowInsetsAwareScaffold
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route

/**
 * Top-level dashboard screen. The bar, the content and the overlay all react to the same back
 * stack and uiState, so they redraw whenever either one changes.
 */
@Composable
fun DashboardScreen(
    viewModel: DashboardViewModel,
    uiState: DashboardState,
    controller: NavHostController,
    snackBarDelegate: SnackBarDelegate? = null,
    navGraphProvider: ApplicationNavGraphProvider
) {
    // The back stack is read as state, so a route change recomposes this screen. currentNavRoute
    // is the destination's route pattern, and it is null until the graph has a destination.
    val navBackStackEntry: NavBackStackEntry? by controller.currentBackStackEntryAsState()
    val currentNavRoute: String? = navBackStackEntry?.destination?.route

    // Remembered so the same host state survives recomposition. Both the delegate and the
    // tab-click dismissal depend on this one instance.
    val snackBarHostState = remember {
        SnackbarHostState()
    }

    val menuList = uiState.menuList

    // The delegate gets this screen's host state and a coroutine scope that is cancelled when
    // DashboardScreen leaves the composition.
    snackBarDelegate?.apply {
        val coroutineScope = rememberCoroutineScope()
        snackbarHostState = snackBarHostState
        scope = coroutineScope
    }

    // Reassigned on every recomposition to the current route, or to an empty string while no route
    // exists yet.
    snackBarDelegate?.apply {
        pendingMessage = currentNavRoute ?: ""
    }

    TWWindowInsetsAwareScaffold(bgColor = Color.Transparent, bottomBar = {
        // The bottom bar is shown only for routes that belong to the bottom navigation
        if (
            currentNavRoute != null
            && NavigationManager.findBottomNavigationCommand(currentNavRoute) != null
        ) {
            // The divider sits directly above the bar and shows only when the bar does.
            Column {
                TWDivider()
                // Only BottomMenuItem entries from menuList become tabs, and other entry types are
                // dropped. On a tab click, any visible snackbar is dismissed first, then the
                // item's key is sent to the view model as the route.
                TWBottomNavigationBar(
                    bottomMenuItems = menuList.filterIsInstance<BottomMenuItem>(),
                    navHostController = controller,
                    onTabClicked = {
                        snackBarHostState.currentSnackbarData?.dismiss()
                        viewModel.onEvent(
                            DashboardEvents.OnBottomBarTabSelected(route = it)
                        )
                    })
            }
        }
    }, content = {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // The splash screen is the fallback start destination.
            val apiIntentData = NavigationBase.splashScreen

            // Checked in priority order. A ready periodic flag wins and starts at the connect
            // screen. Next come the two school-mode flags. For example, if periodic and school
            // mode are false but add school mode is true, the route is built with the device id
            // and false.
            val startRoute: String =
               if(viewModel.isPeriodicReady.get()){
                   NavigationBase.connectScreen.route
               } else if(viewModel.isKidsWatchSchoolModeRequested.get() || viewModel.isKidsWatchAddSchoolModeRequested.get()){
                   // A missing device id is passed as an empty string, so the route is always
                   // built.
                   Route.KidsWatch.buildAddNewSchoolModeRoute(
                       viewModel.kidsWatchDeviceId.get()?: "",
                       viewModel.isKidsWatchSchoolModeRequested.get()
                   )
               } else{
                   // Reached only when none of the three flags is set.
                   apiIntentData.route
               }

            // The graph comes from the provider using this controller and the chosen start route,
            // so the start route depends on the flags read during this composition.
            NavHost(
                navController = controller,
                graph = navGraphProvider.createNavGraph(
                    controller, startRoute
                ),
                modifier = Modifier.fillMaxSize()
            )

            // Drawn after the NavHost inside the same Box, so the overlay covers the navigation
            // content while uiState reports loading.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalTWTheme.current.colors().background.overlayColor),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = LocalTWTheme.current.colors().brand.primary
                    )
                }
            }
        }
    }, snackBarHost = {
        SnackbarHost(
            hostState = snackBarHostState,
            snackbar = { snackbarData ->
                Snackbar(snackbarData = snackbarData)
            }
        )
    })
}

/**
 * Draws the themed bar with one item per menu entry. Selection is worked out here from the
 * controller's current back stack entry, not passed in by the caller.
 */
@Composable
fun TWBottomNavigationBar(
    bottomMenuItems: List<BottomMenuItem>,
    navHostController: NavHostController,
    onTabClicked: (String) -> Unit
) {

    // The bar's container color is also used as the item indicator color below, so the indicator
    // blends into the bar.
    val container = LocalTWTheme.current.colors().navigation.backgroundColor

    NavigationBar(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = LocalTWValues.current.literals.cardElevation),
        containerColor = container,
        tonalElevation = 0.dp
    ) {
        // Starts as null, so no tab is selected until the back stack flow emits an entry.
        val navBackStackEntry by navHostController.currentBackStackEntryFlow
            .collectAsState(initial = null)
        val currentDestination = navBackStackEntry?.destination
        // Arguments are cut off at "?" before matching. For example, a route of
        // "connect?tab={tab}" becomes "connect", and an item keyed "connect/home" is then
        // selected. Parent graphs in the hierarchy are checked too, so a nested destination can
        // select its graph's tab.
        bottomMenuItems.forEach { item ->
            // A tab is selected when its key starts with the route (without arguments) of any destination in the hierarchy
            val selected =
                currentDestination?.hierarchy?.any { destination ->
                    val route = destination.route?.split("?")?.firstOrNull()
                    route != null && item.key.startsWith(route)
                } ?: false

            TWNavigationBarItem(menuItem = item, isSelected = selected, onTabClicked = onTabClicked)
        }
    }
}

/**
 * Declared on RowScope because NavigationBarItem must be placed inside a Row-based bar.
 */
@Composable
fun RowScope.TWNavigationBarItem(
    menuItem: BottomMenuItem, isSelected: Boolean, onTabClicked: (String) -> Unit
) {
    // The label color follows only the selection state.
    val textTintColor = if (isSelected) LocalTWTheme.current.colors().navigation.selectedColor
    else LocalTWTheme.current.colors().navigation.inactiveColor

    // When a selected item sets isNoTintRequiredForSelectedIcon, Color.Unspecified leaves the
    // selected drawable's own colors untouched. Unselected icons always get the inactive tint.
    val iconTintColor = if (isSelected) {
        if (!menuItem.isNoTintRequiredForSelectedIcon) LocalTWTheme.current.colors().navigation.selectedColor
        else Color.Unspecified
    } else {
        LocalTWTheme.current.colors().navigation.inactiveColor
    }

    // The whole item is exposed to accessibility as a tab named by its label text.
    val itemModifier = Modifier.semanticModifier(
        contentDescription = menuItem.value,
        role = Role.Tab
    )

    val twNavigationBarItemColors = NavigationBarItemDefaults.colors(
        indicatorColor = LocalTWTheme.current.colors().navigation.backgroundColor,
    )

    // Taps on the already selected tab are ignored, so reselecting a tab sends no event.
    NavigationBarItem(
        selected = isSelected,
        onClick = {
            if (!isSelected) onTabClicked(menuItem.key)
        },
        icon = {
            Icon(
                painter = painterResource(
                    id = if (isSelected) menuItem.selectedIcon else menuItem.defaultIcon
                ),
                contentDescription = menuItem.value,
                modifier = Modifier
                    .background(color = Color.Transparent, shape = RectangleShape)
                    .semanticModifier(
                        tag = "home_screen_tab_icon_item_${menuItem.key}",
                    ),
                tint = iconTintColor,
            )
        },
        modifier = itemModifier,
        label = {
            val labelFontSize = with(LocalDensity.current) {
                // The navigation label size is converted to sp through the current density.
                LocalTWValues.current.literals.navLabelSize.toSp()
            }
            TMText(
                text = menuItem.value,
                color = textTintColor,
                fontSize = labelFontSize,
                modifier = Modifier.semanticModifier(
                    tag = "home_screen_tab_label_item_${menuItem.key}"
                ).semantics {
                    // Replaces the label's spoken text so screen readers also hear whether the tab
                    // is selected.
                    this.contentDescription =
                        if (isSelected) "${menuItem.value} selected" else "${menuItem.value} not selected"
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        colors = twNavigationBarItemColors,
    )
}

/**
 * Preview with empty keys and a controller that has no graph. The back stack flow then never
 * emits, so every tab shows unselected.
 */
@Preview
@Composable
fun TWBottomNavigationBarPreview() {
    TWBottomNavigationBar(
        bottomMenuItems = listOf(
            BottomMenuItem(
                defaultIcon = R.drawable.ic_home_default,
                selectedIcon = R.drawable.ic_home_selected,
                value = "Home",
                key = ""
            ),
            BottomMenuItem(
                defaultIcon = R.drawable.ic_discover_default,
                selectedIcon = R.drawable.ic_discover_selected,
                value = "Discover",
                key = ""
            ),
            BottomMenuItem(
                defaultIcon = R.drawable.ic_connect_default,
                selectedIcon = R.drawable.ic_connect_selected,
                value = "Connect",
                key = ""
            ),
            BottomMenuItem(
                defaultIcon = R.drawable.ic_me_default,
                selectedIcon = R.drawable.ic_me_selected,
                value = "Me",
                key = ""
            ),
        ),
        navHostController = rememberNavController(),
        onTabClicked = {

        },
    )
}

@Preview
@Composable
fun TWNavigationBarItemSelectedPreview() {
    // The Row provides the RowScope that the navigation bar item needs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .size(100.dp)
    ) {
        // Shows a single item in its selected state with the home icons.
        TWNavigationBarItem(
            menuItem = BottomMenuItem(
                defaultIcon = R.drawable.ic_home_default,
                selectedIcon = R.drawable.ic_home_selected,
                value = "Home",
                key = ""
            ),
            isSelected = true,
            onTabClicked = { }
        )
    }
}

@Preview
@Composable
fun TWNavigationBarItemUnselectedPreview() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .size(100.dp)
    ) {
        // Shows a single item in its unselected state with the connect icons and the inactive
        // tint.
        TWNavigationBarItem(
            menuItem = BottomMenuItem(
                defaultIcon = R.drawable.ic_connect_default,
                selectedIcon = R.drawable.ic_connect_selected,
                value = "Connect",
                key = ""
            ),
            isSelected = false,
            onTabClicked = { }
        )
    }
}
