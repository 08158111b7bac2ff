/*
 * Renders a gateway list where each row shows an illustration, a header with an optional
 * subheader, and a delete button, with a footer button that opens a sheet asking the user to
 * connect to the gateway network. The screen is an extension on its event callback, so every user
 * action is reported upward as an AddOrRemoveGatewayListEvent, while the rows come only from the
 * passed state. Local saveable state holds the id of the router picked for removal and the
 * visibility flags of the confirmation dialog and the sheet. Removal takes two steps: the delete
 * button stores the id and opens the dialog, and only the dialog's remove action emits
 * RemoveRouter with that id.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWInfoBanner
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import kotlinx.coroutines.launch

@Composable
fun ((AddOrRemoveGatewayListEvent) -> Unit).AddOrRemoveGatewayListScreen(state: GatewayListScreenState) {
    // The receiver lambda is the event sink; naming it lets the calls below read as onEvent(...)
    // instead of this(...).
    val onEvent = this
    // The cast throws ClassCastException if the composition's context is not itself a
    // ComponentActivity, for example when it is a wrapped context.
    val activity =   LocalContext.current as ComponentActivity
    // The back icon calls the activity's dispatcher, so it goes through the same back handling as
    // a system back press.
    val backDispatcher = activity.onBackPressedDispatcher!!
    val colors = LocalTWTheme.current.currentColours
    val languageService = LocalLanguageService.current
    val paddings = LocalTWValues.current.paddings
    // Holds the routerUniqueId of the row whose delete button was pressed last; it starts empty
    // and is read only by the dialog's remove action. Because it is saveable, a dialog restored
    // after a configuration change still removes the same router.
    val underDeletionRouterUniqueId = rememberSaveable { mutableStateOf("") }
    // Sheets and dialog visibility
    val isConnectToGatewayNetworkBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Both flags are saveable, so an open dialog or sheet is shown again after the activity is
    // recreated.
    val isGatewayDeletionConfirmationDialogVisible = rememberSaveable { mutableStateOf(false) }

    // The sheet is always composed and its isOpen flag decides visibility. Pressing its connect
    // button hides it first, and then this callback clears the flag and reports
    // OnImConnectedClicked.
    ConnectToGatewayNetworkBottomSheet(
        isOpen = isConnectToGatewayNetworkBottomSheetVisible.value,
        onDismissRequest = { isConnectToGatewayNetworkBottomSheetVisible.value = false },
        onImConnectedClicked = {
            isConnectToGatewayNetworkBottomSheetVisible.value = false
            onEvent(AddOrRemoveGatewayListEvent.OnImConnectedClicked)
        }
    )

    // The dialog exists in the composition only while the flag is true.
    if (isGatewayDeletionConfirmationDialogVisible.value) {
        // Back press and outside taps go through onDismissRequest, which hides the dialog without
        // sending any event, unlike the two actions.
        TWPrimaryDialog(
            primaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.remove),
                {
                    // Order of steps: OnRemoveClicked is reported, the dialog is hidden, and then
                    // RemoveRouter carries the stored id. The id is read when the lambda runs, so
                    // it is that of the last row whose delete button was pressed.
                    onEvent(AddOrRemoveGatewayListEvent.OnRemoveClicked)
                    isGatewayDeletionConfirmationDialogVisible.value = false
                    onEvent(AddOrRemoveGatewayListEvent.RemoveRouter(underDeletionRouterUniqueId.value))
                },
                null
            ),
            secondaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.cancel),
                {
                    // Cancel reports OnCancelClicked and hides the dialog; the stored id is kept
                    // and is overwritten by the next delete press.
                    onEvent(AddOrRemoveGatewayListEvent.OnCancelClicked)
                    isGatewayDeletionConfirmationDialogVisible.value = false
                },
                null
            ),
            title = languageService.getFormattedString(R.string.remove_hsi_line_confirmation_dialog_title),
            description = languageService.getFormattedString(R.string.remove_hsi_line_confirmation_dialog_body),
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            onDismissRequest = {
                isGatewayDeletionConfirmationDialogVisible.value = false
            }
        )
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        IconButton(
                            modifier = Modifier.semanticModifier(tag = "hsi_modify_gateway_back"),
                            onClick = {
                                backDispatcher.onBackPressed()
                            }
                        ) {
                            // A null contentDescription makes the icon decorative for
                            // accessibility; the button is found in tests through its semantic
                            // tag.
                            Icon(
                                painter = painterResource(R.drawable.tw_ic_chevron_back),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(paddings.small)
                            )
                        }
                    }

                )
            )
        },
        containerColor = colors.screenBackground.backgroundColor
    ) {
        // The inner item column takes weight 1f, so it fills the height left over and pushes the
        // add button to the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.screenBackground.backgroundColor)
                .padding(paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title above router items
            TWText(
                text = languageService.getFormattedString(R.string.gateway_you_can_remove),
                style = getSubtitleTextStyle(),
                color = colors.text.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_modify_gateway_title")
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

            // List of router items
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each item yields a row, an optional banner and, between items, a divider. The
                // index goes into the test tags, so the third item's button is tagged
                // "hsi_modify_gateway_delete_button_2". An empty list leaves this column blank.
                state.items.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(paddings.xLargeAlt),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TWIllustration(
                            modifier = Modifier.semanticModifier(tag = "hsi_modify_gateway_image_item_$index"),
                            illustration = item.routerIllustration,
                        )
                        // The same xLargeAlt spacing appears on both sides of the text column, so
                        // the text sits evenly between the illustration and the delete button.
                        Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.xLargeAlt))
                        // weight(1f) gives the text column all the row width left after the
                        // illustration, the spacers and the delete button.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                ,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally

                        ) {
                            // The header falls back to the subtitle when the title is null or
                            // blank. For example, with title null and subtitle "Router A" the
                            // header reads "Router A" and no subheader follows.
                            val text = item.title.orEmpty().ifBlank {
                                item.subtitle.orEmpty()
                            }
                            TWText(
                                text = text,
                                style = getLabelTextStyle(),
                                textAlign = TextAlign.Start,
                                color = colors.text.primary,

                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semanticModifier(tag = "hsi_modify_gateway_header_item_$index")
                            )
                            // The subheader appears only when the title is non-blank, so the
                            // subtitle is never shown twice once it has already served as the
                            // header.
                            if(!item.title.isNullOrBlank()) {
                                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xSmall))
                                TWText(
                                    text = item.subtitle.orEmpty(),
                                    style = getBodyTextStyle(),
                                    textAlign = TextAlign.Start,
                                    color = colors.text.primary,

                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .semanticModifier(tag = "hsi_modify_gateway_sub_header_item_$index")
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.xLargeAlt))
                        // The button is disabled for the HSI line router. On click it reports
                        // OnDeleteButtonClicked, records this row's id and then opens the
                        // confirmation dialog, so the dialog always reads the id just stored.
                        IconButton(
                            modifier = Modifier.semanticModifier(tag = "hsi_modify_gateway_delete_button_$index"),
                            onClick = {
                                onEvent(AddOrRemoveGatewayListEvent.OnDeleteButtonClicked)
                                underDeletionRouterUniqueId.value = item.routerUniqueId
                                isGatewayDeletionConfirmationDialogVisible.value = true
                            },
                            enabled = !item.isHSILineRouter

                        ) {
                            // The tint uses the error colour for the HSI line router, whose button
                            // is disabled, and the secondary colour for removable routers.
                            Icon(
                                painter = painterResource(R.drawable.tw_ic_delete),
                                contentDescription = null,
                                tint = if(item.isHSILineRouter) {
                                    colors.text.error
                                } else {
                                    colors.text.secondary
                                }
                            )
                        }
                    }
                    // The banner explains why the delete button above is disabled and adds extra
                    // space before the divider.
                    if (item.isHSILineRouter) {
                        TWInfoBanner(
                            infoMessage = languageService.getFormattedString(R.string.hsi_line_cannot_be_deleted),
                            modifier = Modifier
                                .fillMaxWidth()
                                .semanticModifier(tag = "hsi_modify_gateway_error_banner_$index")
                        )
                        Spacer(modifier = Modifier.height(paddings.xLargeAlt))
                    }
                    // Dividers go only between items: one item gets none, and three items get two.
                    if(index != state.items.lastIndex) {
                        TWDivider(
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
            // Footer with add button
            Spacer(modifier = Modifier.height(paddings.large))


            // The add button reports OnAddNewClicked and opens the connect sheet; what follows
            // depends on whether the user confirms in the sheet or dismisses it.
            TWOutlinedButtonConnect(
                text = languageService.getFormattedString(R.string.gateway_add_this_gateway_to_the_list),
                onClickAction = {
                    onEvent(AddOrRemoveGatewayListEvent.OnAddNewClicked)
                    isConnectToGatewayNetworkBottomSheetVisible.value = true
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_modify_gateway_button_add")

            )

            // This bottom gap keeps the add button off the screen edge below the outer padding.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xLargeAlt))
        }

    }
}

/**
 * Shows a modal sheet with a description and a confirm button. The sheet calls
 * onImConnectedClicked only after its hide animation has finished, and onDismissRequest when it is
 * dismissed in any other way.
 */
