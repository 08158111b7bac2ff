/*
 * Shows a full-height modal sheet that lists the promotions for one product family. The sheet
 * opens with a header holding the family image, the family name and a shop-now button, followed by
 * one card for each promotion. The top-level composable owns the sheet state and the image
 * fallback. Each card keeps its own saveable flag that opens a nested detail sheet for that
 * promotion. Analytics events from a card reach the caller's onAnalytics, and the detail sheet is
 * handed that same callback. Dismissing from a detail sheet also dismisses this outer sheet.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImagePainter
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.presentation.components.CommerceCenteredTitleTopBar
import com.valsaro.commerce.presentation.components.promotions.PromotionDetailsBottomSheet
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.core.designsystem.view.sheet.TMOModalBottomSheet

/**
 * The opt-in is required because rememberModalBottomSheetState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewPromotionBottomSheet(familyName: String, imageUrl: String, productPromotionList: List<ApplicablePromotion>, onDismissRequest: () -> Unit, onShopNowClicked: () -> Unit, onAnalytics: (String, String, String, Boolean) -> Unit) {
    // This uses plain remember, so the fallback flag is lost on configuration change. Once the
    // flag is true, nothing in this composable sets it back to false, even if the painter later
    // loads.
    var imageHasError by remember { mutableStateOf(false) }
    val painter = networkImagePainter(imageUrl)

    // The painter state is read during composition. Writing the flag triggers a recomposition in
    // which the Image switches to the local drawable.
    if (painter.state is AsyncImagePainter.State.Error) {
        imageHasError = true
    }
    // With skipPartiallyExpanded set to true, the sheet goes straight to fully expanded and has no
    // half-open stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    TMOModalBottomSheet(
        onDismissRequest = onDismissRequest,
        "",
        modifier = Modifier.padding(top = LocalTWValues.current.literals.sheetTopPadding),
        sheetState = bottomSheetState,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = LocalTWValues.current.literals.sheetHorizontalPadding, vertical = LocalTWValues.current.literals.sectionSpacing).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back button is hidden and given a no-op handler, so the close button is the only
            // dismissal in the title bar.
            CommerceCenteredTitleTopBar(
                title = LocalLanguageService.current.getFormattedString(R.string.shop_promotions),
                hasBackButton = false,
                onBackButtonClick = {},
                onCloseButtonClick = onDismissRequest,
            )
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // The image uses fixed dimensions from TWValues.literals and shows the bundled
                // drawable in place of the network image once the load has errored.
                Image(
                    modifier = Modifier.width(TWValues.literals.imageWidth).height(TWValues.literals.imageHeight),
                    painter = if (imageHasError) painterResource(R.drawable.ic_no_promotion) else painter,
                    contentDescription = null,
                )
                Column(modifier = Modifier.padding(horizontal = LocalTWValues.current.literals.itemSpacing), verticalArrangement = Arrangement.spacedBy(space = TMOTheme.spacingScheme.stackSpacing, Alignment.CenterVertically), horizontalAlignment = Alignment.Start) {
                    // Merging descendants makes accessibility services read the two texts as a
                    // single node.
                    Column(modifier = Modifier.semantics(true) {}, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        TWText(modifier = Modifier.fillMaxWidth(1f).wrapContentWidth(Alignment.Start), text = LocalLanguageService.current.getFormattedString(R.string.offers_appear), style = TMOTheme.typeScheme.title, maxLines = 2)
                        TWText(modifier = Modifier.fillMaxWidth(1f).wrapContentWidth(Alignment.Start), text = familyName, style = TMOTheme.typeScheme.headline)
                    }
                    // Tapping this button only calls onShopNowClicked. Closing the sheet, if
                    // wanted, is left to the caller.
                    TMOPrimaryButton(
                        text = LocalLanguageService.current.getFormattedString(R.string.shop_now),
                        onClick = { onShopNowClicked() },
                        modifier = Modifier.width(TWValues.literals.buttonWidth),
                        size = TMOPrimaryButtonSize.SMALL,
                        enabled = true,
                    )
                }
            }

            Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))

            // No item key is given, so each card's saveable showDetails is tied to its list
            // position. If the list is reordered, an open detail sheet stays with the index rather
            // than with the promotion.
            LazyColumn(modifier = Modifier.fillMaxSize(1f)) {
                // Every card receives the same imageUrl and family name. The sheet title is passed
                // in and is used as the chevron's content description.
                items(productPromotionList) { productPromotion ->
                    PromotionListItem(
                        productPromotion = productPromotion,
                        imageUrl = imageUrl,
                        promotionDetailTitle = LocalLanguageService.current.getFormattedString(R.string.shop_promotions),
                        familyName = familyName,
                        onDismissRequest = { onDismissRequest() },
                        onAnalytics = { eventAction, label, modalName, isEnabled ->
                            onAnalytics(eventAction, label, modalName, isEnabled)
                        },
                    )
                    // The spacer sits inside each item, so it also follows the last card.
                    Spacer(modifier = Modifier.height(TWValues.literals.itemSpacing))
                }
            }
        }
    }
}

/**
 * Renders one promotion as a clickable card and owns the visibility of that promotion's detail
 * sheet.
 */
