/*
 * Renders the kids-watch task screen from the view model's state, showing one of three things: a
 * centred loader, an empty-state illustration with two prompts, or a scrolling list of tasks. The
 * screen recomposes whenever the view model emits new state. User actions flow back only through
 * handleEvent: each row forwards its own events, and a floating add button sends CreateNewTask.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.task_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun TasksListUI(viewModel: TaskListViewModel) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    // The delegate makes each read of state subscribe this composable to the flow, and
    // lifecycle-aware collection pauses updates while the screen is not at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.surface)
    ) {
        // Loading is checked first, so while isLoading is true neither the empty message nor the
        // list is shown, even if taskList already holds items.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(testTag = "kids_watch_tasks_loader"),
                color = colours.primary.main,
            )
        } else if (state.taskList.isEmpty()) {
            // Both text blocks share this inset so their horizontal margins stay equal.
            val sidePadding = values.paddings.screenEdge
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                TWIllustration(
                    illustration = R.drawable.empty_tasks_icon,
                    modifier = Modifier
                        .padding(vertical = values.paddings.default)
                        .semanticModifier(testTag = "kids_watch_empty_tasks_image"),
                )
                Spacer(modifier = Modifier.size(size = values.paddings.elementSpacing))
                TWText(
                    text = languageService.getFormattedString(R.string.no_tasks_yet),
                    style = getSubtitleTextStyle(),
                    fontSize = 32.sp,
                    modifier = Modifier
                        .padding(horizontal = sidePadding)
                        .semanticModifier(testTag = "kids_watch_empty_tasks_label"),
                )
                Spacer(modifier = Modifier.size(size = values.paddings.elementSpacing))
                TWText(
                    text = languageService.getFormattedString(R.string.click_on_plus_add_grownup_task),
                    style = getFootnoteTextStyle(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = sidePadding)
                        .semanticModifier(testTag = "kids_watch_empty_tasks_body"),
                )
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                val tasks = state.taskList
                // The index comes from the item's position in taskList and is also used to read
                // activeStates, so activeStates must follow the same order and be at least as long
                // as taskList.
                itemsIndexed(tasks) { index, task ->
                    TaskListItem(
                        switchState = viewModel.activeStates[index],
                        index = index,
                        taskItem = task
                    ) {
                        // Row events are passed on unchanged, so the view model alone decides how
                        // each one changes state.
                        viewModel.handleEvent(it)
                    }
                    // A divider goes only between rows. For three tasks, indices 0 and 1 each get
                    // a divider below them and index 2 does not, so no line is left under the last
                    // row.
                    if (index < (state.taskList.size - 1)) {
                        TWDivider(modifier = Modifier.padding(horizontal = values.paddings.screenEdge))
                    }
                }
            }
        }
        // The button is declared after the state branches inside the Box, so it draws on top of
        // them. It is shown in every state, including while loading.
        TWFloatingActionButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(values.paddings.screenEdge)
                .semanticModifier(testTag = "kids_watch_tasks_floating_button_add"),
            content = {
                Icon(
                    painter = painterResource(com.meldalio.tworld.reusables.R.drawable.ic_plus),
                    contentDescription = languageService.getFormattedString(R.string.add)
                )
            }
        ) {
            // This only emits the event; what creating a task involves is up to the view model.
            viewModel.handleEvent(TaskListEvents.CreateNewTask)
        }
    }
}
