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
import androidx.compose.ui.semantics.stateDescription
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
import com.valsaro.commerce.presentation.components.CommerceDialog
import com.valsaro.commerce.presentation.components.CommerceNavButton
import com.valsaro.commerce.presentation.components.CommerceProductDetailsWithImage
import com.valsaro.commerce.presentation.components.CommerceRemoveLink
import com.valsaro.commerce.presentation.components.CommerceTradeInView
import com.valsaro.commerce.presentation.components.OutstandingBalanceRow
import com.valsaro.commerce.presentation.components.cards.CommerceAppliedPromotionSavingsCard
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
 * The view model defaults to the Hilt instance scoped to the current navigation entry.
 */
@Composable
internal fun CartScreen(
    model: CartViewModel = hiltViewModel(),
) {
    // Collection stops while the lifecycle is below STARTED and resumes when it returns.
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
 * Takes state and an event sink, plus local flags for each sheet. Every user action leaves as a
 * CartEvent.
 */
@Composable
internal fun CartScreenContent(
    onEvent: (CartEvent) -> Unit,
    state: CartState,
    purchaseSummaryState: PurchaseSummaryState,
    languageService: LanguageService
) {
    val isEstimateTaxSheetOpen = remember { mutableStateOf(false) }
    val isPurchaseSummarySheetOpen = remember { mutableStateOf(false) }
    val isPromotionSheetOpen = remember { mutableStateOf(false) }
    val isEditShippingMethodBottomSheetOpen = remember { mutableStateOf(false) }
    val isPickAStoreSheetOpen = remember { mutableStateOf(false) }
    val isECASheetOpen = remember { mutableStateOf(true) }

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
    if (isPurchaseSummarySheetOpen.value) {
        PurchaseSummaryBottomSheet(
            state = purchaseSummaryState,
            onDismissRequest = CartScreenContent6Lambda1(isPurchaseSummarySheetOpen),
            onAnalytics = CartScreenAnalyticModalLambda(onEvent),
            onProtectionTermsClick = { onEvent(CartEvent.OnProtectionTermsClick) },
            onCheckoutClick = CartScreenContent8Lambda1(isPurchaseSummarySheetOpen, onEvent)
        )
    }
    if (isPickAStoreSheetOpen.value) {
        StorePickUpBottomSheet(
            onAnalyticStorePick = CartScreenAnalyticModalLambda(onEvent),
            onStoreSelected = CartScreenStoreSelectLambda(onEvent),
            storeList = state.storeList.filterIsInstance<StoreData>(),
            selectedStore = state.selectedStore,
            onDismissRequest = CartScreenClosePickAStoreSheetLambda(isPickAStoreSheetOpen)
        )
    }
    if (state.showECABottomSheet && isECASheetOpen.value) {
        EquipmentCreditBottomSheet(
            onDismissRequest = CartScreenCloseEcaSheetLambda(isECASheetOpen, state),
            onAnalyticEventButtonGotIt = CartScreenAnalyticModalLambda(onEvent)
        )
    }
    if (state.showOutOfStockDialog) {
        TWPrimaryDialog(
            title = null,
            description = getFormattedString(languageService, R.string.cart_out_of_stock),
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026030),
                onClick = CartScreenDismissOutOfStockLambda(onEvent)
            ),
            onDismissRequest = CartScreenDismissOutOfStockLambda(onEvent)
        )
    }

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

@Composable
fun CartHeader(
    header: String?,
    subHeader: String?,
    deleteBalance: String?
) {
    // Bottom alignment lines the right-hand text up with the bottom of the two-line header.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.Bottom
    ) {
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    // testTagsAsResourceId exposes the test tags below as resource ids for UI
                    // automation tools.
                    testTagsAsResourceId = true
                }
        ) {
            TWText(
                text = header,
                style = TMOTheme.typeScheme.i,
                color = TMOTheme.colorScheme.d.a,
                modifier = Modifier
                    .padding(bottom = TWValues.Default.literals.f)
                    .semantics(mergeDescendants = false) {
                        contentDescription = header.orEmpty()
                    }
            )
            TWText(
                text = subHeader,
                style = TMOTheme.typeScheme.q,
                color = TMOTheme.colorScheme.d.a,
                modifier = Modifier
                    .padding(bottom = TWValues.Default.literals.f)
                    .semantics(mergeDescendants = false) {
                        stateDescription = header.orEmpty()
                    }
            )
        }
        TWText(
            text = deleteBalance,
            style = TMOTheme.typeScheme.q,
            color = LocalTWTheme.current.currentColours.f.s,
            textAlign = TextAlign.End,
            modifier = Modifier
                .weight(TWValues.Default.weights.a, fill = true)
                .padding(bottom = TWValues.Default.literals.f)
                .semantics(mergeDescendants = false) {
                    contentDescription = deleteBalance.orEmpty()
                }
        )
    }
}

