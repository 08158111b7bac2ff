/*
 * Shows a scanner code image in a full-width card, with a tappable error state as its retry
 * content. TWScannerCard works out a display size from the screen width and the code's aspect
 * ratio. It adds the code's own width and height to its URL as query parameters and hands both to
 * TWImageView. That view gets RetryQRScreen, built at the same size, as its retry content, and
 * onScannerLoaded as its success callback.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import android.content.res.Resources
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.components.ScannerCode

import unnamed.Dimens

@Composable
fun RetryQRScreen(
    modifier: Modifier = Modifier,
    size: Size = Size(),
    retryCallback: (() -> Unit)? = null,
    onRefreshClicked: (() -> Unit)? = null
) {
    val languageService = LocalLanguageService.current
    // Because the column merges its descendants' semantics, accessibility services read this
    // single label instead of the two texts separately.
    val contentDescription = languageService.getFormattedString(
        R.string.accessibility_qr_load_error
    )

    // The fixed-size Box makes the error state fill the same area as the image it replaces. The
    // caller's modifier goes on the inner Column, not here.
    Box(modifier = Modifier.size(size.width.dp, size.height.dp)) {
        Column(
            modifier = modifier
                .align(Alignment.Center)
                .focusable()
                .clickable {
                    // The retry callback runs before onRefreshClicked. Either one may be null and
                    // is then skipped.
                    retryCallback?.let { it() }
                    onRefreshClicked?.let { it() }
                }
                .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val qrErrorText = languageService.getFormattedString(R.string.qr_load_error)
            Text(
                text = qrErrorText,
                style = TMOTheme.typeScheme.title,
                color = TMOTheme.colorScheme.text.primary
            )

            Spacer(modifier = Modifier.height(Dimens.spacing))

            val refreshText = languageService.getFormattedString(R.string.qr_refresh_button)
            Text(
                text = refreshText,
                style = TMOTheme.typeScheme.body,
                color = LocalTWTheme.current.currentColours().brand.primary
            )
        }
    }
}

@Composable
fun TWScannerCard(
    scannerCode: ScannerCode,
    contentScale: ContentScale = ContentScale.FillWidth,
    onScannerLoaded: () -> Unit,
    onRefreshClicked: () -> Unit
) {
    // Only the dark theme gets the card background colour; the light theme passes
    // Color.Unspecified.
    val backgroundColor = if (isSystemInDarkTheme()) {
        TMOTheme.colorScheme.component.cardBackground
    } else {
        Color.Unspecified
    }

    // Converts the whole display's width from pixels to dp and subtracts 130 dp. It does not use
    // the card's measured width. Example: 1080 px at density 2.625 gives about 411.4 dp, which
    // leaves 281.4.
    val widthInPx = Resources.getSystem().displayMetrics.widthPixels /
        Resources.getSystem().displayMetrics.density - 130

    // Scales the scanner code's height to the available width, keeping its aspect ratio
    val sizeH = scannerCode.size.height.toDouble() / scannerCode.size.width * widthInPx

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The query parameters carry the code's original width and height, not the scaled display
        // size.
        val url = Uri.parse(scannerCode.url).buildUpon()
            .appendQueryParameter("width", "${scannerCode.size.width}")
            .appendQueryParameter("height", "${scannerCode.size.height}")
            .build()

        // Truncates both values, so 422.1 and 281.4 become 422 and 281 for a 200-wide, 300-high
        // code. If the code's width is zero, the division gives infinity or NaN, and toInt turns
        // these into Int.MAX_VALUE or 0.
        val size = Size(sizeH.toInt(), widthInPx.toInt())
        val asset = Asset(
            AssetData(
                size = size,
                url = url.toString()
            )
        )

        // TWImageView supplies the callback passed to retryImageLoadContent, and RetryQRScreen
        // runs it on click before onRefreshClicked.
        TWImageView(
            modifier = Modifier.testTag("tag_scanner_card"),
            assetModel = asset,
            contentScale = contentScale,
            retryImageLoadContent = { callback ->
                RetryQRScreen(
                    size = size,
                    retryCallback = callback,
                    onRefreshClicked = onRefreshClicked
                )
            },
            onImageLoadSuccess = { onScannerLoaded() }
        )
    }
}
