/*
 * Supplies the top bar's title slot: the date string, centred in text that spans 80 percent of the
 * row width.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle

/**
 * The lambda reads date.value, so the title recomposes whenever a new value is written, without
 * the lambda being rebuilt.
 */
@Suppress("FunctionNaming")
fun TopBarConfigLambda2(
    date: MutableState<String>,
): @Composable RowScope.() -> Unit = {
    TWText(
        modifier = Modifier.fillMaxWidth(0.8f),
        style = getMediumAltTextStyle(),
        textAlign = TextAlign.Center,
        text = date.value
    )
}
