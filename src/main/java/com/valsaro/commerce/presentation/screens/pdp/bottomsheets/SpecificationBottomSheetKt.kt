/*
 * Builds a product specification sheet in Compose. SpecificationBottomSheet opens a modal sheet,
 * and BottomSheetContent stacks the sections in a fixed order: a title row with a close button,
 * key features, other features, box contents with two inline links, additional specifications and
 * an HTML long description. Each section reads an optional field of productInfo.productFamilyInfo.
 * When a list is null, its section still draws its heading, and the box section also keeps its
 * links. Link taps go first to onAnalytics and then to onSpecificationLinkClick. Closing goes to
 * onDismissRequest, and the sheet holds no state except the sheet state.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.AdditionalSpecification
import com.valsaro.commerce.domain.model.KeyFeature
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText

/**
 * Draws a localized heading, then one label/value block per spec. The isLast flag lets the child
 * leave out the divider after the final entry. For example, with three specs, dividers follow
 * index 0 and index 1 but not index 2.
 */
@Composable
fun AdditionalSpecDetails(
    additionalSpecifications: List<AdditionalSpecification>?
) {
    val headingText = getFormattedString(LocalLanguageService.current, R.string.additional_specification)

    TWText(
        text = headingText,
        style = TMOTheme.getTypeScheme().heading,
        color = LocalTWTheme.current.currentColours().text.primary,
        modifier = Modifier.semantics(false) {}
    )

    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))

    //Just in case there are no Additional Specification.
    if (additionalSpecifications != null) {
        // An empty list draws nothing here. The size - 1 comparison runs for each item, so only
        // the final index gets isLast true.
        additionalSpecifications.forEachIndexed { index, spec ->
            AdditionalSpecDetailsViewContent(
                spec,
                index == additionalSpecifications.size - 1
            )
        }
    }
}

/**
 * Draws one specification as a label over a value, each falling back to an empty string when null,
 * with elementSpacing above and below. The divider appears only when isLast is false, so entries
 * are separated without a trailing line.
 */
@Composable
fun AdditionalSpecDetailsViewContent(
    additionalSpecification: AdditionalSpecification,
    isLast: Boolean
) {
    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))
    TWText(
        text = additionalSpecification.label ?: "",
        modifier = Modifier
            .fillMaxWidth(),
        style = TMOTheme.getTypeScheme().label,
        color = LocalTWTheme.current.currentColours().text.primary
    )
    // This gap reads textSpacing from the composition-local LocalTWValues, while the outer gaps
    // use the fixed TWValues.Default values. So only this gap follows an overridden LocalTWValues.
    Spacer(modifier = Modifier.height(LocalTWValues.current.literal.textSpacing))
    TWText(
        text = additionalSpecification.value ?: "",
        modifier = Modifier
            .fillMaxWidth(),
        style = TMOTheme.getTypeScheme().body,
        color = LocalTWTheme.current.currentColours().text.primary
    )
    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))
    if (!isLast) {
        TWDivider(
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Draws a heading, then one card per key feature in list order. A null list leaves only the
 * heading and its spacer.
 */
@Composable
fun KeyFeatureView(
    keyfeatureList : List<KeyFeature>?
) {
    val headingText = getFormattedString(LocalLanguageService.current, R.string.key_features)

    TWText(
        text = headingText,
        style = TMOTheme.getTypeScheme().heading,
        color = LocalTWTheme.current.currentColours().text.primary,
        modifier = Modifier.semantics(false) {}
    )

    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))

    keyfeatureList?.forEach {
        SpecificationKeyFeature(it)
    }
}
/**
 * Uses the same heading pattern as the key features. The strings go to the shared bullet list,
 * which is skipped when the list is null. An empty list still draws the bullet list's trailing
 * spacer.
 */
@Composable
fun OtherFeatures(
    otherFeatures: List<String>?
) {
    val headingText = getFormattedString(LocalLanguageService.current, R.string.other_features)

    TWText(
        text = headingText,
        style = TMOTheme.getTypeScheme().heading,
        color = LocalTWTheme.current.currentColours().text.primary,
        modifier = Modifier.semantics(false) {}
    )

    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))

    otherFeatures?.let { TWBulletsOtherFeaturesList(it) }
}


/**
 * Acts as the entry point of the sheet: it only forwards dismissal, link URLs and analytics events
 * to the caller's callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecificationBottomSheet(
    onDismissRequest: () -> Unit,
    productInfo: ProductFamily,
    onSpecificationLinkClick: (url: String) -> Unit,
    onAnalytics: (eventName: String, eventValue: String) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping at a half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.padding(top = TWValues.Default.literal.screenPadding),
        sheetState = sheetState
    ) {
        BottomSheetContent(onDismissRequest, productInfo, onSpecificationLinkClick,onAnalytics)
    }
}

/**
 * Shows the long description as HTML inside a classic TextView, with null treated as an empty
 * string. The factory creates the view once and sets its color. The update block parses the markup
 * with legacy mode into styled spans and assigns it on each update.
 */
