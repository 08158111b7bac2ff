/*
 * Provides a composable lambda that shows TMTextWithSuperScript with the fixed value "123.56" at
 * 42sp, sized to its content and padded by 8dp.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val superScriptTextLambda = @Composable {
    TMTextWithSuperScript(
        modifier = Modifier
            .wrapContentSize()
            .padding(8.dp),
        text = "123.56",
        fontSize = 42.sp
    )
}
