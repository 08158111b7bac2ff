/*
 * Draws the notification top-bar actions: a trash-can button, then a top-start box holding the
 * chat button and an optional loading spinner centred over it. The trash can depends on the view
 * model's screen state and delete-in-progress flag as well as the notification state; tapping it
 * calls onTrashCanClick, which sets deleteInProgress and so makes canDelete false. The chat button
 * sends a StartLPChat event through the supplied event callback.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator

@Composable
internal fun RowScope.NotificationLandingScreenActions(
    viewModel: MessageScreenViewModel,
    state: NotificationState,
    event: (NotificationEvent) -> Unit,
    activity: Activity,
) {
    val screenState = viewModel.screenState.collectAsState().value

    // Example: HaveMessages with deleteInProgress true gives false, as does any other screen
    // state.
    val canDelete = screenState is MessageScreenUiState.HaveMessages &&
            viewModel.deleteInProgress.value.not()

    val nonDeleteModification = if (
        canDelete && !state.notificationSelected
    ) {
        Modifier
            .alpha(1f)
            .focusable()
            .semantics(mergeDescendants = false) {
                notificationSemantics(viewModel)
            }

    } else {
        // Alpha 0 hides the button but keeps its space in the row, so the other actions don't
        // shift; enabled is false in the same cases, so it can't be tapped.
        Modifier.alpha(0f)
    }

    IconButton(
        onClick = { onTrashCanClick(viewModel) },
        modifier = nonDeleteModification,
        enabled = canDelete && !state.notificationSelected,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_toolbar_trash),
            contentDescription = null,
        )
    }

    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Only a true value shows the chat button; false or null hides it.
        if (state.enableChatBot == true) {
            TWChatBotIconButton(
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                onClick = {
                    startLpChat(event, activity)
                },
            )
        }
        // The spinner is drawn whether or not the chat button is shown, centred in the same box.
        if (state.isChatLoading) {
            val twValues = LocalTWValues.current
            TWCircularProgressIndicator(
                modifier = Modifier
                    .padding(end = twValues.literals.progressEndPadding)
                    .align(Alignment.Center)
                    .size(twValues.literals.progressSize),
            )
        }
    }
}
