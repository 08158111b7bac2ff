/*
 * Renders the kids watch settings screen in Jetpack Compose. SettingScreen reads a JSON-encoded
 * KidsWatch from the navigation arguments, asks the view model once to refresh the child profile
 * by that watch's id, and passes the current KidsSettingState to UI inside a scaffold with a
 * back-title bar. UI draws a profile header with an edit button, then a card listing
 * state.settingsList. Each SettingsItem row builds a route from its deeplink plus data about
 * state.selectedWatch, and all clicks leave this file only as KidsSettingEvent values passed to
 * onEvent.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.meldalio.tworld.connect.kids_watch.setting.data.SettingsRowItem
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import com.valsaro.core.navigation.NavigationBase

@Composable
fun SettingScreen(
    onEvent: (KidsSettingEvent) -> Unit,
    state: KidsSettingState,
    viewModel: KidsSettingViewModel,
    arguments: Bundle?,
) {
    // Theme values are read once here and passed down to UI and each row instead of being looked
    // up again.
    val values = LocalTWValues.current
    // The screen must be hosted in an Activity
    val context = LocalContext.current as Activity
    // If arguments are null or lack the key, orEmpty turns the result into an empty string, so no
    // parse is attempted below.
    val string = arguments?.getString("SELECTED_WATCH").orEmpty()
    // A non-empty argument must be a KidsWatch serialized with Gson. If the string is empty,
    // selectedWatch stays null.
    val selectedWatch =
        if (string.isNotEmpty()) Gson().fromJson(string, KidsWatch::class.java) else null
    // Keyed on Unit, so the refresh runs when the screen first enters composition and not on later
    // recompositions. With no watch, an empty id is passed.
    LaunchedEffect(Unit) {
        viewModel.getUpdatedChildProfileDetails(selectedWatch?.id.orEmpty())
    }
    // The bar title falls back to an empty string until the state holds a member name.
    TWScaffold(modifier = Modifier.fillMaxSize(), topBar = {
        TWBackTitleAppBar(title = state.thingMemberName ?: "", backgroundColor = LocalTWTheme.current.colors.backgrounds.surface, backIconLayoutId = "kids_watch_settings_button_back", layoutId = "kids_watch_settings_label_title", isBackIconVisible = true)
    }, content = {
        UI(state, values = values, onEvent, state.settingsList)
    })
}

/**
 * Lays out the whole body: a full-width header on the surface colour, then a padded card of
 * settings rows on the primary background.
 */
