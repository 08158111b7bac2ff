/*
 * Renders the accessories section from an AccessoriesViewModel's state. It shows a loading
 * shimmer, an error card, a report to the caller that there are no accessories, or the accessory
 * cards with payment controls. The composables read the view model's state and send
 * AccessoriesEvent values back through onEvent. Callbacks such as onAccessorySelectionDone and
 * hasNoAccessories pass results out to the caller. The promotion and accessory-details bottom
 * sheets sit outside the main when block and are driven by their own state flags, so they can open
 * over any branch. Loading starts from productId, and the cart is re-synced on every lifecycle
 * resume and when accessories are skipped.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.domain.model.toPromotionList
import com.valsaro.commerce.presentation.components.cards.AccessoriesPromotionSection
import com.valsaro.commerce.presentation.components.promotions.PromotionDetailsBottomSheet
import com.valsaro.commerce.presentation.screens.pdp.bottomsheets.ViewPromotionBottomSheet
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOSecondaryButtonSize
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroup

/**
 * Draws one of four branches into the caller's layout, plus any open bottom sheets. If no branch
 * matches, for example when the product list is empty and noAccessories is false, the main area
 * draws nothing. The same requester is handed to the shimmer, the error view and the list title.
 * Only one of those branches is composed at a time, so the requester is attached to a single node.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessoriesWidget(
    familyName: String?,
    productId: String?,
    imei: String = "",
    requester: FocusRequester = FocusRequester(),
    viewModel: AccessoriesViewModel = hiltViewModel(),
    onAccessorySelectionDone: (Boolean) -> Unit,
    hasNoAccessories: (Boolean) -> Unit,
    onDismiss: () -> Unit = {},
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Only the null check uses familyName; its value is not read anywhere else in this function.
    familyName ?: return
    // A null familyName returns before this point, and then none of the effects below are
    // registered.
    LaunchedEffect(productId) {
        // Keyed on productId, so a new id cancels the running effect and loads again. A null id
        // sends no event.
        productId?.let { viewModel.onEvent(AccessoriesEvent.LoadInitialData(it)) }
    }
    val languageService = LocalLanguageService.current

    // Shared base modifier for the loading, error and list branches, so all three paint the same
    // primary background.
    val backgroundStyle = Modifier.background(
        color = LocalTWTheme.current.currentColours.backgrounds.primary,
        shape = RectangleShape
    )
    // Branches are tested top to bottom, so the first true flag wins. For example, with isLoading
    // and isError both true, only the shimmer shows.
    when {
        state.isLoading -> {
            ShimmerView(backgroundStyle, languageService, requester)
        }

        state.isError -> {
            // The error branch gets the focus requester on its outer column. The list branch
            // instead puts it on the title text.
            val errorModifier = backgroundStyle
                .focusRequester(requester)
                .focusable()
            ErrorViewCard(errorModifier, viewModel, languageService) {
                onAccessorySelectionDone(true)
            }
        }

        state.noAccessories -> {
            // This branch draws nothing and only reports to the caller. The list branch below
            // reports false instead.
            hasNoAccessories(true)
        }

        // Both a null and an empty list fail this test.
        !state.productList.isNullOrEmpty() -> {
            hasNoAccessories(false)
            val contentModifier = backgroundStyle
                .padding(
                    top = LocalTWValues.current.paddings.sectionPadding,
                    bottom = LocalTWValues.current.paddings.sectionPadding
                )
                .heightIn(min = 500.dp)
            Column(
                modifier = contentModifier
            ) {
                // Focus from the requester lands on this heading. The padding comes before
                // focusable in the chain.
                TWText(
                    text = languageService.getFormattedString(R.string.tec_common_accessories_label),
                    modifier = Modifier.focusRequester(requester)
                        .padding(bottom = TWValues.Default.literals.titleSpacing)
                        .focusable(),
                    color = LocalTWTheme.current.currentColours.texts.primary,
                    style = getBodyTextStyle()
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                // The banner appears only when there is at least one common promotion. It shows
                // the first promotion's promoName, or "" when that name is null.
                if (viewModel.getCommonFrpPromotions().size > 0) {
                    AccessoriesPromotionSection(
                        modifier = Modifier.clip(RoundedCornerShape(TWValues.Default.literals.smallSpacing)),
                        promoName = viewModel.getCommonFrpPromotions().first().promoName ?: "",
                    ) {
                        // Sends true together with the current promotion count. For example, three
                        // promotions send OnPromoDetailsClick(true, 3).
                        viewModel.onEvent(AccessoriesEvent.OnPromoDetailsClick(true, viewModel.getCommonFrpPromotions().size))
                    }
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                }
                // Each product gets one card followed by a spacer, in list order.
                state.productList
                    ?.forEach {
                        AccessoryCardItem(
                            isAccessoriesDeleteConfirm = state.isAccessoriesDeleteConfirm,
                            product = it,
                            accessoriesViewModel = viewModel,
                            isAccessorySelectionDone = onAccessorySelectionDone,
                            state = state,
                            productId = productId,
                            imei = imei
                        )
                    }

                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.choosePayOption),
                    modifier = Modifier.fillMaxWidth(),
                    style = getLargeBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.primary),
                )
                Spacer(Modifier.height(LocalTWValues.current.literals.sectionSpacing))
                // Report monthly payment once any product's default SKU supports it
                val productCount = state.productList?.size ?: 0
                // A product's default SKU is the first SKU whose skuCode equals the product's
                // defaultSKU. For example, if product A's default SKU lacks monthly payment and
                // product B's has it, the loop sends one hasMonthlyPayment event at B and stops.
                // If no SKU matches, defaultSku is null and that product is skipped.
                for (index in 0 until productCount) {
                    val product = state.productList?.get(index)
                    val defaultSku = product?.skus?.firstOrNull { product.defaultSKU == it.skuCode }
                    if (defaultSku?.isMonthlyPaymentAvailable == true) {
                        viewModel.onEvent(AccessoriesEvent.hasMonthlyPayment())
                        break
                    }
                }
                // hasSelectedAccessories decides which of the prompt's two buttons is enabled.
                if (state.isAskPaymentShow) {
                    AccessoryAskPaymentView(
                        viewModel::onEvent,
                        state,
                        viewModel.hasSelectedAccessories(),
                        { onAccessorySelectionDone(it) },
                        onDismiss
                    )
                }
                // The radio group shows state.paymentOption. Each change goes back through
                // OnPaymentOptionChange, so the view model owns the selected value.
                if (state.isShowPayment) {
                    AccessoryPaymentOptionView(
                        isOneTimePayment = state.paymentOption,
                        onPaymentSelection = {
                            viewModel.onEvent(AccessoriesEvent.OnPaymentOptionChange(it))
                        }
                    )
                }
                Spacer(Modifier.height(LocalTWValues.current.literals.sectionSpacing))
                TWDivider(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    // Both close paths reset the same flag, which hides the sheet.
    if (state.showPromotionDetailsBottomSheet && !state.isAccessoryDetailsBottomSheetOpen) {
        // Content comes from the first common promotion, and each missing field falls back to "".
        // The sheet stays hidden while the accessory details sheet is open, even if its own flag
        // is true.
        val promotion = viewModel.getCommonFrpPromotions().firstOrNull()
        PromotionDetailsBottomSheet(
            isLowerFunnel = false,
            imageUrl = "",
            promoName = promotion?.promoDisplayName ?: "",
            promoDetail = promotion?.promoShortDescription ?: "",
            promoDescription = promotion?.promoLongDescription ?: "",
            hasBackButton = false,
            onDismissRequest = { viewModel.onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0)) },
            onBackClickEvent = { viewModel.onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0)) },
            onAnalytics = { _, _, _, _ -> }
        )
    }

    // The common-promotion count only decides which sheet style opens. The sheet's content comes
    // from the selected SKU.
    if (state.showPromotionBottomSheet) {
        ShowPromotionBottomSheet(
            viewModel.getCommonFrpPromotions().size,
            state.productFamilyInfo,
            state.selectedSku,
            viewModel::onEvent
        )
    }

    if (state.isAccessoryDetailsBottomSheetOpen) {
        // Dismissing sends false with an empty ProductFamilyInfo.
        ModalBottomSheet(
            onDismissRequest = {
                viewModel.onEvent(AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen(false, ProductFamilyInfo()))
            }
        ) {
            // Passes the view model and a separate state collection to AccessoriesWidget7, then
            // calls invoke on it as the sheet body.
            with(AccessoriesWidget7(viewModel, viewModel.state.collectAsStateWithLifecycle())) { invoke() }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The key true never changes. The observer is added once when the widget enters composition
    // and removed when it leaves.
    DisposableEffect(true) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Sends SyncAccessoryWithCart on every ON_RESUME, the first one included.
                viewModel.onEvent(AccessoriesEvent.SyncAccessoryWithCart)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Keyed on the flag, so this runs when the flag changes and acts only on the change to true.
    // If the flag stays true, there is no second sync.
    LaunchedEffect(state.isSkipAccessories) {
        if (state.isSkipAccessories) {
            viewModel.onEvent(AccessoriesEvent.SyncAccessoryWithCart)
            onAccessorySelectionDone(true)
        }
    }
}

/**
 * Shows the accessories heading, an error card whose retry action sends TryAgainClicked to the
 * view model, then a spacer and a divider. The callback runs in the column body, so it fires each
 * time this content composes. AccessoriesWidget passes a callback that reports the selection as
 * done.
 */
