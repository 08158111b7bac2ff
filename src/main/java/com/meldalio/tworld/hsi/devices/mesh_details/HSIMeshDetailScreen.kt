/*
 * Builds the Compose UI for a mesh access point's detail screen: a scaffold with an app bar, a
 * pull-to-refresh body, a header card, a remove confirmation dialog, rename and troubleshoot
 * cards, and labelled detail rows that can shimmer while loading. Data flows one way. Each
 * composable reads from HSIMeshDetailScreenState, and user actions go back out through the onEvent
 * callback as HSIMeshDetailEvent values. Several helpers, such as HSIMeshDetailScreenAppBar,
 * return a composable lambda that the caller invokes at once with (). The body also registers a
 * lifecycle-bound effect that is keyed on the router id, so it restarts when that id changes.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point of the screen. It passes the state, the event callback, the connected-devices
 * component and the router id unchanged into the pull-to-refresh body, which builds the rest of
 * the screen.
 */
@Composable
fun HSIMeshDetailScreen(
    state: HSIMeshDetailScreenState,
    onEvent: (HSIMeshDetailEvent) -> Unit,
    connectedDevicesUIComponent : IHSIDevices,
    routerUniqueId : String,
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { HSIMeshDetailScreenAppBar(onEvent)() },
        containerColor = LocalTWTheme.current.currentColours.backgrounds.screen,
        content = { HSIMeshDetailScreenPullToRefresh(state, onEvent, connectedDevicesUIComponent, routerUniqueId)() }
    )
}

/**
 * Header card showing the access point name, a status banner and an illustration. A null name or a
 * null status text is shown as an empty string.
 */
@Composable
fun HSIMeshDetailCard(state: HSIMeshDetailScreenState) {
    // Negative offset lets the card bleed into the surrounding horizontal padding
    val sidePadding = -LocalTWValues.current.paddings.extraLarge / 2
    Row(
        modifier = Modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    // placeRelative mirrors the x offset in right-to-left layouts, so the card
                    // shifts toward the start edge in either direction.
                    placeable.placeRelative(sidePadding.roundToPx(), 0, 0f)
                }
            }
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours.surfaces.card)
            .padding(LocalTWValues.current.paddings.large),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This column and the illustration both use weight(1f), so they split the row's width
        // evenly between them.
        Column(modifier = Modifier.weight(1f)) {
            TWText(
                text = state.meshName ?: "",
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_textview_access_point_name"),
                style = getFootnoteAltTextStyle(),
                color = LocalTWTheme.current.currentColours.texts.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

            TWStrengthInfoBanner(
                type = state.meshStatus,
                layoutId = "hsi_mesh_access_point_detail_screen_textview_signal_strength",
                text = state.meshStatusText?:""
            )

        }
        // The fixed illustration size is applied before the weight, so the weight can only hand
        // the illustration its half of the row within that size.
        TWIllustration(
            illustration = state.meshIllustration,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.accessibility_hsi_mesh_details_gateway_image),
                    testTag = "hsi_mesh_access_point_detail_screen_gateway_image",
                    mergeDescendants = false,
                    role = Role.Image
                )
                .size(LocalTWValues.current.sizes.illustration)
                .weight(1f)
        )
    }
}

/**
 * Composes the dialog only while showMeshDetailRemoveDialog is true, so the state owner must clear
 * the flag to hide it. An outside dismiss and the cancel button go through separate helpers.
 * Confirm goes through HSIMeshRemovePopupConfirm.
 */
@Composable
fun HSIMeshRemoveAccessPointPopup(
    state: HSIMeshDetailScreenState,
    onEvent: (HSIMeshDetailEvent) -> Unit
) {
    if (state.showMeshDetailRemoveDialog) {
        // fetchMeshCount (minutes) is substituted into the message text as an argument.
        TWPrimaryDialog(
            titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_details_remove_pop_up_title_text),
            subTitleText = LocalLanguageService.current?.getTranslationWithArgs(
                R.string.hsi_mesh_details_remove_pop_up_message_text,
                state.fetchMeshCount
            ).toString(),
            rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_details_remove_pop_up_confirm_button_text),
            leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_details_remove_pop_up_cancel_button_text),
            onDismissRequest = HSIMeshRemovePopupDismiss(onEvent),
            onRightButtonClick = HSIMeshRemovePopupConfirm(onEvent),
            onLeftButtonClick = HSIMeshRemovePopupDismissButton(onEvent)
        )
    }
}

