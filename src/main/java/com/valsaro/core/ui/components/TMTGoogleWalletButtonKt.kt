/*
 * Draws a pill-shaped button showing only the wallet logo image, sized to its content and
 * forwarding clicks to onClick, which does nothing by default.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valsaro.core.ui.R
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TMTGoogleWalletButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // RoundedCornerShape(50) is a percentage, so each corner radius is half the shorter side and
    // both ends are fully round. wrapContentSize is chained after the caller's modifier so the
    // button hugs the logo plus buttonPadding.
    Button(
        onClick,
        modifier = modifier.wrapContentSize(),
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(currentDimensions().buttonPadding)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_google_wallet_logo),
                contentDescription = null,
            )
        }
    }
}
