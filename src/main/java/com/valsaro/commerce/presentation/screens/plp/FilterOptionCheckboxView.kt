/*
 * Renders one filter section as a bold heading followed by a list of checkbox rows, one per
 * option, and calls back with the tapped row's position. When there are more than four options,
 * the list starts collapsed to the first four, and a plus/minus toggle row switches between that
 * prefix and the full list. Each row's checked state is held locally in remembered state, seeded
 * from the option. The clearAll flag overrides that state, and a shared focus requester moves
 * focus to the last row when the list is toggled.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.valsaro.commerce.domain.model.plp.SortOption
import com.valsaro.commerce.presentation.R
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Draws nothing when options is null or empty. The index passed to onCheckSelection is the row's
 * position in the visible list. Because the collapsed list is always a prefix of options, that
 * index equals the position in options; for example, tapping the third visible row reports 2 in
 * either mode.
 */
@Composable
fun CreateOptionCheckbox(
    title: String,
    options: List<SortOption>?,
    showMoreLabel: String,
    showLessLabel: String,
    physicalSIMLabel: String,
    clearAll: Boolean,
    isFilterApplied: Boolean,
    onCheckSelection: (index: Int) -> Unit,
) {
    // A null list is treated as empty, so the null and empty cases take the same no-output path.
    val actualList = options.orEmpty()
    if (actualList.isNotEmpty()) {
        // The collapsed list holds at most this many options. With 6 options it keeps indices 0 to
        // 3; with 3 options it is the whole list and nothing is cut.
        val displayCount = 4
        val subList = if (actualList.size > displayCount) {
            actualList.subList(0, displayCount)
        } else {
            actualList
        }
        val focusRequester = remember { FocusRequester() }
        // A true value here means the list is collapsed and the toggle offers "show more". The
        // list starts collapsed only when no filter is applied. Because remember has no keys,
        // later changes to isFilterApplied do not reset it.
        var isShowMore by remember { mutableStateOf(!isFilterApplied) }
        // This is the list actually drawn. It is only reassigned by the toggle click, so it keeps
        // the options it held at first composition even if options changes later.
        var listOptions by remember { mutableStateOf(if (isShowMore) subList else actualList) }
        Column(
            modifier = Modifier.padding(vertical = LocalTWValues.current.literals.sectionPadding),
        ) {
            TWText(
                text = title,
                modifier = Modifier
                    .semantics {
                        heading()
                    },
                color = LocalTWTheme.current.currentColours().text.primary,
                style = getOverlineTextStyle(),
                fontWeight = FontWeight.Bold,
            )
            Spacer(
                modifier = Modifier
                    .size(TWValues.Default.literals.gap)
            )

            Column(
                modifier = Modifier.semantics {
                    // Tells accessibility services the list has as many rows as are currently
                    // drawn, in a single column.
                    collectionInfo = CollectionInfo(listOptions.size, 1)
                },
            ) {
                listOptions.forEachIndexed { index, stateOption ->
                    val value = stateOption.value
                    // An option whose value is exactly "pSIM" shows physicalSIMLabel instead of
                    // its raw value. All other values are shown as they are.
                    val optionText = if (value == "pSIM") physicalSIMLabel else value
                    // This state is remembered by position inside the loop. When the list expands,
                    // the first four rows keep their toggled states, and the newly shown rows
                    // start from their option's isSelected.
                    var isChecked by remember {
                        mutableStateOf(stateOption.isSelected)
                    }
                    // This runs on every recomposition while clearAll is true, so any row toggled
                    // on in that period is set back to unchecked on the next pass.
                    if (clearAll) {
                        isChecked = false // Uncheck the checkbox
                    }

                    // Only the last drawn row carries the focus requester that the toggle click
                    // uses. With 6 options that is row 3 when collapsed and row 5 when expanded.
                    val itemModifier =
                        if (index == listOptions.size - 1) Modifier.focusRequester(focusRequester = focusRequester)
                        else Modifier
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = itemModifier
                            .semantics {
                                // Gives each row its position in the collection declared above,
                                // which lets accessibility services announce it as, for example,
                                // item 1 of 4.
                                collectionItemInfo = CollectionItemInfo(
                                    rowIndex = index,
                                    rowSpan = 1,
                                    columnIndex = 0,
                                    columnSpan = 1
                                )
                                // Every row uses the section title as its description, together
                                // with the checkbox role.
                                contentDescription = title
                                role = Role.Checkbox
                            }
                            .fillMaxWidth()
                            .focusable()
                            .toggleable(
                                value = isChecked,
                                role = Role.Checkbox,
                                onValueChange = {
                                    isChecked = !isChecked
                                    onCheckSelection(index)
                                },
                            )
                            .padding(vertical = TWValues.Default.literals.itemPadding)
                    ) {
                        // The box is display-only because its onCheckedChange is null. All taps go
                        // through the row's toggleable, which flips isChecked and reports the
                        // index, so the whole row is the touch target.
                        Checkbox(
                            checked = isChecked,
                            colors = CheckboxDefaults.colors(
                                checkedColor = TMOTheme.colorScheme.palette.black,
                                checkmarkColor = TMOTheme.colorScheme.palette.white
                            ),
                            onCheckedChange = null
                        )
                        Spacer(
                            modifier = Modifier
                                .size(TWValues.Default.literals.gap)
                        )
                        TWText(
                            text = optionText,
                            color = LocalTWTheme.current.currentColours().text.primary,
                            style = TMOTheme.typeScheme.body,
                        )
                    }
                }
            }

            // This is the same size check as actualList. The toggle row only exists when the
            // options outnumber the collapsed count, so with exactly 4 options it is never shown.
            if ((options ?: emptyList()).size > displayCount) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .semantics(mergeDescendants = true) {
                            // Merges the icon and label into one node announced as a button. The
                            // click flips the mode, swaps the drawn list between the prefix and
                            // the full list, and then requests focus through the shared requester.
                            role = Role.Button
                        }
                        .clickable(
                            onClick = {
                                isShowMore = !isShowMore
                                listOptions =
                                    if (isShowMore) subList else actualList
                                focusRequester.requestFocus()
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start

                ) {
                    // Shows a plus icon while collapsed and the minus drawable while expanded. Its
                    // description is null because the text label beside it carries the meaning.
                    Icon(
                        imageVector = if (isShowMore) Icons.Filled.Add else ImageVector.vectorResource(
                            R.drawable.icon_minus
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(TMOTheme.spacingScheme.iconSize),
                        tint = LocalTWTheme.current.currentColours().text.primary,
                    )
                    // Shows showMoreLabel while collapsed and showLessLabel while expanded,
                    // following the same flag as the icon.
                    TWText(
                        text = if (isShowMore) showMoreLabel else showLessLabel,
                        modifier = Modifier.padding(start = TMOTheme.spacingScheme.small),
                        color = LocalTWTheme.current.currentColours().text.primary,
                        style = TMOTheme.typeScheme.label,
                    )
                }
            }
        }
    }
}
