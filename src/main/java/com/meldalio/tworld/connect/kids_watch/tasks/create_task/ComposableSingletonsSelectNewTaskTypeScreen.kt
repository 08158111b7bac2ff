/*
 * Renders one TaskTypeItem for preview, passing 0 as its first argument, the custom-task icon and
 * the title "Custom", and ignoring events.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.TaskTypeModel

// Preview composable
val taskTypeItemLambda = @Composable {
    TaskTypeItem(
        0,
        item = TaskTypeModel(
            icon = R.drawable.ic_active_custom_task,
            title = "Custom"
        ),
        handleEvent = {}
    )
}
