/*
 * Renders a promotion's details inside a modal bottom sheet, in one of two layouts.
 * PromotionDetailsBottomSheet supplies the sheet and title bar, then hands the body to
 * PromotionsDetailComponent, which picks a layout from isLowerFunnel. The standard layout is
 * ProductDetailHeader (remote image with a bundled fallback, name, optional description) followed
 * by the HTML detail. The lower-funnel layout is ProductDetailLowerFunnelHeader, and the component
 * also sends one analytics event for it. Dismiss, back and analytics callbacks pass straight
 * through; the only state kept here is the image fallback flag inside ProductDetailHeader.
 */
package com.valsaro.commerce.presentation.components.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImagePainter
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.CommerceCenteredTitleTopBar
import com.valsaro.core.designsystem.view.sheet.TMOModalBottomSheet
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.colorToHex

/**
 * Header for the standard layout: image, then the promo name as a heading, then the description
 * only when it is non-empty.
 */
@Composable
fun ProductDetailHeader(
    imageUrl: String,
    promoName: String,
    promoDescription: String
) {
    // The flag is remembered without keys, so once set it stays true for as long as this header
    // stays in composition, even if imageUrl later changes.
    val shouldShowDefaultImage = remember { mutableStateOf(false) }
    // The painter's load state is read during composition, so the Error check below runs again
    // whenever that state changes.
    val promotionsImage = networkImagePainter(data = imageUrl)
    // Switch to the bundled image once the remote one has failed to load
    if (promotionsImage.state is AsyncImagePainter.State.Error) {
        shouldShowDefaultImage.value = true
    }
    val twValues = TWValues

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours.backgroundColours.surface)
            .padding(
                twValues.literals.contentPadding
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the image as decorative and
        // skip it.
        Image(
            painter = if (shouldShowDefaultImage.value) {
                painterResource(id = R.drawable.default_promo_details)
            } else {
                promotionsImage
            },
            modifier = Modifier
                .size(twValues.literals.imageSize)
                .height(twValues.literals.imageHeight),
            contentDescription = null
        )
        Spacer(
            modifier = Modifier.size(
                twValues.literals.headerSpacing
            )
        )
        // heading() lets screen-reader users jump to the promo name, and mergeDescendants = false
        // keeps it as its own node.
        TWText(
            modifier = Modifier
                .semantics(
                    mergeDescendants = false
                ) {
                    heading()
                },
            text = promoName,
            style = getBodyTextStyle(),
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier.size(
                twValues.literals.itemSpacing
            )
        )
        // On a non-null String this amounts to an emptiness check: with "" no description node is
        // emitted, and the spacer above still renders.
        if (!promoDescription.isNullOrEmpty()) {
            TWText(
                modifier = Modifier
                    .focusable()
                    .wrapContentHeight(),
                text = promoDescription,
                style = getCaptionAltTextStyle(),
                textAlign = TextAlign.Center
            )
        }
    }

}

/**
 * Lower-funnel layout, with no image. The leading spacer sits outside the Column, so it is placed
 * in the caller's Column. Below the description, an accent-coloured block shows the HTML detail
 * first and the promo name after it, the reverse of the standard layout's order.
 */
