package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions shared by the discover and games screens.
 */
object Dimens {
    val CardShadowElevation: Dp = 4.dp
    val NoShadowElevation: Dp = 0.dp
    val accentBorderThick: Dp = 16.dp
    val borderWidth: Dp = 1.dp
    val borderWidthThick: Dp = 16.dp
    val buttonCornerRadius: Dp = 8.dp
    val buttonMinHeight: Dp = 48.dp
    val buttonPadding: Dp = 16.dp
    val buttonSpacing: Dp = 16.dp
    val cardElevation: Dp = 4.dp
    val cardHeaderShimmerHeight: Dp = 16.dp
    val cardHorizontalPadding: Dp = 16.dp
    val cardLabelHeight: Dp = 16.dp
    val cardLabelWidth: Dp = 16.dp
    val cardLineShimmerHeight: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val cornerRadius: Dp = 8.dp
    val discoverCardHeight: Dp = 16.dp
    val discoverFirstRowHeight: Dp = 16.dp
    val discoverFirstRowWidth: Dp = 16.dp
    val discoverRowSpacing: Dp = 16.dp
    val discoverSecondRowHeight: Dp = 16.dp
    val discoverSecondRowWidth: Dp = 16.dp
    val headerShimmerHeight: Dp = 16.dp
    val headerShimmerWidth: Dp = 16.dp
    val headerTextHorizontalPadding: Dp = 16.dp
    val headerTextTopPadding: Dp = 16.dp
    val headerTopPadding: Dp = 16.dp
    val heroShimmerHeight: Dp = 16.dp
    val heroSubtitleWidth: Dp = 16.dp
    val heroTitleWidth: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val iconPadding: Dp = 16.dp
    val iconSize: Dp = 24.dp
    val itemSpacing: Dp = 8.dp
    val listItemPadding: Dp = 16.dp
    val paddingSmall: Dp = 8.dp
    val profileImageSize: Dp = 64.dp
    val rowItemPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val sectionSpacing: Dp = 24.dp
    val shadowElevation: Dp = 4.dp
    val sheetBodyShimmerHeight: Dp = 16.dp
    val sheetTitleShimmerHeight: Dp = 16.dp
    val shimmerPadding: Dp = 16.dp
    val smallLineHeight: Dp = 12.dp
    val spacing: Dp = 16.dp
    val spacingDefault: Dp = 16.dp
    val spacingNone: Dp = 0.dp
    val spacingSmall: Dp = 8.dp
    val stackPadding: Dp = 16.dp
    val subtitleSpacing: Dp = 8.dp
    val textRowFirstWidth: Dp = 120.dp
    val textRowHeight: Dp = 16.dp
    val textRowSecondWidth: Dp = 80.dp
    val textRowTopPadding: Dp = 16.dp
    val titleSpacing: Dp = 8.dp
    val verticalPadding: Dp = 16.dp
    val videoDefaultHeight: Dp = 200.dp
    val videoIconSize: Dp = 24.dp
    val volumeImageTopMargin: Dp = 16.dp

    const val shimmerStartOffset: Float = -1000f
}
