/*
 * Builds the cart screen in Jetpack Compose. CartScreen collects the view model's state and passes
 * it, through an error handler, to a scaffold. CartScreenContent keeps one remembered open flag
 * per bottom sheet, composes the sheets whose flags are set, and fills a LazyColumn through
 * CartScreenContent15. CartItemsView stacks the line header, device, trade-in, promotion, balance,
 * connection-charge, protection and accessory rows; each removable row owns a
 * MutableState<Boolean> that opens its confirmation dialog. Data flows down as CartState and user
 * actions flow up as CartEvent values through a single onEvent callback. The file-level opt-in
 * covers the experimental testTagsAsResourceId semantics property used throughout.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.components.CommerceDeviceConnectionCharge
import com.valsaro.commerce.presentation.components.CommerceNavButton
import com.valsaro.commerce.presentation.components.CommerceProductDetailsWithImage
import com.valsaro.commerce.presentation.components.CommerceRemoveLink
import com.valsaro.commerce.presentation.components.CommerceTradeInCreditDetails
import com.valsaro.commerce.presentation.components.DueToday
import com.valsaro.commerce.presentation.components.OutstandingBalanceRow
import com.valsaro.commerce.presentation.components.cards.CommercePromotionAppliedSavingsCard
import com.valsaro.commerce.presentation.components.promotions.PromotionDetailsBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.DeviceChargesBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.EditShippingMethodBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.EquipmentCreditBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.EstimatedTaxBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.TradeInBalanceBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore.StorePickUpBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

/**
 * Entry point that gets its view model from Hilt. It does no layout of its own: everything below
 * the error banner is built by the lambda returned from CartScreenScaffoldLambda, which receives
 * both the model and the collected state.
 */
@Composable
internal fun CartScreen(
    model: CartViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The State
    // holder itself, not its current value, is handed to the scaffold lambda, so later emissions
    // reach it without this function rebuilding the arguments.
    val state = model.state.collectAsStateWithLifecycle()

    // Content is wrapped so global errors from the view model are shown over the cart.
    ErrorHandler(
        error = state.value.error,
        onResetErrorAction = ResetErrorStateReference(model),
    ) { banner ->
        CartScreenScaffoldLambda(model, state)(banner)
    }
}

/**
 * Stateless with respect to cart data: everything comes from state and purchaseSummaryState, and
 * every action leaves through onEvent. The only state owned here is the sheet-visibility flags,
 * and they are passed down so list rows can open sheets.
 */
