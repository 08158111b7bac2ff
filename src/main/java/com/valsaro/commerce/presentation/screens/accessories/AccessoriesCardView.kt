/*
 * Draws one accessory product card from a ProductFamilyInfo and turns taps on it into
 * AccessoriesEvent values sent through onEvent. AccessoriesCardView lays out the first SKU's
 * image, the manufacturer row, the family name, colour swatches, the price lines and an add or
 * delete icon. ShowManufactureInfo and ShowColorSelector fill in parts of that layout. Cart
 * membership and the prices come in as lambdas, so they are read at composition and again at click
 * time rather than captured once. When the parent has marked this product for deletion, the card
 * also composes AccessoriesDeleteDialog, whose buttons send the delete or cancel events back
 * through the same onEvent.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImagePainter
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.networkImagePainter
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.ColorOption
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.presentation.screens.plp.toColorSelectorOptions
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.designsystem.view.statuslabel.TMOStatusLabelStatus
import com.valsaro.core.designsystem.view.statuslabel.TMOStatusLabel

/**
 * Card for one product family. The card body and the icon react differently depending on whether
 * the accessory is already in the cart. A delete flow begins as a DeleteAccessoriesConfirm event
 * and ends in the dialog below once the parent sets isAccessoriesDeleted and
 * state.isDeleteProductInfo.
 */
