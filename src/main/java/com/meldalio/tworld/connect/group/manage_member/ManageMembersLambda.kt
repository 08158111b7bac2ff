/*
 * A composable block run inside an AnimatedVisibilityScope that shows one small line of text in
 * the theme's secondary text colour, tagged so UI tests can find it.
 */
package com.meldalio.tworld.connect.group.manage_member

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

val manageMembersLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    TWText(
        text = LocalLanguageService.current.getFormattedString(2132020186),
        style = getSmallTextStyle(),
        color = LocalTWTheme.current.currentColours().textColours.secondary,
        modifier = Modifier.semanticModifier(testTag = "textView_pending_invite")
    )
}
