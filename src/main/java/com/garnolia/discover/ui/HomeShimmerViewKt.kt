/*
 * Draws a placeholder home screen while real content loads: a top card with a toolbar row and a
 * horizontally scrolling strip of header shimmers, then a vertically scrolling column of discover
 * shimmers. The toolbar stays live during loading. The notification bell, and the chat bot button
 * when uiState enables it, forward clicks to homeScreenViewModel. The only external data read is
 * from uiState: title, chat bot flag, unread count and chat loading flag. The two scroll states
 * are remembered locally.
 */
package com.garnolia.discover.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWDiscoverShimmer
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWHeaderShimmer
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text

/**
 * The caller's modifier is applied first, so any outer sizing or padding it carries wraps the
 * secondary background fill.
 */
@Composable
fun HomeShimmerView(
    modifier: Modifier,
    homeScreenViewModel: HomeScreenViewModel,
    uiState: HomeModelState
) {
    val languageService = LocalLanguageService.current
    // The composition's context must be an Activity, or this cast throws ClassCastException. The
    // Activity is handed to launchLPChatScreen when the chat bot button is tapped.
    val context = LocalContext.current as Activity
    // The screen-filling column stacks the header card above the shimmer list, both aligned to the
    // top and start.
    Column(
        modifier
            .background(
                color = TMOTheme.colorScheme.background.secondary,
                shape = RectangleShape
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card groups the toolbar and the header shimmer strip. Its small elevation separates
        // them visually from the list below.
        Card(
            modifier =
            Modifier
                .fillMaxWidth(1f),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(containerColor = TMOTheme.colorScheme.background.secondary),
            elevation = CardDefaults.cardElevation(defaultElevation = TMOTheme.spacingScheme.small)
        ) {
            // statusBarsPadding keeps the toolbar below the system status bar. Horizontal padding
            // is asymmetric: extraLarge at the start and large at the end.
            Box(
                modifier =
                Modifier
                    .statusBarsPadding()
                    .padding(
                        start = TMOTheme.spacingScheme.extraLarge,
                        top = 0.dp,
                        end = TMOTheme.spacingScheme.large,
                        bottom = 0.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TWTextView(
                        textModel = Text(
                            value = uiState.toolbarTitle.ifEmpty {
                                // When toolbarTitle is empty, the localized app_name is shown
                                // instead. For example, a state with title "" still displays the
                                // app's name rather than a blank toolbar.
                                languageService.getFormattedString(R.string.app_name)
                            }
                        ),
                        textStyle = TMOTheme.typeScheme.body,
                        textColor = LocalTWTheme.current.currentColours().text.primary
                    )
                    // With fill set to true, this weighted spacer takes all leftover row width and
                    // pushes the bell and chat area to the end edge.
                    Spacer(modifier = Modifier.weight(1f, true))
                    // Gives the bell an accessibility label from the localized notifications_label
                    // string and announces it as a button.
                    val semantic1 = Modifier.semanticModifier(
                        label = languageService.getFormattedString(R.string.notifications_label),
                        role = Role.Button
                    )
                    // The bell stays clickable during the shimmer, and taps go to
                    // onNotificationBellClicked. The semantics modifier is chained before
                    // focusable.
                    IconButton(
                        onClick = { homeScreenViewModel.onNotificationBellClicked() },
                        modifier = Modifier
                            .then(semantic1)
                            .focusable(),
                        content = shimmerIconLambda
                    )
                    // Children of a Box stack, so the progress indicator can overlay the chat bot
                    // button in the same spot instead of sitting beside it.
                    Box(
                        modifier = Modifier
                            .wrapContentSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The chat button is composed only when enableChatBot is true. It receives
                        // the unread badge count, and a tap asks the view model to launch the chat
                        // screen with the Activity.
                        if (uiState.enableChatBot) {
                            val semantic2 = Modifier.semanticModifier(
                                label = "",
                                stateDescription = "",
                                role = Role.Button
                            )
                            TWChatBotIconButton(
                                uiState.unreadMessageBadgeCount,
                                modifier = semantic2,
                                onClick = { homeScreenViewModel.launchLPChatScreen(context) }
                            )
                        }
                        // This check is independent of enableChatBot. When isChatLoading is true,
                        // a centered spinner is drawn even if the chat button is absent.
                        if (uiState.isChatLoading) {
                            // Spinner padding and size come from LocalTWValues: top padding from
                            // paddings, and start padding, end padding and size from literals.
                            val spacing = LocalTWValues.current.paddings
                            val literals = LocalTWValues.current.literals
                            TWCircularProgressIndicator(
                                modifier = Modifier
                                    .padding(
                                        start = literals.progressStartPadding,
                                        top = spacing.progressTopPadding,
                                        end = literals.progressEndPadding
                                    )
                                    .align(alignment = Alignment.Center)
                                    .size(literals.progressSize)
                            )
                        }
                    }
                }
            }
            // Six header shimmers sit in a row that scrolls horizontally when they exceed the
            // width. Padding comes before horizontalScroll, so the margins stay fixed while the
            // content scrolls.
            Row(
                modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        start = TMOTheme.spacingScheme.extraLarge,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = TMOTheme.spacingScheme.large
                    )
                    .horizontalScroll(state = rememberScrollState())
                    .background(color = TMOTheme.colorScheme.background.secondary),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                (1..6).forEach {
                    TWHeaderShimmer(modifier = Modifier)
                    // A spacer follows every shimmer, including the sixth, so the strip ends with
                    // medium trailing space.
                    Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.medium))
                }
            }
        }
        // Six discover shimmers are stacked and centered horizontally. Padding sits outside
        // verticalScroll, so the list scrolls within fixed side and top margins and has no bottom
        // margin.
        Column(
            modifier =
            Modifier
                .padding(
                    start = TMOTheme.spacingScheme.extraLarge,
                    top = TMOTheme.spacingScheme.extraLarge,
                    end = TMOTheme.spacingScheme.extraLarge,
                    bottom = 0.dp
                )
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            (1..6).forEach {
                TWDiscoverShimmer()
                // A large spacer follows each placeholder, including the last, leaving trailing
                // space at the bottom of the scrollable list.
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
            }
        }
    }
}