@Composable
internal fun CartScreenContent(
    onEvent: (CartEvent) -> Unit,
    state: CartState,
    purchaseSummaryState: PurchaseSummaryState,
    languageService: LanguageService
) {
    // The flags use remember, not rememberSaveable, so they survive recomposition but reset when
    // the composition is rebuilt, for example after a configuration change.
    val isEstimateTaxSheetOpen = remember { mutableStateOf(false) }
    val isPurchaseSummarySheetOpen = remember { mutableStateOf(false) }
    val isPromotionSheetOpen = remember { mutableStateOf(false) }
    val isEditShippingMethodBottomSheetOpen = remember { mutableStateOf(false) }
    val isPickAStoreSheetOpen = remember { mutableStateOf(false) }
    // This is the only flag that starts as true. The equipment-credit sheet therefore appears
    // without any tap as soon as state.showECABottomSheet is true, and both conditions at the gate
    // below must hold.
    val isECASheetOpen = remember { mutableStateOf(true) }

    // Any null partial tax becomes 0.0, so the sheet always gets four numbers. For example, with
    // deviceTax 4.5 and shippingTax null, it gets 4.5 and 0.0. estimatedTax is passed through
    // unchanged.
    if (isEstimateTaxSheetOpen.value) {
        EstimatedTaxBottomSheet(
            deviceTax = state.deviceTax ?: 0.0,
            accessoriesTax = state.accessoriesTax ?: 0.0,
            shippingTax = state.shippingTax ?: 0.0,
            dccTax = state.dccTax ?: 0.0,
            estimatedTax = state.estimatedTax,
            onAnalytics = CartScreenAnalyticModalLambda(onEvent),
            onDismissRequest = CartScreenContent2Lambda1(onEvent, isEstimateTaxSheetOpen)
        )
    }
    // filterIsInstance keeps only ShippingOption elements, so nulls or other types in
    // state.shippingOptions never reach the sheet. An empty result still opens the sheet with an
    // empty list.
    if (isEditShippingMethodBottomSheetOpen.value) {
        EditShippingMethodBottomSheet(
            shippingOptionList = state.shippingOptions.filterIsInstance<ShippingOption>(),
            shippingOption = state.shippingOption,
            extCartId = state.extCartId,
            onDismissRequest = CartScreenContent4Lambda1(onEvent, isEditShippingMethodBottomSheetOpen)
        )
    }
    // The sheet shows the first promotion of the cart.
    val promotion = state.promotionList?.firstOrNull() as? Promotion
    // Both conditions must hold. If promotionList is null, empty, or its first element is not a
    // Promotion, the flag can be true while nothing is shown. Null text fields become empty
    // strings rather than hiding the sheet.
    if (isPromotionSheetOpen.value && promotion != null) {
        PromotionDetailsBottomSheet(
            isLowerFunnel = false,
            imageUrl = state.imageUrlDevice.orEmpty(),
            promoName = promotion.promoName.orEmpty(),
            promoDetail = promotion.shortDescription.orEmpty(),
            promoDescription = promotion.longDescription.orEmpty(),
            hasBackButton = false,
            onDismissRequest = CartScreenContent5Lambda1_1(isPromotionSheetOpen),
            onBackClickEvent = CartScreenContent5Lambda2_1(isPromotionSheetOpen),
            onAnalytics = CartScreenContent5Lambda3_1(onEvent)
        )
    }
    // This sheet is the only one fed from purchaseSummaryState rather than CartState. Its checkout
    // callback receives both the flag and onEvent.
    if (isPurchaseSummarySheetOpen.value) {
        PurchaseSummaryBottomSheet(
            state = purchaseSummaryState,
            onDismissRequest = CartScreenContent6Lambda1(isPurchaseSummarySheetOpen),
            onAnalytics = CartScreenAnalyticModalLambda(onEvent),
            onProtectionTermsClick = { onEvent(CartEvent.OnProtectionTermsClick) },
            onCheckoutClick = CartScreenContent8Lambda1(isPurchaseSummarySheetOpen, onEvent)
        )
    }
    // As with shipping options, only StoreData elements of storeList are passed on. selectedStore
    // is forwarded as is.
    if (isPickAStoreSheetOpen.value) {
        StorePickUpBottomSheet(
            onAnalyticStorePick = CartScreenAnalyticModalLambda(onEvent),
            onStoreSelected = CartScreenStoreSelectLambda(onEvent),
            storeList = state.storeList.filterIsInstance<StoreData>(),
            selectedStore = state.selectedStore,
            onDismissRequest = CartScreenClosePickAStoreSheetLambda(isPickAStoreSheetOpen)
        )
    }
    // The dismiss factory receives the flag and the whole state, while analytics share the same
    // modal-analytics factory used by the tax, summary and store sheets.
    if (state.showECABottomSheet && isECASheetOpen.value) {
        EquipmentCreditBottomSheet(
            onDismissRequest = CartScreenCloseEcaSheetLambda(isECASheetOpen, state),
            onAnalyticEventButtonGotIt = CartScreenAnalyticModalLambda(onEvent)
        )
    }
    // Visibility comes only from state.showOutOfStockDialog, not from a local flag. The dialog
    // therefore stays up until the view model changes that field, and the OK button and an outside
    // dismissal are built from the same factory with onEvent.
    if (state.showOutOfStockDialog) {
        TWPrimaryDialog(
            title = null,
            description = getFormattedString(languageService, R.string.cart_out_of_stock),
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, R.string.ok),
                onClick = CartScreenDismissOutOfStockLambda(onEvent)
            ),
            onDismissRequest = CartScreenDismissOutOfStockLambda(onEvent)
        )
    }

    // fillMaxWidth(1f) takes the full parent width. The list items are built by
    // CartScreenContent15, which receives the state, the language service, onEvent, a literal
    // false and five of the six sheet flags; the ECA flag is not among them.
    LazyColumn(modifier = Modifier.fillMaxWidth(1f)) {
        CartScreenContent15(
            state,
            languageService,
            onEvent,
            false,
            isEstimateTaxSheetOpen,
            isPurchaseSummarySheetOpen,
            isPromotionSheetOpen,
            isEditShippingMethodBottomSheetOpen,
            isPickAStoreSheetOpen
        )
    }
}

/**
 * Top row of the cart with two stacked labels on the left and a third text pushed to the right.
 * Every null argument is shown as an empty string.
 */