@Composable
fun AccessoryItem(
    modifier: Modifier = Modifier,
    accessoryState: AccessoryState,
    onRemoveClick: () -> Unit = {}
) {
    // This local shadows the TWValues object, so the sizes below come from the current
    // composition, not TWValues.Default.
    val TWValues = LocalTWValues.current
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            modifier = Modifier
                .weight(1f, fill = true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NetworkImage(
                modifier = Modifier
                    .height(TWValues.literals.L)
                    .width(TWValues.literals.L)
                    .widthIn(max = TWValues.literals.L)
                    .padding(start = TMOTheme.spacingScheme.a, end = TMOTheme.spacingScheme.c),
                imageUrl = accessoryState.imageUrl,
                contentScale = ContentScale.Fit,
                contentDescription = "device thumbnail",
            )

            Column(
                modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.a),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = accessoryState.accessoryText,
                    style = TMOTheme.typeScheme.r,
                    color = TMOTheme.colorScheme.d.a,
                    maxLines = 2,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(end = TWValues.literals.f)
                        .testTag("cartItemModel")
                )
                TWText(
                    text = accessoryState.accessoryColor,
                    style = TMOTheme.typeScheme.s,
                    color = TMOTheme.colorScheme.d.a,
                    modifier = Modifier
                        .testTag("cartItemColorAndMemory")
                        .semantics {
                            contentDescription = accessoryState.accessoryColor.orEmpty()
                        }
                )

                Row {
                    // The struck-through full price appears only when it differs from the listed
                    // price. The trailing space separates it from the monthly price.
                    if (accessoryState.fullPrice != accessoryState.fullListedPrice) {
                        TWText(
                            text = "${accessoryState.fullPrice} ",
                            style = TMOTheme.typeScheme.s.copy(textDecoration = TextDecoration.LineThrough),
                            color = TMOTheme.colorScheme.d.a,
                            modifier = Modifier
                                .testTag("cartItem")
                                .semantics {
                                    contentDescription = accessoryState.fullPrice.orEmpty()
                                }
                        )
                    }
                    // Only a monthlyDue equal to 0.0 hides the monthly price. The check uses
                    // equals, not a numeric comparison.
                    if (!accessoryState.monthlyDue.equals(0.0)) {
                        TWText(
                            text = accessoryState.monthlyPaymentSalePrice,
                            style = TMOTheme.typeScheme.t,
                            color = TMOTheme.colorScheme.d.a,
                            modifier = Modifier
                                .testTag("cartItem")
                                .semantics {
                                    testTagsAsResourceId = true
                                }
                        )
                    }
                }

                TWText(
                    text = accessoryState.accessoryQuantity,
                    style = TMOTheme.typeScheme.s,
                    color = TMOTheme.colorScheme.d.a,
                    modifier = Modifier
                        .testTag("cartItemColorAndMemory")
                        .semantics {
                            contentDescription = accessoryState.accessoryQuantity.orEmpty()
                        }
                )
                TWText(
                    text = accessoryState.accessoryPrice,
                    style = TMOTheme.typeScheme.s,
                    color = TMOTheme.colorScheme.d.a,
                    modifier = Modifier.semantics {
                        contentDescription = accessoryState.accessoryPrice.orEmpty()
                    }
                )

                CommerceRemoveLink(
                    text = accessoryState.removeLabel,
                    onClick = onRemoveClick
                )
            }
        }

        // The right column shows the recurring-cost text with today's amount.
        CommerceDeviceConnectionCharge(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.b,
                    end = TMOTheme.spacingScheme.b
                )
                .semantics {
                    testTagsAsResourceId = true
                },
            text = accessoryState.accessoryRecurringCost,
            amount = accessoryState.accessoryDueToday
        )
    }
}

