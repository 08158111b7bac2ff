/*
 * Builds the school mode bottom sheet in Jetpack Compose and turns its button and checkbox taps
 * into ConnectMapEvents for the caller's handleAction. OnDemandSchoolModeBottomSheetContent puts
 * BottomSheetContent in one lazy list item and maps its three callbacks to events, reading the
 * selected dashboard item from uiState. BottomSheetContent lays out a title, a description,
 * feature rows built with TwTextWithImage, two TWDetailItemButton buttons and a "don't show again"
 * checkbox. The checkbox state lives only in this composition and leaves it only through the
 * onDoNotShowAgainClicked callback.
 */
package com.meldalio.tworld.connect.map.schoolmode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getAccentTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSecondaryAccentTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for the sheet body. Each user action becomes one or more ConnectMapEvents passed to
 * handleAction. The ids read from uiState when a callback runs are the ones sent.
 */
@Composable
fun OnDemandSchoolModeBottomSheetContent(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit
) {
    // Supplies the large margin for the trailing spacer.
    val dimen = LocalTWValues.current
    // The list has a single item, so the whole sheet scrolls as one block when it is taller than
    // the space it gets.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        item {
            // Each callback ignores the Boolean the button passes in. The device and thing ids are
            // read from the selected item at click time; a missing one is sent as an empty string.
            BottomSheetContent(
                handleAction = handleAction,
                uiState = uiState,
                onTurnOnButtonClicked = {
                    handleAction(
                        ConnectMapEvents.OnTurnOnSchoolMode(
                            uiState.selectedDashboardListItem?.deviceId ?: "",
                            uiState.selectedDashboardListItem?.thingId ?: ""
                        )
                    )
                },
                onDoNotShowAgainClicked = {
                    handleAction(
                        ConnectMapEvents.DoNotSHowSchoolModeDialog(it)
                    )
                },
                onSetAutomaticSchoolModeClicked = {
                    handleAction(
                        ConnectMapEvents.OnAnalyticsEvent(
                            eventType = "Child Detailed View",
                            eventCategory = "Turn On-Drawer-Set Automatic",
                            eventAction = "Link click",
                            action = "Set automated school mode",
                            label = "Child Detailed View",
                            screenName = "KIDS"
                        )
                    )
                    handleAction(ConnectMapEvents.OnSchoolModeBottomSheetDismissed)
                    uiState.selectedDashboardListItem?.thingId?.let {
                        // Events go out in this order: analytics, dismissal, then the
                        // automatic-mode dialog request. With no selected item or a null thingId,
                        // the analytics and dismiss events are still sent but no dialog event is.
                        handleAction(ConnectMapEvents.SetAutomaticSchoolModeDialog(it))
                    }
                }
            )
            // Bottom margin inside the same lazy item, so it scrolls together with the content.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen.margins.large)
            )
        }
    }
}

/**
 * Full-width text button. bgColor is used both as the rounded background and as the button
 * container colour. The default textColor equals the default bgColor, so a caller that keeps the
 * background default must pass a different textColor or the title becomes invisible; both callers
 * here do pass one.
 */
@Composable
fun TWDetailItemButton(
    modifier: Modifier = Modifier,
    bgColor: Color = LocalTWTheme.current.currentColours().primary.main,
    title: String,
    titleTextSize: TextUnit = 16.sp,
    onClick: () -> Unit,
    textColor: Color = LocalTWTheme.current.currentColours().primary.main,
) {
    val dimen = LocalTWValues.current
    // RoundedCornerShape(3) takes an Int, which is a percentage, so the corners are 3% of the
    // button's shorter side.
    TextButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = bgColor,
                shape = RoundedCornerShape(3)
            ),
        colors = ButtonDefaults.buttonColors(containerColor = bgColor),
        contentPadding = PaddingValues(dimen.paddings.medium)
    ) {
        // copy replaces only the colour of the shared accent style, so size and the second style
        // argument stay as the style helper sets them.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = dimen.paddings.small),
            style = getSecondaryAccentTextStyle(titleTextSize, 22.sp).copy(color = textColor),
        )
    }
}

/**
 * Full-width row with an optional leading icon and a text. The two layout ids are passed to
 * semanticModifier as tags for the icon and the text. When either id is null, that value is handed
 * on as it is.
 */