@Composable
fun CartHeader(
    header: String?,
    subHeader: String?,
    deleteBalance: String?
) {
    // Bottom alignment lines the right-hand text up with the lower edge of the two-line column
    // rather than its top.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.Bottom
    ) {
        // Merging descendants makes the header and subheader one accessibility node. Each text
        // also sets its own contentDescription.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    // testTagsAsResourceId exposes test tags as resource ids to UI Automator, for
                    // this node and its descendants.
                    testTagsAsResourceId = true
                }
        ) {
            TWText(
                text = header.orEmpty(),
                style = TMOTheme.typeScheme.h3,
                color = TMOTheme.colorScheme.textColors.primary,
                modifier = Modifier
                    .padding(bottom = TWValues.Default.literals.small)
                    .semantics(mergeDescendants = false) {
                        contentDescription = header.orEmpty()
                    }
            )
            TWText(
                text = subHeader.orEmpty(),
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.textColors.primary,
                modifier = Modifier
                    .padding(bottom = TWValues.Default.literals.small)
                    .semantics(mergeDescendants = false) {
                        contentDescription = subHeader.orEmpty()
                    }
            )
        }
        // CartItemsView passes the return-policy string into this deleteBalance slot. The weight
        // makes it take all width left after the column, and TextAlign.End keeps it at the right
        // edge.
        TWText(
            text = deleteBalance.orEmpty(),
            style = TMOTheme.typeScheme.body,
            color = LocalTWTheme.current.currentColours.texts.primary,
            textAlign = TextAlign.End,
            modifier = Modifier
                .weight(TWValues.Default.weight.weight1F, fill = true)
                .padding(bottom = TWValues.Default.literals.small)
                .semantics(mergeDescendants = false) {
                    contentDescription = deleteBalance.orEmpty()
                }
        )
    }
}

/**
 * One accessory row. An image and a details column sit on the left, and a due-today block sits on
 * the right. Removal is only reported through onRemoveClick, which defaults to a no-op.
 */
@Composable
fun AccessoryItem(
    modifier: Modifier = Modifier,
    accessoryState: AccessoryState,
    onRemoveClick: () -> Unit = {}
) {
    // This local value shadows the imported TWValues object. Inside this function,
    // TWValues.literals reads the composition-local instance, not TWValues.Default.
    val TWValues = LocalTWValues.current
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the image and details the remaining width, so the DueToday block on the
        // right keeps its own measured size.
        Row(
            modifier = Modifier
                .weight(1f, fill = true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Height, width and the width cap all use deviceImageSize, which keeps the thumbnail
            // square. ContentScale.Fit letterboxes images with other aspect ratios instead of
            // cropping them.
            NetworkImage(
                modifier = Modifier
                    .height(TWValues.literals.deviceImageSize)
                    .width(TWValues.literals.deviceImageSize)
                    .widthIn(max = TWValues.literals.deviceImageSize)
                    .padding(start = TMOTheme.spacingScheme.xxSmall, end = TMOTheme.spacingScheme.small),
                imageUrl = accessoryState.imageUrl,
                contentScale = ContentScale.Fit,
                contentDescription = "device thumbnail",
            )

            Column(
                modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.xxSmall),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The name is capped at two lines so a long accessory name cannot push the price
                // and remove link far down.
                TWText(
                    text = accessoryState.accessoryText,
                    style = TMOTheme.typeScheme.bodyBold,
                    color = TMOTheme.colorScheme.textColors.primary,
                    maxLines = 2,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(end = TWValues.literals.small)
                        .testTag("cartItemModel")
                )
                TWText(
                    text = accessoryState.accessoryColor,
                    style = TMOTheme.typeScheme.bodySmall,
                    color = TMOTheme.colorScheme.textColors.primary,
                    modifier = Modifier
                        .testTag("cartItemColorAndMemory")
                        .semantics {
                            contentDescription = accessoryState.accessoryColor.orEmpty()
                        }
                )

                Row {
                    // The crossed-out price is shown only when the two prices differ. For example,
                    // fullPrice "$49.99" against fullListedPrice "$59.99" shows "$49.99 " with a
                    // line through it; equal strings show nothing.
                    if (accessoryState.fullPrice != accessoryState.fullListedPrice) {
                        TWText(
                            text = "${accessoryState.fullPrice} ",
                            style = TMOTheme.typeScheme.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                            color = TMOTheme.colorScheme.textColors.primary,
                            modifier = Modifier
                                .testTag("cartItem")
                                .semantics {
                                    contentDescription = accessoryState.fullPrice.orEmpty()
                                }
                        )
                    }
                    // A monthlyDue of exactly 0.0 hides the monthly sale price; any other value
                    // shows it.
                    if (!accessoryState.monthlyDue.equals(0.0)) {
                        TWText(
                            text = accessoryState.monthlyPaymentSalePrice,
                            style = TMOTheme.typeScheme.bodyMedium,
                            color = TMOTheme.colorScheme.textColors.primary,
                            modifier = Modifier
                                .testTag("cartItem")
                                .semantics {
                                    testTagsAsResourceId = true
                                }
                        )
                    }
                }

                // Quantity shares the "cartItemColorAndMemory" test tag with the color line above,
                // so tests that select by this tag match both texts.
                TWText(
                    text = accessoryState.accessoryQuantity,
                    style = TMOTheme.typeScheme.bodySmall,
                    color = TMOTheme.colorScheme.textColors.primary,
                    modifier = Modifier
                        .testTag("cartItemColorAndMemory")
                        .semantics {
                            contentDescription = accessoryState.accessoryQuantity.orEmpty()
                        }
                )
                TWText(
                    text = accessoryState.fullPriceText,
                    style = TMOTheme.typeScheme.bodySmall,
                    color = TMOTheme.colorScheme.textColors.primary,
                    modifier = Modifier.semantics {
                        contentDescription = accessoryState.fullPriceText.orEmpty()
                    }
                )

                // The link hands clicks straight to onRemoveClick. In CartItemsView that only
                // raises a confirmation flag; nothing is removed here.
                CommerceRemoveLink(
                    label = accessoryState.removeLabel,
                    onClickLinkListener = onRemoveClick
                )
            }
        }

        // The accessory's due-today amount goes into the price slot and its recurring cost into
        // the tax-message slot.
        DueToday(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.extraSmall,
                    end = TMOTheme.spacingScheme.extraSmall
                )
                .semantics {
                    testTagsAsResourceId = true
                },
            price = accessoryState.accessoryDueToday,
            taxMessage = accessoryState.accessoryRecurringCost
        )
    }
}

