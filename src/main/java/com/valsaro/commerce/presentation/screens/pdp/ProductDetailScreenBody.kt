/*
 * Renders the product detail page from a ProductDetailState held in a Compose State, drawing a
 * shimmer while loading and the full content otherwise. Most user actions from the content become
 * ProductDetailEvent values sent to the view model, either through inline lambdas or small handler
 * objects built from the view model. The three trade-in navigation callbacks come from the caller
 * instead. Separate flags in the same state add a full-page progress indicator and two promotion
 * dialogs on top of the page. Each dialog logs an impression once when shown and sends its own
 * event when closed.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R as RESC
import com.valsaro.commerce.presentation.components.shimmer.CommerceProductDetailShimmer
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

class ProductDetailScreenBody(
    private val viewModel: ProductDetailViewModel,

    private val onVerifyTradeIn : () -> Unit,
    private val onVerifyTradeInMoreDetails: () -> Unit,
    private val onEditTradeInDevice : (String, String) -> Unit,
    private val productState: State<ProductDetailState>,

    private val optionalErrorBanner: @Composable () -> Unit,
){
    /**
     * As a composable operator, an instance is drawn by calling it like a function, for example
     * body().
     */
    @Composable
    operator fun invoke(){
        // Delegating with by reads State.value here, so this composable recomposes each time a new
        // ProductDetailState is published.
        val productDetail by productState
        // While loading, only the shimmer is drawn, and none of the content callbacks or handler
        // objects are created.
        if (productDetail.isLoading) {
            CommerceProductDetailShimmer()
        } else {
            // Inside apply, this is productDetail, so state = this passes the same snapshot the
            // flags below are read from.
            productDetail.apply {
                // Example for the trade-in edit strings: manufacturerName "Acme", familyName
                // "Phone 5" and memoryStorage "128GB" give "Acme Phone 5" and "Phone 5 128GB".
                // refreshTradeInData takes viewModel.isInitialized as it is at composition time.
                ProductScreenContent(
                    state = this,
                    onVerifyTradeIn = onVerifyTradeIn,
                    onVerifyTradeInMoreDetails = onVerifyTradeInMoreDetails,
                    onEditTradeInDevice = {
                        // reads the current state at click time
                        onEditTradeInDevice(
                            productDetail.productDeviceInfo.manufacturerName + " " + productDetail.productDeviceInfo.familyName,
                            productDetail.productDeviceInfo.familyName + " " + productDetail.productDeviceInfo.selectedVariantKeys.memoryStorage
                        )
                    },
                    onUpgradeLine = {
                        viewModel.onEvent(
                            ProductDetailEvent.OnUpgradeLine
                        )
                    },
                    onColorChange = {
                        viewModel.onEvent(
                            ProductDetailEvent.OnColorOptionChanged(
                                it
                            )
                        )
                    },
                    onSpecificationLinkClick = {
                        viewModel.onEvent(ProductDetailEvent.OnSpecificationLinkClick(it))
                    },
                    onViewSpecificationClick = {
                        viewModel.onEvent(ProductDetailEvent.OnClickedViewSpecification)
                    },
                    onEvent = ProductDetailScreenEventHandler(viewModel),
                    onMemoryOptionChange = {
                        viewModel.onEvent(ProductDetailEvent.OnMemoryOptionChange(it))
                    },

                    onPaymentOptionChange = {
                        viewModel.onEvent(ProductDetailEvent.OnPaymentOptionChange(it))
                    },
                    onTradeInStatusChange = {
                        viewModel.onEvent(ProductDetailEvent.OnTradeInStatusChange(it))
                    },
                    onViewPromotionDetail = ProductDetailScreenPromotionDetailClick(viewModel),
                    onPlanSelected = ProductDetailScreenPlanSelected(viewModel),
                    onCartConflict = ProductDetailScreenCartConflict(viewModel),
                    onDeclineSelected = ProductDetailScreenPlanDeclined(viewModel),
                    onAccessorySelectionDone = ProductDetailScreenAccessorySelected(viewModel),
                    onAddToCartClicked = ProductDetailScreenAddToCartClick(viewModel),
                    onRefreshDone = ProductDetailScreenPlanProtectionRefresh(viewModel),
                    optionalErrorBanner = optionalErrorBanner,
                    refreshTradeInData = viewModel.isInitialized,
                    onTradeInRefreshDone = ProductDetailScreenResetInitialized(viewModel),
                    onHasNoAccessories = {
                        viewModel.onEvent(ProductDetailEvent.HasAccessoriesList(it))
                    }
                )
            }
        }

        // show progress indicator while making api call from pdp
        if (productDetail.isNetworkCallHappening) {
            // This is checked separately from isLoading, so the indicator can be emitted together
            // with either the shimmer or the content. It is emitted after them in the caller's
            // layout.
            TWFullPageProgressIndicator()
        }

        // show update promotion dialog
        if (productDetail.isShowUpdatePromotionDialog) {
            // Runs in an effect, so it is logged once each time the dialog is shown, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                viewModel.logModalImpressionEvent(
                    label = "Remove Item Impact Promotion",
                    title = "User Promotion Has Been Updated",
                    impressionName = "Your Promotion Has Been Updated"
                )
            }
            // If LocalLanguageService.current is null, each text falls back to an empty string.
            // The ?: "" and orEmpty() forms give the same result here.
            showUpdatePromotionAlertDialog(
                title = LocalLanguageService.current?.getFormattedString(RESC.string.cart_update_promotions_alert_title)
                    ?: "",
                content = LocalLanguageService.current?.getFormattedString(RESC.string.cart_update_promotions_alert_message)
                    ?: "",
                confirmText = LocalLanguageService.current?.getFormattedString(RESC.string.ok_tw).orEmpty()
            ) {
                // The trailing lambda is onConfirm. The dialog stays in composition for as long as
                // isShowUpdatePromotionDialog is true, so handling this event decides when it goes
                // away.
                viewModel.onEvent(ProductDetailEvent.OnUpdatePromotionDialog())
            }
        }

        // show remove promotion dialog
        if (productDetail.isShowPromotionRemovedDialog) {
            // As with the update dialog, this is logged once each time the dialog is shown.
            LaunchedEffect(Unit) {
                viewModel.logModalImpressionEvent(
                    label = "User Promotion Has Been Removed",
                    title = "User Promotion Has Been Removed",
                    impressionName = "Your Promotion Has Been Removed"
                )
            }
            // This uses the same helper as the update dialog. The two flags are read
            // independently, so if both are true, both dialogs are composed in the same pass.
            showUpdatePromotionAlertDialog(
                title = LocalLanguageService.current?.getFormattedString(RESC.string.cart_remove_promotions_alert_title)
                    ?: "",
                content = LocalLanguageService.current?.getFormattedString(RESC.string.cart_remove_promotions_alert_message)
                    .orEmpty(),
                confirmText = LocalLanguageService.current?.getFormattedString(RESC.string.ok_tw)
                    .orEmpty(),
                onConfirm = {
                    viewModel.onEvent(ProductDetailEvent.OnPromotionRemovedDialog())
                }
            )
        }
    }
}

/**
 * A one-button alert; confirming and dismissing both call onConfirm.
 */
@Composable
private fun showUpdatePromotionAlertDialog(title: String, content: String, confirmText: String, onConfirm: () -> Unit) {
    // Because the same lambda is passed to both the primary action and dismissal, the screen
    // receives the same event either way and cannot tell a confirm from a dismiss.
    TWPrimaryDialog(
        title = title,
        description = content,
        primaryAction = TMODialogAction(confirmText, onConfirm),
        onDismissRequest = onConfirm
    )
}
