/*
 * Holds four composable lambdas as fields of a single object, so each lambda instance is created
 * once and shared by every caller instead of being rebuilt. They draw a padded row with the
 * network-settings label, a speed icon, a smaller settings icon, and a centred not-applicable
 * hint. Colours, padding and strings come from composition locals read when a lambda runs, so they
 * follow the theme and language in effect where it is placed.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Suppress("MaximumLineLength")
internal object ComposableSingletonsHSINetworksCardImplKt {
    @JvmField
    internal val `lambda-1`: @Composable() (() -> Unit) = @Composable {
        Row(
            verticalAlignment = Alignment.k,
            horizontalArrangement = Arrangement.a,
            modifier = Modifier.padding(LocalTWValues.current.paddings.e)
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.settings_network),
                style = getLabelTextStyle(),
                color = LocalTWTheme.current.currentColours().f.b
            )
        }
    }

    @JvmField
    internal val `lambda-2`: @Composable() (() -> Unit) = @Composable {
        // The localized content description lets accessibility services announce the icon.
        Icon(painterResource(R.drawable.ic_phoenix_v2_speed), contentDescription = LocalLanguageService.current.getFormattedString(R.string.tw__accessibility_speed_icon), tint = LocalTWTheme.current.currentColours().f.a)
    }

    @JvmField
    internal val `lambda-3`: @Composable() (() -> Unit) = @Composable {
        // A null description marks the icon as decorative; scale 0.8 shrinks only its drawing, not
        // the space it takes in layout.
        Icon(painterResource(R.drawable.ic_phoenix_v2_sethings), contentDescription = null, tint = LocalTWTheme.current.currentColours().a.a, modifier = Modifier.scale(0.8F))
    }

    @JvmField
    internal val `lambda-4`: @Composable() (() -> Unit) = @Composable {
        TWText(text = LocalLanguageService.current.getFormattedString(R.string.t_entertain_category_detail_property_value_not_applicable), color = LocalTWTheme.current.currentColours().f.f, textAlign = TextAlign.Center, style = getHintTextStyle())
    }
}
