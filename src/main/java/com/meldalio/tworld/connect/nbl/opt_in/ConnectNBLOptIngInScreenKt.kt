/*
 * Builds the opt-in screen of the connect flow with Jetpack Compose: an app bar with a back
 * button, an optional promo bottom sheet, an optional wide tile, a row of up to two half-width
 * tiles and an optional app update dialog. ConnectNBLOptInScreen reads every visibility flag from
 * the ConnectMapUIState it is given and sends user choices either through handleAction or straight
 * to viewModel.onEvent, so changes come back as a new uiState and a recomposition. An effect keyed
 * on the invite-flow flags waits until both are true and then goes back, starts group creation or
 * starts one of two invite paths. CenteredImageTextButton and TWRoundedIconButtonWithText are the
 * tile layouts the screen reuses, and showAppUpdateDialog composes the dialog only while its flag
 * is set.
 */
package com.meldalio.tworld.connect.nbl.opt_in

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.connect.nbl.NBLBottomSheetAllContent
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.TWThemeHolder
import com.meldalio.tworld.reusables.appearance.values.TWValuesHolder
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.utils.automationTag
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Draws a clickable rounded tile with an image at the top, the text at the bottom and the icon
 * pinned to the top-end corner. The caller's modifier comes first in the chain, so weights and
 * tags set by the caller apply before the click area, background and padding.
 */
@Composable
fun CenteredImageTextButton(
    text:String,
    onClick:()->Unit,
    textStyle: TextStyle,
    containerColor: Color,
    imagePainter: Painter,
    icon: @Composable () -> Unit,
    modifier: Modifier=Modifier,
) {
    val literals = TWValuesHolder.current.literals
    val paddings = TWValuesHolder.current.paddings
    // Clickable comes before background and padding, so the whole tile, padding included, responds
    // to taps. Because height comes after padding, the tile's full height is tileHeight plus twice
    // paddings.medium. The lambda is remembered per onClick, so clickable gets the same instance
    // across recompositions while onClick is unchanged.
    Box(
        modifier = modifier
            .clickable(onClick = remember(onClick) { { onClick() } })
            .background(
                color = containerColor,
                shape = RoundedCornerShape(TWValuesHolder.current.paddings.medium)
            )
            .padding(TWValuesHolder.current.paddings.medium)
            .height(literals.tileHeight)
    ) {
        // The Column fills the tile's inner height. The weighted Spacer takes all spare height,
        // which keeps the image at the top and the text at the bottom.
        Column(
            modifier = Modifier.align(Alignment.Center).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null content description, accessibility services treat the image as
            // decorative and rely on the text for the label.
            Image(modifier = Modifier.padding(bottom = paddings.small),painter = imagePainter, contentDescription = null)
            Spacer(modifier = Modifier.weight(1f))
            TMText(text = text, textStyle = textStyle)
        }
        // Drawn after the Column, so the icon sits over the column's top-end area instead of
        // pushing the content aside.
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            icon()
        }
    }
}


