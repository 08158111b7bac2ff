/*
 * Draws the design-system close icon inside an IconButton, tinted from the CloseCTA model, with a
 * localized content description for screen readers; taps are forwarded to the caller's callback.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valsaro.core.model.common.button.CloseCTA
import com.valsaro.core.ui.R
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TMTCloseButton(
    closeCTA: CloseCTA,
    onCloseCTAClick: () -> Unit
) {
    // IconButton supplies Material's minimum touch target around the smaller icon.
    IconButton(
        onClick = { onCloseCTAClick() }
    ) {
        Icon(
            painterResource(id = R.drawable.ds_close_icon),
            stringResource(id = R.string.close_cta_content_desc),
            modifier = Modifier
                .size(currentDimensions().closeIconSize)
                .height(currentDimensions().closeIconSize),
            tint = closeCTA.tintColor.parseComposeColor()
        )
    }
}
