/*
 * Builds the body of a bottom sheet that explains live tracking for a kids watch and lets the user
 * start tracking or stop the sheet from showing again. ConnectLiveTrackingBottomSheetContent puts
 * BottomSheetContent inside a single LazyColumn item. BottomSheetContent stacks a title, a
 * description, three icon-and-text rows, a battery note, a start button and a checkbox row. User
 * actions leave through the handleAction callback as ConnectMapEvents values: the button sends
 * StartLiveTracking, and the checkbox sends UserWantToSeeLiveTrackingDialog with its new checked
 * state. Strings come from LocalLanguageService, and colours and spacing come from LocalTWTheme
 * and LocalTWValues.
 */
package com.meldalio.tworld.connect.kids_watch.livetracking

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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.updateA11View
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ConnectLiveTrackingBottomSheetContent(
    uiState: ConnectMapUIState,
    handleAction: (event: ConnectMapEvents) -> Unit,
) {
    val values = LocalTWValues.current
    // The whole sheet body is one lazy item, so it scrolls as a single block when it is taller
    // than the height the sheet gives it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(1.0f)
    ) {
        item {
            BottomSheetContent(handleAction = handleAction)
            // The spacer sits in the same item as the content, so the xxSmall gap always follows
            // the last row and scrolls with it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .height(values.margins.xxSmall)
            )
        }
    }
}

/**
 * Draws a checkbox row whose checked state lives only in this composable. The parent learns of a
 * change only through the UserWantToSeeLiveTrackingDialog event. bgColor is applied to the title
 * text, not to a background.
 */
@Composable
fun TWCheckBoxWithText(
    bgColor: Color = LocalTWTheme.current.currentColours().neutral.secondary,
    title: String,
    handleAction: (event: ConnectMapEvents) -> Unit,
    localLanguageService: LanguageService
) {
    // Starts unchecked. remember keeps the value across recompositions, but it resets to false if
    // the row leaves composition and comes back.
    var checkedState by remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .semantics(mergeDescendants = true) {
                // The two strings are joined with nothing in between. When checked, the spoken
                // text is the "do not show this again" phrase followed directly by the checked
                // wording; when unchecked, it is followed by the unchecked wording.
                contentDescription =
                    if (checkedState)
                        localLanguageService.getFormattedString(R.string.do_not_show_this_again) + localLanguageService.getFormattedString(R.string.check_box_checked)
                    else
                        localLanguageService.getFormattedString(R.string.do_not_show_this_again) + localLanguageService.getFormattedString(R.string.check_box_unchecked)
                // An accessibility click flips the same state that a touch on the Checkbox changes
                // and sends the same event, so both input paths report identical values.
                onClick {
                    checkedState = !checkedState
                    handleAction(
                        ConnectMapEvents.UserWantToSeeLiveTrackingDialog(
                            checkedState
                        )
                    )
                    // Returning true tells the accessibility framework that the click was handled.
                    true
                }
            }
    ) {
        val colours = LocalTWTheme.current.currentColours()
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clearing the checkbox's semantics keeps it from being announced a second time next
            // to the merged Box description. onCheckedChange stores the new value first, then
            // sends it in the event.
            Checkbox(
                modifier = Modifier
                    .updateA11View(testTag = "live_tracking_check")
                    .clearAndSetSemantics {},
                checked = checkedState, onCheckedChange = {
                    checkedState = it
                    handleAction(
                        ConnectMapEvents.UserWantToSeeLiveTrackingDialog(
                            checkedState
                        )
                    )
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = colours.accent.primary,
                    uncheckedColor = colours.neutral.secondary,
                    checkmarkColor = Color.White
                )
            )
            // The title text is also cleared from semantics, because its words already appear in
            // the merged description above.
            Text(
                modifier = Modifier
                    .updateA11View(testTag = "live_tracking_dont_show_this_again_text")
                    .clearAndSetSemantics {},
                text = title,
                style = getOverlineTextStyle().copy(
                    color = bgColor
                ),
                textAlign = TextAlign.Start
            )
        }
    }

}

/**
 * A filled text button that always sends StartLiveTracking when tapped, whatever its title says.
 * bgColor is used twice: as a background with a 3 percent corner radius and as the button
 * container colour.
 */
@Composable
fun TWDetailItemButton(
    modifier: Modifier = Modifier,
    bgColor: Color = LocalTWTheme.current.currentColours().accent.primary,
    title: String,
    textColor: Color = LocalTWTheme.current.currentColours().accent.primary,
    handleAction: (event: ConnectMapEvents) -> Unit
) {
    val values = LocalTWValues.current
    TextButton(
        onClick = {
            handleAction(ConnectMapEvents.StartLiveTracking)
        },
        modifier = modifier
            .wrapContentSize()
            .background(
                bgColor, RoundedCornerShape(3)
            ),
        enabled = true,
        colors = ButtonDefaults.buttonColors(containerColor = bgColor),
        contentPadding = PaddingValues(values.paddings.small)
    ) {

        // The extra xSmall horizontal padding adds to the button's small content padding, widening
        // the text area on both sides.
        Text(
            modifier = Modifier
                .padding(horizontal = values.paddings.xSmall),
            text = title, style = getButtonTextStyle().copy(
                color = textColor
            )
        )
    }
}

/**
 * Draws a row with an optional leading icon and an overline-styled label. A startIcon of -1 means
 * no icon; any other value is passed to painterResource as a drawable id. When contentDescription
 * is null the merged row gets no description, since the Icon passes null and the Text clears its
 * semantics.
 */