/**
 * Renders the opt-in screen from uiState. Sheet dismissal and free-trial choices go through
 * handleAction, while tile taps, the initial load and dialog actions go directly to
 * viewModel.onEvent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectNBLOptInScreen(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit,
    viewModel: ConnectMapViewModel,
    args: Bundle? =null,
) {

    Column {
        val padding = TWValuesHolder.current.paddings
        val literals = TWValuesHolder.current.literals
        val localLanguage = LocalLanguageService.current
        val colours = TWThemeHolder.current.colors

        // The context is cast to ComponentActivity for back navigation, both here and in the
        // effect. The screen must therefore be hosted where LocalContext is that activity, or the
        // cast throws ClassCastException.
        val context = LocalContext.current

        // This block runs in an effect keyed on both flags, so it runs once each time the flags
        // change, not on every recomposition. onOptInHandled receives the state before any
        // navigation event is sent.
        LaunchedEffect(uiState.optInInviteFlow, uiState.groupsUpdated) {
            // Nothing happens unless both flags are true. The effect fires again only when one of
            // its keys changes value.
            if (uiState.optInInviteFlow && uiState.groupsUpdated) {
                viewModel.resetOptInGroupStatus(uiState)
                val groups = uiState.listOfGroups
                // A null or empty group list always leads to the create-new-group event, whatever
                // else the state holds.
                if (groups.isNullOrEmpty()) {
                    handleAction(ConnectMapEvents.OnCreateNewGroupSelected)
                } else {
                    // Example: groups with thingsCount 1, 3 and 1 set the flag at the second
                    // group, so the screen goes back. Counts 1 and 1 leave it false and, with two
                    // groups, send the multiple-groups invite event. A single group with count 1
                    // sends the single invite event.
                    var isAnyMultiMember = false
                    groups.forEach { group ->
                        if (group.thingsCount > 1) {
                            isAnyMultiMember = true
                        }
                    }
                    // A group with thingsCount above 1 takes priority over the number of groups,
                    // so back navigation wins even when there are several groups.
                    if (isAnyMultiMember) {
                        (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                    } else if (groups.size > 1) {
                        handleAction(ConnectMapEvents.OnInvitePeopleMultipleGroupsSelected)
                    }else{
                        handleAction(ConnectMapEvents.OnInvitePeopleSelected)
                    }
                }
            }
        }

        // Kept as a composable lambda so the app bar's leading slot can call it. It uses the same
        // back dispatcher path as the effect above.
        val backButton: @Composable () -> Unit = {
            IconButton(onClick = { (context as ComponentActivity).onBackPressedDispatcher.onBackPressed() }) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        }

        // The trailing slot is given an empty lambda, so only the back button appears in the bar.
        TWScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TWTopAppBar(
                    configuration = TWAppBarConfiguration(
                        optionalLeadingContent = { backButton() },
                        optionalTrailingContent = { }
                    )
                )
            },
            containerColor = TWThemeHolder.current.colors.background.primary,
            content = {
                LaunchedEffect(true) {
                    // The key true never changes, so this load event is sent once when the content
                    // enters composition, not on every recomposition.
                    viewModel.onEvent(ConnectMapEvents.OnAddMultipleProductLoad)
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Start)
                        .padding(padding.medium)
                ) {
                    // The sheet is composed for any state other than Hidden. It leaves composition
                    // only after a new uiState reports Hidden, so the view model has to update
                    // nblPromoBottomSheetState on dismissal.
                    if (uiState.nblPromoBottomSheetState != SheetValue.Hidden) {
                        // skipPartiallyExpanded opens the sheet straight to full height. A
                        // confirmValueChange that accepts every value lets drags and taps move it
                        // to any state.
                        val bottomSheetState = rememberModalBottomSheetState(
                            skipPartiallyExpanded = true,
                            confirmValueChange = { true }
                        )
                        ModalBottomSheet(
                            onDismissRequest = remember(handleAction) {
                                { handleAction(ConnectMapEvents.OnNBLPromoDismissed) }
                            },
                            modifier = Modifier.wrapContentSize(),
                            sheetState = bottomSheetState,
                            shape = BottomSheetDefaults.ExpandedShape,
                            containerColor = colours.surface.primary
                        ) {
                            // Only the start-free-trial and dismiss events from the sheet content
                            // are forwarded to handleAction. Any other event it emits falls into
                            // the else branch and is dropped.
                            NBLBottomSheetAllContent(
                                uiState,
                                remember(handleAction) {
                                    { event: ConnectMapEvents ->
                                        when (event) {
                                            is ConnectMapEvents.OnNBLStartFreeTrialSelected ->
                                                handleAction(ConnectMapEvents.OnNBLStartFreeTrialSelected)
                                            is ConnectMapEvents.OnNBLPromoDismissed ->
                                                handleAction(ConnectMapEvents.OnNBLPromoDismissed)
                                            else -> {}
                                        }
                                    }
                                }
                            )
                        }
                    }

                    // The wide tile appears only when showLocateYourPhoneLines is set. Its tap is
                    // sent to viewModel.onEvent rather than through handleAction.
                    if (uiState.showLocateYourPhoneLines) {
                        TWRoundedIconButtonWithText(
                            text = localLanguage.getFormattedString(2132019809),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = TWValuesHolder.current.paddings.medium),
                            textStyle = boldBodyTextStyle().copy(
                                fontSize = TWValuesHolder.current.nblScreenImageAndText.roundedButtonWithIconFontSize,
                                lineHeight = TWValuesHolder.current.nblScreenImageAndText.roundedButtonWithIconLineHeight,
                                color = TWThemeHolder.current.colors.textColors.inverse,
                                textAlign = TextAlign.Center
                            ),
                            startImagePainter = painterResource(id = 2131233521),
                            freeTrialImagePainter = painterResource(id = 2131233694),
                            containerColor = TWThemeHolder.current.colors.card.primary,
                            onClick = {
                                viewModel.onEvent(ConnectMapEvents.OnLocateYourPhoneLinesSelected)
                            },
                            icon = {
                                Icon(
                                    painter = painterResource(id = 2131234325),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .height(literals.iconSize)
                                        .width(literals.iconSize)
                                        .clickable(onClick = {}),
                                    tint = TWThemeHolder.current.colors.textColors.inverse
                                )
                            }
                        )
                        // The spacer sits inside the same condition, so hiding the tile also
                        // removes the gap above the row.
                        Spacer(modifier = Modifier.height(TWValuesHolder.current.paddings.medium))
                    }

                    // Each tile in the row takes weight 1. With both tiles shown, each gets half
                    // the width left after the spacer.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Read once so the tile, the spacer check and the filler box all use the
                        // same value in this pass.
                        val showInvitePeople = uiState.showInvitePeople
                        if (showInvitePeople) {
                            CenteredImageTextButton(
                                text = localLanguage.getFormattedString(2132019810),
                                onClick = { viewModel.onEvent(ConnectMapEvents.OnInvitePeopleSelected) },
                                textStyle = labelTextStyle(),
                                containerColor = TWThemeHolder.current.colors.card.surface,
                                imagePainter = painterResource(id = 2131233520),
                                icon = {
                                    Icon(
                                        imageVector = Icons.Filled.KeyboardArrowRight,
                                        contentDescription = null
                                    )
                                },
                                modifier = Modifier.weight(1f).wrapContentHeight()
                            )
                        }
                        // This flag is read from the view model rather than from uiState, so a
                        // change to it alone does not come through the uiState parameter.
                        if (viewModel.isKidsWatchEnabled) {
                            // The gap is added only when an invite tile sits to its left.
                            if (showInvitePeople) {
                                Spacer(modifier = Modifier.width(TWValuesHolder.current.paddings.medium))
                            }
                            CenteredImageTextButton(
                                text = localLanguage.getFormattedString(2132019812),
                                onClick = { viewModel.onEvent(ConnectMapEvents.OnPairWatchSelected) },
                                textStyle = labelTextStyle(),
                                containerColor = TWThemeHolder.current.colors.card.surface,
                                imagePainter = painterResource(id = 2131234759),
                                icon = {
                                    Icon(
                                        imageVector = Icons.Filled.KeyboardArrowRight,
                                        contentDescription = null
                                    )
                                },
                                modifier = Modifier
                                    .automationTag(tag = "pair_watch_button")
                                    .weight(1f)
                                    .wrapContentHeight()
                            )
                        }
                        // Keeps the remaining tile at half width when the invite tile is hidden
                        if (!showInvitePeople) {
                            // When neither tile is shown, this box is the only weighted child, and
                            // the row shows empty space.
                            Box(modifier = Modifier.weight(1f).wrapContentHeight())
                        }
                        // Called inside the row, but it composes nothing unless
                        // isAppUpdateDialogShowing is true.
                        showAppUpdateDialog(uiState, localLanguage, viewModel)
                    }
                }
            }
        )
    }
}


/**
 * Draws a wide clickable tile whose height follows its content: a start image, centred text, a
 * top-end icon and a badge image. The children are stacked in a Box, so each later child draws
 * over the earlier ones.
 */
