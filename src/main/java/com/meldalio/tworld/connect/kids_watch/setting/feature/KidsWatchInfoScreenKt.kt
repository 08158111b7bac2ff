/*
 * Shows details of a paired kids watch and lets the watch's admin unpair it. The screen holds no
 * device data of its own: it reads everything from KidsWatchInfoState and reports each user action
 * as a KidsWatchInfoEvent through onEvent, so a state holder must react and supply a new state.
 * While state.loading is true only a full-page progress indicator is shown; otherwise UI draws the
 * device details and a firmware help bottom sheet, whose visibility is the only local state.
 * Unpairing takes two steps: the unpair button emits an event, and ShowUnpairDialog shows its
 * confirmation only once the state's flag turns on.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.connect.kids_watch.setting.info.KidsWatchInfoEvent
import com.meldalio.tworld.connect.kids_watch.setting.info.KidsWatchInfoState
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Entry composable for the screen. The back arrow does not call backToConnect; it only sends
 * OnBackClick. Here backToConnect is invoked solely by the effect keyed on state.isDeviceUnPaired,
 * so leaving after an unpair depends on the state holder setting that flag.
 */
@Composable
fun KidsWatchInfoScreen(
    state: KidsWatchInfoState,
    onEvent: (KidsWatchInfoEvent) -> Unit,
    backToConnect: () -> Unit
){
    // Read once at screen level and handed to UI, which mixes this captured value with fresh
    // LocalTWValues.current reads; both resolve to the same provider unless one is overridden in
    // between.
    val values = LocalTWValues.current
    // The scaffold always shows the top bar, and its content slot switches between loading and
    // details, so the back button stays usable while data loads.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val languageUtility = LocalLanguageService.current
            val theme = LocalTWTheme.current
            TWBackTitleAppBar(
                title = languageUtility.getFormattedString(R.string.tw_device_info),
                iconTint = theme.currentColours().navigation.iconColor,
                backIconLayoutId = "kids_watch_info_button_back",
                layoutId = "kids_watch_info_title",
                action = remember(onEvent) { { onEvent(KidsWatchInfoEvent.OnBackClick)}}
            )
        },
        content = {
            when(state.loading){
                // Loading replaces the whole UI subtree, so UI leaves composition and its
                // remembered sheet flag is discarded; after loading ends, the firmware sheet
                // starts closed again.
                true -> {
                    TWFullPageProgressIndicator(
                        layoutId = "kids_watch_info_progress_indicator"
                    )
                }

                // Rendered only when loading is false, and then with whatever fields the state
                // holds, so missing response fields show the "NA" fallbacks inside UI.
                false -> {
                    UI(
                        values = values,
                        state = state,
                        onEvent = onEvent
                    )
                }
            }
        }
    )
    // This runs in an effect keyed on isDeviceUnPaired, so backToConnect is called once each time
    // it becomes true rather than on every recomposition.
    LaunchedEffect(state.isDeviceUnPaired) { if (state.isDeviceUnPaired) backToConnect() }
    // Composed on every pass whatever the loading state is, so the confirmation dialog can show
    // even while the progress indicator is up.
    ShowUnpairDialog(state, onEvent)
}

/**
 * Shows the unpair confirmation purely from state.showUnpairConfirmationDialog. None of its
 * callbacks hide it locally, so the state holder must clear that flag after a confirm or cancel
 * event, or the dialog stays open.
 */
@Composable
fun ShowUnpairDialog(state: KidsWatchInfoState, onEvent: (KidsWatchInfoEvent) -> Unit) {
    val languageUtility = LocalLanguageService.current
    // When the flag is false nothing is composed here, so the remembered cancel lambdas below are
    // dropped and rebuilt the next time the dialog opens.
    if (state.showUnpairConfirmationDialog) {
        // dialogTitle is null when thingMemberName is null, and that null goes straight to
        // TWPrimaryDialog as its title.
        val dialogTitle = state.thingMemberName?.let {
            languageUtility.getFormattedString(R.string.tw_device_unpair_title, it)
        }
        // The confirm lambda is not remembered, so it is rebuilt on each recomposition and sends
        // the deviceId of the current state. Cancel and dismiss send the same
        // AlertDialogCancelButtonClicked event, so the state holder cannot tell a Cancel tap from
        // a dismissal outside the dialog.
        TWPrimaryDialog(
            title = dialogTitle,
            description = languageUtility.getFormattedString(R.string.tw_device_unpair_descr),
            primaryAction = TMODialogAction(
                label = languageUtility.getFormattedString(R.string.tw_device_confirm),
                onClick = { state.deviceId.let { onEvent(KidsWatchInfoEvent.OnUnpairConfirmButtonClicked(it)) } },
                tag = null
            ),
            secondaryAction = TMODialogAction(
                label = languageUtility.getFormattedString(R.string.tw_device_cancel),
                onClick = remember(onEvent) { { onEvent(KidsWatchInfoEvent.AlertDialogCancelButtonClicked) }},
                tag = null
            ),
            onDismissRequest = remember(onEvent) { { onEvent(KidsWatchInfoEvent.AlertDialogCancelButtonClicked) }}
        )
    }
}