@Composable
fun PromotionListItem(productPromotion: ApplicablePromotion, imageUrl: String, promotionDetailTitle: String, familyName: String, onDismissRequest: () -> Unit, onAnalytics: (String, String, String, Boolean) -> Unit) {
    // rememberSaveable keeps an open detail sheet across configuration changes and across the item
    // scrolling out of and back into the lazy list.
    var showDetails by rememberSaveable { mutableStateOf(false) }

    // The card and the chevron share this handler, and it sends two events in order. For example,
    // with promoDisplayName "P1" and familyName "A", it sends ("Promotion Selected", "P1",
    // "Current Promotions for A", true) and then ("Selected Promotion Details", "Selected
    // Promotion Details", "Promo Details - P1", false). A null name becomes an empty label.
    val onItemClick: () -> Unit = {
        showDetails = true
        onAnalytics("Promotion Selected", productPromotion.promoDisplayName ?: "", "Current Promotions for $familyName", true)
        onAnalytics("Selected Promotion Details", "Selected Promotion Details", "Promo Details - ${productPromotion.promoDisplayName ?: ""}", false)
    }
    // Because mergeDescendants is false, the button role is added without merging the card's texts
    // into one node.
    val modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(Alignment.CenterVertically).clickable { onItemClick() }.semantics(false) { role = Role.Button }
    TWCard(modifier, borderColor = LocalTWTheme.current.currentColours().darkBorderThick.neutralBorder) {
        Row(modifier = Modifier.padding(LocalTWValues.current.paddings.contentPadding).fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The weights 0.9 and 0.1 split the row width between the text column and the chevron.
            Column(modifier = Modifier.weight(0.9f, true), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A null name or description is shown as empty text.
                TWText(modifier = Modifier.focusable(true).fillMaxWidth().wrapContentWidth(Alignment.Start), text = productPromotion.promoDisplayName ?: "", style = TMOTheme.typeScheme.title)
                TWText(modifier = Modifier.fillMaxWidth(1f).wrapContentWidth(Alignment.Start), text = productPromotion.promoDescription ?: "", style = TMOTheme.typeScheme.body, color = LocalTWTheme.current.currentColours().text.secondary)
            }

            // The chevron has its own clickable that calls the same handler.
            // minimumInteractiveComponentSize enlarges its touch target to the Material minimum.
            Icon(
                painter = iconPainter(icon = TMOIcon.CHEVRON_RIGHT_SMALL),
                contentDescription = promotionDetailTitle,
                modifier = Modifier.size(size = TMOTheme.spacingScheme.iconSize).minimumInteractiveComponentSize().weight(0.1f, true).clickable { onItemClick.invoke() },
            )
        }
    }

    // The detail sheet is composed after the card, not inside it, and only while this item's flag
    // is set.
    if (showDetails) {
        // Dismissing the detail sheet calls the outer onDismissRequest and then clears the flag,
        // so both sheets close. Back only clears the flag, which returns the user to the list.
        PromotionDetailsBottomSheet(
            false,
            imageUrl = imageUrl,
            promoName = productPromotion.promoDisplayName ?: "",
            promoDetail = productPromotion.promoLongDescription ?: "",
            promoDescription = productPromotion.promoDescription ?: "",
            hasBackButton = true,
            onDismissRequest = {
                onDismissRequest()
                showDetails = false
            },
            onBackClickEvent = {
                showDetails = false
            },
            onAnalytics = onAnalytics,
        )
    }
}