@Composable
fun TwTextWithImage(
    modifier: Modifier = Modifier,
    bgColor: Color = LocalTWTheme.current.currentColours().neutral.tertiary,
    startIcon: Int = -1,
    title: String,
    titleColor: Color,
    iconTintColor: Color,
    contentDescription: String? = null
    ) {
    val values = LocalTWValues.current
    Row(
            modifier = modifier
                .wrapContentSize()
                .background(bgColor)
                .semantics(mergeDescendants = true) {
                    // The description is set only when one is given, so a caller can supply spoken
                    // text that differs from the visible title.
                    contentDescription?.let { this.contentDescription = it }
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // With top alignment, the icon lines up with the first line of the label when the
            // label wraps onto several lines.
            if (startIcon != -1)
                Icon(
                    painter = painterResource(startIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(values.literals.iconSize),
                    tint = iconTintColor
                )
            // xLarge padding is applied on both sides of the label, which also spaces it away from
            // the icon.
            Text(
                modifier = Modifier
                    .padding(horizontal = values.paddings.xLarge)
                    .clearAndSetSemantics {},
                text = title,
                style = getOverlineTextStyle().copy(
                    color = titleColor
                )
            )
        }
}


/**
 * Lays out the explanatory content top to bottom and passes handleAction down to the button and
 * the checkbox. It sends no events itself.
 */
@Composable
fun BottomSheetContent(
    handleAction: (event: ConnectMapEvents) -> Unit
) {

    val values = LocalTWValues.current
    val localService = LocalLanguageService.current
    val colors = LocalTWTheme.current.currentColours()
    Column(
        modifier = Modifier.padding(horizontal = values.paddings.xxLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(modifier= Modifier.updateA11View(testTag = "live_tracking_title"),
            text = localService.getFormattedString(R.string.map_get_live_location_of_the_kids_watch),
            style = getSubtitleTextStyle())
        // The spacer and the description's top padding both use paddings.small, so the gap below
        // the title is twice that value. For example, 8dp each gives 16dp.
        Spacer(modifier = Modifier.height(values.paddings.small))
        TWText(
            modifier = Modifier
                .padding(top = values.paddings.small)
                .updateA11View(testTag = "live_tracking_desc"),
            text = localService.getFormattedString(R.string.map_livetraking_content_first),
            style = getOverlineTextStyle().copy(
                color = colors.neutral.primary

            )
        )

        // The spoken description is the same string as the visible title, so screen readers read
        // exactly what is shown.
        TwTextWithImage(
            modifier = Modifier
                .padding(top = values.paddings.xLarge)
                .updateA11View(testTag = "live_tracking_location_text_image"),
            startIcon = R.drawable.simcard_moving_location,
            title = localService.getFormattedString(R.string.map_livetraking_location),
            titleColor = colors.neutral.primary,
            iconTintColor = colors.neutral.primary,
            contentDescription = localService.getFormattedString(R.string.map_livetraking_location)
        )

        TwTextWithImage(
            modifier = Modifier
                .padding(top = values.paddings.xLarge)
                .updateA11View(testTag = "live_tracking_clock_icon"),
            startIcon = R.drawable.ic_clock,
            title = localService.getFormattedString(R.string.map_livetraking_time),
            titleColor = colors.neutral.primary,
            iconTintColor = colors.neutral.primary,
            contentDescription = localService.getFormattedString(R.string.map_livetraking_time)
        )

        Column {
            // In the battery row the title uses neutral.tertiary while the icon stays
            // neutral.primary. The spoken description uses the low_battery_warning string rather
            // than the visible title.
            TwTextWithImage(
                modifier = Modifier
                    .padding(top = values.paddings.xLarge)
                    .updateA11View(testTag = "live_tracking_battery warning_image"),
                startIcon = R.drawable.ic_twster_battery_charging,
                title = localService.getFormattedString(R.string.map_livetraking_battery_warning),
                titleColor = colors.neutral.tertiary,
                iconTintColor = colors.neutral.primary,
                contentDescription = localService.getFormattedString(R.string.low_battery_warning)
            )

            // The explanatory battery text shares the inner Column with the row above. It uses the
            // literals paddings rather than the paddings scale, with a separate start value.
            TWText(
                modifier = Modifier
                    .padding(
                        top = values.literals.padding,
                        start = values.literals.startPadding,
                        end = values.literals.padding,
                        bottom = values.literals.padding
                    )
                    .updateA11View(testTag = "live_tracking_battery warning_text"),
                text = localService.getFormattedString(R.string.map_livetraking_battery_warning_text),
                style = getOverlineTextStyle(),
                color = colors.neutral.primary
            )
        }

        // This spacer and the button's own top padding both add to the gap above the button:
        // paddings.small plus paddings.xLarge.
        Spacer(modifier= Modifier.height(values.paddings.small))
        // Only textColor is overridden here, so the button background keeps the default
        // accent.primary. Tapping it starts live tracking through handleAction.
        TWDetailItemButton(
            modifier = Modifier
                .padding(top = values.paddings.xLarge)
                .updateA11View(testTag = "start_live_tracking"),
            title = localService.getFormattedString(R.string.map_livetraking_dailog_btn),
            textColor = colors.neutral.tertiary,
            handleAction = handleAction
        )

        Spacer(modifier= Modifier.height(values.paddings.small))
        // The visible title is the same string that begins the checkbox's spoken description, so
        // the screen reader output matches the label apart from the appended checked or unchecked
        // wording.
        TWCheckBoxWithText(
            title=localService.getFormattedString(R.string.do_not_show_this_again),
            handleAction = handleAction,
            localLanguageService = localService!!
        )
    }
}