/**
 * Builds the item section of the cart. Each optional block appears only when its backing CartState
 * field is present or non-empty. Dialog and sheet flags are remembered here, so they live as long
 * as this composable stays in the composition.
 */
@Composable
fun CartItemsView(
    languageService: LanguageService,
    state: CartState,
    onEvent: (CartEvent) -> Unit
) {
    // Set only by the device row's remove link below.
    val isRemoveItemFromCart = remember { mutableStateOf(false) }
    // The dialog is composed only while the flag is true. The flag is passed in as well, so the
    // dialog's callbacks can lower it.
    if (isRemoveItemFromCart.value) {
        RemoveItemDialog(onEvent, isRemoveItemFromCart, languageService, state)
    }

    // Opened from the outstanding-balance row's link, and closed by the sheet's dismiss callback.
    val tradeInBalanceBottomSheet = remember { mutableStateOf(false) }
    // The sheet receives state.outstandingBalance directly, so it always shows the current balance
    // rather than a copy taken when it opened.
    if (tradeInBalanceBottomSheet.value) {
        // Positional arguments: the modifier, the balance, then the analytics and close callbacks.
        TradeInBalanceBottomSheet(
            Modifier
                .fillMaxWidth(1f),
            state.outstandingBalance,
            CartItemsViewTrackEvent1,
            TradeInBalanceSheetCloser(tradeInBalanceBottomSheet)
        )
    }

    // Flag for the device-charges sheet. It is raised only by the connection-charge row's link
    // further down.
    val deviceChargesBottomSheetVisibility = remember { mutableStateOf(false) }
    // Read once and reused. The sheet gets it with null mapped to 0.0, and the connection-charge
    // row further down appears only when it is non-null.
    val connectionCharge = state.deviceConnectionCharge
    if (deviceChargesBottomSheetVisibility.value) {
        DeviceChargesBottomSheet(
            deviceConnectionCharge = connectionCharge ?: 0.0,
            onAnalytics = CartItemsViewTrackEvent2,
            onDismissRequest = CartItemsViewCloseDeviceChargeSheet(deviceChargesBottomSheetVisibility))
    }

    // The return-policy text is resolved here and shown on the right of the header.
    val policyHeader = getFormattedString(languageService, R.string.return_policy)

    // The line name and phone number fill the two stacked labels on the left.
    CartHeader(
        state.lineName,
        state.linePhoneNumber,
        policyHeader
    )
    TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.literals.sectionSpacing))
    // The device row needs a non-empty family name. Its other string fields are passed with null
    // turned into empty strings, and a null deviceDueToday becomes "".
    if (!state.deviceFamilyName.isNullOrEmpty()) {
        DeviceView(
            modifier = Modifier,
            deviceFamilyName = state.deviceFamilyName.orEmpty(),
            deviceMemory = state.deviceMemory.orEmpty(),
            deviceColor = state.deviceColor.orEmpty(),
            fullPriceListed = state.fullPriceListedDevice.orEmpty(),
            fullPriceSale = state.fullPriceSaleDevice.orEmpty(),
            imageUrl = state.imageUrlDevice.orEmpty(),
            removeLabel = state.removeLabel,
            monthlyPaymentListPrice = state.monthlyPaymentListPriceDevice.orEmpty(),
            monthlySalePrice = state.monthlySalePriceDevice.orEmpty(),
            contractTerm = state.contractTermDevice.orEmpty(),
            priceTextFull = state.priceTextFull,
            strikeThroughTextFull = state.strikeThroughTextFull,
            deviceDueToday = state.deviceDueToday?.formatDollars() ?: "",
            taxText = state.taxText,
            onRemoveItemButtonClick = CartItemsViewRemoveItemFromCart(isRemoveItemFromCart)
        )
    }

    // This spacer is added whether or not the device row was shown.
    Spacer(modifier = Modifier.height(TWValues.Default.literals.m))
    // The trade-in block appears only when a trade-in device is present.
    if (!state.tradeInDeviceModelAndMemory.isNullOrEmpty()) {
        TWDivider()
        Spacer(modifier = Modifier.height(TWValues.Default.literals.small))
        // The start padding equals deviceImageSize, so the trade-in text lines up with the text
        // beside the device image, not with the image itself.
        CommerceTradeInCreditDetails(
            deviceModelAndMemory = state.tradeInDeviceModelAndMemory,
            deviceImei = state.tradeInDeviceImei.orEmpty(),
            tradeInLabel = state.tradeInLabel,
            contentDescription = state.tradeInDeviceContentDesc,
            promoTradeInOneTimeCreditValue = state.promoTradeInOneTimeCreditValue,
            languageService = languageService,
            modifier = Modifier.padding(start = TWValues.Default.literals.deviceImageSize)
        )
    }

    // Promotional savings show only when promotionSavingsText is non-empty. The credit label is
    // resolved from CART_ONE_TIME_CREDIT on every composition.
    if (state.promotionSavingsText.isNotEmpty()) {
        PromotionalSaving(
            modifier = Modifier.padding(start = TWValues.Default.literals.deviceImageSize),
            oneTimeCreditDescription = state.oneTimeCreditText,
            creditDescriptionLabel = getFormattedString(
                languageService,
                R.string.CART_ONE_TIME_CREDIT
            ),
            promotionSavingsText = state.promotionSavingsText,
            creditText = state.promotionCreditText
        )
    }

    // Only a strictly positive balance shows the row. A balance of 0.0 or a negative one hides
    // both the divider and the row.
    if (state.outstandingBalance > 0.0) {
        TWDivider(
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.large),
        )
        OutstandingBalanceRow(
            balanceAmount = state.outstandingBalance.formatDollars(),
            modifier = Modifier.padding(start = TWValues.Default.literals.deviceImageSize),
            onLinkClick = CartItemsViewOpenTradeInBalanceSheet(tradeInBalanceBottomSheet)
        )
    }

    // The block runs only when connectionCharge is non-null, and it is the value formatted with
    // formatDollars. All three labels are resolved from string resources.
    connectionCharge?.let {
        TWDivider(
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.large),
        )
        CommerceDeviceConnectionCharge(
            dccText = getFormattedString(languageService, R.string.text_monthly_connection_charges),
            whatsThisText = getFormattedString(languageService, R.string.text_billed_on_nth_day_of_month),
            taxText = getFormattedString(languageService, R.string.text_per_item_per_month),
            deviceConnectionCharge = it.formatDollars(),
            onLinkClick = CartItemsViewOpenDeviceChargeSheet(deviceChargesBottomSheetVisibility)
        )
    }
    // The protection block needs non-empty protectionPlanText. It reuses the device's taxText and
    // removeLabel.
    if (state.protectionPlanText.isNotEmpty()) {
        TWDivider(
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.large),
        )
        // This flag is remembered inside the if branch. When protectionPlanText becomes empty the
        // flag leaves the composition, so the dialog starts closed if the block comes back.
        val isRemoveServiceFromCart = remember { mutableStateOf(false) }
        ProtectionPlan(
            modifier = Modifier.padding(start = TWValues.Default.literals.deviceImageSize),
            taxText = state.taxText,
            removeText = state.removeLabel,
            protectionPlanText = state.protectionPlanText,
            protectionPlanPrice = state.protectionRecurringCost,
            dueTodayText = state.protectionDueToday,
            onRemoveClick = { isRemoveServiceFromCart.value = true }
        )
        // The protection dialog is composed right after the row, inside the same branch, so it
        // disappears together with the block.
        if (isRemoveServiceFromCart.value) {
            RemoveServiceFromCartDialog(onEvent, isRemoveServiceFromCart, languageService, state)
        }
    }

    // Only AccessoryState elements are drawn. Each one gets a divider before it and a spacer after
    // it, and an empty list draws nothing.
    for (accessory in state.accessories.filterIsInstance<AccessoryState>()) {
        TWDivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.large))

        // A remember inside the loop is tied to its position in the iteration, so each flag
        // belongs to the accessory index, not to a particular accessory object.
        val isRemoveAccessoryItemFromCart = remember { mutableStateOf(false) }
        AccessoryItem(
            accessoryState = accessory,
            onRemoveClick = { isRemoveAccessoryItemFromCart.value = true }
        )

        // The dialog gets this iteration's accessory, so a confirmation acts on the row whose link
        // was tapped.
        if (isRemoveAccessoryItemFromCart.value) {
            RemoveAccessoryItemDialog(
                onEvent,
                isRemoveAccessoryItemFromCart,
                languageService,
                accessory
            )
        }

        Spacer(modifier = Modifier.height(TWValues.Default.literals.sectionSpacing))
    }
}

