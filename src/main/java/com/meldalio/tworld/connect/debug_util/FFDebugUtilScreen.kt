/*
 * Draws the feature flag debug screen. It has a top bar whose refresh icon restarts the app, and a
 * list of five cards, one per flag, each offering Yes, No and Use CMS radio buttons.
 * FFDebugUtilScreen collects FFDebugUtilViewModel's state to choose each card's starting option.
 * It turns each radio click into an FFDebugUtilEvent for handleEvent, which stores the choice in
 * the preferences. FeatureFlagItem keeps its own remembered selection, so a tap shows at once
 * without waiting for new state.
 */
package com.meldalio.tworld.connect.debug_util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.texts.TWText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Title content for a RowScope slot, showing a fixed, untranslated label.
 */
val FFDebugUtilTitle: @Composable RowScope.() -> Unit = {
    TWText(
        text = "Feature Flags Debug Util"
    )
}

@Composable
fun FFDebugUtilScreen() {
    val colours = LocalTWTheme.current.currentColours
    // hiltViewModel scopes the view model to the current navigation entry or activity.
    // Recompositions therefore reuse one instance, and its init reads the preferences only once.
    val viewModel: FFDebugUtilViewModel = hiltViewModel()
    // collectAsState recomposes the screen on each new state. uiState supplies each card's
    // selected option.
    val uiState by viewModel.state.collectAsState()
    // The context is read here because composition locals cannot be read inside the click
    // callback, and that callback needs the context to restart the app.
    val ctx = LocalContext.current
    TWScaffold(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalSurfaceTint = colours.screenBackground.surfaceColor,
                    optionalLeadingContent = {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_refresh),
                            modifier = Modifier
                                .padding(LocalTWValues.current.literals.iconPadding)
                                .semanticModifier(
                                    label = LocalLanguageService.current.getFormattedString(R.string.home_refresh),
                                    role = Role.Button
                                ).composed {
                                    // Ignores clicks that follow the previous one within a second
                                    var lastClickTimeMillis by remember { mutableLongStateOf(0L) }
                                    // composed gives each use of this modifier its own remembered
                                    // timestamp. The timestamp starts at 0, so the first click
                                    // always passes.
                                    this.clickable(true) {
                                        val currentTimeMillis = System.currentTimeMillis()
                                        // Only accepted clicks update the timestamp, so each click
                                        // is measured from the last accepted one. For example,
                                        // with an accepted click at t, a click at t+600 gives 600
                                        // < 1000 and is dropped, while a click at t+1500 restarts
                                        // the app.
                                        if (currentTimeMillis - lastClickTimeMillis < 1000L) {
                                            return@clickable
                                        }
                                        lastClickTimeMillis = currentTimeMillis
                                        AppUtils.restartApp(ctx)
                                    }
                                },
                            contentDescription = LocalLanguageService.current.getFormattedString(R.string.home_refresh)
                            ,
                            tint = LocalTWTheme.current.currentColours.text.iconTint
                        )
                    },
                    optionalCentralContent = {
                        Text(text = "Feature Flags")
                    },
                    shouldCenterContent = false,
                    elevation = 0.dp
                )
            )
        },
        content = {
            LazyColumn {
                // Each row passes its flag's value from the state and wraps the chosen option in
                // that row's own event type. That event type is what tells the view model which
                // preference to write.
                item {
                    FeatureFlagItem(
                        title = "Groups",
                        selectedOption = uiState.isGroupsEnabled,
                    ) { yes ->
                        viewModel.handleEvent(FFDebugUtilEvent.OnClickGroupsOption(yes))
                    }
                }
                // The Tracker row's event ends up in the tracking preference.
                item {
                    FeatureFlagItem(
                        title = "Tracker",
                        selectedOption = uiState.isTrackerEnabled,
                    ) { yes ->
                        viewModel.handleEvent(FFDebugUtilEvent.OnClickTrackerOption(yes))
                    }
                }
                // The post-MVP row has its own event, separate from the Tracker row, and it ends
                // up in the tracker post-MVP preference.
                item {
                    FeatureFlagItem(
                        title = "Tracker : Post MVP",
                        selectedOption = uiState.isTrackerPostMVPEnabled,
                    ) { yes ->
                        viewModel.handleEvent(FFDebugUtilEvent.OnClickTrackerPostMVPOption(yes))
                    }
                }
                // The NBL row's event ends up in the NBL preference.
                item {
                    FeatureFlagItem(
                        title = "NBL",
                        selectedOption = uiState.isNBLEnabled,
                    ) { yes ->
                        viewModel.handleEvent(FFDebugUtilEvent.OnClickNBLOption(yes))
                    }
                }
                // The Drive row's event ends up in the drive preference, the same value the drive
                // getter reads.
                item {
                    FeatureFlagItem(
                        title = "Drive",
                        selectedOption = uiState.isDriveEnabled,
                    ) { yes ->
                        viewModel.handleEvent(FFDebugUtilEvent.OnClickDriveOption(yes))
                    }
                }
            }
        }
    )
}