@Composable
fun CartItemsView(
    onEvent: (CartEvent) -> Unit,
    state: CartState,
    languageService: LanguageService?
) {
    // Set only by the device row's remove link below. This flag is separate from the one held in
    // CartScreenContent.
    val isRemoveItemFromCart = remember { mutableStateOf(false) }
    if (isRemoveItemFromCart.value) {
        RemoveItemDialog(onEvent, isRemoveItemFromCart, languageService, state)
    }

    // Opened from the outstanding-balance row's remove action, and closed by the sheet's second
    // callback.
    var tradeInBalanceBottomSheet by remember { mutableStateOf(false) }
    if (tradeInBalanceBottomSheet) {
        // Positional arguments: the modifier, the balance, then four callbacks in the order the
        // sheet declares them.
        TradeInBalanceBottomSheet(
            Modifier
                .fillMaxWidth(1f),
            state.tradeInBalance,
            { },
            { tradeInBalanceBottomSheet = false },
            { onEvent(CartEvent.OnTradeInBalancePrimaryClick) },
            { onEvent(CartEvent.OnTradeInBalanceSecondaryClick) }
        )
    }

    // The sheet shows 0.0 when the charge is null. The row that opens it is only drawn for a
    // non-null charge, though.
    var deviceChargesBottomSheetVisibility by remember { mutableStateOf(false) }
    val connectionCharge = state.connectionCharge
    if (deviceChargesBottomSheetVisibility) {
        DeviceChargesBottomSheet(
            connectionCharge = connectionCharge ?: 0.0,
            onDialogPrimaryBtnClick = { },
            onDialogSecondaryBtnClick = { deviceChargesBottomSheetVisibility = false })
    }

    // The return-policy string fills the header's right-aligned deleteBalance slot.
    val policyHeader = getFormattedString(languageService, R.string.return_policy)

    CartHeader(
        state.cartHeader,
        state.cartSubHeader,
        policyHeader
    )
    TWDivider(modifier = Modifier.padding(vertical = TWValues.Default.literals.j))
    // The device section is drawn only when a device name is present; null and empty both hide it.
    if (!state.deviceName.isNullOrEmpty()) {
        DeviceView(
            modifier = Modifier,
            deviceName = state.deviceName,
            productName = state.productName,
            productNamePrefix = state.productNamePrefix,
            productImage = state.productImage,
            productColor = state.productColor,
            productQuantity = state.productQuantity,
            removeText = state.removeText,
            actualPrice = state.actualPrice,
            retailPrice = state.retailPrice,
            imageErrorColor = state.imageErrorColor,
            screenSize = state.screenSize,
            strikeThroughTextFull = state.strikeThroughTextFull,
            deviceDueToday = state.deviceDueToday?.let { formatDollars(it) } ?: "",
            taxText = state.taxText,
            onRemoveItemButtonClick = { isRemoveItemFromCart.value = true }
        )
    }

    Spacer(modifier = Modifier.height(TWValues.Default.literals.m))
    // The trade-in block appears only when a plan name is present. A null category is passed as an
    // empty string.
    if (!state.tradeInPlanName.isNullOrEmpty()) {
        TWDivider(
            thickness = TWValues.Default.literals.L,
        )
        Spacer(modifier = Modifier.height(TWValues.Default.literals.t))
        CommerceTradeInView(
            tradeInPlanName = state.tradeInPlanName,
            tradeInCategory = state.tradeInCategory ?: "",
            tradeInProductImgUrl = state.tradeInProductImgUrl,
            tradeInItemText = state.tradeInItemText,
            tradeInDueTodayText = state.tradeInDueTodayText,
            languageService = languageService,
            modifier = Modifier.padding(start = TWValues.Default.literals.L)
        )
    }

    // The credit block is keyed on the savings text alone; an empty string hides all four lines.
    if (state.promotionSavingsText.isNotEmpty()) {
        PromotionalSaving(
            modifier = Modifier.padding(start = TWValues.Default.literals.L),
            oneTimeCreditDescription = state.oneTimeCreditDescription,
            creditDescriptionLabel = getFormattedString(
                languageService,
                R.string.CART_ONE_TIME_CREDIT
            ),
            promotionSavingsText = state.promotionSavingsText,
            creditText = state.creditText
        )
    }

    // Only a strictly positive balance shows the row, so zero and negative amounts hide it.
    if (state.tradeInBalance > 0.0) {
        TWDivider(
            thickness = TWValues.Default.literals.L,
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.e),
        )
        OutstandingBalanceRow(
            price = formatDollars(state.tradeInBalance),
            modifier = Modifier.padding(start = TWValues.Default.literals.L),
            onRemoveItem = { tradeInBalanceBottomSheet = true }
        )
    }

    // The connection-charge row appears only when the charge is non-null, and its tap opens the
    // device charges sheet.
    connectionCharge?.let {
        TWDivider(
            thickness = TWValues.Default.literals.L,
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.e),
        )
        CommerceDeviceConnectionCharge(
            text1 = getFormattedString(languageService, R.string.text_monthly_connection_charges),
            text2 = getFormattedString(languageService, R.string.text_billed_on_nth_day_of_month),
            text3 = getFormattedString(languageService, R.string.text_per_item_per_month),
            amount = formatDollars(it),
            onClick = { deviceChargesBottomSheetVisibility = true }
        )
    }
    // The protection block is shown only for a non-empty plan text.
    if (state.protectionPlanText.isNotEmpty()) {
        TWDivider(
            thickness = TWValues.Default.literals.L,
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.e),
        )
        // Remembered inside the conditional, so the flag is dropped when the protection section
        // leaves the composition and starts false when it returns.
        val isRemoveServiceFromCart = remember { mutableStateOf(false) }
        ProtectionPlan(
            modifier = Modifier.padding(start = TWValues.Default.literals.L),
            taxText = state.taxText,
            removeText = state.removeText,
            protectionPlanText = state.protectionPlanText,
            protectionPlanPrice = state.protectionPlanPrice,
            dueTodayText = state.protectionDueTodayText,
            onRemoveClick = { isRemoveServiceFromCart.value = true }
        )
        // Checked after the plan is drawn, so the dialog composes on top of it.
        if (isRemoveServiceFromCart.value) {
            RemoveServiceFromCartDialog(onEvent, isRemoveServiceFromCart, languageService, state)
        }
    }

    // Each accessory gets its own divider, remove flag, dialog and trailing spacer. An empty list
    // draws none of them.
    for (accessory in state.accessories) {
        TWDivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.e))

        // The flag is remembered by its position in the loop, not by the accessory itself. If the
        // list changes, a flag stays with the slot it was created in.
        val isRemoveAccessoryItemFromCart = remember { mutableStateOf(false) }
        AccessoryItem(
            accessoryState = accessory,
            onRemoveClick = { isRemoveAccessoryItemFromCart.value = true }
        )

        // The dialog receives this iteration's accessory, so confirming removes the item whose
        // link was tapped.
        if (isRemoveAccessoryItemFromCart.value) {
            RemoveAccessoryItemDialog(
                onEvent,
                isRemoveAccessoryItemFromCart,
                languageService,
                accessory
            )
        }

        Spacer(modifier = Modifier.height(TWValues.Default.literals.j))
    }
}