/**
 * Confirmation dialog for removing the device. Its confirm callback gets the flag, onEvent and the
 * full CartState, so it can build the removal event from the current cart.
 */
@Composable
fun RemoveItemDialog(
    onEvent: (CartEvent) -> Unit,
    isRemoveItemFromCart: MutableState<Boolean>,
    languageService: LanguageService?,
    state: CartState
) {
    val TWValues = LocalTWValues.current
    // The guard repeats the caller's check, so calling this function with the flag false composes
    // nothing and sends no event.
    if (isRemoveItemFromCart.value) {

        // onEvent is called in the composition body. It therefore runs on every composition of
        // this dialog while the flag is true, not only once when the dialog opens.
        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                "Remove This Device",
                "Upgrade Remove This Device Confirmation Pending",
                "Are You Sure You Want to Remove This Device?",
                "Active Cart"
            )
        )

        // The description and both button labels come from integer resource ids. The two button
        // ids are the same ones used by the other two remove dialogs.
        TWPrimaryDialog(
            modifier = Modifier.padding(
                start = TWValues.paddings.medium,
                end = TWValues.paddings.medium
            ),
            description = getFormattedString(languageService, 2132025947),
            title = getFormattedString(languageService, R.string.cart_remove_item_dialog_title),
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026030),
                onClick = RemoveItemDialogConfirm(isRemoveItemFromCart, onEvent, state),
            ),
            secondaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026031),
                onClick = RemoveItemDialogCancelAnalytics(onEvent, isRemoveItemFromCart)
            ),
            onDismissRequest = RemoveItemDialogDismiss(isRemoveItemFromCart)
        )
    }
}

