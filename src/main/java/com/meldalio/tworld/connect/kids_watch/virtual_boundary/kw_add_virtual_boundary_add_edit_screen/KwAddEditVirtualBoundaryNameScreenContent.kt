/*
 * Draws the body of the screen for adding or editing a virtual boundary as one Composable that
 * reads every value from the passed screen state and sends every user action back to the view
 * model. The state's isFromEdit flag picks the title and the header block: a radius line on add,
 * or a clickable map card on edit. Below the header come the boundary name field and its error
 * text, the preset name choices and the silent mode switch. When silent mode is on, a schedule of
 * weekday toggles, start and end time buttons and a time picker dialog also appear. The view model
 * owns the state, so every change appears only after it publishes a new uiState and this function
 * recomposes.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.timepicker.TWTimePickerDialog
import com.meldalio.tworld.reusables.utils.clickableWithNoIndication
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

import timber.log.Timber

/**
 * Declared on LazyItemScope, so it can only be called inside a lazy list item block; it emits a
 * sequence of sibling composables there rather than wrapping them in its own container. Every
 * piece of text and every flag comes from uiState. The values and literals parameters both supply
 * sizes, and both are used side by side for spacing, icon size and line width. All callbacks
 * forward to viewModel and change no local state.
 */
@Composable
fun LazyItemScope.KwAddEditVirtualBoundaryNameScreenContent(
    values: TWValues,
    uiState: KwAddEditVirtualBoundaryNameScreenState,
    languageService: LanguageService,
    colours: TWColours,
    literals: Literal,
    viewModel: KwAddEditVirtualBoundaryNameViewModel
) {
    // Fixed top gap taken from values.literal, so changing that theme value moves the whole screen
    // content down.
    Spacer(
        modifier = Modifier
            .height(
                values.literal.topSpacing
            )
    )

    Timber.d("######## isFrom Edit ${uiState.isFromEdit}")
    // isFromEdit chooses between two localized titles with the same size and font type, so both
    // branches keep the same layout height.
    if (uiState.isFromEdit){
        CustomTextView(
            text = getFormattedString(languageService, 2132021585),
            fontSize = 24.sp,
            fontType = 2,
        )
    }else{
        CustomTextView(
            text = getFormattedString(languageService, 2132021280),
            fontSize = 24.sp,
            fontType = 2,
        )
    }

    Spacer(
        modifier = Modifier
            .height(
                values.literal.titleSpacing
            )
    )

    // Place name and address come straight from uiState and are shown as they are, with no null or
    // empty check in this function.
    CustomTextView(
        text = uiState.placeName,
        fontSize = 18.sp,
        fontType = 1,
    )

    Spacer(
        modifier = Modifier
            .height(
                values.literal.smallSpacing
            )
    )

    CustomTextView(
        text = uiState.placeAddress,
        fontSize = 14.sp,
    )

    Spacer(
        modifier = Modifier
            .height(
                values.literal.smallSpacing
            )

    )

    // Add mode shows only a read-only radius line and a divider. Edit mode, in the else branch,
    // replaces it with a tappable map preview card that leads back into editing the area.
    if (!uiState.isFromEdit){
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.tw_ic_correct_size_polygon),
                contentDescription = "",
                modifier = Modifier
                    .height(
                        literals.iconSize
                    )
                    .width(
                        literals.iconSize
                    )
            )

            Spacer(
                modifier = Modifier
                    .width(
                        values.literal.smallSpacing
                    )
            )

            // The label is a localized prefix, a space and the radius formatted by UnitUtil using
            // the same languageService, so the unit text follows the active language. The edit
            // card below builds the same string again.
            CustomTextView(
                text = getFormattedString(languageService, 2132021308) + " " + UnitUtil.formatDistance(uiState.placeRadius,languageService),
                fontSize = 14.sp,
            )

        }

        Spacer(
            modifier = Modifier
                .height(
                    values.literal.sectionSpacing
                )
        )

        Divider(
            thickness = values.literal.lineWidth,
            color = LocalTWTheme.current.currentColours().border.primary
        )

    }else{
        // In edit mode an icon-sized gap comes before the card in place of the add-mode radius
        // row.
        Spacer(
            modifier = Modifier
                .height(
                    values.literal.iconSize
                )
        )
        // Modifier order matters here: padding comes first, so the background and border are drawn
        // inside the padded area and the padding stays outside the card. The border and background
        // fill the full padded width, and clickable sits last, so taps anywhere in the card reach
        // onEvent.
        Column(
            modifier = Modifier
                .padding(values.literal.mediumSpacing)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colours.background.secondary)
                .border(
                    width = literals.lineWidth,
                    color = colours.border.primary,
                    shape = RoundedCornerShape(literals.cornerRadius)
                )
                .clickable {
                    // The whole state object is passed to onEvent, so the view model gets the
                    // current place, radius and name in a single call.
                    viewModel.onEvent(uiState)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(literals.mapHeight),
                contentAlignment = Alignment.Center
            ) {
                // The map view receives its own tap callback that calls the same onEvent as the
                // card, so tapping the map and tapping the card act the same way.
                BoundaryMapView(uiState) {
                    viewModel.onEvent(uiState)
                }
                // The overlay is declared after the map inside a centred Box, so it is drawn on
                // top of the map.
                BoundaryMapOverlay(values, colours)
            }

            Divider(
                thickness = values.literal.lineWidth,
                color = LocalTWTheme.current.currentColours().border.primary
            )

            Row(
                modifier = Modifier
                    .padding(start = values.literal.defaultSpacing, end = values.literal.defaultSpacing)
                    .fillMaxWidth()
                    .height(values.literal.infoRowHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.tw_ic_correct_size_polygon),
                    contentDescription = "",
                    modifier = Modifier
                        .height(
                            literals.iconSize
                        )
                        .width(
                            literals.iconSize
                        )
                )

                Spacer(
                    modifier = Modifier
                        .width(
                            values.literal.smallSpacing
                        )
                )

                CustomTextView(
                    text = getFormattedString(languageService, 2132021308) + " " + UnitUtil.formatDistance(uiState.placeRadius,languageService),
                    fontSize = 14.sp,
                )
                // Inside the Row, a weighted Spacer takes all the width left over after the
                // fixed-size items, which pushes the edit icon to the far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = "",
                    modifier = Modifier
                        .height(
                            literals.iconSize
                        )
                        .width(
                            literals.iconSize
                        )
                )
            }
        }
    }

    Spacer(
        modifier = Modifier
            .height(
                values.literal.sectionSpacing
            )
    )

    CustomTextView(
        text = getFormattedString(languageService, 2132021283),
        fontSize = 18.sp,
        fontType = 1,
    )

    Spacer(
        modifier = Modifier
            .height(
                values.literal.defaultSpacing
            )
    )

    CustomTextView(
        text = getFormattedString(
            languageService,
            2132021290
        ),
        fontSize = 14.sp,
    )

    Spacer(
        modifier = Modifier
            .height(
                values.literal.fieldTopSpacing
            )
    )

    // The field shows its error look when either the format error flag or the required error flag
    // is set. Each keystroke goes to updateBoundaryName. Validation runs only when focus changes,
    // and then with the argument true, so typing alone does not raise or clear an error.
    BoundaryNameOutlinedTextField(
        textState = uiState.boundaryName,
        isError = uiState.isShowBoundaryNameError || uiState.isShowRequiredBoundaryNameError,
        colors = colours,
        onValueChange = {
            viewModel.updateBoundaryName(it)
        },
        onFocusChanged = {
            Timber.i("######### -------> Call onFocusChanged $it")
            viewModel.validateBoundaryName(true)
        }
    )

    Spacer(
        modifier = Modifier
            .height(
                values.literal.defaultSpacing
            )
    )

    // The info row appears only while one of the two name errors is active. Its trailing spacer is
    // inside the if, so the gap closes along with the message.
    if (uiState.isShowBoundaryNameError || uiState.isShowRequiredBoundaryNameError) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "",
                tint = colours.icon.primary
            )

            Spacer(
                modifier = Modifier
                    .width(
                        values.literal.cornerRadius
                    )
            )
            // When both error flags are true, the isShowBoundaryNameError message wins and the
            // required-name message is not shown.
            if (uiState.isShowBoundaryNameError) {
                CustomTextView(
                    text = getFormattedString(
                        languageService,
                        2132021284
                    ),
                    fontSize = 13.sp,
                    textColor = colours.text.error
                )
            }else {
                CustomTextView(
                    text = getFormattedString(
                        languageService,
                        2132021288
                    ),
                    fontSize = 13.sp,
                    textColor = colours.text.error
                )
            }
        }
        Spacer(
            modifier = Modifier
                .height(
                    values.literal.defaultSpacing
                )
        )
    }
    // The preset options are matched against the current name text, so an option counts as
    // selected whenever the typed name equals it. Picking an option both writes the name and
    // validates it at once, unlike typing, which waits for a focus change.
    BoundaryNameRadioGroup(
        selectedOption = uiState.boundaryName.text,
        literals = literals,
        onOptionSelected = {
            viewModel.updateBoundaryName(it)
            viewModel.validateBoundaryName(true)
        }
    )

    Spacer(
        modifier = Modifier
            .height(
                values.literal.radioGroupBottomSpacing
            )
    )

    // The divider colour is read from the current theme at composition time, so a theme switch
    // recolours it on the next recomposition.
    val dividerColor = LocalTWTheme.current.currentColours().border.primary
    Divider(
        thickness = values.literal.lineWidth,
        color = dividerColor
    )
    Spacer(
        modifier = Modifier
            .height(
                values.literal.dividerBottomSpacing
            )
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxSize inside a Column with no fixed height lets this row take the full width. The
        // label uses weight(1f), so it takes all the width the switch does not use, and long text
        // wraps instead of pushing the switch off the screen.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = getFormattedString(languageService, 2132021331),
                style = TextStyle(
                    color = LocalTWTheme.current.currentColours().text.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f)
            )
            // The switch is always enabled and shows isSilentMode from the state. Toggling it only
            // asks the view model to change the flag, and the schedule section below follows that
            // flag.
            TWSwitch(
                isChecked = uiState.isSilentMode,
                isEnabled = true,
                onCheckedChange = {
                    viewModel.updateSilentMode(it)
                }
            )
        }
        Spacer(
            modifier = Modifier
                .height(
                    values.literal.mediumSpacing
                )
        )
        Text(
            text = getFormattedString(languageService, 2132021332),
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight(400),
            color = LocalTWTheme.current.currentColours().text.primary,
        )

        Spacer(
            modifier = Modifier
                .height(
                    values.literal.descriptionBottomSpacing
                )
        )

        // The schedule section, made of days, start time, end time and the end-time message,
        // exists only while silent mode is on. When it is off, none of these inputs are composed.
        if (uiState.isSilentMode){
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = "Day(s):",
                    color = colours.text.primary,
                    style = getButtonTextStyle()
                )
                Spacer(modifier = Modifier.height(values.padding.medium))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(values.literal.defaultSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    // One border colour is worked out for the whole row, so when the state reports
                    // NO_WEEKDAY_SELECTED every day circle gets the error colour together, not
                    // just one.
                    val borderColor = if (uiState.validationState == KwAddEditVirtualBoundaryNameScreenState.ValidationState.NO_WEEKDAY_SELECTED) {
                        colours.text.error
                    } else {
                        colours.text.primary
                    }

                    // One circle is drawn per entry in dayValues. Each circle has weight(1f) and
                    // aspectRatio(1f), so the row width is split evenly and each circle is as tall
                    // as it is wide. For example, seven days give seven equal circles with
                    // defaultSpacing between them.
                    uiState.dayValues.forEach {
                        // Selection is matched without regard to case, so a stored value of
                        // "monday" still marks a "Monday" circle as selected.
                        val selected = uiState.selectedWeekDaysList.any { selectedDate ->
                            selectedDate.equals(it, ignoreCase = true)
                        }
                        // A selected day is filled with the primary text colour and its letter is
                        // drawn in the inverse colour to stay readable. An unselected day is
                        // transparent with a primary-coloured letter.
                        val backgroundColor = if (selected) colours.text.primary else Color.Transparent
                        Box(
                            modifier = Modifier
                                .aspectRatio(1f)
                                .weight(1f)
                                .border(values.literal.lineWidth, borderColor, shape = CircleShape)
                                .background(backgroundColor, shape = CircleShape)
                                .clickableWithNoIndication {
                                    // The tap has no ripple. It sends the full day string, not the
                                    // single displayed letter, and the view model decides whether
                                    // to add or remove that day.
                                    viewModel.onWeekDaySelected(it)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Only the first character of the day name is shown, for example
                            // "Monday" becomes "M". So every entry in dayValues must be non-empty,
                            // and two days that start with the same letter look alike.
                            TWText(
                                text = it.substring(0, 1),
                                color = if (selected) colours.text.inverse else colours.text.primary,
                                style = getButtonTextStyle(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // This block is shown under the same NO_WEEKDAY_SELECTED condition that colours
                // the borders, so the extra row and the error borders always appear and disappear
                // together.
                if (uiState.validationState == KwAddEditVirtualBoundaryNameScreenState.ValidationState.NO_WEEKDAY_SELECTED) {
                    Spacer(modifier = Modifier.height(values.padding.small))
                    TWTextWithHorizontalImage(
                        image = values.padding.imageGap,
                        text = {TWText(text = "", color = colours.text.primary)},
                        textRight = {TWText(text = "")}
                    )
                }

                Spacer(modifier = Modifier.height(values.padding.medium))
                TWDivider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(values.padding.small))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weights label 0.8, button 1 and trailing spacer 0.8 add up to 2.6. The
                    // label therefore gets about 31% of the row, the button about 38%, and the
                    // rest stays empty, which lines this row up with the end-time row below.
                    TWText(
                        text = getFormattedString(languageService, 2132020756),
                        modifier = Modifier
                            .weight(0.8f)
                            .padding(end = values.padding.horizontal),
                        color = colours.text.primary,
                        style = getButtonTextStyle()
                    )
                    // Tapping only tells the view model that the start time was chosen. The dialog
                    // appears later, when the state sets isShowTimePicker and
                    // isSelectedStartTimeClicked.
                    Button(
                        onClick = {
                            viewModel.onStartTimeClicked() },
                        shape = RoundedCornerShape(values.literal.mediumSpacing),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colours.button.primary,
                            contentColor = colours.text.primary
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(values.padding.horizontal, values.padding.small),
                    ) {
                        StartTimeLabel(uiState, languageService, colours)
                    }
                    Spacer(modifier = Modifier.weight(0.8f))
                }
                Spacer(modifier = Modifier.height(values.padding.small))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TWText(
                        text = "Ends",
                        modifier = Modifier
                            .weight(0.8f)
                            .padding(end = values.padding.horizontal),
                        color = colours.text.primary,
                        style = getButtonTextStyle()
                    )
                    // Same layout and weights as the start row. Tapping here marks the end time as
                    // the one being edited before the picker opens.
                    Button(
                        onClick = {
                            viewModel.onEndTimeClicked() },
                        shape = RoundedCornerShape(values.literal.mediumSpacing),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colours.button.primary,
                            contentColor = colours.text.primary
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(values.padding.horizontal, values.padding.small),
                    ) {
                        EndTimeLabel(uiState, languageService, colours)
                    }
                    Spacer(modifier = Modifier.weight(0.8f))
                }

                Spacer(modifier = Modifier.height(values.padding.small))
                // isOptionalEndTime switches the text below the time buttons. When it is true, a
                // red message shows the latest allowed end, which is the start time plus eight
                // hours, formatted from "HH:mm:ss" into "hh:mm aaa". For example, a start of
                // "22:00:00" gives "06:00 am". When it is false, a localized helper text is shown
                // instead.
                if (uiState.isOptionalEndTime) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = "",
                            tint = colours.icon.primary
                        )

                        Spacer(
                            modifier = Modifier
                                .width(
                                    values.literal.cornerRadius
                                )
                        )

                        // 28800 seconds = 8 hours after the selected start time
                        CustomTextView(
                            text = "Invalid: End time is limited to 8 hours and cannot exceed " + DateTimeUtils.addSecondsToDateTime(28800L, uiState.selectedStartTime,"hh:mm aaa", "HH:mm:ss"),
                            fontSize = 13.sp,
                            textColor = colours.text.error
                        )
                    }

                    Spacer(
                        modifier = Modifier
                            .height(
                                values.literal.defaultSpacing
                            )
                    )
                }else{
                    // This helper text has no trailing spacer, unlike the error branch, so the
                    // section is shorter when no end-time problem is reported.
                    Text(
                        text = getFormattedString(languageService, 2132021279),
                        style = TextStyle(
                            color = LocalTWTheme.current.currentColours().text.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp
                        )
                    )
                }
            }
        }
    }
    // The dialog is shown only while the state says so. Closing it depends on the view model
    // clearing isShowTimePicker through onTimePickerDismiss or onTimeSelected.
    if (uiState.isShowTimePicker) {
        // The picker starts at whichever time is being edited. The hour and minute are cut out of
        // the "HH:mm:ss" string separately; for example, "14:30:00" gives hour 14 and minute 30.
        // If a conversion returns an empty string, that part falls back to 0.
        val hourEnd = DateTimeUtils.convertDateTime(if (uiState.isSelectedStartTimeClicked) uiState.selectedStartTime else uiState.selectedEndTime, "HH:mm:ss", "HH").ifEmpty { "0" }.toInt()
        val minuteEnd = DateTimeUtils.convertDateTime(if (uiState.isSelectedStartTimeClicked) uiState.selectedStartTime else uiState.selectedEndTime, "HH:mm:ss", "mm").ifEmpty { "0" }.toInt()
        // All four dialog texts come from languageService. onTimeSet ignores the seconds value and
        // passes the current uiState with the hour and minutes, so the view model uses the state
        // flag to decide whether start or end is updated. The cancel callback does nothing, and
        // only onDismiss reaches the view model.
        TWTimePickerDialog(
            title = getFormattedString(languageService, 2132020755),
            negativeButtonText = getFormattedString(languageService, 2132020732),
            positiveButtonText = getFormattedString(languageService, 2132020754),
            dialogMessage = getFormattedString(languageService, 2132020740),
            currentHour = hourEnd,
            currentMinute = minuteEnd,
            onTimeSet = { hour, minutes, second ->
                viewModel.onTimeSelected(uiState,hour, minutes)
            },
            onDismiss = {
                viewModel.onTimePickerDismiss()
            },
            onCancel = {
            }
        )
    }
}
