/*
 * Builds the message screen's top app bar from three slots that share the view model and the UI
 * state. The leading back button returns to the navigation root. The centre shows the localized
 * title unless the state is UnAuthenticated. The trailing trash button starts deleting all
 * messages. That button depends on both the state and the view model's deleteInProgress flag, so
 * it is visible and enabled only when messages exist and no delete is running.
 */
package com.meldalio.tworld.inappmessages.ui

import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logTrashCanClick
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.core.designsystem.theme.TMOTheme

internal class MessageScreenTopBar(
    private val isOptionToolBarRequired: Boolean,
    private val viewModel: MessageScreenViewModel,
    private val uiState: MessageScreenUiState
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When the flag is false, invoke emits nothing, so the bar is left out entirely rather
        // than drawn empty.
        if (isOptionToolBarRequired) {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalSurfaceTint = LocalTWTheme.current.currentColours().navigation.surfaceColor,
                    optionalLeadingContent = {
                        IconButton(
                            onClick = { viewModel.navigationManager.navigateToRoot() },
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = TMOTheme.spacingScheme.small)
                                .focusable()
                        ) {
                            ComposableSingletons.backIcon()
                        }
                    },
                    optionalCentralContent = {
                        if(uiState !is MessageScreenUiState.UnAuthenticated){
                            val title = viewModel.languageService.getFormattedString(R.string.message_title)
                            // With `weight(1f)`, the title takes the space between the leading and
                            // trailing slots, and TextAlign.Center centres the text within that
                            // space.
                            Text(
                                modifier = Modifier
                                    .weight(1f)
                                    .focusable()
                                    .clearAndSetSemantics {
                                        isTraversalGroup = true
                                        this.contentDescription = viewModel.languageService.getFormattedString(R.string.message_title)
                                    },
                                text = title,
                                style = TMOTheme.typeScheme.headline,
                                textAlign = TextAlign.Center
                            )
                        }
                    },
                    optionalTrailingContent = {
                        val showDeleteIcon = (uiState is MessageScreenUiState.HaveMessages)
                        IconButton(
                            onClick = {
                                viewModel.deleteInProgress.value = true
                                viewModel.logTrashCanClick()
                            },
                            modifier = if (showDeleteIcon && (!viewModel.deleteInProgress.value)) {
                                Modifier
                                    .alpha(1f)
                                    .focusable()
                                    .semantics {
                                        this.contentDescription =
                                            viewModel.languageService.getFormattedString(R.string.message_delete_all)
                                        // The click action is built here but not attached to the node
                                        AccessibilityNodeInfo.AccessibilityAction(
                                            AccessibilityNodeInfo.ACTION_CLICK,
                                            viewModel.languageService.getFormattedString(R.string.message_delete_all)
                                        )
                                    }
                            } else {
                                // Alpha 0 makes the icon invisible but keeps its size in the
                                // layout, so the bar does not shift when the button is hidden.
                                Modifier.alpha(0f)
                            },
                            enabled = (uiState is MessageScreenUiState.HaveMessages) && (!viewModel.deleteInProgress.value)
                        ) {
                            ComposableSingletons.deleteIcon()
                        }
                    },
                    shouldAddContentSpacer = false
                )
            )
        }

    }
}