/**
 * Shows one flag as a padded card with a centred title above three radio buttons. selectedOption
 * decides which button is marked, and onOptionSelected receives the option the user taps.
 */
@Composable
fun FeatureFlagItem(
    title: String,
    selectedOption: DUFeatureFlag,
    onOptionSelected: (DUFeatureFlag) -> Unit
) {
    // The selection is kept as three separate remembered booleans. Every write below sets all
    // three together, so at most one is true. Before any match, none is true and no button is
    // marked.
    val isYesSelected = remember { mutableStateOf(false) }
    val isNoSelected = remember { mutableStateOf(false) }
    val isUSECMSSelected = remember { mutableStateOf(false) }
    // Runs whenever this item composes and overwrites the remembered flags from selectedOption.
    // For example, NO sets only isNoSelected. A value outside the three cases leaves the flags as
    // they were.
    when(selectedOption) {
        DUFeatureFlag.YES -> {
            isYesSelected.value = true
            isNoSelected.value = false
            isUSECMSSelected.value = false
        }
        DUFeatureFlag.NO -> {
            isYesSelected.value = false
            isNoSelected.value = true
            isUSECMSSelected.value = false
        }
        DUFeatureFlag.USE_CMS -> {
            isYesSelected.value = false
            isNoSelected.value = false
            isUSECMSSelected.value = true
        }
        else -> {
            // No option selected
        }
    }
    // The 8 dp padding separates neighbouring cards in the list.
    Card(
        modifier = Modifier
            .padding(8.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = title,
                modifier = Modifier.padding(8.dp).fillMaxWidth(),
                style = getButtonTextStyle(),
                textAlign = TextAlign.Center
            )
            // SpaceEvenly spreads the three Radio pairs across the full width of the card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Yes Option
                Radio("Yes", isYesSelected.value) {
                    // The local flags are set before the callback, so the radio shows the new
                    // choice immediately, whatever the state currently holds.
                    isYesSelected.value = true
                    isNoSelected.value = false
                    isUSECMSSelected.value = false
                    onOptionSelected(DUFeatureFlag.YES)
                }

                // No Option
                Radio("No", isNoSelected.value) {
                    isYesSelected.value = false
                    isNoSelected.value = true
                    isUSECMSSelected.value = false
                    // The callback receives NO, and FFDebugUtilScreen wraps it in this row's
                    // event.
                    onOptionSelected(DUFeatureFlag.NO)
                }

                // USE_CMS Option
                Radio("Use CMS", isUSECMSSelected.value) {
                    isYesSelected.value = false
                    isNoSelected.value = false
                    isUSECMSSelected.value = true
                    // USE_CMS is stored like the other options. FFDebugUtilRepository then reads
                    // it as neither YES nor NO and falls back to the CMS config.
                    onOptionSelected(DUFeatureFlag.USE_CMS)
                }
            }
        }
    }
}

/**
 * Only the RadioButton has a click handler. Tapping the label Text beside it does nothing.
 */
@Composable
fun Radio(title: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick
        )
        Text(
            text = title
        )
    }
}

/**
 * Previews a single Groups card with No marked and a no-op callback.
 */
@Preview
@Composable
private fun PrevStuff() {
    FeatureFlagItem(
        title = "Groups",
        selectedOption = DUFeatureFlag.NO
    ) {

    }
}
