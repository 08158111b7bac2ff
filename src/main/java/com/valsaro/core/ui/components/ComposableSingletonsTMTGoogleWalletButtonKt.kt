/*
 * Stores one row-scoped composable that draws the Google Wallet drawable through TMTImageView at
 * full width. Its description comes from the promo_card_add_to_wallet string resource, which is
 * resolved at composition time for the current locale.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.ui.theme.TMTTheme

object ComposableSingletonsTMTGoogleWalletButtonKt {
    val googleWalletButtonContent: @Composable RowScope.() -> Unit = {
        TMTImageView(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = TMTTheme.dimensions.buttonMinHeight),
            asset = Asset(
                AssetData(
                    description = stringResource(id = R.string.promo_card_add_to_wallet),
                    id = R.drawable.ic_google_wallet
                )
            )
        )
    }
}