@Composable
fun ErrorViewCard(
    modifier: Modifier,
    accessoriesViewModel: AccessoriesViewModel,
    languageService: LanguageService?,
    onAccessorySelectionDone: () -> Unit
) {
    Column(
        modifier = modifier.padding(
            top = LocalTWValues.current.paddings.sectionPadding,
            bottom = LocalTWValues.current.paddings.sectionPadding
        )
    ) {
        onAccessorySelectionDone()
        TWText(
            text = languageService.getFormattedString(R.string.tec_common_accessories_label),
            modifier = Modifier.padding(bottom = TWValues.Default.literals.sectionSpacing),
            color = LocalTWTheme.current.currentColours.texts.primary,
            style = getBodyTextStyle()
        )
        ErrorCard(
            languageService.getFormattedString(R.string.error_message_title),
            languageService.getFormattedString(R.string.error_message_description),
            {
                accessoriesViewModel.onEvent(AccessoriesEvent.TryAgainClicked)
            }
        )
        Spacer(Modifier.height(LocalTWValues.current.literals.sectionSpacing))
        TWDivider(
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Keeps the list branch's vertical padding and 500.dp minimum height, so the area does not
 * collapse while loading. The heading carries the focus requester, as it does in the list.
 */
@Composable
fun ShimmerView(
    modifier: Modifier,
    languageService: LanguageService?,
    focusRequester: FocusRequester
) {
    Column(
        modifier = modifier
            .padding(
                top = LocalTWValues.current.paddings.sectionPadding,
                bottom = LocalTWValues.current.paddings.sectionPadding
            )
            .heightIn(min = 500.dp)
    ) {
        TWText(
            text = languageService.getFormattedString(R.string.tec_common_accessories_label),
            modifier = Modifier.padding(bottom = TWValues.Default.literals.sectionSpacing)
                .focusRequester(focusRequester)
                .focusable(),
            color = LocalTWTheme.current.currentColours.texts.primary,
            style = getBodyTextStyle()
        )
        AccessoriesShimmerCard()
    }
}

/**
 * A row of two equal-width buttons. isButtonEnabled turns Buy now on and Add to cart off, so only
 * one of them is enabled at a time.
 */
@Composable
fun AccessoryAskPaymentView(
    onEvent: (AccessoriesEvent) -> Unit,
    state: AccessoriesState,
    isButtonEnabled: Boolean,
    onAccessorySelectionDone: (Boolean) -> Unit,
    onDismiss: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val button1Text = LocalLanguageService.current.getFormattedString(R.string.addToCart)
        // Hides the prompt and sends IsSkipAccessories(true), then reports the selection as done.
        // AccessoriesWidget has an effect that syncs the cart when state.isSkipAccessories becomes
        // true.
        TWOutlinedButton(
            text = button1Text,
            modifier = Modifier.weight(1f),
            enabled = !isButtonEnabled,
            size = TMOSecondaryButtonSize.SMALL,
            onClick = {
                onEvent(AccessoriesEvent.IsAskPaymentShow(false))
                onEvent(AccessoriesEvent.IsSkipAccessories(true))
                onAccessorySelectionDone(true)
            }
        )
        Spacer(Modifier.width(8.dp))
        TWPrimaryButton(
            text = LocalLanguageService.current.getFormattedString(
                R.string.buynow
            ),
            modifier = Modifier.weight(1f),
            enabled = isButtonEnabled,
            size = TMOPrimaryButtonSize.SMALL
        ) {
            // With monthly payment the payment choice opens and onDismiss is called; otherwise the
            // selection is done. The prompt is hidden on both branches.
            if (state.hasMonthlyPayment) {
                onEvent(AccessoriesEvent.IsShowAccessoriesPayment(true))
                onDismiss()
            } else {
                onAccessorySelectionDone(true)
            }
            // Sent after either branch. On the monthly path the order is: open the payment choice,
            // call onDismiss, then hide the prompt.
            onEvent(AccessoriesEvent.IsAskPaymentShow(false))
        }
    }
}

/**
 * Each price text and the in-cart flag are built per product by helpers that take the view model
 * and that product. productId is passed on as screenName and imei as manufactureName.
 */
@Composable
fun AccessoryCardItem(
    isAccessoriesDeleteConfirm: Boolean,
    product: ProductFamilyInfo,
    accessoriesViewModel: AccessoriesViewModel,
    isAccessorySelectionDone: (Boolean) -> Unit,
    state: AccessoriesState,
    productId: String?,
    imei: String?
) {
    // Card events go to the view model. Deleting an accessory reports the selection as not done.
    AccessoriesCardView(
        productFamilyInfo = product,
        isAccessoryAddedInCart = AccessoryCardItem1(accessoriesViewModel, product),
        onEvent = accessoriesViewModel::onEvent,
        monthlyCharge = AccessoryCardItemMonthlyPriceText(accessoriesViewModel, product),
        downPayment = AccessoryCardItemDownPaymentText(accessoriesViewModel, product),
        fullPrice = AccessoryCardItemSalePriceText(accessoriesViewModel, product),
        isAccessoriesDeleted = isAccessoriesDeleteConfirm,
        onDeleteClick = AccessoryCardItemDeselectAction(isAccessorySelectionDone),
        state = state,
        screenName = productId,
        manufactureName = imei
    )
    // This spacer follows every card, the last one included, before the payment heading.
    Spacer(Modifier.height(LocalTWValues.current.literals.sectionSpacing))
}

/**
 * Draws a divider, a payment-options heading, and a radio group. The nullable isOneTimePayment and
 * the selection callback are handed to AccessoryPaymentOptionRadioGroupContent, which builds the
 * options.
 */
@Composable
fun AccessoryPaymentOptionView(
    isOneTimePayment: Boolean?,
    onPaymentSelection: (Boolean) -> Unit
) {
    TWDivider(
        modifier = Modifier.fillMaxWidth()
    )
    Column(
        modifier = Modifier.padding(vertical = LocalTWValues.current.literals.contentSpacing)
    ) {
        TWText(
            text = LocalLanguageService.current.getFormattedString(
                R.string.tec_common_paymentop_label
            ),
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = LocalTWValues.current.literals.sectionSpacing),
            style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.primary)
        )
        TMOStyledRadioGroup(
            modifier = Modifier.padding(bottom = TWValues.Default.literals.smallSpacing)
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    // With mergeDescendants false, the radio options keep their own semantics
                    // nodes under this fixed description.
                    contentDescription = "PaymentVerticalRadioButtons"
                },
        ) {
            with(AccessoryPaymentOptionRadioGroupContent(isOneTimePayment, onPaymentSelection)) { invoke() }
        }
    }
}

