/*
 * Renders a debug-configuration screen as a Compose scaffold: an app bar with a chat action, a
 * bottom bar with Reset and Restart buttons, and a single list row. The row's subtitle is the
 * deeplink scheme URI, and its overflow menu is built from the configuration groups in
 * DebugConfigurationState. State flows down from the caller, and every user action goes back up as
 * a DebugConfigurationEvent through onEvent. The Hilt view model is read only for its deeplink
 * utilities. ListItem is the reusable row, stacking a title and subtitle column, a trailing icon,
 * an overflow menu and an optional bottom divider inside one Box.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.menu.TWOverflowMenu
import com.meldalio.tworld.reusables.menu.TWOverflowMenuItem
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun FlavorSelectionScreen(
    state: DebugConfigurationState,
    onEvent:(DebugConfigurationEvent)->Unit,
){
    // The composition must be hosted directly by an Activity, because this cast throws otherwise.
    // The activity is passed inside the events that need it, such as starting the chat or
    // refreshing the chat icon.
    val activity = LocalContext.current as Activity
    val context =  LocalContext.current
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the
    // subtitle reads the same deeplink utilities the rest of that scope sees.
    val viewModel : DebugConfigurationViewModel = hiltViewModel()
    val deeplinkBase =viewModel.deeplinkUtils.schemeUri

    // With a Unit key, the chat icon update is sent once when the screen enters composition and is
    // not repeated on recomposition. It runs again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        onEvent(DebugConfigurationEvent.UpdateChatIcon(activity))

    }
    TWScaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = {
            TWBackTitleAppBar(
                title = "Debug Configurations",
                action = {
                    onEvent(DebugConfigurationEvent.StartLPChat(activity))
                },
                isBackIconVisible = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                backIconLayoutId = "me_setting_button_back",
                layoutId = "me_setting_title"

            )
        } ,
        bottomBar = {
            Row {
                // Resetting the configuration restarts the app once it is done
                TextButton(
                    onClick = {
                        onEvent(DebugConfigurationEvent.OnResetConfiguration { AppUtils.restartApp(context) })
                    },
                ) {
                    TMText(text = "Reset")
                }
                // Restarts the app without sending any event, so the current configuration is kept
                // as is.
                TextButton(
                    onClick = { AppUtils.restartApp(context) },
                ) {
                    TMText(text = "Restart")
                }
            }
        },
    ){

        Column(modifier = Modifier.fillMaxSize()) {
            // Each configuration group becomes one menu item whose id is its position in the list
            // and whose label is its toString. For example, groups [A, B] produce items (0, "A",
            // 0) and (1, "B", 0).
            ListItem(
                title = "Flavor",
                subtitle = deeplinkBase,
                index = 0,
                isDividerVisible = true,
                overflowMenuItems = state.debugConfigurationGroups.mapIndexed { i, it -> TWOverflowMenuItem(i, it.toString(), 0) },
                onClick = {onEvent(DebugConfigurationEvent.StartLPChat(activity))},
                onOverflowMenuItemSelected = {},
                onOverflowMenuDismissed = { },
            )

        }

    }
}

/**
 * Draws one clickable settings row. The caller owns the overflow menu's open state and reacts to
 * selection and dismissal through the callbacks, because the row keeps no state of its own.
 */
@Composable
fun ListItem(
    modifier: Modifier? = Modifier,
    title: String,
    subtitle: String,
    index: Int,
    isDividerVisible: Boolean,
    isOverflowMenuOpen: Boolean = false,
    overflowMenuItems: List<TWOverflowMenuItem>,
    onClick: () -> Unit,
    onOverflowMenuItemSelected: (Int) -> Unit,
    onOverflowMenuDismissed: () -> Unit,
) {
    val theme = LocalTWTheme.current.currentColours()

    // The row is tinted with the card highlight colour while its overflow menu is open, so the
    // open menu visibly belongs to this row.
    val backgroundColor = if (isOverflowMenuOpen) theme.card.highlightColor else theme.darkBorderThick.lightBorder
    val values = LocalTWValues.current

    Box(modifier = Modifier.background(backgroundColor)) {
        // A null modifier falls back to an empty Modifier. The accessibility description embeds
        // the index, so index 0 gives "me_setting_button_item_0", which keeps the description
        // distinct for each row.
        val rowModifier = (modifier ?: Modifier)
            .semanticModifier(
                contentDescription = "me_setting_button_item_$index",
                role = Role.Button
            )
            .clickable { onClick() }
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
            ) {
                TMText(
                    text = title,
                    modifier = Modifier.padding(
                        start = values.paddings.large,
                        top = values.paddings.large,
                        end = values.paddings.large,
                        bottom = values.paddings.small,
                    ),
                    style = getBodyTextStyle().copy(
                        textAlign = TextAlign.Start,
                        color = theme.darkBorderThick.primary,
                        fontWeight = FontWeight.Medium,
                    ),
                )
                TMText(
                    text = subtitle,
                    modifier = Modifier.padding(
                        start = values.paddings.large,
                        top = values.paddings.small,
                        end = values.paddings.large,
                        bottom = values.paddings.large,
                    ),
                    style = getBodyTextStyle().copy(
                        textAlign = TextAlign.Start,
                        color = theme.darkBorderThick.primary,
                    ),
                )
            }
            // The weighted spacer takes all leftover width in the Row, which pushes the icon to
            // the trailing edge whatever the length of the text.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.settings_carrot),
                contentDescription = null, // decorative element
                modifier = Modifier.padding(end = values.paddings.large),
                tint = theme.darkBorderThick.secondary,
            )
        }

        // The menu is placed inside the same Box as the row, so it is positioned relative to the
        // row's area. It shows only while isOverflowMenuOpen is true.
        TWOverflowMenu(
            modifier = Modifier,
            isOpen = isOverflowMenuOpen,
            items = overflowMenuItems,
            onItemClicked = { onOverflowMenuItemSelected(it) },
            onDismissRequest = { onOverflowMenuDismissed() },
        )

        // The divider is aligned to the bottom of the Box and overlays the row's lower edge
        // instead of adding height below it.
        if (isDividerVisible) TWDivider(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter))
    }
}
