/*
 * Supplies the top-bar action row for the prize form: one icon button whose click is handled by
 * SetupScaffoldBackAction on the shared view model.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SetupScaffoldActions(
    private val languageService: LanguageService?,
    private val prizeFormViewModel: PrizeFormViewModel
) {

    @Composable
    fun RowScope.Content() {
        // The accessibility description is looked up through getFormattedString on the possibly
        // null languageService, and the Button role lets screen readers announce it as a button.
        val modifier = Modifier.semanticModifier(
            contentDescription = languageService.getFormattedString(key = R.string.tr_accessibility_back_button),
            role = Role.Button
        )
        IconButton(
            onClick = SetupScaffoldBackAction(prizeFormViewModel),
            modifier = modifier
        ) { PrizeFormIcon() }
    }
}
