/*
 * Holds two composable lambdas, an icon and a label, that read their look from composition locals:
 * both colours come from the theme's darkBorderThick palette and the label text comes from the
 * language service.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

val iconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.tw__ic_feature_diagnose_connection),
        tint = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
        contentDescription = "",
    )
}


/**
 * Reads the language service and theme again on each composition, so the label follows whichever
 * locals are current where it is invoked.
 */
val textLambda = @Composable {
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.landing_tabs_planos),
        style = getLabelTextStyle(),
        color = LocalTWTheme.current.currentColours.darkBorderThick.text,
    )
}