@Composable
private fun UI(state: KidsSettingState, values: TWValues, onEvent: (KidsSettingEvent) -> Unit, settingsList: List<SettingsRowItem>?) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.colors.backgrounds.primary, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalTWTheme.current.colors.backgrounds.surface)
                .padding(values.paddings.xLarge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TopEnd alignment places the edit button over the top-right corner of the avatar
            // rather than beside it.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopEnd
            ) {
                // A null or empty image URL both fall through to a locally drawn initials avatar,
                // so a network request is never made with a blank URL.
                if (state.thingMemberImage == null || state.thingMemberImage.isEmpty()) {
                    val context = LocalContext.current
                    // When the member name is null, "." is passed to getInitials so it always
                    // receives a string.
                    val initialsBitmap = createInitialsBitmap(
                        initials = AppUtils.getInitials(state.thingMemberName ?: "."), context = context
                    )
                    Image(
                        bitmap = initialsBitmap.asImageBitmap(),
                        contentDescription = state.thingMemberName,
                        modifier = Modifier
                            .size(LocalTWValues.current.literals.avatarSize)
                            .background(LocalTWTheme.current.colors.brand.accent, CircleShape)
                            .semanticModifier(testTag = "kids_watch_settings_bitmap_profile")
                    )
                } else {

                    // Loads the member photo by URL, with one drawable shown while loading and
                    // another if loading fails, clipped to a circle.
                    NetworkImage(
                        modifier = Modifier
                            .size(LocalTWValues.current.literals.avatarSize)
                            .semanticModifier(testTag = "kids_watch_settings_image_profile"),
                        imageUrl = state.thingMemberImage,
                        placeHolder = R.drawable.ic_avatar_placeholder,
                        errorPlaceholder = R.drawable.ic_avatar_default,
                        alpha = 1f,
                        makeCircular = true,
                        contentDescription = state.thingMemberName
                    )

                }

                // Two events are sent per tap, in order: first the request to open the profile
                // flow with the selected watch, then an analytics map that reports this as tile
                // position 1.
                IconButton(onClick = {
                    onEvent.invoke(KidsSettingEvent.OpenProfileScreenFlow(state.selectedWatch?:null))
                    onEvent.invoke(KidsSettingEvent.OnKidsSettingsEvent(
                        mapOf("click_to_action" to "1", "tapped_tile_position" to "1")
                    ))
                          },
                    modifier = Modifier
                        .semanticModifier(
                            contentDescription = getFormattedString(LocalLanguageService.current, R.string.edit),
                            testTag = "kids_watch_settings_button_edit_profile",
                            role = Role.Button
                        )
                        .clip(CircleShape)
                        .background(LocalTWTheme.current.colors.text.primary)
                ) {
                    // The icon's own description is empty because the surrounding IconButton
                    // already carries the localized edit description and button role.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24.dp),
                        tint = LocalTWTheme.current.colors.text.inverse
                    )
                }
            }
        }

        // Settings rows are stacked inside a single card, so they share one rounded container.
        Column(
            modifier = Modifier
                .padding(values.paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWCard {
                Column(
                    modifier = Modifier
                        .background(LocalTWTheme.current.colors.card.bodyColor, RectangleShape)
                ) {

                    // A null list renders an empty card. The divider is drawn under every row
                    // except the last: with 3 items, rows 0 and 1 get a divider and row 2 does
                    // not.
                    settingsList?.forEachIndexed { index, data ->

                        SettingsItem(
                            values = values,
                            state = state,
                            settingsRowItem = data,
                            shouldShowDivider = index != settingsList.size - 1,
                            onEvent = onEvent,
                            index = index
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable settings row (icon, label, arrow) and an optional divider below it. The index
 * is used both for test tags and to pick the matching entry from state.settingsList.
 */
@Composable
private fun SettingsItem(
    values: TWValues,
    state: KidsSettingState,
    settingsRowItem: SettingsRowItem,
    shouldShowDivider: Boolean,
    onEvent: (KidsSettingEvent) -> Unit,
    index: Int,
) {
    Column {
        Row(modifier = Modifier
            .clickable {
                // A row without a deeplink is still clickable, but a tap on it sends no event.
                settingsRowItem.deeplink?.let { route ->
                    when {
                        // Branches are checked in order and the first match wins, so a route
                        // containing both destinations is treated as the find-my-watch route. This
                        // branch appends the id of the watch's current device.
                        route.contains(NavigationBase.findMyWatch.destination) -> {
                            // The row item sent with the route is looked up in state.settingsList
                            // by index. UI is given that same list by SettingScreen, so the
                            // positions match.
                            onEvent.invoke(KidsSettingEvent.OnSettingItemClick("${route}${state.selectedWatch?.currentDevice?.id}",
                                state.settingsList[index]))
                        }
                        route.contains(NavigationBase.watchInfo.destination) -> {
                            // The watch-info route carries the whole selected watch as JSON,
                            // URI-encoded so characters such as braces and quotes survive inside
                            // the route string.
                            onEvent.invoke(KidsSettingEvent.OnSettingItemClick("${route}${Uri.encode(Gson().toJson(state.selectedWatch))}",
                                state.settingsList[index]))
                        }
                        else -> {
                            // Every other deeplink gets the selected watch's own id appended
                            // directly.
                            onEvent.invoke(KidsSettingEvent.OnSettingItemClick("${route}${state.selectedWatch?.id}",
                                state.settingsList[index]))
                        }
                    }
                }
            }
            .padding(values.paddings.xLarge)) {
            // The icon is described with the same localized text as the label, so screen readers
            // announce the row's meaning from either element.
            Icon(
                painter = painterResource(id = settingsRowItem.icon),
                contentDescription = getFormattedString(LocalLanguageService.current, settingsRowItem.text),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(values.literals.iconSize)
                    .semanticModifier(testTag = "kids_watch_settings_menu_icon_item_${index}"),
                tint = LocalTWTheme.current.colors.text.primary,
            )
            Spacer(modifier = Modifier.size(values.paddings.xLarge))
            // weight(1f) lets the label take all remaining width, which pushes the arrow icon to
            // the end of the row.
            TWText(
                getFormattedString(LocalLanguageService.current, settingsRowItem.text),
                style = getLabelTextStyle().copy(color = LocalTWTheme.current.colors.text.primary, textAlign = TextAlign.Start),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .semanticModifier(testTag = "kids_watch_settings_menu_label_item_${index}")
            )
            Spacer(modifier = Modifier.size(values.paddings.xLarge))
            // The trailing arrow only signals that the row navigates. Padding inside the fixed
            // icon size makes the drawn arrow smaller than the leading icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_big_right),
                contentDescription = null, // not required
                modifier = Modifier
                    .size(values.literals.iconSize)
                    .align(Alignment.CenterVertically)
                    .padding(LocalTWValues.current.literals.smallSpacing)
                    .semanticModifier(testTag = "kids_watch_settings_menu_arrow_icon_item_${index}"),
                tint = LocalTWTheme.current.colors.text.primary,
            )
        }
        // Set by UI from the row's position, so only the last row omits the divider.
        if (shouldShowDivider) {
            TWDivider()
        }
    }
}