/**
 * Draws the device detail page. The firmware sheet opens when the small icon next to the firmware
 * label is tapped and closes through the sheet's dismiss callback; the unpair block at the bottom
 * only emits an event and relies on ShowUnpairDialog for confirmation.
 */
@Composable
fun UI(
    values: TWValues,
    state: KidsWatchInfoState,
    onEvent: (KidsWatchInfoEvent) -> Unit
) {
    // Plain remember rather than a saveable variant, so the open sheet closes on configuration
    // change or when UI leaves composition.
    var showFirmwareBottomSheet by remember { mutableStateOf(false) }
    // isOpen is passed as a constant true below because this if decides whether the sheet exists
    // at all.
    if (showFirmwareBottomSheet) {
        // Reported once each time the sheet is shown
        LaunchedEffect(Unit) { onEvent(KidsWatchInfoEvent.OnFirmwareInfoClick) }
        val languageUtility = LocalLanguageService.current
        // Dismissal both hides the sheet locally and sends OnFirmwareInfoClose, so each opening
        // yields one OnFirmwareInfoClick (from the effect above) and one close event.
        TWBottomSheet(
            isOpen = true,
            onDismissRequest = {
                showFirmwareBottomSheet = false
                onEvent(KidsWatchInfoEvent.OnFirmwareInfoClose)
            },
            optionalSheetTitle = languageUtility.getFormattedString(R.string.tw_firmware_info),
            optionalTitleLayoutId = "kids_watch_info_bottom_sheet_title",
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = values.padding.large, vertical = values.padding.medium)
                ) {
                    // Heading text of the sheet, followed by three bullet rows that share one
                    // layout and differ only in their test tag and text.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(2132020370),
                        modifier = Modifier.semanticModifier(testTag = "kids_watch_info_bottom_sheet_label_update")
                    )
                    Spacer(Modifier.height(LocalTWValues.current.padding.medium))
                    // Bulleted instruction lines
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(testTag = "kids_watch_info_bottom_sheet_label_instructions_1")
                    ) {
                        // A 4 by 4 dp icon tinted with the primary icon colour serves as the
                        // bullet; the same painter and size repeat in all three rows.
                        Icon(
                            painter = painterResource(id = 2131234162),
                            contentDescription = null,
                            modifier = Modifier
                                .height(4.dp)
                                .width(4.dp),
                            tint = LocalTWTheme.current.currentColours().icons.primary
                        )
                        Spacer(Modifier.width(LocalTWValues.current.padding.small))
                        TWText(text = LocalLanguageService.current.getFormattedString(2132020367))
                    }
                    Spacer(Modifier.height(LocalTWValues.current.padding.medium))
                    // Second bullet row; changing the bullet's look means editing all three
                    // copies, which are kept in step by hand.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(testTag = "kids_watch_info_bottom_sheet_label_instructions_2")
                    ) {
                        Icon(
                            painter = painterResource(id = 2131234162),
                            contentDescription = null,
                            modifier = Modifier
                                .height(4.dp)
                                .width(4.dp),
                            tint = LocalTWTheme.current.currentColours().icons.primary
                        )
                        Spacer(Modifier.width(LocalTWValues.current.padding.small))
                        TWText(text = LocalLanguageService.current.getFormattedString(2132020368))
                    }
                    Spacer(Modifier.height(LocalTWValues.current.padding.medium))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(testTag = "kids_watch_info_bottom_sheet_label_instructions_3")
                    ) {
                        Icon(
                            painter = painterResource(id = 2131234162),
                            contentDescription = null,
                            modifier = Modifier
                                .height(4.dp)
                                .width(4.dp),
                            tint = LocalTWTheme.current.currentColours().icons.primary
                        )
                        Spacer(Modifier.width(LocalTWValues.current.padding.small))
                        TWText(text = LocalLanguageService.current.getFormattedString(2132020369))
                    }
                }
            }
        )
    }

    // The outer Box paints the primary background behind the full page; all content sits in one
    // top-aligned Column, so the unpair block follows the details directly instead of being pinned
    // to the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours().background.primary)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Spacer(modifier = Modifier.height(LocalTWValues.current.padding.medium))

            // The image is wrapped in a Box aligned to the Column's horizontal centre so it stays
            // centred although the Column aligns children to the start.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.app_logo),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.tw_device_info_image_content_desc),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(values.literal.xxxLarge)
                        .semanticModifier(testTag = "kids_watch_info_image")
                )
            }
            Spacer(Modifier.height(LocalTWValues.current.padding.small))
            // The heading reuses the same string as the image's content description, so editing
            // that string changes both the visible heading and what accessibility services read.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.tw_device_info_image_content_desc),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(testTag = "kids_watch_info_header"),
                style = getSubtitleTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
            )
            Spacer(Modifier.height(LocalTWValues.current.padding.medium))
            // Each field below reads through a chain of safe calls; a null at any link, such as
            // watchInfoResponse being null before data arrives, shows the literal "NA".
            TWText(
                text = state.watchInfoResponse?.currentDevice?.msisdn ?: "NA",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(testTag = "kids_watch_info_label_id"),
                style = getSubtitleTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
            )

            Spacer(Modifier.height(LocalTWValues.current.padding.large))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = values.padding.large, vertical = values.padding.small)
            ) {
                // Each detail section is a label in caption style over a value in bold body style,
                // with TWDivider between sections; the firmware section adds the info icon to its
                // label row.
                TWText(
                    text = LocalLanguageService.current.getFormattedString(2132020380),
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_info_label_imei"),
                    style = getCaptionTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                )
                Spacer(Modifier.height(LocalTWValues.current.padding.medium))
                TWText(
                    text = state.watchInfoResponse?.currentDevice?.latestSensors?.device?.imei ?: "NA",
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_info_value_imei"),
                    style = getBoldBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                )
            }
            TWDivider()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = values.padding.large, vertical = values.padding.small)
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(2132020379),
                        modifier = Modifier.semanticModifier(testTag = "kids_watch_info_label_firmware"),
                        style = getCaptionTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                    )
                    // The extra-small gap separates the firmware label from the 14 dp icon that
                    // sets showFirmwareBottomSheet to true.
                    Spacer(Modifier.width(LocalTWValues.current.padding.xxSmall))
                    // Opens the firmware info bottom sheet
                    Icon(
                        painter = painterResource(id = 2131234325),
                        contentDescription = null,
                        modifier = Modifier
                            .height(14.dp)
                            .width(14.dp)
                            .clickable { showFirmwareBottomSheet = true },
                        tint = LocalTWTheme.current.currentColours().text.primary
                    )
                }
                Spacer(Modifier.height(LocalTWValues.current.padding.medium))
                TWText(
                    text = state.watchInfoResponse?.currentDevice?.latestSensors?.device?.firmwareVersion ?: "NA",
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_info_value_firmware"),
                    style = getBoldBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                )
            }
            TWDivider()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = values.padding.large, vertical = values.padding.small)
            ) {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(2132020378),
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_info_label_activation"),
                    style = getCaptionTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                )
                Spacer(Modifier.height(LocalTWValues.current.padding.medium))
                TWText(
                    text = state.watchInfoResponse?.currentDevice?.onboardingStatus ?: "NA",
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_info_value_activation"),
                    style = getBoldBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
                )
            }
            // The extra-large gap sits above the unpair block even when that block is not shown,
            // so non-admins see trailing empty space.
            Spacer(Modifier.height(LocalTWValues.current.padding.xxLarge))
            // The whole block, including the space it would take, is omitted unless the user is
            // the watch's admin.
            if (state.isAdmin) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = LocalTWValues.current.padding.medium),
                    contentAlignment = Alignment.Center
                ) {
                    // Modifier order matters here: padding comes before clickable, so only the
                    // area inside the extra-large padding responds to taps. The click changes no
                    // local state; the dialog appears only if the state holder turns on
                    // showUnpairConfirmationDialog.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(values.padding.xLarge)
                            .clickable { onEvent(KidsWatchInfoEvent.OnUnpairButtonClicked) },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tinted with the error text colour so the icon matches the unpair label
                        // below it.
                        Icon(
                            painter = painterResource(id = 2131234727),
                            contentDescription = null,
                            tint = LocalTWTheme.current.currentColours().text.error
                        )
                        Spacer(Modifier.height(values.padding.medium))
                        // unpairText is null when thingMemberName is null, and the text is then left
                        // out while the icon stays. If the language service yields no text, an
                        // empty string is shown instead.
                        val unpairText = state.thingMemberName?.let {
                            LocalLanguageService.current.getFormattedString(2132020373, it)
                        }
                        if (unpairText != null) {
                            TWText(
                                text = unpairText,
                                color = LocalTWTheme.current.currentColours().text.error,
                                style = getFootnoteTextStyle(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}
