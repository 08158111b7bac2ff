/*
 * Defines two top-level composable lambdas for the profile syncup UI: one draws the edit-profile
 * icon, the other fills a row with the service text. Both read colours from LocalTWTheme.current,
 * so they take the theme of whatever composition invokes them. The text is looked up through
 * LocalLanguageService rather than a plain string resource.
 */
package com.meldalio.tworld.metab.profile.syncup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * A null contentDescription makes accessibility services treat the icon as decorative; the tint is
 * the theme's primary content colour.
 */
val painterLambda: @Composable() () -> Unit =  {
            Icon(
                painterResource(id = R.drawable.new_ic_edit_profile),
                contentDescription = null,
                tint = LocalTWTheme.current.currentColours().content.primary
            )
        }

/**
 * The RowScope receiver means this runs only as row content; the Spacer with weight 1f takes the
 * leftover width and pushes the text toward the row's end.
 */
val rowLambda: @Composable RowScope.() -> Unit =  {
        Spacer(modifier = Modifier.weight(1f))
        val serviceText =
            LocalLanguageService.current.getFormattedString(R.string.li_service_text)

        TWText(
            text = serviceText,
            modifier = Modifier.semanticModifier(tag = "me_setting_profile_mobile_number_title"),
            textStyle = getMediumTextStyle(),
            textColor = LocalTWTheme.current.currentColours().content.primary,
            textAlign = TextAlign.Center
        )
    }
