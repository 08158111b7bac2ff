/*
 * Builds two Compose top app bars from an AppBarInfo. The first is a Material bar whose title slot
 * shows text when the title is non-blank and otherwise the app logo. It also shows up to three
 * icon buttons, each wired to a caller-supplied callback. The second is a taller gradient bar that
 * stacks an optional back button above a centered title. In both, an icon button is emitted only
 * when its drawable id in AppBarInfo is non-null. Spacing and sizes come from currentDimensions(),
 * and neither function keeps state of its own.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.ui.R
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.SurfaceGradient
import com.valsaro.core.ui.theme.SurfaceGradientEnd
import com.valsaro.core.ui.theme.SurfaceGradientStart
import com.valsaro.core.ui.theme.TextEmphasisHigh
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.toHex

/**
 * Standard bar variant: the caller supplies the modifier and one callback per icon slot.
 */
@Composable
internal fun TMTTopAppBar(
    appBarInfo: AppBarInfo,
    modifier: Modifier = Modifier,
    // Actions
    onBackIconClick: () -> Unit,
    onPrimaryActionClick: () -> Unit,
    onSecondaryActionClick: () -> Unit
) {

    val appBarTitle = ""
    // Both colors come from parseComposeColor with null, and the one tint is shared by the back,
    // primary and secondary icons.
    val tintColor = parseComposeColor(null)
    val backgroundColor = parseComposeColor(null)

    TopAppBar(
        title = {
            // Shows the logo when there is no title text
            if (appBarTitle.isNotBlank()) {
                Text(text = appBarTitle)
            } else {
                // The logo's size comes from the theme's logo dimensions, and its accessibility
                // label is a string resource, so it is announced even though the icons below have
                // no content description.
                TMTImageView(
                    asset = com.valsaro.core.model.common.asset.Asset(
                        data = AssetData(
                            accessibilityLabelText = stringResource(id = R.string.ftn_content_description_logo),
                            size = Size(
                                width = currentDimensions().logoWidth,
                                height = currentDimensions().logoHeight
                            ),
                            value = R.drawable.ftn_logo
                        )
                    ),
                    modifier = Modifier.wrapContentSize()
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            appBarInfo.leadingActionIcon?.let {
                // The icon is read again with !! inside this block; that is sound only because the
                // enclosing let already checked the same property for null.
                IconButton(onClick = { onBackIconClick() }) {
                    Icon(
                        painter = painterResource(id = appBarInfo.leadingActionIcon!!),
                        contentDescription = null,
                        tint = tintColor
                    )
                }
            }
        },
        actions = {
            if (appBarInfo.primaryActionIcon != null) {
                // Primary is emitted before secondary, so in the actions row the primary icon sits
                // to the left of the secondary one in left-to-right layouts.
                IconButton(onClick = { onPrimaryActionClick() }) {
                    Icon(
                        painter = painterResource(id = appBarInfo.primaryActionIcon!!),
                        contentDescription = null,
                        tint = tintColor
                    )
                }
            }

            appBarInfo.secondaryActionIcon?.let {
                // Skipped when secondaryActionIcon is null, leaving only the primary icon (or
                // none) in the actions row.
                IconButton(onClick = { onSecondaryActionClick() }) {
                    Icon(
                        painter = painterResource(id = appBarInfo.secondaryActionIcon!!),
                        contentDescription = null,
                        tint = tintColor
                    )
                }
            }
        },
        backgroundColor = backgroundColor
    )
}

/**
 * Gradient variant: takes no modifier and offers only the back callback, so its size and look are
 * fixed here.
 */
@Composable
internal fun TMTTopAppBar(
    appBarInfo: AppBarInfo,
    onBackIconClick: () -> Unit
) {
    val appBarTitle = ""
    val brush_surface_ft_gradient =
        Brush.verticalGradient(
            colors = listOf(
                SurfaceGradientStart,
                SurfaceGradientEnd
            )
        )
    val color_surface_ft_gradient = SurfaceGradient


    // fillMaxHeight(0.19f) takes 19% of the incoming max height, e.g. 152dp when the parent allows
    // 800dp. The vertical gradient is applied through the modifier, while backgroundColor gets the
    // flat SurfaceGradient color.
    TopAppBar(
        modifier = Modifier
            .fillMaxHeight(0.19f)
            .background(brush_surface_ft_gradient),
        backgroundColor = color_surface_ft_gradient,
        elevation = currentDimensions().appBarElevation,
        contentPadding = PaddingValues(
            top = currentDimensions().appBarPadding,
            end = currentDimensions().appBarPadding,
            bottom = currentDimensions().appBarBottomPadding
        ),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // The back button sits above the title in the Column rather than beside it.
                if (appBarInfo.leadingActionIcon != null) {
                    IconButton(onClick = { onBackIconClick() }) {
                        Icon(
                            painter = painterResource(id = appBarInfo.leadingActionIcon!!),
                            contentDescription = null
                        )
                    }
                }
                val color_text_emphasis_high = TextEmphasisHigh
                // contentPadding sets no start inset, so the title gets its start padding here.
                // Its color is passed as a hex string because the text model's style stores colors
                // as strings.
                TMTTextView(
                    text = com.valsaro.core.model.common.text.Text(
                        style = TextStyle(
                            alignment = "CENTER",
                            font = TMTFonts.title,
                            color = color_text_emphasis_high.toHex()
                        ),
                        value = appBarTitle
                    ),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(start = currentDimensions().appBarPadding)
                )
            }
        }
    )
}
