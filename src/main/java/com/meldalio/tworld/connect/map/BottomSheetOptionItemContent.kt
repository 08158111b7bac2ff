/*
 * Draws the inside of a bottom-sheet option: a tinted icon and, when isTextVisible is true, a
 * spaced label. The label text is a resource id resolved through languageService, and its colour
 * is textColor laid over textStyle.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Content of a bottom-sheet option button: an icon and an optional label.
 */
public object BottomSheetOptionItemContent {

    /**
     * Declared as an invoke extension on RowScope, so it can only be called inside a Row's
     * content, where the icon and label sit side by side.
     */
    @Composable
    public operator fun RowScope.invoke(
        icon: Int,
        contentDescription: String,
        iconTintColor: Color,
        isTextVisible: Boolean,
        values: TWValues,
        languageService: LanguageService,
        text: Int,
        textStyle: TextStyle,
        textColor: Color
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            tint = iconTintColor
        )

        // When the label is hidden, the spacer is skipped too, so the icon has no trailing gap.
        if (isTextVisible) {
            Spacer(modifier = Modifier.width(values.margins.itemSpacing))
            // copy replaces only the colour, so textColor wins over any colour already set in
            // textStyle while the other style values are kept.
            TWText(
                text = languageService.getFormattedString(text),
                style = textStyle.copy(color = textColor)
            )
        }
    }
}
