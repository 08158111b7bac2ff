/*
 * Builds the scrolling body of the add or edit virtual boundary name screen from one screen state
 * and one view model, both held in constructor fields. Each composition reads the state's edit
 * flag, place details, radius, boundary name and two error flags, and sends user input to the view
 * model through handler objects made by helper functions. The sections run top to bottom in this
 * order: title, place name and address, radius section, name field with its error line,
 * suggested-name radio group, notifications toggle, and the assigned Trackers entry. The edit flag
 * alone picks between a map card and a plain radius row.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.map.twDetailItemWithText
import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LanguageService

import timber.log.Timber

/**
 * Holds what the composable needs. Dimensions come from two sources: values.literals sets most
 * spacing, while literals sets icon size, stroke, corner radius and map height. Nothing here
 * changes uiState; it is only read and passed to the handler builders along with viewModel.
 */
internal class TrackerAddEditVirtualBoundaryNameItemContent(
    private val values: TWValues,
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    private val colours: TWColours,
    private val literals: Literal,
    private val languageService: LanguageService,
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel
)
{

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(values.literals.topSpacing))
        Timber.d("######## isFrom Edit ${uiState.isFromEdit}")
        // The title depends only on isFromEdit: true gives "Edit virtual boundary", false gives
        // "Add new boundary". Both use the same size and weight type.
        if (uiState.isFromEdit){
            customTextView(literal = "Edit virtual boundary", fontSize = 24.sp, fontWeightType = 2)
        }else {
            customTextView(literal = "Add new boundary", fontSize = 24.sp, fontWeightType = 2)
        }
        Spacer(modifier = Modifier.height(values.literals.titleSpacing))
        customTextView(literal = uiState.placeName, fontSize = 18.sp, fontWeightType = 1)
        Spacer(modifier = Modifier.height(values.literals.smallSpacing))
        customTextView(literal = uiState.placeAddress, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(values.literals.smallSpacing))
            // In edit mode the radius is shown inside a bordered, clickable card with a map
            // preview. In add mode it is a plain row followed by its own divider. The rest of the
            // screen is the same in both modes.
            if (uiState.isFromEdit){
                Spacer(modifier = Modifier.height(values.literals.iconSize))
                // place name radius layout
                Column (
                    modifier = Modifier
                        .padding(values.literals.contentPadding)
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .background(colours.screenBackground.surface)
                        .border(
                            width = literals.strokeWidth,
                            color = colours.divider.primary,
                            shape = RoundedCornerShape(literals.cornerRadius)
                        )
                        .clickable(onClick = boundaryClickAction(viewModel, uiState))
                )  {
                    // The map and the geo circle share one centred Box of height mapHeight. The
                    // circle is composed after the map, so it is drawn over it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(literals.mapHeight),
                        contentAlignment = Alignment.Center
                    ) {
                        // google map ui
                        googleMapUI(uiState, googleMapEventHandler(viewModel, uiState))
                        // radius geo circle
                        drawGeoCircle(values, colours)
                    }
                    // radius layout
                    Divider(
                        thickness = values.literals.strokeWidth,
                        color = LocalTWTheme.current.currentColours().divider.primary
                    )
                    // This is the card's footer row. It sits below a divider and has a fixed
                    // rowHeight with mediumSpacing on both sides.
                    Row(
                        modifier =  Modifier
                            .padding(
                                start = values.literals.mediumSpacing,
                                end = values.literals.mediumSpacing
                            )
                            .fillMaxWidth()
                            .height(values.literals.rowHeight),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Name radius name
                        Icon(
                            painter = painterResource(R.drawable.icon_distance),
                            contentDescription = "",
                            modifier = Modifier
                                .height(literals.iconSize)
                                .width(literals.iconSize)
                        )
                        Spacer(modifier = Modifier.width(values.literals.smallSpacing))
                        // The label is "Radius" and a space followed by UnitUtil.formatDistance
                        // applied to placeRadius with languageService. The number and its unit
                        // therefore come entirely from that utility.
                        customTextView(
                            literal = "Radius" + " " +
                                UnitUtil.formatDistance(
                                    uiState.placeRadius,
                                    languageService
                                ),
                            fontSize = 14.sp
                        )
                        // A weighted spacer takes up all leftover width, which pushes the edit
                        // icon to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painter = painterResource(R.drawable.icon_edit),
                            contentDescription = "",
                            modifier = Modifier
                                .height(literals.iconSize)
                                .width(literals.iconSize)
                        )
                    }
                }

            }else {
                // The add-mode radius row sets no click action of its own. Tapping the radius only
                // reaches boundaryClickAction in the edit-mode card.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_distance),
                        contentDescription = "",
                        modifier = Modifier
                            .height(literals.iconSize)
                            .width(literals.iconSize)
                    )
                    Spacer(modifier = Modifier.width(values.literals.smallSpacing))
                    customTextView(
                        literal = "Radius" + " " +
                            UnitUtil.formatDistance(
                                uiState.placeRadius,
                                languageService
                            ),
                        fontSize = 14.sp
                    )
                }
                // In add mode this spacer and divider close the radius section, taking the place
                // of the card's border.
                Spacer(modifier = Modifier.height(values.literals.sectionSpacing))
                Divider(
                    thickness = values.literals.strokeWidth,
                    color = LocalTWTheme.current.currentColours().divider.primary
                )
            }
        Spacer(modifier = Modifier.height(values.literals.sectionSpacing))
        customTextView(literal = "Boundary name", fontSize = 18.sp, fontWeightType = 1)
        Spacer(modifier = Modifier.height(values.literals.mediumSpacing))
        customTextView(
            literal = "Select from the suggested names, or type in your name.",
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(values.literals.fieldSpacing))
        // The field shows its error state when either flag is true. For example,
        // showBoundaryNameError false and showRequiredBoundaryNameError true still gives isError
        // true.
        boundaryNameOutLineTextField(
            text = uiState.boundaryName,
            isError = uiState.showBoundaryNameError || uiState.showRequiredBoundaryNameError,
            colours = colours,
            handlerInterface = boundaryNameChangeHandler(viewModel = viewModel)
        )
        Spacer(modifier = Modifier.height(values.literals.mediumSpacing))
        // This uses the same OR as isError, so the warning row appears exactly when the field is
        // drawn in its error state.
        if (uiState.showBoundaryNameError || uiState.showRequiredBoundaryNameError) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_warning),
                    contentDescription = "",
                    tint = colours.imagesTint.warning
                )
                Spacer(modifier = Modifier.width(values.literals.cornerRadius))
                // If both flags are true, the duplicate-name message wins and "Required" is not
                // shown. Only one message line is ever displayed.
                if (uiState.showBoundaryNameError) {
                    customTextView(
                        literal = "Another boundary in your group already has this name. " +
                                "Please use a new name.",
                        fontSize = 13.sp,
                        color = colours.text.accent
                    )
                } else {
                    customTextView(
                        literal = "Required",
                        fontSize = 13.sp,
                        color = colours.text.accent
                    )
                }
            }
            Spacer(modifier = Modifier.height(values.literals.mediumSpacing))
        }
        // The radio group gets the field's current text, not the full field value, plus a handler
        // bound to the view model. Picking a suggestion goes back through viewModel, and the new
        // name reaches this screen only through uiState.
        boundaryNameRadioGroup(
            uiState.boundaryName.text, literals,
            boundaryRadioHandler(viewModel = viewModel)
        )
        // The spacer, divider and spacer separate the naming section from the notifications
        // section, with separate top and bottom gaps.
        Spacer(modifier = Modifier.height(values.literals.dividerTopSpacing))
        Divider(
            thickness = values.literals.strokeWidth,
            color = LocalTWTheme.current.currentColours().divider.primary
        )
        Spacer(modifier = Modifier.height(values.literals.dividerBottomSpacing))
        Column (
            modifier = Modifier
        ) {
            // The title Text has weight 1f, so it fills the width the switch does not need and
            // keeps the switch at the end of the row.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Notifications", style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        color = LocalTWTheme.current.currentColours().text.primary,
                        lineHeight = 22.sp,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(22.dp)
                )
                // isChecked is passed the constant true, not a uiState field.
                // NotificationSwitchListener is passed as the callback object without being called
                // here.
                TWSwitch(
                    isChecked = true,
                    hasOverlappingContent = true,
                    onCheckedChange = NotificationSwitchListener
                )
            }
            Spacer(modifier = Modifier.height(values.literals.contentPadding))
            // This is a plain description under the toggle. It has no click handling and its
            // colour is read from the current theme.
            Text(
                text = "Receive notifications when assigned Trackers enter or leave this virtual boundary.",
                color = LocalTWTheme.current.currentColours().text.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.height(values.literals.notificationsSpacing))
        }
        Column (
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row carries a fixed test tag for UI tests, so changing that string affects
                // any test that looks it up. Its click handler is built from viewModel.
                twDetailItemWithText(
                    modifier = Modifier
                        .padding(top = values.paddings.itemTop)
                        .semanticModifier(testTag = "connect_home_sheet_tracker_options_1"),
                    color = LocalTWTheme.current.currentColours().card.primary,
                    content = "Assigned Trackers",
                    onClickListener = TrackerAssignedTrackersHandler(viewModel = viewModel)
                )
                // The divider is padded with values.paddings.horizontal on both sides, not the
                // values.literals spacing used elsewhere in this screen.
                TWDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = values.paddings.horizontal,
                        end = values.paddings.horizontal
                    ))
            }
        }
    }

}
