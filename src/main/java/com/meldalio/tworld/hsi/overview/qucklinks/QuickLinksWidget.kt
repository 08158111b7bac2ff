/*
 * Shows a horizontal strip of tappable quick-link cards, each built from a QuickLinksDto's image,
 * title and subtitle. QuickLinksWidgetList lays the cards out in a LazyRow and can leave out the
 * item at index 2. QuickLinksWidget draws one card and sends each tap either to the Wi-Fi
 * bottom-sheet callback or to onClick with the tapped item. Spacing, shapes and colours come from
 * the LocalTWValues and LocalTWTheme composition locals.
 */
package com.meldalio.tworld.hsi.overview.qucklinks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle

@Composable
internal fun QuickLinksWidgetList(
    disableAddNetworkQuickLinkWidget: Boolean,
    quickLinksDtoList: List<QuickLinksDto>,
    onClick: (QuickLinksDto) -> Unit,
    onOpenWifiBottomSheet: () -> Unit,
) {
    // An empty list emits no row at all, not even the leading spacer.
    if (quickLinksDtoList.isNotEmpty()) {
        LazyRow {
            // Only index 0 gets a leading large spacer, which insets the row's start. Each card
            // that is shown is followed by a medium spacer, and a skipped card drops its spacer as
            // well, so no gap is left where it was. For example, with three items and the flag
            // true, the row shows only the cards at indices 0 and 1.
            itemsIndexed(quickLinksDtoList) { index, quickLinksDto ->
                if (index == 0) Spacer(modifier = Modifier.width(LocalTWValues.current.spacing.large))
                // The add-network link sits at the third position.
                if (!(index == 2 && disableAddNetworkQuickLinkWidget)) {
                    // Both callbacks are passed on unchanged; which one fires is decided inside
                    // QuickLinksWidget by the item's id.
                    QuickLinksWidget(quickLinksDto, { onClick(it) }, { onOpenWifiBottomSheet() })
                    Spacer(modifier = Modifier.width(LocalTWValues.current.spacing.medium))
                }
            }
        }
    }
}

@Suppress("LambdaParameterEventTrailing")
@Composable
fun QuickLinksWidget(
    quickLinksDto: QuickLinksDto,
    onClick: (QuickLinksDto) -> Unit,
    onOpenWifiBottomSheet: () -> Unit,
) {
    // The whole card is the tap target, and its top is padded by the medium spacing.
    TWCard(modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight()
        .padding(top = LocalTWValues.current.spacing.medium)
        .clickable {
            // A link whose id is 1 opens the Wi-Fi bottom sheet instead, so onClick never
            // receives that item.
            if (quickLinksDto.id == 1) {
                onOpenWifiBottomSheet()
            } else {
                onClick(quickLinksDto)
            }
        },
        shape = LocalTWValues.current.shapes.medium
    ) {
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(LocalTWValues.current.spacing.large)
        ) {

            // The icon is decorative, with no content description. It is sized to the large
            // spacing value on both sides and tinted in the primary text colour.
            Icon(
                painter = painterResource(id = quickLinksDto.image),
                contentDescription = null,
                modifier = Modifier.size(LocalTWValues.current.spacing.large),
                tint = LocalTWTheme.current.currentColours().textColors.primary
            )

            // This Spacer sets only a width inside a Column, so it adds no vertical gap; the space
            // under the icon comes from the title's top padding.
            Spacer(
                modifier = Modifier
                    .width(LocalTWValues.current.paddings.small)
            )
            TWText(
                text = quickLinksDto.title,
                modifier = Modifier.padding(top = LocalTWValues.current.spacing.small),
                style = hintTextStyle,
                color = LocalTWTheme.current.currentColours().textColors.primary
            )
            Spacer(
                modifier = Modifier
                    .height(LocalTWValues.current.spacing.xSmall)
            )
            // The subtitle takes the secondary text colour through a copy of the style rather than
            // through a color argument.
            TWText(
                text = quickLinksDto.subTitle, style = smallTextStyle.copy(
                    color = LocalTWTheme.current.currentColours().textColors.secondary
                )
            )
        }

    }

}


@Suppress("unused")
@Preview
@Composable
fun GatewayStartWidgetPreview() {
    // Three sample items with ids 1, 2 and 3 and the skip flag off, so all three cards show.
    // Tapping the first calls the trailing lambda, which is onOpenWifiBottomSheet; tapping either
    // of the others calls the empty onClick.
    QuickLinksWidgetList(
        false,
        listOf(
            QuickLinksDto(
                1, R.drawable.network_detail, "Share Wi-Fi", "Share Your Wi-Fi\nwith guest", ""
            ),
            QuickLinksDto(
                2, R.drawable.network_detail, "Share Wi-Fi", "Share Your Wi-Fi\nwith guest", ""
            ), QuickLinksDto(
                3, R.drawable.network_detail, "Share Wi-Fi", "Share Your Wi-Fi\nwith guest", ""
            )
        ),
        { }
    ) { }
}