/**
 * Confirmation dialog for removing the protection service. It follows the same flow as the device
 * dialog: an impression event, then a dialog with confirm, cancel and dismiss callbacks.
 */
@Composable
fun RemoveServiceFromCartDialog(
    onEvent: (CartEvent) -> Unit,
    isRemoveServiceFromCart: MutableState<Boolean>,
    languageService: LanguageService?,
    state: CartState
) {
    val TWValues = LocalTWValues.current
    // If the flag is false, nothing is composed and no analytics event is sent.
    if (isRemoveServiceFromCart.value) {

        // Like the device dialog, this impression is sent on each composition while the flag stays
        // true.
        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                "Remove Device Protection",
                "Upgrade Remove Protection Confirmation Pending",
                "Remove Device Protection?",
                "Active Cart"
            )
        )

        // Only the cancel callback and the confirm callback receive onEvent. The dismiss callback
        // is built from the flag alone, so closing the dialog from outside cannot send a cart
        // event.
        TWPrimaryDialog(
            modifier = Modifier.padding(
                start = TWValues.paddings.medium,
                end = TWValues.paddings.medium
            ),
            description = getFormattedString(languageService, R.string.Remove_Cart_Plan),
            title = getFormattedString(languageService, R.string.Remove_Cart_device_Protection),
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026030),
                onClick = RemoveServiceFromCartDialogConfirm(isRemoveServiceFromCart, onEvent, state),
            ),
            secondaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026031),
                onClick = RemoveServiceFromCartDialogCancelAnalytics(onEvent, isRemoveServiceFromCart)
            ),
            onDismissRequest = RemoveServiceFromCartDialogDismiss(isRemoveServiceFromCart)
        )
    }
}

/**
 * Confirmation dialog for one accessory. Unlike the other two, its confirm action receives the
 * AccessoryState named it rather than the whole CartState, so the removal targets that single
 * accessory.
 */
@Composable
fun RemoveAccessoryItemDialog(
    onEvent: (CartEvent) -> Unit,
    isRemoveAccessoryItemFromCart: MutableState<Boolean>,
    languageService: LanguageService?,
    it: AccessoryState
) {
    val TWValues = LocalTWValues.current
    // Nothing is composed or sent while the flag is false.
    if (isRemoveAccessoryItemFromCart.value) {

        // As in the other remove dialogs, this impression is sent on every composition while the
        // dialog is open.
        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                "Remove This Item",
                "Upgrade Remove This Item Confirmation Pending",
                "Are You Sure You Want to Remove This Item?",
                "Active Cart"
            )
        )

        // The buttons use the same two integer label ids as the device and protection dialogs.
        // Only the confirm action needs the accessory.
        TWPrimaryDialog(
            modifier = Modifier.padding(
                start = TWValues.paddings.medium,
                end = TWValues.paddings.medium
            ),
            description = getFormattedString(languageService, R.string.Remove_cart_acce),
            title = "",
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026030),
                onClick = RemoveAccessoryItemConfirmAction(isRemoveAccessoryItemFromCart, onEvent, it),
            ),
            secondaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026031),
                onClick = RemoveAccessoryItemCancelAction(isRemoveAccessoryItemFromCart, onEvent)
            ),
            onDismissRequest = RemoveAccessoryItemDismissAction(isRemoveAccessoryItemFromCart)
        )
    }
}