/**
 * A count above one opens the list sheet. A count of zero or one opens the single-promotion
 * details sheet. For example, a count of 2 lists all of the selected SKU's promotions, and a count
 * of 1 shows only the first. Every close path sends OnPromoClick(false). If onEvent is null,
 * closing sends nothing.
 */
@Composable
fun ShowPromotionBottomSheet(
    promotionCount: Int,
    selectedProduct: ProductFamilyInfo?,
    selectedSku: Sku?,
    onEvent: ((AccessoriesEvent) -> Unit)?
) {
    if (promotionCount > 1) {
        // A null product or SKU still opens the sheet, with "" for the name and image and an empty
        // promotion list.
        val familyName = selectedProduct?.familyName ?: ""
        val imageUrl = selectedSku?.images?.firstOrNull()?.url ?: ""
        val promotions = selectedSku?.toPromotionList() ?: emptyList()
        ViewPromotionBottomSheet(
            familyName = familyName,
            imageUrl = imageUrl,
            productPromotionList = promotions.map {
                // Builds each entry by position from the promotion's id, display name, long
                // description, subtypes and description, with null in the other three slots.
                ApplicablePromotion(
                    it.promoId, it.promoDisplayName, null, null, it.promoLongDescription, null,
                    it.promoSubtypes, it.promoDescription
                )
            },
            onDismissRequest = { onEvent?.invoke(AccessoriesEvent.OnPromoClick(false)) },
            onShopNowClicked = { onEvent?.invoke(AccessoriesEvent.OnPromoClick(false)) },
            onAnalytics = { _, _, _, _ -> }
        )
    } else {
        // Only the first image's url is used, or "" when there are no images.
        val imageUrl = selectedSku?.images?.firstOrNull()?.url ?: ""
        // A selected SKU with no promotions, like a null selectedSku, falls back to "".
        val promoDisplayName = selectedSku?.toPromotionList()?.firstOrNull()?.promoDisplayName ?: ""
        // toPromotionList is called again here. The details use the first entry of each call's
        // result, and promoDetail is always "".
        val promoLongDescription = selectedSku?.toPromotionList()?.firstOrNull()?.promoLongDescription ?: ""
        PromotionDetailsBottomSheet(
            isLowerFunnel = false,
            imageUrl = imageUrl,
            promoName = promoDisplayName,
            promoDetail = "",
            promoDescription = promoLongDescription,
            hasBackButton = false,
            onDismissRequest = { onEvent?.invoke(AccessoriesEvent.OnPromoClick(false)) },
            onBackClickEvent = { onEvent?.invoke(AccessoriesEvent.OnPromoClick(false)) },
            onAnalytics = { _, _, _, _ -> }
        )
    }
}
