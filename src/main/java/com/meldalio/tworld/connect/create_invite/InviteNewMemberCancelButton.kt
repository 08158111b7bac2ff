/*
 * Draws the cancel text button; a tap logs an analytics click event and then navigates back
 * through the view model's navigation manager.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton

class InviteNewMemberCancelButton(
    private val values: TWValues,
    private val cancelText: String,
    private val viewModel: InviteNewMemberViewModel
) {
    @Composable
    operator fun RowScope.invoke() {
        val btnModifier = Modifier.padding(end = values.literals.spacing)
            .weight(.3f, true)
        TWTextButton(
            text = cancelText,
            modifier = btnModifier,
            onClick = {
                viewModel.sendAnalyticsEvent("Invite New Person Cancel Click", "Button Click", "Cancel")
                viewModel.navigationManager.navigateBack()
            }
        )
    }
}
