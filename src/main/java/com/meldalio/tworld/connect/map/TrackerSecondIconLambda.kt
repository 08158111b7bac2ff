/*
 * Composable content that draws the settings icon from the connect module's drawables, tinted with
 * the primary text colour of the colours given at construction.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal class TrackerSecondIconLambda(
    private val colours: TWColours
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Has no content description of its own; any label comes from the hosting control.
        Icon(
            painter = painterResource(com.meldalio.tworld.connect.R.drawable.ic_settings_m),
            contentDescription = null,
            tint = colours.text.primary
        )
    }
}