/**
 * Placeholder for an empty cart: a cart icon, a title, a description and a button that calls
 * shopClickAction. It reads no CartState.
 */
@Composable
fun EmptyCart(
    modifier: Modifier = Modifier,
    emptyCartText: String,
    emptyCartDescription: String,
    buttonText: String,
    shopClickAction: () -> Unit
) {
    // The outer Box adds no alignment of its own; it only wraps the columns.
    Box {
        Column(modifier = modifier) {
            // fillMaxSize with Arrangement.Center centres the content vertically within the
            // available height, and CenterHorizontally centres each child across it.
            Column(
                modifier = modifier
                    .fillMaxSize(1f)
                    .padding(horizontal = TMOTheme.spacingScheme.medium),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon uses the theme's primary text color as tint, so it follows the active
                // theme.
                Icon(
                    painter = painterResource(id = R.drawable.ic_cart),
                    contentDescription = "Cart icon",
                    modifier = Modifier
                        .height(TMOTheme.spacingScheme.iconSize)
                        .width(TMOTheme.spacingScheme.iconSize),
                    tint = LocalTWTheme.current.currentColours.texts.primary
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                TWText(
                    emptyCartText,
                    style = TMOTheme.typeScheme.title,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = TMOTheme.spacingScheme.extraSmall)
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                TWText(
                    emptyCartDescription,
                    style = TMOTheme.typeScheme.body,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                // The button's onClick is passed straight through, so every tap calls
                // shopClickAction.
                TMOPrimaryButton(
                    text = buttonText,
                    onClick = shopClickAction,
                )
            }
        }
    }
}

/**
 * Device row of the cart. All pricing and product text is forwarded to
 * CommerceProductDetailsWithImage, and DueToday is placed on the right. Every parameter except the
 * modifier is required, and the caller maps nulls to empty strings.
 */
@Composable
fun DeviceView(
    modifier: Modifier = Modifier,
    deviceFamilyName: String,
    deviceMemory: String,
    deviceColor: String,
    fullPriceListed: String,
    fullPriceSale: String,
    imageUrl: String,
    removeLabel: String,
    monthlyPaymentListPrice: String,
    monthlySalePrice: String,
    contractTerm: String,
    priceTextFull: String,
    strikeThroughTextFull: String,
    deviceDueToday: String,
    taxText: String,
    onRemoveItemButtonClick: () -> Unit
) {
    // This local value shadows the TWValues object, as in AccessoryItem.
    val TWValues = LocalTWValues.current
    // SpaceBetween with the merged semantics node places details and the due-today block at
    // opposite edges, and screen readers treat them as one node.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                testTagsAsResourceId = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // strikeThroughTextFull is passed into the strikeThroughTextEIP parameter. The remove
        // label and the click handler travel into the product component as label and
        // onClickLinkListener.
        CommerceProductDetailsWithImage(
            deviceFamilyName = deviceFamilyName,
            deviceMemory = deviceMemory,
            deviceColor = deviceColor,
            fullPriceListed = fullPriceListed,
            fullPriceSale = fullPriceSale,
            monthlyPaymentListPrice = monthlyPaymentListPrice,
            monthlySalePrice = monthlySalePrice,
            contractTerm = contractTerm,
            priceTextFull = priceTextFull,
            strikeThroughTextEIP = strikeThroughTextFull,
            productImageModifier = Modifier
                .width(TWValues.literals.deviceImageSize)
                .height(TWValues.literals.deviceImageSize)
                .widthIn(min = TWValues.literals.deviceImageSize)
                .padding(start = TWValues.literals.small, end = TWValues.literals.m),
            imageUrl = imageUrl,
            label = removeLabel,
            onClickLinkListener = onRemoveItemButtonClick
        )
        // The due-today string goes into the price slot and the tax text into the message slot.
        DueToday(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.extraSmall,
                    end = TMOTheme.spacingScheme.extraSmall
                )
                .semantics {
                    testTagsAsResourceId = true
                },
            price = deviceDueToday,
            taxMessage = taxText
        )
    }
}

/**
 * Bottom bar with the total on the left and the checkout button on the right.
 */
@Composable
internal fun CheckoutButtonView(
    totalPriceLabel: String,
    totalPrice: String,
    checkoutButtonText: String,
    onCheckoutButtonClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        TotalPrice(
            label = totalPriceLabel,
            totalPrice = totalPrice
        )
        // wrapContentWidth(Alignment.End) lets the button keep its natural width and sit at the
        // end of the Row. The lambda wrapper calls onCheckoutButtonClick on every tap.
        TMOPrimaryButton(
            text = checkoutButtonText,
            onClick = { onCheckoutButtonClick() },
            modifier = Modifier.wrapContentWidth(Alignment.End),
        )
    }
}

