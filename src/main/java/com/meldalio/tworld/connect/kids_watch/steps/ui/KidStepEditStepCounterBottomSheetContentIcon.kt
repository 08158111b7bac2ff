/*
 * Renders the edit drawable as a Material 3 icon; no size or tint is set here.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
fun KidStepEditStepCounterBottomSheetContentIcon() {
    Icon(
        painter = painterResource(id = R.drawable.icon_edit),
        contentDescription = ""
    )
}