@Composable
fun TwTextWithImage(
    modifier: Modifier = Modifier,
    bgColor: Color = LocalTWTheme.current.currentColours().text.inverse,
    startIcon: Int = -1,
    title: String, titleTextSize: TextUnit = 16.sp, titleColor: Color, iconTintColor: Color,
    textLayoutID: String? = null,
    iconLayoutId: String? = null

) {
    val dimen = LocalTWValues.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = bgColor),
    ) {
        // -1 means no icon. Any other value is passed to painterResource, so it must be a real
        // drawable id, or loading it fails.
        if (startIcon != -1) {
            // contentDescription is null, so accessibility services treat the icon as decorative.
            // Only the semanticModifier tag identifies it.
            Icon(
                painter = painterResource(startIcon),
                contentDescription = null,
                Modifier
                    .size(dimen.literals.iconSize)
                    .semanticModifier(text = iconLayoutId), tint = iconTintColor
            )
        }

        // The large horizontal padding is both the gap after the icon and the space at the row's
        // end.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = dimen.paddings.large)
                .semanticModifier(text = textLayoutID),
            style = getAccentTextStyle(titleTextSize, 22.sp).copy(color = titleColor),
        )
    }

}

/**
 * Static sheet layout plus its three callbacks. The callbacks default to no-ops so the preview can
 * render it without wiring. The two buttons always report true. The checkbox reports its new
 * checked state.
 */
