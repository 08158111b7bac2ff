/*
 * Renders the step card drawable as a Material 3 icon, labelled for accessibility with the steps
 * list title from the current language service.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun KidStepHeaderIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_step_card_no_border),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.connect_kids_watch_steps_list_title)
    )
}