/**
 * Wraps the rename content in a TWCard. Here onEvent takes no arguments, unlike the
 * HSIMeshDetailEvent callback used elsewhere, so the caller decides which event it sends.
 */
@Composable
fun HSIRenameAccessPointCard(onEvent: () -> Unit) {
    TWCard(
        content = { HSIRenameAccessPointCardContent(onEvent)() }
    )
}

/**
 * Same card pattern as the rename card, with its own no-argument callback for the troubleshooting
 * action.
 */
@Composable
fun HSITroubleshootAccessPoint(onEvent: () -> Unit) {
    TWCard(
        content = { HSITroubleshootAccessPointContent(onEvent)() }
    )
}

/**
 * Body content of the screen. The popup is composed before the list but draws nothing unless its
 * state flag is set, so it can stay in the tree at all times.
 */
@Composable
fun MeshDetailContent(
    state: HSIMeshDetailScreenState,
    onEvent: (HSIMeshDetailEvent) -> Unit,
    connectedDevicesUIComponent: IHSIDevices,
    routerUniqueId : String,
){

    //handle remove dialog
    HSIMeshRemoveAccessPointPopup(
        state = state,
        onEvent = onEvent
    )

    // The lifecycle owner is read from the composition so the effect can observe it and be keyed
    // on it.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner and the router id, the effect is disposed and restarted
    // whenever either changes. The helper's return value serves as the effect's dispose result.
    DisposableEffect(key1 = lifecycleOwner, key2 = routerUniqueId) {
        // The helper returns a function of DisposableEffectScope, and passing this lets that
        // function build the onDispose result inside the effect's scope.
        MeshDetailContentEffect(lifecycleOwner, connectedDevicesUIComponent, routerUniqueId)(this)
    }

    // Padding is applied to the start, end and bottom only, so the list has no top inset of its
    // own.
    val sidePadding = LocalTWValues.current.paddings.large
    // The list items are supplied as a LazyListScope lambda built by a helper from the same state,
    // callback, component and router id.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours.backgrounds.screen)
            .padding(start = sidePadding, end = sidePadding, bottom = sidePadding),
        content = MeshDetailContentLazyListContent(state, onEvent, connectedDevicesUIComponent, routerUniqueId)
    )
}

/**
 * One labelled detail row: a title, then a value with an optional leading icon, with vertical
 * spacing above and below. When isLoading is true, the title is narrowed to 30% of the width and
 * both the title and the value row shimmer. The test tags embed the title, so two rows with the
 * same title get the same tags.
 */
@Composable
fun MeshDetailRowItem(
    title: String,
    text: String,
    isLoading: Boolean = false,
    @DrawableRes imageRes: Int? = null

) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // add space
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        // title with label
        TWText(
            text = title,
            modifier = Modifier
                .fillMaxWidth(if (isLoading) 0.3f else 1f)
                .shimmer(show = isLoading)
                .semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_textview_row_item_${title}_label"),
            style = getHintTextStyle(),
            color = LocalTWTheme.current.currentColours.texts.primary
        )

        // add space
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

        // value
        Row(
            modifier = Modifier.shimmer(show = isLoading),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is drawn only when imageRes is non-null. Otherwise the value text starts at
            // the row's start edge.
            imageRes?.let {
                Image(
                    painter =  painterResource(id = it),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.accessibility_hsi_device_list_text_strength_info_closing_icon),
                    modifier = Modifier
                        .padding(end = LocalTWValues.current.paddings.small)
                        .semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_signal_strength_image"),
                    )
            }
            // The Row measures the icon first, so fillMaxWidth gives the text only the width left
            // after the icon and its end padding.
            TWText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_textview_row_item_${title}_value"),
                style = getMediumTextStyle(),
                color = LocalTWTheme.current.currentColours.texts.primary,
            )

        }

        // add space
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}
