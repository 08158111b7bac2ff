/*
 * Shows a modal bottom sheet that lists routers as single-choice radio rows, lets the user pick
 * one, and reports the chosen router's unique id. Two separate saved states are seeded from the
 * same starting index: the sheet keeps the selected router id, and RadioGroup keeps the
 * highlighted row index. They stay in step only through the onSelectionIndexChanged callback. Both
 * the confirm button and the add-gateway row first launch a hide on the sheet state, then call
 * their callback only once that state reports it is no longer visible.
 */
package com.meldalio.tworld.hsi.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.hsi.data.local.RouterSelectionBottomSheetModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.radio.RadioIndicator
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * routersToShow drives three things: the row content, RadioGroup's accessibility data and the id
 * lookup. initiallySelectedRouterIndex picks the starting row; an index outside the list (for
 * example -1 or any index of an empty list) leaves no row highlighted and the selected id null.
 */
@Composable
fun GatewaySwitcherBottomSheet(
    isOpen: Boolean,
    routersToShow: List<RouterSelectionBottomSheetModel>,
    initiallySelectedRouterIndex: Int,
    onSelectClicked: (routerUniqueId: String?) -> Unit,
    addNewGateway: () -> Unit,
    onSheetCloseRequest: () -> Unit
) {
    // Supplies the theme spacing values used for every padding and spacer below.
    val twValues: TWValues = LocalTWValues.current
    // The scope belongs to this composition, so hide coroutines launched from the click handlers
    // are cancelled if the sheet leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true leaves this state with only expanded and hidden positions. A
    // single hide() therefore goes straight to not visible.
    val bottomSheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Provides the localized strings for the title, the labels and RadioGroup's accessibility
    // descriptions.
    val languageService = LocalLanguageService.current

    // Whether the sheet is shown is controlled by the caller through isOpen, and a dismiss gesture
    // is forwarded unchanged to onSheetCloseRequest.
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = onSheetCloseRequest,
        optionalSheetTitle = languageService.getFormattedString(R.string.label_switch_gateway_title),
        optionalTitleLayoutId = "hsi_more_empty_card"
    ) {
        // rememberSaveable keeps the choice across recomposition and configuration change. It has
        // no keys, so a later change to routersToShow or the initial index does not reset it.
        val selectedRouterUniqueId = rememberSaveable {
            // getOrNull makes an out-of-range index yield null rather than throw, so
            // onSelectClicked can receive null.
            mutableStateOf(routersToShow.getOrNull(initiallySelectedRouterIndex)?.routerUniqueId)
        }

        // Content runs top to bottom: description, router radio list, add-gateway row, then the
        // confirm button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = twValues.paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {

                TWText(
                    text = languageService.getFormattedString(R.string.switch_gateway_title_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "hsi_more_empty_card"),
                    style = overlineTextStyle,
                    color = LocalTWTheme.current.colors.text.primary
                )

                val files: List<@Composable RowScope.() -> Unit> = routersToShow.mapIndexed { index, item ->
                    {
                        // A text column takes the remaining width through weight(1f), and the
                        // router illustration sits at the end. For example, a router with title
                        // "A" and subtitle "B" shows "A" in body style above "B" in small
                        // secondary style. With a blank title and subtitle "B", only "B" is shown.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            content = {
                                Column(
                                    modifier = Modifier
                                        .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    content = {
                                        val subtitlePrority =
                                            if (item.title.isNullOrBlank()) item.subtitle.orEmpty() else item.title
                                        TWText(
                                            text = subtitlePrority,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .semanticModifier(testTag = "hsi_switch_gateway_name_${index}"),
                                            style = bodyTextStyle,
                                            color = LocalTWTheme.current.colors.text.primary,
                                            textAlign = TextAlign.Start,
                                        )
                                        if(!item.title.isNullOrBlank()){
                                            // This second line appears only when a title exists;
                                            // otherwise the subtitle has already been promoted to
                                            // the main line above.
                                            TWText(
                                                text = item.subtitle.orEmpty(),
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .semanticModifier(testTag = "hsi_switch_sheet_subtitle_${index}"),
                                                style = smallTextStyle,
                                                color = LocalTWTheme.current.colors.text.secondary,
                                                textAlign = TextAlign.Start,
                                            )
                                        }
                                    })

                                Spacer(modifier = Modifier.width(twValues.paddings.mediumLarge))

                                TWIllustration(
                                    illustration = item.routerImage,
                                    modifier = Modifier.semanticModifier(
                                        testTag = "hsi_switch_sheet_image_${index}"
                                    )
                                )
                            })
                    }
                }

                RadioGroup(modifier = Modifier.fillMaxWidth(), groupItems = files, onSelectionIndexChanged = { index: Int ->
                    selectedRouterUniqueId.value = routersToShow.getOrNull(index)?.routerUniqueId
                },
                    optionalInitiallySelectedIndex = initiallySelectedRouterIndex,
                    data = routersToShow,
                    languageService= languageService)

                Spacer(modifier = Modifier.height(twValues.paddings.mediumLarge))

                val addGatewayText = languageService.getFormattedString(R.string.label_add_new_gateway)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(
                            contentDescription = addGatewayText,
                            testTag = "hsi_more_empty_card",
                            role = Role.Button
                        )
                        .clickable(
                            onClickLabel = addGatewayText,
                            onClick = {
                                // Hide the sheet first, then continue once it is no longer visible
                                scope.launch {
                                    // Suspends until the hide animation finishes or the coroutine
                                    // is cancelled.
                                    bottomSheetState.hide()
                                }.invokeOnCompletion {
                                    // invokeOnCompletion runs on both normal completion and
                                    // cancellation. This check lets addNewGateway run only when
                                    // the sheet state actually ended up hidden.
                                    if (!bottomSheetState.isVisible) {
                                        // Runs after the hide, so the next screen opens once the
                                        // sheet is out of view.
                                        addNewGateway()
                                    }
                                }
                            }
                        )
                        .padding(vertical = twValues.paddings.mediumLarge),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_more_tw_24),
                            contentDescription = null,
                            tint = LocalTWTheme.current.colors.brand.primary
                        )

                        TWText(
                            text = addGatewayText,
                            modifier = Modifier
                                .padding(horizontal = twValues.paddings.small),
                            style = bodyTextStyle,
                            color = LocalTWTheme.current.colors.brand.primary
                        )
                    }
                )

                Spacer(modifier = Modifier.height(twValues.paddings.extraLarge))

                TWPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = twValues.paddings.mediumLarge),
                    text = languageService.getFormattedString(R.string.onboarding_onboardingGateway1_btn_yes),
                    testTag = "hsi_switch_gateway_select_button",
                    onClick = {
                        scope.launch {
                            // Same hide-then-act sequence as the add-gateway row, so the selection
                            // is reported only after the sheet hides.
                            bottomSheetState.hide()
                        }.invokeOnCompletion {
                            // A hide that was cancelled or left the sheet visible skips
                            // onSelectClicked entirely.
                            if (!bottomSheetState.isVisible) {
                                // Sends the id saved from the last radio tap, or the initial id if
                                // the user never tapped. This value is null when the list was
                                // empty or the index was out of range.
                                onSelectClicked(selectedRouterUniqueId.value)
                            }
                        }
                    }
                )
            })
    }
}

