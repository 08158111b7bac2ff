package com.meldalio.tworld.twcore.imagepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcore.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The RowScope receiver matches a button's content slot, so this lambda can be passed directly as
 * button content. The label text is resolved through the language service.
 */
internal val buttonLabel: @Composable RowScope.() -> Unit = {
    val languageService = LocalLanguageService.current
    Text(
        text = languageService.getFormattedString(R.string.img_btn_gallery),
        style = getButtonTextStyle()

    )
}