@Composable
fun ConnectToGatewayNetworkBottomSheet(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onImConnectedClicked: () -> Unit
) {
    val languageService = LocalLanguageService.current
    // The scope is tied to this composition and runs the hide animation started by the confirm
    // button.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet is either fully expanded or hidden, with no half-open
    // state.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val title = languageService.getFormattedString(R.string.gateway_os_sheet_title)

    // Visibility is driven by isOpen from the caller, while the sheet state is hidden directly by
    // the confirm button before the caller is told.
    ModalBottomSheetWithState(
        isOpen = isOpen,
        coroutineScope = scope,
        onDismissRequest = onDismissRequest,
        sheetState = bottomSheetState,
        title = title,
        titleLayoutId = "hsi_connect_gateway_sheet_body"
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.large
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(tag = "hsi_connect_gateway_sheet_body"),
                text = languageService.getFormattedString(R.string.gateway_os_sheet_description),
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            // The confirm button does not call the callback directly; it first animates the sheet
            // closed through the shared sheet state.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.gateway_os_sheet_im_connected),
                onClick = {
                    // Only report the connection once the sheet has finished hiding
                    scope.launch {
                        // hide() suspends until the hide animation ends or the coroutine is
                        // cancelled.
                        bottomSheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion also runs after cancellation, so this check reports
                        // the connection only if the sheet really ended up hidden. If the
                        // animation was interrupted and the sheet is still visible, nothing is
                        // sent.
                        if (!bottomSheetState.isVisible) {
                            // The screen's callback then clears its visibility flag and emits
                            // OnImConnectedClicked.
                            onImConnectedClicked()
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                testTag = "hsi_connect_gateway_button",
            )

            // The trailing gap keeps the button away from the bottom edge of the sheet.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        }
    }
}
