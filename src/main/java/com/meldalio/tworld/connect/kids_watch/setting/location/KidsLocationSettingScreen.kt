/*
 * Renders the kids watch location refresh setting page: an app bar, then either a full-page
 * spinner while state.loading is true or a subtitle and a tappable list of refresh options. The
 * screen holds no state of its own. It reads LocationRefreshSettingState and reports everything
 * through onEvent: OnPageLoad when it enters composition, OnBackPress when it leaves, and
 * LocationSettingUpdate when a row is tapped. KidsLocationSettingScreen picks the branch, UI
 * builds the subtitle and the list, and ItemUI draws one row with its check mark and divider.
 */
package com.meldalio.tworld.connect.kids_watch.setting.location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.locationhistory.LocationRefreshUI
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

// App bar of the location setting screen; the title comes from a string resource id and no action runs after the back press
internal val kidsLocationSettingAppBar: @Composable () -> Unit = {
    TWBackTitleAppBar(
        LocalLanguageService.current.getFormattedString(2132019858),
        backIconLayoutId = "kids_watch_location_setting_back",
        layoutId = "kids_watch_location_setting_title"
    ) {}
}

@Composable
fun KidsLocationSettingScreen(
    onEvent: (LocationRefreshSettingEvent) -> Unit,
    state: LocationRefreshSettingState
) {
    // The constant key makes this block run once each time the screen enters composition, not on
    // every recomposition, so OnPageLoad is sent once per appearance.
    LaunchedEffect(key1 = true) {
        onEvent(LocationRefreshSettingEvent.OnPageLoad)
    }

    // Leaving the screen is reported as a back press
    DisposableEffect(key1 = true) {
        // Because the key never changes, this runs only on disposal, not when state updates
        // recompose the screen.
        onDispose {
            onEvent(LocationRefreshSettingEvent.OnBackPress)
        }
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = kidsLocationSettingAppBar,
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only loading decides the branch, so an empty locationSettings list while not loading
            // still shows the subtitle above an empty list.
            when {
                state.loading -> {
                    TWFullPageProgressIndicator(
                        layoutId = "kids_watch_location_setting_back"
                    )
                }

                else -> {
                    UI(
                        values = LocalTWValues.current,
                        onEvent = onEvent,
                        state = state,
                    )
                }
            }
        }

    }
}

@Composable
fun UI(
    values: TWValues,
    onEvent: (LocationRefreshSettingEvent) -> Unit,
    state: LocationRefreshSettingState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = values.paddings.large, vertical = values.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val langService = LocalLanguageService.current
        // firstOrNull takes the first selected item if several are flagged, and yields null if
        // none is, which sends the next line to its fallback resource.
        val selectedItem = state.locationSettings.toList().firstOrNull { it.selected }
        // selectedTime is a string resource id, not text, so both the item's value and the
        // location_refresh_setting_info fallback are resolved into the string inserted into the
        // subtitle.
        val selectedTime = langService.getFormattedString(selectedItem?.selectedTime ?: R.string.location_refresh_setting_info)

        TWText(
            text = langService?.getTranslationWithArgs(R.string.location_refresh_setting_subtitle, selectedTime).toString(),
            style = smallTextStyle.copy(color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick),
            modifier = Modifier.semanticModifier(
                testTag = "kids_watch_location_setting_description"
            )
        )

        Spacer(modifier = Modifier.height(values.paddings.large))

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Titles act as keys, so they must be unique within locationSettings, because a
            // Compose lazy list throws on a duplicate key; disabled items keep their index and key
            // but emit nothing.
            itemsIndexed(
                items = state.locationSettings,
                key = { index, item -> item.title }) { index, item ->
                if (item.enable)
                    // isLastItem compares against the last enabled index, not the end of the list:
                    // with enable flags [true, false, true, false] the last enabled index is 2, so
                    // only item 2 drops its divider. The index passed in also counts disabled
                    // items, so the numbers in the test tags can skip.
                    ItemUI(
                        index,
                        item,
                        index == state.locationSettings.indexOfLast { it.enable },
                        values = values,
                        onEvent = onEvent
                    )
            }
        }
    }
}

/**
 * Draws one option as a tappable row with its title and, when selected, a check icon, followed by
 * a divider unless it is the last enabled item.
 */
@Composable
fun ItemUI(
    index: Int,
    data: LocationRefreshUI,
    isLastItem: Boolean,
    values: TWValues,
    onEvent: (LocationRefreshSettingEvent) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The whole row is the click target. A tap sends the full item in LocationSettingUpdate,
        // so the new selection is decided by whoever handles onEvent, and the row never changes
        // its own selected flag.
        Row(
            modifier = Modifier
                .clickable(
                    onClick = {
                        onEvent(LocationRefreshSettingEvent.LocationSettingUpdate(data))
                    }, onClickLabel = data.title
                )
                .padding(vertical = values.paddings.small)
                .semanticModifier(
                    label = data.title, role = Role.Button
                ),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the title fill the remaining width, which pushes the check icon to
            // the end of the row.
            TWText(
                text = data.title,
                style = hintTextStyle.copy(
                    color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                ),
                modifier = Modifier
                    .weight(1f)
                    .semanticModifier(
                        testTag = "kids_watch_location_setting_menu_label_item_$index"
                    )
            )

            Spacer(modifier = Modifier.height(values.paddings.xLarge))

            // Only the selected item shows the check mark, and its content description repeats the
            // title.
            if (data.selected) {
                Icon(
                    painter = painterResource(id = R.drawable.check),
                    contentDescription = data.title,
                    tint = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                )
            }
        }
        if (!isLastItem) {
            TWDivider()
        }

    }
}
