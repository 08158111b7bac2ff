package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Icon content used by the task top bar.
 */
val topBarIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = null
    )
}
