/*
 * Composable content that draws the backward arrow icon, tinted with the primary text colour of
 * the colours passed in.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal class TrackerIconLambda(
    private val colours: TWColours
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // No content description is set, so any label must come from the control that hosts this
        // icon.
        Icon(
            painter = painterResource(com.meldalio.tworld.reusables.R.drawable.ic_arrow_backward_m),
            contentDescription = null,
            tint = colours.text.primary
        )
    }
}
