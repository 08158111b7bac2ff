/*
 * Shows a screen where the user picks a task type from a three-column grid built from the view
 * model's state. Each entry in uiState.taskTypeList becomes a TaskTypeItem, and tapping one sends
 * OnTaskTypeSelected through viewModel.onEvent. The top bar's trailing Cancel action sends
 * ExitFlow and then logs an analytics event. When uiState.handleBackNav is true, a system back
 * press runs the caller's callback, sends GoBack and logs analytics, in that order.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.TaskTypeModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.ScaffoldContainerWithTranslucentTopBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.applySemanticProperties
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlin.time.Duration.Companion.seconds

/**
 * The caller owns the navigation reaction through backHandlerCallBack, and the view model receives
 * the matching GoBack event afterwards.
 */
@Composable
fun SelectNewTaskTypeScreen(
    viewModel: TasksSharedViewModel,
    backHandlerCallBack: () -> Unit
) {
    val padding = LocalTWValues.current.paddings.large
    val paddingSmall = LocalTWValues.current.paddings.small
    val paddingXLarge = LocalTWValues.current.paddings.xLarge
    val colors = LocalTWTheme.current.currentColours
    val translations = LocalLanguageService.current
    // State is collected only while the lifecycle is at least STARTED, and each new state value
    // recomposes the title area and the grid.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The trailing action sends ExitFlow before the analytics call, so the flow exit is requested
    // even if tracking does something slow.
    ScaffoldContainerWithTranslucentTopBar(
        modifier = Modifier.fillMaxSize(),
        optionalTopBar = {
            TaskTopBar(
                translations.getFormattedString(R.string.btn_cancel),
                "kids_watch_select_tasks_button_cancel",
                backLayoutId = "kids_watch_select_tasks_button_back",
                onTrailingActionClicked = {
                    viewModel.onEvent(
                        TaskEvents.ExitFlow
                    )
                    viewModel.trackAnalyticsEvent(
                        "Cancel Adding New Task", "Button Click",
                        "Cancel", "Add New Task", additionalAttributes = mapOf( "click_to_action" to "1" )
                    )
                },

            ) },
        backgroundColor = colors.screenBackground.main
    ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.screenBackground.main),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This spacer takes the height the scaffold passes to its content lambda, so the
                // title starts below the top bar and is not drawn under it.
                Spacer(Modifier.height(paddingValues))
                Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                TWText(
                    text = translations.getFormattedString(R.string.type_of_task),
                    modifier = Modifier
                        .padding(horizontal = padding)
                        .applySemanticProperties(testTag = "kids_watch_select_tasks_title"),
                    color = colors.text.primary,
                    style = getSubtitleTextStyle()
                )

                Spacer(Modifier.height(LocalTWValues.current.paddings.xLarge))
                TWText(
                    text = translations.getFormattedString(R.string.choose_type_below),
                    modifier = Modifier
                        .padding(horizontal = padding)
                        .applySemanticProperties(testTag = "kids_watch_select_tasks_subtitle"),
                    color = colors.text.primary,
                    style = getOverlineTextStyle()
                )

                Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                // With GridCells.Fixed(3), seven task types give rows of 3, 3 and 1 cells, and
                // each cell gets one third of the width left after the small horizontal padding
                // and the large gaps between columns.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = paddingSmall, vertical = paddingXLarge),
                    verticalArrangement = Arrangement.spacedBy(paddingSmall),
                    horizontalArrangement = Arrangement.spacedBy(padding)
                ) {
                        // Cells are created by index, so the same index becomes the item's
                        // position in its test tags. An empty taskTypeList renders an empty grid
                        // below the texts.
                        items(uiState.taskTypeList.size) {
                            TaskTypeItem(it, uiState.taskTypeList[it], viewModel::onEvent)
                        }
                }
            }
        }
        // While handleBackNav is false this handler is disabled and back presses go to the next
        // enabled handler in the dispatcher.
        BackHandler(enabled = uiState.handleBackNav) {
            backHandlerCallBack.invoke()
            viewModel.onEvent(TaskEvents.GoBack)
            viewModel.trackAnalyticsEvent(
                "Back Setting Task Schedule", "Button Click",
                "Back", "Schedule Task", additionalAttributes = mapOf( "click_to_action" to "1" )
            )
        }

    }

/**
 * One selectable grid cell: position is used only to build unique test tags, item supplies the
 * icon URL and title, and handleEvent receives the selection event.
 */
@Composable
fun TaskTypeItem(
    position: Int,
    item: TaskTypeModel,
    handleEvent: (event: TaskEvents) -> Unit
) {
    val paddingSmall = LocalTWValues.current.paddings.small
    val colors = LocalTWTheme.current.currentColours
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                // Keeping this state inside composed gives each cell its own debounce timer.
                // Because it starts at 0, the first click is always accepted.
                var lastClickTime by remember { mutableLongStateOf(0L) }
                val interactionSource = remember { MutableInteractionSource() }
                // Clicks within one second of the previous one are ignored
                clickable(interactionSource, indication = ripple(bounded = true), enabled = true) {
                    val currentTime = System.currentTimeMillis()
                    // An ignored click does not move lastClickTime. For example, clicks at 10_000,
                    // 10_600 and 11_050 ms give differences of 600 and 1_050 from the first click,
                    // so only the first and third send an event.
                    if (currentTime - lastClickTime < 1.seconds.inWholeMilliseconds) {
                        return@clickable
                    }
                    lastClickTime = currentTime
                    // The selected TaskTypeModel is passed as is, and the view model decides what
                    // happens next.
                    handleEvent.invoke(TaskEvents.OnTaskTypeSelected(item))
                }
            },
        verticalArrangement = Arrangement.spacedBy(paddingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied before aspectRatio and background, so the circular backdrop is inset
        // by itemPadding. The 1:1 ratio makes CircleShape draw a true circle rather than an oval.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalTWValues.current.literals.itemPadding)
                .aspectRatio(1f)
                .background(
                    color = colors.card.background,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The explicit Center alignment overrides the Box's TopStart default, and
            // ContentScale.Fit keeps the whole image inside the iconSize square.
            NetworkImage(
                imageUrl = item.icon,
                modifier = Modifier
                    .size(LocalTWValues.current.literals.iconSize)
                    .align(Alignment.Center)
                    .applySemanticProperties(testTag = "kids_watch_select_tasks_image_item_$position"),
                contentScale = ContentScale.Fit
            )
        }
        // The title sits below the circle, separated by the column's small spacing, and is
        // centered to match the icon.
        TWText(
            text = item.title,
            modifier = Modifier.applySemanticProperties(testTag = "kids_watch_select_tasks_label_item_$position"),
            color = colors.text.primary,
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders one item at position 0 with a no-op handler inside TWThemeWrapper, so the theme and
 * value lookups in TaskTypeItem have a surrounding theme to read from.
 */
@Composable
private fun ItemPreview() {
    TWThemeWrapper { TaskTypeItem(0,
        TaskTypeModel(0, "Test"), {}) }
}