/**
 * Savings card that appears only when promotionSavingsText is non-empty, and otherwise adds
 * nothing, not even the spacer.
 */
@Composable
fun CommercePromotionSavingsView(
    modifier: Modifier = Modifier,
    state: CartState,
    languageService: LanguageService?
) {
    if (state.promotionSavingsText.isNotEmpty()) {
        // The text is the resolved discounts label, a space, promotionSavings and a period. For
        // example, a label resolving to "Total discounts" with savings "$100.00" gives "Total
        // discounts $100.00.".
        CommercePromotionAppliedSavingsCard(
            modifier = modifier,
            promotionSavingsText = "${
                getFormattedString(
                    languageService, R.string.DETAILS_TOTAL_DISCOUNTS_LABEL
                )
            } ${state.promotionSavings}."
        )
        Spacer(modifier = Modifier.height(TWValues.Default.literals.sectionSpacing))
    }
}

/**
 * Label and amount in one column. Screen readers announce them together, so "Total" and "$12.00"
 * are read as "Total $12.00".
 */
@Composable
fun TotalPrice(
    label: String,
    totalPrice: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                contentDescription = "$label $totalPrice"
            },
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // Setting testTag through semantics tags the node just as Modifier.testTag would. Tests
        // find the label as "orderDueToday" and the amount as "orderDueTodayValue".
        TWText(
            text = label,
            style = TMOTheme.typeScheme.body,
            color = TMOTheme.colorScheme.textColors.primary,
            modifier = Modifier.semantics { testTag = "orderDueToday" }
        )
        TWText(
            text = totalPrice,
            style = TMOTheme.typeScheme.h3,
            color = TMOTheme.colorScheme.textColors.primary,
            modifier = Modifier.semantics { testTag = "orderDueTodayValue" }
        )
    }
}

/**
 * Two stacked text pairs separated by a divider: the one-time credit description with its label,
 * then the savings text with its credit text. Every string is shown as given.
 */
@Composable
fun PromotionalSaving(
    modifier: Modifier = Modifier,
    oneTimeCreditDescription: String,
    creditDescriptionLabel: String,
    promotionSavingsText: String,
    creditText: String,
) {
    Column(
        modifier = modifier
            .semantics {
                testTagsAsResourceId = true
            },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            text = oneTimeCreditDescription,
            style = TMOTheme.typeScheme.bodyMedium,
            color = TMOTheme.colorScheme.textColors.primary,
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.small,
                    end = TMOTheme.spacingScheme.extraSmall
                )
        )
        TWText(
            text = creditDescriptionLabel,
            style = TMOTheme.typeScheme.bodySmall,
            color = TMOTheme.colorScheme.textColors.primary
        )
        TWDivider(
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.large),
        )
        TWText(
            text = promotionSavingsText,
            style = TMOTheme.typeScheme.bodyMedium,
            color = TMOTheme.colorScheme.textColors.primary,
            modifier = Modifier
                .padding(end = TMOTheme.spacingScheme.extraSmall)
        )
        TWText(
            text = creditText,
            style = TMOTheme.typeScheme.bodySmall,
            color = TMOTheme.colorScheme.textColors.primary,
            modifier = Modifier
        )
    }
}

/**
 * Protection-plan block. The name and optional price sit beside the remove link, with the
 * due-today block below them. onRemoveClick defaults to a no-op.
 */
@Composable
fun ProtectionPlan(
    modifier: Modifier,
    taxText: String,
    removeText: String,
    protectionPlanText: String,
    protectionPlanPrice: String?,
    dueTodayText: String,
    onRemoveClick: () -> Unit = {}
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .semantics(mergeDescendants = true) {
                    testTagsAsResourceId = true
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = protectionPlanText,
                    style = TMOTheme.typeScheme.bodyBold,
                    color = LocalTWTheme.current.currentColours.texts.primary,
                    modifier = Modifier.semantics(mergeDescendants = false) { testTag = "protectionName" }
                )
                // The price line is drawn only for a non-null price. An empty string still draws
                // an empty text line.
                if (protectionPlanPrice != null) {
                    TWText(
                        text = protectionPlanPrice,
                        style = TMOTheme.typeScheme.bodyMedium,
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        modifier = Modifier.semantics(mergeDescendants = false) { testTag = "protectionNamePrice" }
                    )
                }
            }
            // The remove link sits at the far end of the Row because of SpaceBetween. Clicks go
            // straight to onRemoveClick.
            CommerceRemoveLink(
                label = removeText,
                onClickLinkListener = onRemoveClick
            )
        }
        // The due-today text fills the price slot and the tax text the message slot, matching the
        // device row.
        DueToday(
            modifier = Modifier
                .padding(end = TMOTheme.spacingScheme.extraSmall)
                .semantics {
                    testTagsAsResourceId = true
                },
            price = dueTodayText,
            taxMessage = taxText
        )
    }
}
