/*
 * Shows a loading animation that fills the space it is given, either inside a dialog or inline.
 * ProgressBar builds an Asset of type LOTTIE from a local drawable and hands it to AssetCard,
 * centred in a box that fills the available space. TMTProgressIndicator only decides whether that
 * box is wrapped in a Dialog.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.ui.cards.AssetCard

@Composable
fun ProgressBar() {
    val loaderAccessibility = stringResource(id = R.string.tmo_core_progress_bar_acc_label)
    val assetData = AssetData(
        localResource = R.drawable.asset_loader
    )
    val asset = Asset(
        assetData = assetData,
        type = "LOTTIE"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("progress_bar")
            .semantics {
                contentDescription = loaderAccessibility
                liveRegion = LiveRegionMode.Polite
            }
    ) {
        AssetCard(
            assetModel = AssetModel(asset),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
    }
}

@Composable
fun TMTProgressIndicator(isDialogIndicator: Boolean = true) {
    if (isDialogIndicator) {
        // onDismissRequest does nothing, so back presses and outside taps leave the dialog
        // showing; it goes away only when the caller stops composing TMTProgressIndicator.
        Dialog(
            onDismissRequest = {},
            content = {
                ProgressBar()
            }
        )
    } else {
        ProgressBar()
    }
}
