/*
 * Draws the advertising consent step as a Compose screen whose content and behaviour all come from
 * ConnectAdvertisingViewModel. It collects two flows, the screen state and a review flag, and
 * rebuilds the layout whenever either emits. Every user action becomes a
 * ConnectAdvertisingOptionsEvent passed to handleEvent, so the screen keeps no state of its own
 * and a change on screen appears only after the view model emits a new state. The review flag
 * switches between an editable mode, with enabled checkboxes and select-all and continue buttons,
 * and a read-only mode, with a back arrow, disabled checkboxes and agree and back-to-edit buttons.
 * An info bottom sheet and a loading spinner are layered inside the same scaffold content.
 */
package com.meldalio.tworld.onboarding.advertising

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.onboarding.advertising.bottomsheet.ConnectAdvertisingOptionInfoSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The opt-in allows the Material3 top bar APIs used below, which are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectAdvertisingScreen(
    viewModel: ConnectAdvertisingViewModel
) {
    // Used only to resolve the localized labels of the four bottom buttons through
    // getFormattedString.
    val languageService = LocalLanguageService.current
    // Collection runs only while the lifecycle is at least STARTED, and each emission recomposes
    // the screen. The state supplies the advertising texts, the option list with checked flags,
    // the info sheet visibility and content, and the loading flag.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // A single boolean that decides the mode of the whole screen: top bar arrow, title text,
    // whether checkboxes are enabled, and which pair of buttons is shown.
    val isReviewState by viewModel.reviewScreenFlag.collectAsStateWithLifecycle()
    // The cast throws a ClassCastException if the screen is hosted where the composition context
    // is not an Activity, so it must be placed in an Activity-backed composition. The Activity is
    // passed along with the back and accept events.
    val context = LocalContext.current as Activity

    // The scaffold content holds three layers in drawing order: the info sheet, the main column,
    // and the loading overlay, which is drawn last so it sits on top.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    if (isReviewState) {
                        // The back arrow exists only in the read-only mode. In edit mode the
                        // navigation slot stays empty and the top bar shows only its background
                        // colour.
                        IconButton(
                            onClick = {
                                viewModel.handleEvent(ConnectAdvertisingOptionsEvent.OnBackClicked(context))
                            }
                        ) {
                            // A null contentDescription means accessibility services do not
                            // announce this icon.
                            Icon(
                                painter = painterResource(R.drawable.icon_arrow_back),
                                contentDescription = null,
                                tint = LocalTWTheme.current.currentColours.texts.primary
                            )
                        }
                    }
                },
                actions = {
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalTWTheme.current.currentColours.backgrounds.screen
                )
            )
        },
        content = {
            ConnectAdvertisingOptionInfoSheet(
                isOpen = state.isInfoBottomSheetShowing,
                infoDetails = state.selectedInfo,
                onDismissRequest = {
                    viewModel.handleEvent(
                        ConnectAdvertisingOptionsEvent.OnDismissBottomSheetClicked(
                            state.selectedInfo
                        )
                    )
                }
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours.backgrounds.screen)
                    .padding(LocalTWValues.current.paddings.screen),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header Section
                Column (
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                ) {
                    // The same slot shows review_ads_title in read-only mode and legal_ads_title
                    // in edit mode. The description below stays the same in both modes.
                    Text(
                        text = if (isReviewState) state.advertisingData
                            .review_ads_title else state.advertisingData
                            .legal_ads_title,
                        style = getHintTextStyle().copy(
                            color = LocalTWTheme.current.currentColours.texts.primary,
                        ),
                        modifier = Modifier.padding(bottom = 24.dp),
                    )

                    // The bottom padding of 24dp matches the title's padding, which spaces the
                    // title, the description and the list evenly.
                    Text(
                        text = state.advertisingData.legal_ads_description,
                        style = getLabelTextStyle().copy(
                            color = LocalTWTheme.current.currentColours.texts.primary,
                        ),
                        modifier = Modifier.padding(bottom = 24.dp),
                    )
                    // The enclosing column is weighted, so it takes the height left after the
                    // button column is measured. The option list scrolls inside that space while
                    // the buttons stay pinned at the bottom and the texts above stay fixed.
                    LazyColumn {
                        // No key is given, so list items are identified by their position in
                        // legal_ads_options.
                        items(
                            state.advertisingData.legal_ads_options
                        ) { option ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Top alignment keeps the checkbox level with the first line of a
                                // title that wraps onto several lines.
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The tick comes only from option.isChecked, so tapping does
                                    // nothing visible until the view model emits a state whose
                                    // option has the new value. When isReviewState is true the box
                                    // is disabled and sends no events.
                                    Checkbox(
                                        checked = option.isChecked,
                                        onCheckedChange = { isChecked ->
                                            viewModel.handleEvent(
                                                ConnectAdvertisingOptionsEvent.OnOptionSelected(
                                                    option,
                                                    isChecked
                                                )
                                            )
                                        },
                                        modifier = Modifier.size(24.dp),
                                        enabled = !isReviewState,
                                        colors = CheckboxDefaults.colors(
                                            checkedColor = LocalTWTheme.current.currentColours.accents.primary,
                                        )
                                    )

                                    // The gap between the 24dp checkbox and the title comes from
                                    // the shared theme values, not from a fixed number.
                                    Spacer(modifier = Modifier.width(LocalTWValues.current.literals.labelSpacing))

                                    Text(
                                        text = option.title,
                                        style = getBodyTextStyle()
                                            .copy(color = LocalTWTheme.current.currentColours.texts.primary),
                                    )
                                }

                                // A start padding of 32dp indents the description past the
                                // checkbox column, so it lines up under the title rather than
                                // under the box.
                                Text(
                                    text = option.description,
                                    style = getLabelTextStyle()
                                        .copy(color = LocalTWTheme.current.currentColours.texts.primary),
                                    modifier = Modifier.padding(start = 32.dp, top = 8.dp)
                                )

                                // The info row uses the same 32dp indent as the description.
                                // Vertical centring keeps the 24dp icon and the text on one line.
                                Row(
                                    modifier = Modifier
                                        .padding(
                                            start = 32.dp,
                                            top = 10.dp
                                        )
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The icon is decorative here and is not clickable. Only the
                                    // text next to it reacts to taps.
                                    Image(
                                        painter = painterResource(R.drawable.ic_twint_more),
                                        contentDescription = "Info",
                                        modifier = Modifier
                                            .padding(0.dp)
                                            .width(24.dp)
                                            .height(24.dp),
                                        colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours.accents.primary)
                                    )
                                    // Tapping option.info is the only way to request the detail
                                    // sheet for this option.
                                    Text(
                                        text = option.info,
                                        style = getBodyTextStyle()
                                            .copy(color = LocalTWTheme.current.currentColours.accents.primary),
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .clickable {
                                                // The sheet above reads isInfoBottomSheetShowing and
                                                // selectedInfo from state, so it opens only once the
                                                // view model updates them in response to this event.
                                                // Dismissing it sends the current selectedInfo back
                                                // in OnDismissBottomSheetClicked.
                                                viewModel.handleEvent(
                                                    ConnectAdvertisingOptionsEvent.OnInfoClicked(
                                                        option
                                                    )
                                                )
                                            },
                                    )
                                }

                                // When additionalNote is null, nothing is emitted and no extra
                                // space is added below the info row.
                                option.additionalNote?.let {
                                    Text(
                                        text = it,
                                        style = getLabelTextStyle()
                                            .copy(color = LocalTWTheme.current.currentColours.texts.primary),
                                        modifier = Modifier.padding(start = 32.dp, top = 8.dp)
                                    )
                                }

                            }

                        }
                    }
                }
                // CTA buttons
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalTWValues.current.paddings.screen)
                ) {
                    // The CTA pair is chosen by the same flag as the rest of the screen. Both
                    // pairs use the same layout: a full-width first button and a second one 8dp
                    // below it.
                    if (isReviewState) {
                        // Passes the Activity so the view model can act on the host when the user
                        // agrees.
                        TWPrimaryButton(
                            text = languageService.getFormattedString(R.string.agree_button_order),
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                viewModel.handleEvent(
                                    ConnectAdvertisingOptionsEvent.OnAcceptClicked(
                                        context
                                    )
                                )
                            }
                        )

                        // In read-only mode this button sends the same OnBackClicked event as the
                        // top bar arrow, so both paths lead back to editing in the same way.
                        TWPrimaryButton(
                            text = languageService.getFormattedString(R.string.button_back_to_edit),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            onClick = {
                                viewModel.handleEvent(
                                    ConnectAdvertisingOptionsEvent.OnBackClicked(
                                        context
                                    )
                                )
                            }
                        )
                    } else {
                        // Only sends OnSelectAllClicked. The checkboxes change only when the view
                        // model emits an option list with updated isChecked values.
                        TWPrimaryButton(
                            text = languageService.getFormattedString(R.string.button_select_all),
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                viewModel.handleEvent(ConnectAdvertisingOptionsEvent.OnSelectAllClicked)
                            }
                        )

                        // The continue event carries no context and no option list. The view model
                        // works from the state it already holds.
                        TWPrimaryButton(
                            text = languageService.getFormattedString(R.string.button_continue),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            onClick = {
                                viewModel.handleEvent(
                                    ConnectAdvertisingOptionsEvent.OnContinueClicked
                                )
                            }
                        )
                    }
                }
            }

            // Loading indicator
            if (state.isLoading) {
                // The box fills the whole content area and is drawn after the column, so the
                // spinner appears centred over the screen while state.isLoading is true.
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                ) {
                    // The align modifier repeats the box's contentAlignment, and both place the
                    // spinner at the centre.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalTWTheme.current.currentColours.accents.primary
                    )
                }
            }
        }
    )
}
