/*
 * Renders one lazy-list item of the cart screen: a full-width column, padded horizontally, that
 * holds the store-pickup and shipping sections. If the state is in pickup mode and a store is
 * selected, it shows a divider and DeliveryOptions with an availability date range. Unless store
 * pickup is selected, it shows the shipping address button (when an address exists) and the
 * shipping-method estimate blade. Taps leave through remembered callbacks. Some forward to
 * onEvent; others set the caller's MutableState flags for the pick-a-store and
 * edit-shipping-method sheets.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.presentation.components.DeliveryOptions
import com.valsaro.commerce.presentation.utils.formatDateRange

import app.callbacks.ComposeUtils

import kotlin.jvm.internal.Lambda

import unnamed.ComposeHelpers

/**
 * Captures the cart state, the language service, two sheet-visibility flags and the event
 * callback. It runs as a three-argument function that takes the item scope, the composer and a
 * changed mask, so it fits where a Function3 item content is expected.
 */
internal class CartScreenContentLambda15_11(
    val state: CartState,
    val languageService: LanguageService,
    val isEditShippingMethodBottomSheetOpen: MutableState<Boolean>,
    val onEvent: (CartEvent) -> Unit,
    val isPickAStoreSheetOpen: MutableState<Boolean>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Early exit: if the masked changed value equals 16 and composer.b() returns true,
        // composer.j() runs and the function returns before any UI is emitted.
        if (changed.and(81) == 16) {
            if (composer.b()) {
                composer.j()
                return
            }
        }
        val traceFn = ComposerKt.a
        val modifier = Modifier.Companion.c
        val size = SizeKt.g(modifier, 1f)
        // Start and end padding are both read from the current LocalTWValues paddings.horizontal;
        // top and bottom padding stay at 0.
        val start = (composer.M(LocalTWValues) as TWValues).paddings.horizontal
        val end = (composer.M(LocalTWValues) as TWValues).paddings.horizontal
        val paddedModifier = PaddingKt.k(size, start, 0f, end, 0f, 10)
        // Column layout node emitted inline
        composer.C(-483455358)
        val columnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
        composer.C(-1323940314)
        val compositeKeyHash = ComposablesKt.a(composer)
        val currentCompositionLocalMap = composer.d()
        val nodeConstructor = ComposeUiNode.Companion.b
        val composableLambdaInstance = LayoutKt.c(paddedModifier)
        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
        }
        composer.i()
        if (composer.s()) {
            composer.I(nodeConstructor)
        } else {
            composer.e()
        }
        Updater.c(composer, columnMeasurePolicy, ComposeUiNode.Companion.g)
        Updater.c(composer, currentCompositionLocalMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.j
        // The composite key hash is passed to the helper when composer.s() is true or when
        // composer.D() differs from the hash computed above, so an unchanged hash skips that call.
        if (composer.s() || composer.D() != compositeKeyHash) {
            ComposeHelpers.emitGroupWithContent(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeUtils.invokeAndCommit(0, composableLambdaInstance, SkippableUpdater(composer), composer, 2058660585, -476694534)
        val isBopis = this.state.isBopis
        val empty = Composer.Companion.a
        if (isBopis) {
            val availableFromDate = this.state.deviceAvailableFromDate
            // The estimated-date label is built only when both availability dates are non-null.
            // For example, a from date with a null to date gives an empty label, and
            // formatDateRange is never called.
            val bopisEstimatedDateLabel = if (availableFromDate != null) {
                val availableToDate = this.state.deviceAvailableToDate
                if (availableToDate != null) formatDateRange(availableFromDate, availableToDate) else ""
            } else {
                ""
            }
            // This divider sits outside the selectedStore check, so pickup mode draws it even when
            // no store has been chosen yet.
            TWDivider(PaddingKt.i(modifier, 0f, TWValues.Default.literals.dividerPadding, 1), null, null, composer, 0, 6)
            val selectedStore = this.state.selectedStore
            // With isBopis true and selectedStore null, only the divider above appears and every
            // label lookup below is skipped.
            if (selectedStore != null) {
                // The labels are looked up by resource id through getFormattedString on every run
                // of this item content.
                val fromLabel = this.languageService.getFormattedString(2132025967)
                val outStoreLabel = this.languageService.getFormattedString(2132026038)
                val startLabel = this.languageService.getFormattedString(2132026043)
                val selectStoreButtonText = this.languageService.getFormattedString(2132025978)
                val selectAStoreText = this.languageService.getFormattedString(2132026044)
                val previouslySetupText = this.languageService.getFormattedString(2132025425)
                val changeContentDescription = this.languageService.getFormattedString(2132025427)
                val isStorePicked = this.state.isStorePickupSelected
                // Callbacks are remembered and recreated only when their captured values change
                composer.C(-71377696)
                // The store-selection callback is built from onEvent only. A new instance is
                // created and stored through composer.x on the first pass, when the slot equals
                // empty, or when composer.F reports that onEvent changed.
                val onEventChanged = composer.F(this.onEvent)
                var rememberedStoreCallback = composer.D()
                if (onEventChanged || rememberedStoreCallback == empty) {
                    rememberedStoreCallback = CartScreenContentLambda15_11_1_1_1_1(this.onEvent)
                    composer.x(rememberedStoreCallback)
                }
                val onStoreSelected = rememberedStoreCallback as Function1<Any?, Unit>
                composer.L()
                composer.C(-71377544)
                // This callback is compared through composer.m against the isPickAStoreSheetOpen
                // state object rather than onEvent. It is rebuilt only when a different
                // MutableState instance is passed in.
                val pickAStoreChanged = composer.m(this.isPickAStoreSheetOpen)
                var rememberedPickCallback = composer.D()
                if (pickAStoreChanged || rememberedPickCallback == empty) {
                    rememberedPickCallback = CartScreenContentLambda15_11_1_1_2_1(this.isPickAStoreSheetOpen)
                    composer.x(rememberedPickCallback)
                }
                val onPickAStore = rememberedPickCallback as Function0<Unit>
                composer.L()
                // isStorePicked comes from the same isStorePickupSelected flag that decides below
                // whether the shipping section appears.
                DeliveryOptions(
                    fromLabel,
                    outStoreLabel,
                    startLabel,
                    selectStoreButtonText,
                    selectAStoreText,
                    selectedStore,
                    bopisEstimatedDateLabel,
                    previouslySetupText,
                    changeContentDescription,
                    isStorePicked,
                    onStoreSelected,
                    onPickAStore,
                    composer,
                    262144,
                    0
                )
            }
        }
        composer.L()
        composer.C(-1567780885)
        // The shipping section depends only on isStorePickupSelected, independent of isBopis. When
        // isBopis is true but pickup is not chosen, both the delivery options and the shipping
        // rows are rendered.
        if (!state.isStorePickupSelected) {
            composer.C(-476692129)
            // The divider, the address button and the trailing spacer are all left out when
            // shippingAddress is null.
            if (this.state.shippingAddress != null) {
                val values = TWValues.Default
                TWDivider(PaddingKt.i(modifier, 0f, values.literals.dividerPadding, 1), null, null, composer, 0, 6)
                val shippingLabel = languageService.getFormattedString(2132026040)
                val address = state.shippingAddress
                composer.C(-71376677)
                val onEventChanged = composer.F(onEvent)
                var rememberedAddressCallback = composer.D()
                if (onEventChanged || rememberedAddressCallback == empty) {
                    // The address callback is built from onEvent alone, so a tap on the address
                    // goes out as an event rather than through a sheet flag.
                    rememberedAddressCallback = CartScreenContentLambda15_11_1_2_1_1(onEvent)
                    composer.x(rememberedAddressCallback)
                }
                val onAddressClick = rememberedAddressCallback as Function0<Unit>
                composer.L()
                ShippingAddressButton(
                    shippingLabel,
                    address,
                    languageService,
                    modifier,
                    true,
                    true,
                    onAddressClick,
                    composer,
                    224832,
                    0
                )
                // The spacer height comes from TWValues.Default sectionSpacing, not from the
                // LocalTWValues read used for the column padding.
                SpacerKt.a(SizeKt.i(modifier, values.literals.sectionSpacing), composer, 0)
            }
            composer.L()
            composer.C(-476691201)
            val startDate = state.estimatedDeliveryStartDate
            val differentDates: String
            // Both delivery dates must be non-empty for the range and its divider to appear. For
            // example, start and end values give "format(start) - format(end)", while an empty end
            // date leaves differentDates empty and draws no divider.
            if (startDate.length > 0) {
                val endDate = state.estimatedDeliveryEndDate
                if (endDate.length > 0) {
                    TWDivider(PaddingKt.i(modifier, 0f, TWValues.Default.literals.dividerPadding, 1), null, null, composer, 0, 6)
                    differentDates = "${DateFormatter.format(startDate)} - ${DateFormatter.format(endDate)}"
                } else {
                    differentDates = ""
                }
            } else {
                differentDates = ""
            }
            composer.L()
            val shippingMethodLabel = this.languageService.getFormattedString(2132026042)
            val shippingMethodPrice = this.state.shippingMethodPrice
            val editOptionText = languageService.getFormattedString(2132026041)
            val showChevron = state.showShippingMethodChevron
            composer.C(-71374960)
            // The change action opens the edit-shipping-method sheet through a callback built from
            // isEditShippingMethodBottomSheetOpen. It is rebuilt only when that state object
            // changes or the slot is still empty.
            val editSheetChanged = composer.m(this.isEditShippingMethodBottomSheetOpen)
            var rememberedEditCallback = composer.D()
            if (editSheetChanged || rememberedEditCallback == empty) {
                rememberedEditCallback = CartScreenContentLambda15_11_1_3_1(this.isEditShippingMethodBottomSheetOpen)
                composer.x(rememberedEditCallback)
            }
            val onChangeClicked = rememberedEditCallback as Function0<Unit>
            composer.L()
            // The blade is shown whenever pickup is not selected, even if differentDates is empty
            // and no divider came before it.
            ShippingMethodEstimatesBladeView(
                shippingMethodLabel,
                shippingMethodPrice,
                editOptionText,
                differentDates,
                languageService,
                modifier,
                showChevron,
                onChangeClicked,
                composer,
                229376,
                0
            )
        }
        // Closes the column after both optional sections, whichever of their branches ran.
        ComposeUtils.endGroups(composer)
    }
}
