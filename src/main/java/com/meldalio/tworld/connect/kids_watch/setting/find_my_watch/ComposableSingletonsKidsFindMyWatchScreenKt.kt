/*
 * Supplies the composable slot contents for the find-my-watch screen's top bar: a back icon, a
 * centred title and an empty actions slot. Each is a top-level value, so the same lambda instance
 * is reused wherever a bar needs it. Colours come from LocalTWTheme and spacing from
 * LocalTWValues, so they follow whatever theme and values are provided higher up the composition.
 */
package com.meldalio.tworld.connect.kids_watch.setting.find_my_watch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Only vertical padding is added, so the icon keeps its own size; the tint uses the primary
 * content colour, matching the title.
 */
internal val findMyWatchBackIcon: @Composable () -> Unit = {
    val painter = painterResource(2131234204)
    val tint = LocalTWTheme.current.colors().content.primary
    Icon(
        painter = painter,
        contentDescription = "Back",
        modifier = Modifier.padding(
            top = LocalTWValues.current.spacing.verticalPadding,
            bottom = LocalTWValues.current.spacing.verticalPadding
        ),
        tint = tint
    )
}

/**
 * The RowScope receiver lets this fill a row-based slot. The text is resolved through
 * LocalLanguageService, so it follows the current language. Because size comes before padding, the
 * padding sits inside the square titleSize box and shrinks the text area instead of enlarging the
 * title.
 */
internal val findMyWatchTitle: @Composable RowScope.() -> Unit = {
    val title = LocalLanguageService.current.getFormattedString(2132019857)
    TWText(
        text = title,
        modifier = Modifier
            .size(LocalTWValues.current.spacing.titleSize)
            .padding(
                top = LocalTWValues.current.spacing.verticalPadding,
                bottom = LocalTWValues.current.spacing.verticalPadding
            ),
        style = getFootnoteAltTextStyle().copy(
            color = LocalTWTheme.current.colors().content.primary,
            textAlign = TextAlign.Center
        )
    )
}

// Intentionally empty action slot
internal val findMyWatchEmptyActions: @Composable RowScope.() -> Unit = {}