@Composable
fun BottomSheetContent(
    handleAction: ((ConnectMapEvents) -> Unit),
    uiState: ConnectMapUIState,
    onTurnOnButtonClicked: (Boolean) -> Unit = {},
    onDoNotShowAgainClicked: (Boolean) -> Unit = {},
    onSetAutomaticSchoolModeClicked: (Boolean) -> Unit = {},

    ) {

    // Theme colours are read once and shared by every row and button below.
    val colours = LocalTWTheme.current.currentColours()

    val dimen = LocalTWValues.current
    val languageService = LocalLanguageService.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    ) {
        // This column is the only child of the row, so weight(3f) gives it all the width left
        // after the 32.dp padding, whatever the weight value.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(3f)
        ) {
            Text(
                text = languageService.getFormattedString(key = R.string.school_mode),
                modifier = Modifier.semanticModifier(text = "textView_school_mode_title"),
                style = getAccentTextStyle(28.sp, 28.sp),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The description icon uses the theme's icon tint. The feature rows further down use
            // the tertiary text colour instead.
            TwTextWithImage(
                modifier = Modifier.padding(top = dimen.paddings.medium),
                startIcon = R.drawable.school_mode_description,
                title = languageService.getFormattedString(key = R.string.during_active_school_hours),
                titleColor = colours.text.main,
                iconTintColor = colours.icon.tint,
                textLayoutID = "textView_schoolModeDescription",
                iconLayoutId = "imageView_schoolModeDescription"
            )
            // Adds horizontal padding on top of the row's 32.dp, so this text sits further in than
            // the title.
            Text(

                text = languageService.getFormattedString(
                    key = R.string.schoolModeDisables
                ),
                modifier = Modifier
                    .padding(
                        start = dimen.literals.horizontalPadding,
                        top = dimen.paddings.large,
                        end = dimen.literals.horizontalPadding,
                        bottom = dimen.paddings.small
                    )
                    .semanticModifier(text = "textView_schoolModeDisables"),
                style = getAccentTextStyle(16.sp, 22.sp).copy(color = colours.text.main),
            )

        }
    }

    // This Column and the Row above are separate children emitted straight into the caller's
    // layout. How they stack depends on that caller.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp)
    ) {

        // Always starts unchecked when the sheet enters composition. It is never read back from
        // uiState. Because it uses remember, it is lost when the activity is recreated.
        val checked = remember { mutableStateOf(false) }
        // Checkbox colours are resolved once per composition and passed to the Checkbox below.
        val colors = checkboxColors()
        // Five feature rows follow, all with the same top spacing and tertiary icon tint,
        // differing only in icon, text and test tags.
        TwTextWithImage(
            modifier = Modifier.padding(top = dimen.paddings.large),
            startIcon = R.drawable.nsrt_no_games_enabled,
            title = languageService.getFormattedString(key = R.string.block_games),
            titleColor = colours.text.main,
            iconTintColor = colours.text.tertiary,
            textLayoutID = "textView_games",
            iconLayoutId = "imageView_games"
        )
        TwTextWithImage(
            modifier = Modifier.padding(top = dimen.paddings.large),
            startIcon = R.drawable.nsr_no_taken_movie_photos,
            title = languageService.getFormattedString(key = R.string.prevent_photos_movies),
            titleColor = colours.text.main,
            iconTintColor = colours.text.tertiary,
            textLayoutID = "textView_camera",
            iconLayoutId = "imageView_camera"
        )
        TwTextWithImage(
            modifier = Modifier.padding(top = dimen.paddings.large),
            startIcon = R.drawable.mute_sound_drawer,
            title = languageService.getFormattedString(key = R.string.mute_all_sound),
            titleColor = colours.text.main,
            iconTintColor = colours.text.tertiary,
            textLayoutID = "textView_sound",
            iconLayoutId = "imageView_sound"
        )
        TwTextWithImage(
            modifier = Modifier.padding(top = dimen.paddings.large),
            startIcon = R.drawable.notify_only_important_alerts,
            title = languageService.getFormattedString(key = R.string.notify_only_important_alerts),
            titleColor = colours.text.main,
            iconTintColor = colours.text.tertiary,
            textLayoutID = "textView_alert",
            iconLayoutId = "imageView_alert"
        )
        TwTextWithImage(
            modifier = Modifier.padding(top = dimen.paddings.large),
            startIcon = R.drawable.switch_on_task_reminder,
            title = languageService.getFormattedString(key = R.string.switch_on_task_reminders),
            titleColor = colours.text.main,
            iconTintColor = colours.text.tertiary,
            textLayoutID = "textView_taskReminders",
            iconLayoutId = "imageView_taskReminders"
        )

        // Primary action. It keeps the default primary background and uses the inverse text colour
        // so the title contrasts with it.
        TWDetailItemButton(
            modifier = Modifier
                .padding(top = dimen.paddings.large)
                .semanticModifier(text = "textView_turn_on_school_mode"),
            title = languageService.getFormattedString(key = R.string.turnOnSchoolMode),
            titleTextSize = 16.sp,
            onClick = { onTurnOnButtonClicked(true) },
            textColor = colours.text.inverse
        )
        // Secondary action with the colours swapped: inverse background and primary-coloured text.
        TWDetailItemButton(
            modifier = Modifier
                .padding(top = dimen.paddings.small)
                .semanticModifier(text = "textView_set_automatic_school_mode"),
            bgColor = colours.text.inverse,
            title = languageService.getFormattedString(key = R.string.set_schoolmode_automatic),
            onClick = { onSetAutomaticSchoolModeClicked(true) },
            textColor = colours.primary.main
        )
        // The whole row is read out as one element: the label followed by the checked state
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    // The two strings are joined with no separator. For example, if the first
                    // resolves to "Don't show this again" and the second to "checked", the spoken
                    // text is "Don't show this againchecked".
                    contentDescription = if (checked.value) {
                        languageService.getFormattedString(key = R.string.dont_show_again_text) +
                                languageService.getFormattedString(key = R.string.checked)
                    } else {
                        languageService.getFormattedString(key = R.string.dont_show_again_text) +
                                languageService.getFormattedString(key = R.string.not_checked)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The state is set before the callback, so the callback gets the new value.
                // Tapping an unchecked box gives it = true, checked.value becomes true, and
                // onDoNotShowAgainClicked(true) is called, which upstream sends
                // DoNotSHowSchoolModeDialog(true). The print writes to standard output.
                Checkbox(
                    checked = checked.value,
                    onCheckedChange = {
                        checked.value = it
                        onDoNotShowAgainClicked(checked.value)
                        print("Checkboxstate " + checked.value)
                    },
                    modifier = Modifier.semanticModifier(text = "checkBox_school_mode"),
                    enabled = true,
                    colors = colors
                )
                // The label has no click handling, so only the checkbox itself toggles the state.
                Text(
                    text = languageService.getFormattedString(key = R.string.dont_show_again_text),
                    modifier = Modifier.semanticModifier(text = "textView_do_not_show_this_again"),
                    style = getSecondaryAccentTextStyle(14.sp, 22.sp).copy(color = colours.text.secondary),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * Resolves checkbox colours from the current theme. The checkmark is always white, whatever the
 * theme.
 */
@Composable
fun checkboxColors(): CheckboxColors {
    return CheckboxDefaults.colors(
        checkedColor = LocalTWTheme.current.currentColours().primary.main,
        uncheckedColor = LocalTWTheme.current.currentColours().text.secondary,
        checkmarkColor = Color.White // Color for the checkmark
    )
}

/**
 * Renders only BottomSheetContent inside the theme wrapper, with a default ConnectMapUIState and
 * the no-op callbacks. The lazy list wrapper and its event mapping are not exercised.
 */
@Preview
@Composable
fun PreviewSchoolModeBottomSheetAllContent() {
    TWThemeWrapper {
        BottomSheetContent(
            handleAction = {},
            uiState = ConnectMapUIState(),
        )
    }
}