@Composable
fun TWRoundedIconButtonWithText(
    text:String,
    onClick: () -> Unit,
    textStyle: TextStyle,
    containerColor: Color,
    startImagePainter: Painter,
    freeTrialImagePainter: Painter,
    icon: @Composable () -> Unit,
    modifier: Modifier,
) {
    // Only literals is read here. It supplies the badge's end padding and its upward offset.
    val literals = TWValuesHolder.current.literals
    Box(
        modifier = modifier
            .clickable(onClick = remember(onClick) { { onClick() } })
            .background(
                color = containerColor,
                shape = RoundedCornerShape(TWValuesHolder.current.paddings.medium)
            )
            .padding(TWValuesHolder.current.paddings.medium)
            .wrapContentHeight()
    ) {
        // Pinned to the vertical centre of the start edge, independent of the text's height.
        Image(
            painter = startImagePainter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart)
        )
        // The start padding of paddings.large moves the centred text toward the end, so it is
        // drawn clear of the start image.
        TMText(
            text = text,
            textStyle = textStyle,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = TWValuesHolder.current.paddings.large)
        )
        // The full-width box pins the icon to the top-end corner whatever the width of the text.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            icon()
        }

        // The badge is shifted up so that it overlaps the top edge of the button
        Image(
            painter = freeTrialImagePainter,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = literals.badgeEndPadding)
                .absoluteOffset(y =-literals.badgeOffset)
        )
    }
}


/**
 * Composes the update dialog only while uiState.isAppUpdateDialogShowing is true. Both the
 * secondary action and a dismiss request send DismissAppUpdateDialog, so the dialog closes only
 * when the view model clears that flag.
 */
@Composable
fun showAppUpdateDialog(
    uiState: ConnectMapUIState,
    localLanguage: LanguageService?,
    viewModel: ConnectMapViewModel
) {
    if(uiState.isAppUpdateDialogShowing){
        // Read inside the branch, so LocalContext is only consulted while the dialog is shown.
        val context = LocalContext.current
        val defaultUpdateBody = localLanguage.getFormattedString(2132020608)

        TWPrimaryDialog(
            title = localLanguage.getFormattedString(2132020607),
            description = defaultUpdateBody,
            primaryAction = TMODialogAction(localLanguage.getFormattedString(2132020606), {
                // The context captured at composition travels inside UpdateNowClicked, giving the
                // view model the context to act on.
                viewModel.onEvent(ConnectMapEvents.UpdateNowClicked(context)) }, null),
            secondaryAction = TMODialogAction(localLanguage.getFormattedString(2132020794), { viewModel.onEvent(ConnectMapEvents.DismissAppUpdateDialog) }, null),
            onDismissRequest = { viewModel.onEvent(ConnectMapEvents.DismissAppUpdateDialog) }
        )
    }
}