@Composable
fun RemoveItemDialog(
    onEvent: (CartEvent) -> Unit,
    isRemoveItemFromCart: MutableState<Boolean>,
    languageService: LanguageService?,
    state: CartState
) {
    val TWValues = LocalTWValues.current
    // The flag is rechecked here, so this dialog draws nothing once the flag is false, even if
    // called.
    if (isRemoveItemFromCart.value) {

        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                analyticModal = "Remove This Device",
                subCategory = "Upgrade Remove This Device Confirmation Pending",
                analyticTitle = "Are You Sure You Want to Remove This Device?",
                previousSection = "Active Cart"
            )
        )

        TWPrimaryDialog(
            modifier = Modifier.padding(
                start = TWValues.paddings.f,
                end = TWValues.paddings.f
            ),
            message = getFormattedString(languageService, 2132025947),
            header = getFormattedString(languageService, R.string.cart_remove_item_dialog_title),
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026030),
                onClick = {
                    isRemoveItemFromCart.value = false
                    onEvent(CartEvent.RemoveItemFromCart(state))
                },
            ),
            secondaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026031),
                onClick = {
                    onEvent(CartEvent.OnKeepItemInCart)
                    isRemoveItemFromCart.value = false
                }
            ),
            onDismiss = { isRemoveItemFromCart.value = false }
        )
    }
}