/**
 * Renders a column of rows, each made of a radio indicator, the caller's content and a divider
 * below. data is indexed in step with groupItems, so it must be at least as long; here both are
 * built from the same list.
 */
@Composable
fun RadioGroup(
    modifier: Modifier = Modifier,
    groupItems: List<@Composable RowScope.() -> Unit>,
    onSelectionIndexChanged: (Int) -> Unit,
    optionalInitiallySelectedIndex: Int = 0 /*default to first*/,
    languageService: LanguageService?,
    data: List<RouterSelectionBottomSheetModel>
) {
    // This index is held separately from the caller's state and only reports changes outward. It
    // is not re-seeded if optionalInitiallySelectedIndex later changes.
    val selectedIndex = rememberSaveable { mutableIntStateOf(optionalInitiallySelectedIndex) }
    // Spacing values for row padding and the gap between indicator and content.
    val twValues = LocalTWValues.current
    // The caller's modifier is extended with fillMaxWidth, so the group always spans the full
    // width.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Groups
        groupItems.forEachIndexed { index, groupsContent ->
            val item = data[index]
            // The description is rebuilt on each recomposition, so it follows the current
            // selection. The selected row uses the "selected" string and every other row uses the
            // plain one.
            val optionalAccessibility = if (selectedIndex.intValue == index) {
                // Arguments are the label, the one-based position and the list size, with the size
                // passed twice. For the third of five routers that gives 3, 5, 5. The label is the
                // subtitle alone when the title is blank, otherwise title and subtitle joined by a
                // space.
                languageService?.getTranslationWithArgs(
                    R.string.accessibility_radio_button_selected,
                    if (item.title.isNullOrBlank()) item.subtitle else item.title + " " + item.subtitle,
                    index + 1,
                    data.size,
                    data.size
                ).toString()
            } else {
                // Same arguments as the selected case, but with the "not selected" string
                // resource.
                languageService?.getTranslationWithArgs(
                    R.string.accessibility_radio_button_without_selected,
                    if(item.title.isNullOrBlank()) item.subtitle else item.title + " " + item.subtitle,
                    index + 1,
                    data.size,
                    data.size
                ).toString()
            }
            // The whole row is clickable and announced as a radio button. Tapping the row or the
            // indicator performs the same two steps: update the local index, then notify the
            // caller.
            Row(
                modifier = Modifier
                    .semanticModifier(
                        contentDescription = optionalAccessibility,
                        testTag = "hsi_switch_gateway_radio_button_${index}",
                        role = Role.RadioButton
                    )
                    .fillMaxWidth()
                    .clickable(
                        onClickLabel = optionalAccessibility,
                        onClick = {
                            selectedIndex.intValue = index
                            onSelectionIndexChanged(index)
                        }
                    )
                    .padding(
                        horizontal = twValues.paddings.extraSmall,
                        vertical = twValues.paddings.mediumLarge
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    RadioIndicator(
                        isSelected = selectedIndex.intValue == index,
                        radioClick = {
                            selectedIndex.intValue = index
                            onSelectionIndexChanged(index)
                        }
                    )

                    Spacer(modifier = Modifier.width(twValues.paddings.small))

                    groupsContent()
                }
            )
            // A divider follows every row, including the last one.
            TWDivider(
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