@Composable
fun ProductDetailLowerFunnelHeader(promoName: String, promoDescription: String, promoDetail:String) {
    val twValues = TWValues
    Spacer(
        modifier = Modifier.size(
            twValues.literals.headerSpacing
        )
    )
    // Merging descendants with an empty block joins the children into one accessibility node, so
    // the content is announced as a unit.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours.backgroundColours.surface)
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(
                    twValues.literals.contentPadding,
                )
        ) {
            // maxLines = 2 with Ellipsis truncates long text: a description that would wrap to
            // four lines shows two, ending in an ellipsis.
            TWText(
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = promoDescription,
                style = getBodyTextStyle(),
                color = LocalTWTheme.current.currentColours.textColours.primary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier.background(LocalTWTheme.current.currentColours.accent.secondary, RectangleShape)
        ) {
            Spacer(
                modifier = Modifier.size(
                    twValues.literals.itemSpacing
                )
            )
            // The three-value padding sets start, top and end and leaves bottom at zero. The
            // detail is tagged "HTML", and its colour is the theme's primary text colour converted
            // by colorToHex, matching the native text colour in this layout.
            TMTTextView(
                modifier = Modifier.fillMaxSize().padding(
                    twValues.literals.contentPadding,
                    twValues.literals.topPadding,
                    twValues.literals.contentPadding,
                ), text = Text(textStyle = TextStyle(textColor = colorToHex(LocalTWTheme.current.currentColours.textColours.primary)), type = "HTML", value = promoDetail)
            )
            // The promo name is marked as a heading here too. It uses the caption style and gets
            // full padding, including the bottom edge, because it is the last item in the accent
            // block.
            TWText(
                    modifier = Modifier
                    .semantics(
                        mergeDescendants = false
                    ) {
                        heading()
                    }
                    .padding(
                        twValues.literals.contentPadding,
                        twValues.literals.topPadding,
                        twValues.literals.contentPadding,
                        twValues.literals.contentPadding
                    ),
                text = promoName,
                style = getCaptionAltTextStyle(),
                color = LocalTWTheme.current.currentColours.textColours.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Entry point that shows the sheet. The title bar's close button and the sheet's own dismiss
 * gesture both call onDismissRequest, so the caller handles a single dismiss path. Back clicks go
 * only to onBackClickEvent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionDetailsBottomSheet(
    isLowerFunnel: Boolean,
    imageUrl: String,
    promoName: String,
    promoDetail: String,
    promoDescription: String,
    hasBackButton: Boolean,
    onDismissRequest: () -> Unit,
    onBackClickEvent: () -> Unit,
    onAnalytics: (String, String, String, Boolean) -> Unit
) {
    // Passing true skips the partially expanded state, so the sheet opens at full height with no
    // half-height stop.
    val modalBottomSheetState = rememberModalBottomSheetState(true)
    TMOModalBottomSheet(
        modifier = Modifier.padding(
            top = LocalTWValues.current.literals.topPadding
        ),
        onDismissRequest = onDismissRequest,
        sheetState = modalBottomSheetState,
        sheetContentDescription = ""
    ) {
        // The title comes from the localized string resource via LocalLanguageService, and
        // hasBackButton is passed through unchanged to the title bar.
        CommerceCenteredTitleTopBar(
            title = LocalLanguageService.current.getFormattedString(R.string.promotion_details_title),
            hasBackButton = hasBackButton,
            onCloseButtonClick = onDismissRequest,
            onBackButtonClick = onBackClickEvent
        )
        PromotionsDetailComponent(isLowerFunnel, imageUrl, promoName, promoDetail, promoDescription, onAnalytics)
    }
}

/**
 * Sheet body, separate from the sheet so it can be composed on its own, as the preview does. The
 * flag decides both the layout and whether analytics fires.
 */
@Composable
fun PromotionsDetailComponent(
    isLowerFunnel: Boolean,
    imageUrl: String,
    promoName: String,
    promoDetail: String,
    promoDescription: String,
    onAnalytics: (String, String, String, Boolean) -> Unit
) {
    val twValues = TWValues

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Spacer(
            modifier = Modifier.size(
                twValues.literals.itemSpacing
            )
        )
        if (isLowerFunnel) {
            // The analytics event fires once when the lower-funnel branch enters composition,
            // and again only if the promo name changes, not on every recomposition.
            LaunchedEffect(promoName) {
                // Example: promoName "Sample Promo" produces the label "Promotion Details - Sample
                // Promo". The other two strings are fixed, and false is passed unchanged to the
                // caller's callback.
                onAnalytics("Promotion Details Applied To Cart", "Promotion Details", "Promotion Details - ${promoName}", false)
            }
            Spacer(
                modifier = Modifier.size(
                    twValues.literals.itemSpacing
                )
            )
          // imageUrl is not passed on in this branch, so no remote image is requested for the
          // lower-funnel layout.
          ProductDetailLowerFunnelHeader(promoName, promoDescription, promoDetail)
        } else {
            ProductDetailHeader(imageUrl, promoName, promoDescription)
            // The two-value padding applies contentPadding both horizontally and vertically around
            // the HTML detail, which follows the header.
            TMTTextView(
                modifier = Modifier.fillMaxSize()
                    .padding(
                        twValues.literals.contentPadding,
                        twValues.literals.contentPadding,
                    ), text = Text(textStyle = TextStyle(textColor = colorToHex(LocalTWTheme.current.currentColours.textColours.primary)), type = "HTML", value = promoDetail)
            )
        }
    }
}

/**
 * Previews only the standard branch, inside TWThemeWrapper so the themed locals used above are
 * provided. The analytics lambda does nothing, so no event is recorded.
 */
@Preview
@Composable
fun PromotionDetailSheetPreview() {
    TWThemeWrapper {
        PromotionsDetailComponent(
            isLowerFunnel = false,
            imageUrl = "https://images.example/promo.png",
            promoName = "Sample Promo",
            promoDetail = "Terms & Conditions go here",
            promoDescription = "Example Plan&trade;&nbsp;is a sample benefit&nbsp;that allows employees to provide financial support for any member of their family through an account they can contribute to and access for an unlimited period of time.",
            onAnalytics =  { _, _, _, _ -> }
        )
    }
}