@Composable
fun RemoveServiceFromCartDialog(
    onEvent: (CartEvent) -> Unit,
    isRemoveServiceFromCart: MutableState<Boolean>,
    languageService: LanguageService?,
    state: CartState
) {
    val TWValues = LocalTWValues.current
    if (isRemoveServiceFromCart.value) {

        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                analyticModal = "Remove Device Protection",
                subCategory = "Upgrade Remove Protection Confirmation Pending",
                analyticTitle = "Remove Device Protection?",
                previousSection = "Active Cart"
            )
        )

        TWPrimaryDialog(
            modifier = Modifier.padding(
                start = TWValues.paddings.f,
                end = TWValues.paddings.f
            ),
            message = getFormattedString(languageService, R.string.Remove_Cart_Plan),
            header = getFormattedString(languageService, R.string.Remove_Cart_device_Protection),
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026030),
                onClick = {
                    isRemoveServiceFromCart.value = false
                    onEvent(CartEvent.RemoveServiceFromCart(state))
                },
            ),
            secondaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026031),
                onClick = {
                    onEvent(CartEvent.OnKeepItemInCart)
                    isRemoveServiceFromCart.value = false
                }
            ),
            onDismiss = { isRemoveServiceFromCart.value = false }
        )
    }
}

@Composable
fun RemoveAccessoryItemDialog(
    onEvent: (CartEvent) -> Unit,
    isRemoveAccessoryItemFromCart: MutableState<Boolean>,
    languageService: LanguageService?,
    it: AccessoryState
) {
    val TWValues = LocalTWValues.current
    if (isRemoveAccessoryItemFromCart.value) {

        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                analyticModal = "Remove This Item",
                subCategory = "Upgrade Remove This Item Confirmation Pending",
                analyticTitle = "Are You Sure You Want to Remove This Item?",
                previousSection = "Active Cart"
            )
        )

        TWPrimaryDialog(
            modifier = Modifier.padding(
                start = TWValues.paddings.f,
                end = TWValues.paddings.f
            ),
            message = getFormattedString(languageService, R.string.Remove_cart_acce),
            header = "",
            primaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026030),
                onClick = {
                    isRemoveAccessoryItemFromCart.value = false
                    onEvent(CartEvent.RemoveAccessoryItemFromCart(it))
                },
            ),
            secondaryAction = TMODialogAction(
                label = getFormattedString(languageService, 2132026031),
                onClick = {
                    onEvent(CartEvent.OnKeepItemInCart)
                    isRemoveAccessoryItemFromCart.value = false
                }
            ),
            onDismiss = { isRemoveAccessoryItemFromCart.value = false }
        )
    }
}

@Composable
fun EmptyCart(
    modifier: Modifier = Modifier,
    emptyCartText: String,
    emptyCartDescription: String,
    buttonText: String,
    shopClickAction: () -> Unit
) {
    // Shown when the cart is empty: icon, title, description and a shop button, centred
    // vertically.
    Box {
        Column(modifier = modifier) {
            Column(
                modifier = modifier
                    .fillMaxSize(1f)
                    .padding(horizontal = TMOTheme.spacingScheme.d),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cart),
                    contentDescription = "Cart icon",
                    modifier = Modifier
                        .height(TMOTheme.spacingScheme.j)
                        .width(TMOTheme.spacingScheme.j),
                    tint = LocalTWTheme.current.currentColours.f.A
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.d))
                TWText(
                    emptyCartText,
                    style = TMOTheme.typeScheme.d,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = TMOTheme.spacingScheme.b)
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.d))
                TWText(
                    emptyCartDescription,
                    style = TMOTheme.typeScheme.o,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.d))
                TMOPrimaryButton(
                    text = buttonText,
                    onClick = shopClickAction,
                )
            }
        }
    }
}

@Composable
fun DeviceView(
    modifier: Modifier = Modifier,
    deviceName: String? = null,
    productName: String? = null,
    productNamePrefix: String? = null,
    productImage: String? = null,
    productColor: String? = null,
    productQuantity: String? = null,
    removeText: String? = null,
    actualPrice: String? = null,
    retailPrice: String? = null,
    imageErrorColor: String? = "",
    screenSize: String? = "",
    strikeThroughTextFull: String,
    deviceDueToday: String,
    taxText: String,
    onRemoveItemButtonClick: () -> Unit
) {
    val TWValues = LocalTWValues.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                testTagsAsResourceId = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        CommerceProductDetailsWithImage(
            header = deviceName,
            productName = productName,
            productNamePrefix = productNamePrefix,
            productImage = productImage,
            productColor = productColor,
            productQuantity = productQuantity,
            priceTitle = removeText,
            actualPrice = actualPrice,
            retailPrice = retailPrice,
            imageErrorColor = imageErrorColor,
            screenSize = screenSize,
            deviceMemory = strikeThroughTextFull,
            modifier = Modifier
                .width(TWValues.literals.L)
                .height(TWValues.literals.L)
                .widthIn(min = TWValues.literals.L)
                .padding(start = TWValues.literals.f, end = TWValues.literals.m),
            onButtonClick = onRemoveItemButtonClick
        )
        // The due-today string goes into the text slot and the tax text into the amount slot.
        CommerceDeviceConnectionCharge(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.b,
                    end = TMOTheme.spacingScheme.b
                )
                .semantics {
                    testTagsAsResourceId = true
                },
            text = deviceDueToday,
            amount = taxText
        )
    }
}