@Composable
fun AccessoriesCardView(
    productFamilyInfo: ProductFamilyInfo,
    isAccessoryAddedInCart: () -> Boolean,
    onEvent: (AccessoriesEvent) -> Unit,
    monthlyCharge: () -> String?,
    downPayment: () -> String?,
    fullPrice: () -> String?,
    isAccessoriesDeleted: Boolean,
    onDeleteClick: () -> Unit = {},
    state: AccessoriesState,
    screenName: String?,
    manufactureName: String?,
) {
    // Read once here and passed down to ShowManufactureInfo so both use the same theme colours.
    val colours = LocalTWTheme.current.colours

    // Only the first image of the first SKU is used, and a null anywhere in this chain gives a
    // null url.
    val imageUrl = productFamilyInfo.skus?.firstOrNull()?.images?.firstOrNull()?.url
    val imageRes: AsyncImagePainter = networkImagePainter(imageUrl)
    // Tapping the card opens details only while the accessory is not in the cart. Once it is in
    // the cart, a card tap sends nothing, and removal goes through the icon instead.
    TWCard(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable(onClick = {
                if (!isAccessoryAddedInCart()) {
                    // Unlike the add icon below, this path leaves showPromo at its default.
                    onEvent(
                        AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen(
                            true,
                            productFamilyInfo,
                            screenName = screenName
                        )
                    )
                }
            }),
        backgroundColor = colours.imageBackGround.background,
    ) {
        Column(
            modifier = Modifier
                .padding(LocalTWValues.current.paddings.default)
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Image(
                    painter = imageRes,
                    contentDescription = null,
                    modifier = Modifier
                        .size(LocalTWValues.current.literals.imageSize),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.default))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Passes the lambda itself rather than its result, so the manufacturer row
                    // makes its own check for the "added" label.
                    ShowManufactureInfo(productFamilyInfo.manufacturer, colours, isAccessoryAddedInCart)

                    // A null family name is shown as empty text rather than hiding the line.
                    TWText(
                        text = productFamilyInfo.familyName ?: "",
                        style = getCaptionTextStyle(),
                        color = colours.text.primary,
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                    // Swatches appear only when there is more than one colour option; see
                    // ShowColorSelector.
                    ShowColorSelector(productFamilyInfo.colorOptions)
                }
            }
            TWDivider(
                modifier = Modifier
                    .padding(vertical = LocalTWValues.current.paddings.medium)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    // The monthly lines show only when the first SKU's flag is exactly true, so a
                    // null flag or a missing SKU hides them. Each line is also skipped on its own
                    // if its lambda returns null.
                    if (productFamilyInfo.skus?.firstOrNull()?.isMonthlyPaymentAvailable == true) {
                        monthlyCharge()?.let {
                            TWText(
                                text = it,
                                style = getCaptionTextStyle(),
                                textAlign = TextAlign.Start
                            )
                        }
                        downPayment()?.let {
                            TWText(
                                text = it,
                                style = getBodyTextStyle(),
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    // The full price does not depend on the monthly flag, so it can appear
                    // together with the monthly and down-payment lines.
                    fullPrice()?.let {
                        TWText(
                            text = it,
                            style = getBodyTextStyle(),
                            color = colours.text.secondary,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // Removes the accessory when it is in the cart, otherwise opens its details
                Image(
                    painter = if (isAccessoryAddedInCart()) {
                        // The icon, its description and its click action each call
                        // isAccessoryAddedInCart separately, so all three follow the current cart
                        // state.
                        painterResource(R.drawable.ic_delete)
                    } else {
                        painterResource(R.drawable.ic_add)
                    },
                    contentDescription = if (isAccessoryAddedInCart()) {
                        LocalLanguageService.current.getFormattedString(R.string.delete)
                    } else {
                        LocalLanguageService.current.getFormattedString(R.string.add)
                    },
                    modifier = Modifier
                        .size(LocalTWValues.current.literals.iconSize)
                        .clickable(onClick = {
                            if (isAccessoryAddedInCart()) {
                                // This only asks for confirmation. The real removal is sent from
                                // AccessoriesDeleteDialog once the parent state marks this
                                // product.
                                onEvent(AccessoriesEvent.DeleteAccessoriesConfirm(productFamilyInfo))
                            } else {
                                onEvent(
                                    AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen(
                                        true,
                                        productFamilyInfo,
                                        showPromo = true,
                                        screenName = screenName
                                    )
                                )
                            }
                        }),
                    contentScale = ContentScale.Crop
                )
            }
        }

    }

    // Accessory Delete Dialog
    if (isAccessoriesDeleted && isAccessoryAddedInCart() && state.isDeleteProductInfo == productFamilyInfo) {
        // Three conditions must all hold: the delete flag is set, the item is still in the cart,
        // and the pending product equals this card's product. Because of the equality check, only
        // the card whose product matches shows the dialog, even though every card gets the same
        // state.
        AccessoriesDeleteDialog(
            onEvent,
            state.isDeleteProductInfo ?: productFamilyInfo,
            onDeleteClick
        )
    }
}

/**
 * Confirmation dialog for removing one accessory. It reports its own appearance and, on either
 * button, tells the handler how the delete flow ended.
 */
@Composable
fun AccessoriesDeleteDialog(
    onEvent: (AccessoriesEvent) -> Unit,
    productFamilyInfo: ProductFamilyInfo,
    onDeleteClick: () -> Unit = {},
) {
    // Looked up once so the title and both button labels use the same language service.
    val languageService = LocalLanguageService.current
    // This runs once each time the dialog enters composition, so the handler receives
    // OnDeleteAccessoryDialogVisible once per opening.
    LaunchedEffect(Unit) {
        onEvent(AccessoriesEvent.OnDeleteAccessoryDialogVisible)
    }

    // onDismissRequest does nothing here, so only the two actions send events from this dialog.
    TWPrimaryDialog(
        modifier = Modifier,
        title = languageService.getFormattedString(R.string.accDeleteTitle),
        description = " ",
        primaryAction = TMODialogAction(
            languageService.getFormattedString(R.string.delete),
            {
                // The steps run in order: first the removal with every SKU of the family (an empty
                // list when skus is null), then DeleteAccessoriesCancel(true) to close the flow,
                // then the caller's callback.
                onEvent(AccessoriesEvent.DeleteItemFromCartList(productFamilyInfo.skus ?: listOf()))
                onEvent(AccessoriesEvent.DeleteAccessoriesCancel(true))
                onDeleteClick.invoke()
            },
            null,
        ),
        secondaryAction = TMODialogAction(
            languageService.getFormattedString(R.string.tv_cancel),
            remember(onEvent) {
                {
                    // Cancelling sends false, so the handler can tell a cancel from a completed
                    // delete. The surrounding remember keeps the same lambda across recompositions
                    // while onEvent stays the same.
                    onEvent(AccessoriesEvent.DeleteAccessoriesCancel(false))
                }
            },
            null,
        ),
        onDismissRequest = {},
    )
}

/**
 * Row of circular colour swatches. It shows nothing when there are too few options to choose
 * between.
 */
@Composable
fun ShowColorSelector(colorOptions: List<ColorOption>?) {
    // A null list counts as size 0. For example, a single colour option draws no row at all, while
    // two or more options draw the row.
    if ((colorOptions?.size ?: 0) > 1) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            // At this point colorOptions has more than one entry; orEmpty is there only because
            // the size check above does not narrow the nullable type.
            toColorSelectorOptions(colorOptions.orEmpty()).forEach { it ->
                val painter = networkImagePainter(it.colorImage)
                // Each swatch image is clipped to a circle, and a null colour name becomes an
                // empty content description.
                Image(
                    painter = painter,
                    contentDescription = it.colorName ?: "",
                    modifier = Modifier.clip(CircleShape).size(LocalTWValues.current.literals.swatchSize),
                    contentScale = ContentScale.Crop
                )
                // A gap follows every swatch, including the last one.
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))
            }
        }

    }

}

/**
 * Manufacturer line, with an "added" status label shown after the name while the accessory is in
 * the cart.
 */
@Composable
fun ShowManufactureInfo(
    manufacturer: String?,
    colours: TWColours,
    isAccessoryAddedInCart: () -> Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null manufacturer renders as empty text, so the row stays in place even without a
        // name.
        TWText(
            text = manufacturer ?: "",
            style = getBodyTextStyle(),
            color = colours.text.secondary,
            textAlign = TextAlign.Start
        )

        // The spacer is inside the check, so there is no gap when no label follows the name.
        if (isAccessoryAddedInCart()) {
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.xSmall))
            TMOStatusLabel(
                label = LocalLanguageService.current.getFormattedString(R.string.added),
                status = TMOStatusLabelStatus.POSITIVE,
                icon = TMOIcon.CHECK_CIRCLE_FILLED,
                modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.xxSmall),
            )
        }
    }
}