@Composable
fun SpecificationDescription(
    longDescription: String?
) {
    // The color is turned into an ARGB int here because TextView.setTextColor takes an int and the
    // factory lambda is not composable.
    val textColor = LocalTWTheme.current.currentColours().text.primary.toArgb()
    AndroidView(
        factory = { context ->
            TextView(context).apply { setTextColor(textColor) }
        },
        modifier = Modifier,
        update = { view ->
            view.text = HtmlCompat.fromHtml(longDescription.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    )
}

/**
 * Draws one key feature as a card row: an icon on the left, and a label over a value in a column
 * that takes the remaining width through weight(1f). semantics(true) merges the row's children, so
 * accessibility reads the card as one item.
 */
@Composable
fun SpecificationKeyFeature(
    keyFeature: KeyFeature
) {
    Row(
        modifier = Modifier
            .semantics(true) {}
            .background(LocalTWTheme.current.currentColours().background.card)
            .padding(horizontal = LocalTWValues.current.literal.cardHorizontalPadding, vertical = LocalTWValues.current.literal.cardVerticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Picks the icon by label substring, checked in order. A label containing "Cameras" gets
        // ic_fotoapperate, one containing "Display" gets ic_monitor, and any other label,
        // including null, falls back to ic_batterie. contains is case-sensitive, so "display" gets
        // the battery icon.
        val featureLabelKey = when {
            keyFeature.label?.contains("Cameras") == true -> R.drawable.ic_fotoapperate
            keyFeature.label?.contains("Display") == true -> R.drawable.ic_monitor
            else -> R.drawable.ic_batterie
        }

        val literal = TWValues.Default.literal

        // The icon is decorative, so contentDescription is null. Its padding is applied after the
        // fixed iconSize, so the drawn image shrinks by iconSpacing on the end and smallSpacing at
        // the bottom.
        Icon(
            painter = painterResource(id = featureLabelKey),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(literal.iconSize)
                .height(literal.iconSize)
                .padding(end = literal.iconSpacing, bottom = literal.smallSpacing)
        )

        Column(
            modifier = Modifier.weight(1f)
        ) {
            TWText(
                text = keyFeature.label ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = TMOTheme.getTypeScheme().label
            )

            Spacer(modifier = Modifier.height(literal.smallSpacing))

            TWText(
                text = keyFeature.value ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = TMOTheme.getTypeScheme().body,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
    // This spacer sits outside the Row, so each card is followed by elementSpacing before the next
    // card or section.
    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))
}

/**
 * Draws each string as a bullet paragraph. The column reports a collection with list.size rows and
 * one column, and each row reports its own row index, so accessibility can announce positions.
 */
@Composable
fun TWBulletsOtherFeaturesList(list: List<String>) {
    // restLine indents every wrapped line after the first by 12.sp, so long items do not wrap back
    // under the bullet.
    val bulletStyle = ParagraphStyle(
        textIndent = TextIndent(
            restLine = 12.sp
        )
    )

    Column(
        modifier = Modifier.semantics(true) { collectionInfo = CollectionInfo(list.size, 1) }
    ) {
        list.forEachIndexed { index, item ->
            Row(
                modifier = Modifier.semantics(true) { collectionItemInfo = CollectionItemInfo(index, 1, 0, 1) }
            ) {

                // The bullet and the two tabs sit inside the same ParagraphStyle as the item, so
                // the indent rule covers the whole paragraph. For example, "Charger" becomes the
                // bullet, two tabs, then "Charger".
                val stringBuilder = buildAnnotatedString {
                    withStyle(bulletStyle) {
                        append("•")
                        append("\t\t")
                        append(item)
                    }
                }
                Text(
                    text = stringBuilder,
                    modifier = Modifier.padding(
                        start = TWValues.Default.literal.iconSpacing,
                        top = TWValues.Default.literal.smallSpacing
                    ),
                    color = TMOTheme.getColorScheme().content.primary,
                    style = TMOTheme.getTypeScheme().body
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))
}

/**
 * Lists the box contents as bullets, followed by two inline links. On each tap, onAnalytics gets a
 * label string and a URL string before onSpecificationLinkClick gets the URL, so analytics always
 * fires first.
 */
@Composable
fun WhatIsInTheBox(
    boxContent: List<String>?,
    onSpecificationLinkClick: (String) -> Unit,
    onAnalytics: (String, String) -> Unit
) {
    // The language service is read once here because the onLinkClick lambdas run outside
    // composition, where LocalLanguageService.current cannot be read.
    val context = LocalLanguageService.current
    val headingText = getFormattedString(context, R.string.callout_box_specification_title)
    TWText(
        text = headingText,
        style = TMOTheme.getTypeScheme().heading,
        color = LocalTWTheme.current.currentColours().text.primary,
        modifier = Modifier.semantics(false) {}
    )

    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))

    boxContent?.let { TWBulletsOtherFeaturesList(it) }

    TMOInlineLinkText(
        modifier = Modifier.fillMaxWidth(),
        style = getBodyTextStyle(),
        onLinkClick = {
            onAnalytics(
                getFormattedString(context, R.string.callout_box_specification_legal_info_uri_text),
                getFormattedString(context, R.string.callout_box_specification_legal_info_link)
            )
            onSpecificationLinkClick(getFormattedString(context, R.string.callout_box_specification_legal_info_link))
        },
        text = buildAnnotatedString {
            val uriText = getFormattedString(context, R.string.callout_box_specification_legal_info_uri_text)
            val uriTarget = getFormattedString(context, R.string.callout_box_specification_legal_info_link)
            append(getFormattedString(context, R.string.callout_box_specification_legal_info_text))
            // The space keeps the body text from running straight into the link label.
            append(" ")
            // The click handler reads the target from resources again instead of from the link.
            appendTMOInlineLink(
                label = uriText,
                url = uriTarget
            )
        }
    )

    Spacer(modifier = Modifier.height(TWValues.Default.literal.linkSpacing))

    // The second link follows the same order: the analytics call with its tag and link, then the
    // click callback with the link resource.
    TMOInlineLinkText(
        onLinkClick = {
            onAnalytics(
                getFormattedString(context, R.string.callout_box_specification_powerocks_link_tag),
                getFormattedString(context, R.string.callout_box_specification_powerocks_link)
            )
            onSpecificationLinkClick(getFormattedString(context, R.string.callout_box_specification_powerocks_link))
        },
        modifier = Modifier
            .fillMaxWidth(),
        text = buildAnnotatedString {
            append(getFormattedString(context, R.string.callout_box_specification_powerocks_text))
            append(" ")
            appendTMOInlineLink(
                label = getFormattedString(context, R.string.callout_box_specification_powerocks_link_tag),
                url = getFormattedString(context, R.string.callout_box_specification_powerocks_link_text)
            )
        },
        style = getBodyTextStyle()
    )

    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))
}

/**
 * Lays out the sheet body in a fixed order, with sectionSpacing between sections.
 * productFamilyInfo is read through safe calls, so when it is null, every section gets null and
 * falls back to its heading, links or an empty description.
 */
@Composable
private fun BottomSheetContent(
    onDismissRequest: () -> Unit,
    productInfo: ProductFamily,
    onSpecificationLinkClick: (url: String) -> Unit,
    onAnalytics: (eventName: String, eventValue: String) -> Unit
) {
    val context = LocalLanguageService.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = TWValues.Default.literal.screenPadding)
    ) {
        // The Box layers the title and the close button: the title is centered on the full width,
        // and the button is pinned to the end. This keeps the title centered whatever the button's
        // width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TWValues.Default.literal.smallSpacing)
        ) {
            TWText(
                text = getFormattedString(context, R.string.specification),
                style = getCaptionAltTextStyle(),
                modifier = Modifier
                    .align(Alignment.Center)
                    .semantics(false) {}
            )
            // The close button calls the same onDismissRequest that the modal sheet receives, so a
            // tap on it and a swipe or scrim dismissal reach the caller the same way.
            IconButton(
                onClick = { onDismissRequest() },
                modifier = Modifier.align(Alignment.CenterEnd),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cross_medium),
                        contentDescription = getFormattedString(context, R.string.close)
                    )
                }
            )
        }
        Spacer(modifier = Modifier.height(TWValues.Default.literal.sectionSpacing))
        KeyFeatureView(productInfo.productFamilyInfo?.keyFeatures)
        Spacer(modifier = Modifier.height(TWValues.Default.literal.sectionSpacing))
        OtherFeatures(productInfo.productFamilyInfo?.otherFeatures)
        Spacer(modifier = Modifier.height(TWValues.Default.literal.sectionSpacing))
        WhatIsInTheBox(
            productInfo.productFamilyInfo?.boxContents,
            { onSpecificationLinkClick(it) },
            { eventName, eventValue -> onAnalytics(eventName, eventValue) }
        )
        Spacer(modifier = Modifier.height(TWValues.Default.literal.sectionSpacing))
        AdditionalSpecDetails(additionalSpecifications = productInfo.productFamilyInfo?.additionalSpecifications)
        Spacer(modifier = Modifier.height(TWValues.Default.literal.sectionSpacing))
        // The description comes last, and the screenPadding spacer below it leaves room at the
        // bottom of the sheet.
        SpecificationDescription(productInfo.productFamilyInfo?.longDescription)
        Spacer(modifier = Modifier.height(TWValues.Default.literal.screenPadding))
    }
}
