/*
 * Holds two composable lambdas as top-level values. The first renders AccessoriesDetailsScreen
 * with placeholder arguments. The second renders a centred info icon, a small gap and a
 * hint-styled line of text. Both take their sizes, spacing, theme colours and text from
 * composition locals, so their output follows whatever values the surrounding composition
 * provides.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

/**
 * Arguments are passed by position: default-constructed models, false flags, lambdas returning
 * empty strings, empty strings, a no-op one-argument callback and a fresh AccessoriesState. Any
 * change to the screen's parameter order must be mirrored here.
 */
internal val detailScreenPreviewContent: @Composable () -> Unit = {
    AccessoriesDetailsScreen(
        ProductFamilyInfo(),
        Sku(),
        false,
        { "" },
        { "" },
        { "" },
        { "" },
        "",
        "",
        { _ -> },
        false,
        AccessoriesState()
    )
}
/**
 * The empty semantics block with mergeDescendants merges the icon and text into one accessibility
 * node.
 */
internal val detailScreenIconRowContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .wrapContentSize()
            .padding(LocalTWValues.current.literals.padding)
            .semantics(mergeDescendants = true) { },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so only the text contributes to
        // the merged node.
        Icon(
            modifier = Modifier.size(
                LocalTWValues.current.literals.iconSize,
                LocalTWValues.current.literals.iconSize
            ),
            painter = painterResource(R.drawable.twui_infofilled_glyphs),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(LocalTWValues.current.literals.spacingSmall))
        // The text is looked up through the language service by integer id, so it follows the
        // current locale rather than a fixed literal.
        TWText(
            text = LocalLanguageService.current.getFormattedString(2132018539),
            style = getHintTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
    }
}
