/*
 * Draws the header item of the manage-list screen: a title row with an overflow icon, then the
 * description framed by two white dividers. The icon and its dropdown share the caller's
 * isContextMenu flag. Clicking the icon sets it to true, the menu's expanded state reads it, and
 * dismissing sets it back to false. Picking a menu entry sends an event to handleAction through
 * ScamShieldManageListHeaderDropDownContent. Title and description text come from uiState.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * isContextMenu is a MutableState owned by the caller, so the caller holds the menu's open or
 * closed flag. This object only reads and writes it. handleAction receives the events raised by
 * dropdown entries.
 */
internal class ScamShieldManageListHeaderContent(
    val values: TWValues,
    val uiState: ScamShieldManageListState,
    val colours: TWColours,
    val languageService: LanguageService,
    val isContextMenu: MutableState<Boolean>,
    val handleAction: (ScamShieldManageListEvent) -> Unit,
) {

    @Composable
    operator fun invoke(lazyListScope: LazyItemScope) {
        // Padding is extraLarge on the start, top and end sides but only small at the bottom, so
        // the header sits closer to the content below it than to the screen edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.extraLarge,
                    top = values.paddings.extraLarge,
                    end = values.paddings.extraLarge,
                    bottom = values.paddings.small
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) measures the title after the unweighted icon box, giving it all
                    // the width that is left. The overflow icon therefore keeps its own space at
                    // the end of the row.
                    TWText(
                        modifier = Modifier
                            .weight(1f)
                            .semanticModifier(
                                testTag = "scam_shield_manage_list_text_header_title",
                            ),
                        text = uiState.title,
                        textStyle = buttonTextStyle,
                        textColor = colours.text.surface
                    )


                    // The icon and DropdownMenu share this Box, so the menu's popup is positioned
                    // relative to the icon.
                    Box(
                        modifier = Modifier.wrapContentSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {

                        Icon(
                            painter = painterResource(R.drawable.icon_overflow),
                            contentDescription = languageService.getFormattedString(R.string.scamshield_more_info),

                            modifier = Modifier
                                .clickable {
                                    // The click only flips the shared flag to true. The
                                    // DropdownMenu below then recomposes with expanded set to
                                    // true.
                                    isContextMenu.value = true
                                }
                                .semanticModifier(
                                    testTag = "scam_shield_manage_list_text_header_description"
                                )
                            ,
                            tint = colours.text.surface
                        )
                        // The list is rebuilt on each recomposition and holds one entry,
                        // remove-all. Its position 0 is the index the dropdown content passes to
                        // MoreItemClickAction when that entry is clicked.
                        val dropDownList = listOf(
                            DropDownItem(
                                itemStr = languageService.getFormattedString(R.string.scamshield_remove_all)
                            )
                        )
                        // onDismissRequest runs when the user taps outside the menu or presses
                        // back, and it clears the shared flag. Without it, expanded would stay
                        // true and the menu could not close.
                        DropdownMenu(
                            expanded = isContextMenu.value,
                            onDismissRequest = { isContextMenu.value = false }
                        ) {
                            // this is the menu's ColumnScope. handleAction is passed through so
                            // that an entry click reaches the screen's event handler.
                            ScamShieldManageListHeaderDropDownContent(
                                dropDownList = dropDownList,
                                colours = colours,
                                handleAction = handleAction
                            ).invoke(this)
                        }
                    }


                }

                // Thickness comes from values.literals.divider, but the colour is fixed to white
                // rather than taken from colours.
                HorizontalDivider(
                    thickness = values.literals.divider,
                    color = Color.White
                )

                // This spacer and the one after the description are the same height, so the
                // description gets equal gaps above and below.
                Spacer(modifier = Modifier.height(values.literals.spacing))

                // Only end padding is applied, because the outer Row already pads the start side.
                // A zero start keeps the description aligned with the title.
                TWText(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = values.literals.end,
                        bottom = 0.dp
                    ),
                    text = uiState.description,
                    textStyle = smallTextStyle,
                    textColor = colours.text.surface
                )

                Spacer(modifier = Modifier.height(values.literals.spacing))

                HorizontalDivider(
                    thickness = values.literals.divider,
                    color = Color.White
                )

            }
        }
    }
}
