/*
 * Shows the message list in a lazy column and ties scrolling to the view model in three ways:
 * scroll analytics, a jump to the top on each view-model event, and a one-time open-and-scroll to
 * the message requested on navigation. The expanded and selected id sets are collected from the
 * view model as Compose state and passed, along with the callbacks and the shared list state, to
 * every row. The navigation step runs only while customMessageId is set, and it clears that field
 * when done.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.trackMessageScrollAnalytics
import com.valsaro.core.model.models.messages.Message
import unnamed.Dimens


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun HandleScrollToTop(
    viewModel: MessageScreenViewModel,
    scope: CoroutineScope,
    listState: LazyListState
) {
    // Keyed on Unit, so collection starts once when this enters composition and is not restarted
    // on recomposition, even if a different viewModel is passed later.
    LaunchedEffect(Unit) {
        viewModel.event.collect {
            try {
                // The scroll runs in a separate coroutine from the remembered scope, so the
                // collector is not suspended while a scroll is in progress.
                scope.launch {
                    listState.scrollToItem(0, scrollOffset = 0)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}

@Composable
fun MessageListView(
    viewModel: MessageScreenViewModel,
    messages: List<Message>,
    contentPaddingValues: PaddingValues,
    onMessageItemCallback: ((MessageScreenEventState) -> Unit)? = null,
    onLinkClick: ((Message, url: String, ctaTitle: String, ctaType: String) -> Unit)? = null
) {
    // This one state object is shared by the analytics tracker, the scroll-to-top handler, each
    // row and the navigation effect, so all of them see the same scroll position.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    trackMessageScrollAnalytics(listState, viewModel)

    HandleScrollToTop(viewModel, scope, listState)

    // Rows receive State objects rather than plain values, so they read the current id sets
    // whenever they recompose.
    val expandedCardIds = viewModel.openedMessageIds.collectAsState()
    val selectedCardIds = viewModel.selectedMessageIds.collectAsState()

    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    start = Dimens.screenPadding,
                    top = Dimens.screenPadding,
                    end = Dimens.screenPadding
                )
                .testTag("tag_message_list"),
        state = listState,
        contentPadding = contentPaddingValues
    ) {
        // Rows with a null messageId are keyed by their index. LazyColumn needs unique keys, and an
        // Int index cannot collide with a String id, while staying the same across recompositions.
        items(key = { messages[it].messageId ?: it }, count = messages.size) { index: Int ->
            MessageListItem(
                message = messages[index],
                position = index + 1,
                expandedCardIds = expandedCardIds,
                selectedCardIds = selectedCardIds,
                viewModel = viewModel,
                onMessageItemCallback = onMessageItemCallback,
                onLinkClick = onLinkClick,
                state = listState,
            )
        }
    }

    // Opens the message requested on navigation (if not open yet) and scrolls to it once.
    LaunchedEffect(Unit) {
        if (viewModel.customMessageId != null) {
            // Reading the message only when it is not already opened keeps a second navigation to
            // the same message from reading it again.
            if (viewModel.findNavigationMessageId() !in viewModel.openedMessageIds.value) {
                viewModel.readMessage(
                    viewModel.findNavigationMessageId(),
                    onMessageItemCallback
                )
            }
            // indexOfFirst returns -1 when no message matches, and that is mapped to index 0. For
            // example, an id that is not in the list scrolls to the top.
            val index = viewModel.messages.indexOfFirst { viewModel.customIdEqualsNavTo(it) }
            listState.scrollToItem(if (index < 0) 0 else index, 0)
            // Clearing the id makes a later re-entry of this composable skip the open-and-scroll
            // step.
            viewModel.customMessageId = null
        }
    }
}

@Preview
@Composable
private fun PreviewMessageListView() {
    // The preview passes an empty list, so it renders only the padded, empty column.
    MessageListView(
        viewModel = hiltViewModel(),
        messages = mutableListOf(),
        contentPaddingValues = Dimens.screenPadding.let { PaddingValues(start = it, top = it, end = it, bottom = it) }
    )
}