/**
 * Total on the left and checkout button on the right, spaced to the row's edges.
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
        // wrapContentWidth with End keeps the button at its natural width, pushed to the right of
        // the total.
        TMOPrimaryButton(
            text = checkoutButtonText,
            onClick = { onCheckoutButtonClick() },
            modifier = Modifier.wrapContentWidth(Alignment.End),
        )
    }
}

@Composable
fun CommercePromotionSavingsView(
    modifier: Modifier = Modifier,
    state: CartState,
    languageService: LanguageService?
) {
    // This is the same condition as the in-list credit block, so both appear together.
    if (state.promotionSavingsText.isNotEmpty()) {
        // The title is "<discount label> <total savings>.", for example "Total discounts: $100."
        // when the label ends in a colon.
        CommerceAppliedPromotionSavingsCard(
            modifier = modifier,
            heroTitle = "${
                getFormattedString(
                    languageService, R.string.DETAILS_TOTAL_DISCOUNTS_LABEL
                )
            } ${state.totalSavings}."
        )
        Spacer(modifier = Modifier.height(TWValues.Default.literals.j))
    }
}

@Composable
fun TotalPrice(
    label: String,
    totalPrice: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                // Merging descendants makes the label and amount one focus stop, read as "<label>
                // <amount>", for example "Due today $42.00".
                contentDescription = "$label $totalPrice"
            },
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            text = label,
            style = TMOTheme.typeScheme.q,
            color = TMOTheme.colorScheme.d.a,
            modifier = Modifier.semantics { testTag = "orderDueToday" }
        )
        TWText(
            text = totalPrice,
            style = TMOTheme.typeScheme.l,
            color = TMOTheme.colorScheme.d.a,
            modifier = Modifier.semantics { testTag = "orderDueTodayValue" }
        )
    }
}

@Composable
fun PromotionalSaving(
    modifier: Modifier = Modifier,
    oneTimeCreditDescription: String,
    creditDescriptionLabel: String,
    promotionSavingsText: String,
    creditText: String,
) {
    // Exposes child test tags as resource ids for automation.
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
            style = TMOTheme.typeScheme.t,
            color = TMOTheme.colorScheme.d.a,
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacingScheme.c,
                    end = TMOTheme.spacingScheme.b
                )
        )
        TWText(
            text = creditDescriptionLabel,
            style = TMOTheme.typeScheme.s,
            color = TMOTheme.colorScheme.d.a
        )
        TWDivider(
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.e),
        )
        TWText(
            text = promotionSavingsText,
            style = TMOTheme.typeScheme.t,
            color = TMOTheme.colorScheme.d.a,
            modifier = Modifier
                .padding(end = TMOTheme.spacingScheme.b)
        )
        TWText(
            text = creditText,
            style = TMOTheme.typeScheme.s,
            color = TMOTheme.colorScheme.d.a,
            modifier = Modifier
        )
    }
}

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
                    style = TMOTheme.typeScheme.r,
                    color = LocalTWTheme.current.currentColours.f.s,
                    modifier = Modifier.semantics(mergeDescendants = false) { testTag = "protectionName" }
                )
                // The price line is omitted when the price is null. An empty string is still
                // drawn.
                if (protectionPlanPrice != null) {
                    TWText(
                        text = protectionPlanPrice,
                        style = TMOTheme.typeScheme.t,
                        color = LocalTWTheme.current.currentColours.f.s,
                        modifier = Modifier.semantics(mergeDescendants = false) { testTag = "protectionNamePrice" }
                    )
                }
            }
            CommerceRemoveLink(
                text = removeText,
                onClick = onRemoveClick
            )
        }
        // The due-today text fills the text slot and the tax text the amount slot, matching the
        // device row.
        CommerceDeviceConnectionCharge(
            modifier = Modifier
                .padding(end = TMOTheme.spacingScheme.b)
                .semantics {
                    testTagsAsResourceId = true
                },
            text = dueTodayText,
            amount = taxText
        )
    }
}
