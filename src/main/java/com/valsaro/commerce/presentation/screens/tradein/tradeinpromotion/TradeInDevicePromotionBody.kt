/*
 * Builds the scrollable body of the trade-in promotion screen from the view model's UI state.
 * While loading it shows only a shimmer. Otherwise it stacks, from top to bottom, an optional
 * error banner, the promotion content, an outstanding-balance warning, either an IMEI entry field
 * or the trade-in device card, and a "how trade-in works" link. The IMEI field's help link sets a
 * MutableState owned by the caller, which opens the find-your-IMEI bottom sheet. The branch that
 * hides the IMEI field also writes back into `viewModel.mutableUiState` during composition.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.components.CommerceSuggestionTextField
import com.valsaro.commerce.presentation.components.TextFieldState
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiErrorState
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiUiState
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.core.ui.common.ext.drawColoredShadow
import kotlinx.coroutines.flow.update

@Composable
internal fun TradeInDevicePromotionBody(
    viewModel: TradeInPromotionViewModel,
    languageService: LanguageService?,
    eipBalance: Double?,
    uiState: State<TradeInPromotionUiState>,
    onTradeInDifferentDevice: () -> Unit,
    onNavigateToHowTradeInWork: (URL: String) -> Unit,
    isFindYourIMEIBottomSheetOpen: MutableState<Boolean>,
    optionalErrorBanner: (@Composable () -> Unit)?,
) {
    // The shimmer replaces the whole column, so the banner, the warning and the links are not
    // composed until loading ends.
    if (uiState.value.isLoading) {
        CommerceDefaultShimmer()
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(LocalTWTheme.current.currentColours.background.primary)
                .padding(
                    start = LocalTWValues.current.paddings.default,
                    end = LocalTWValues.current.paddings.default,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null banner adds nothing. When one is given, it sits above the promotion content,
            // inside the scrolling area.
            optionalErrorBanner?.invoke()
            PromotionContent(
                viewModel = viewModel,
                uiState = uiState.value,
            )
            // The bar shows only for a strictly positive balance. Null, 0.0 and negative balances
            // add nothing.
            eipBalance?.let {
                if (eipBalance > 0.0) {
                    TWNoticeBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .drawColoredShadow(Color.LightGray)
                            .padding(
                                top = LocalTWValues.current.literals.spacing,
                            ),
                        noticeBarType = NoticeBarType.WARNING,
                        warningMessage = getFormattedString(
                            service = languageService,
                            key = R.string.aao_online_eip_can_be_paid_with_daily_user_pause_text,
                        ).replace("%@", formatPrice(eipBalance)),
                        optionalWarningIcon = com.valsaro.commerce.core.designsystem.R.drawable.hpl_ic_warning,
                    )
                }
            }
            val tradeInDevice = uiState.value.tradeInDevice
            // This is true only when the IMEI is non-null and non-empty. A null device, null
            // product data or a null IMEI all give false.
            val hasImei = tradeInDevice?.productData?.imei?.isNotEmpty() == true
            // The field needs three things: the trade-in state string "IS_FULL_PROMOTION", no
            // IMEI, and an IMEI that is actually an empty string. For example, with that state and
            // `imei = ""`, the field shows. With `imei = null`, `isEmpty() == true` is false, so
            // the device card shows instead.
            if (!hasImei && viewModel.getTradeInState() == "IS_FULL_PROMOTION" &&
                uiState.value.tradeInDevice?.productData?.imei?.isEmpty() == true
            ) {
                Spacer(modifier = Modifier.height(TMOTheme.spacing.medium))
                // The validator passed in always returns "". The error text shown comes from
                // `uiState.imeiNumber.errorState`, which the update and validate functions drive
                // through the view model.
                CommerceSuggestionTextField(
                    modifier = Modifier,
                    label = getFormattedString(
                        service = languageService,
                        key = R.string.trade_in_sale_promotion_label_imei,
                    ),
                    text = uiState.value.imeiNumber.value,
                    textFieldState = TextFieldState(validator = { _, _ -> "" }, errorMsg = uiState.value.imeiNumber.errorState?.message),
                    onValueChange = UpdateImeiNumberFunction(viewModel),
                    validateField = ValidateImeiNumberFunction(viewModel),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.small))
                // A link click flips the shared sheet flag to true. The screen content watches
                // that flag and composes the bottom sheet.
                MarkdownText(
                    modifier = Modifier.semantics {},
                    text = getFormattedString(
                        service = languageService,
                        key = R.string.trade_in_sale_promotion_link_text,
                    ),
                    style = TMOTheme.typeScheme.tatumBodyRegular16,
                    textColor = TMOTheme.colorScheme.text.primary,
                    linkColor = TMOTheme.colorScheme.text.link,
                    onLinkClicked = {
                        isFindYourIMEIBottomSheetOpen.value = true
                    },
                )
            } else {
                // Clears any IMEI input while the IMEI field is not shown
                viewModel.mutableUiState.update {
                    // This runs during composition, each time this branch is composed. It puts an
                    // empty number with `ImeiErrorState.Valid` into the same state this body
                    // reads.
                    it.copy(imeiNumber = ImeiUiState("", ImeiErrorState.Valid))
                }
                // The card's "different device" action wraps both the view model and the
                // navigation callback, so both take part in the click.
                TradeInDeviceCard(
                    uiState = uiState.value,
                    onTradeInDifferentDeviceClick = TradeInWithDifferentDeviceAction(viewModel, onTradeInDifferentDevice),
                )
            }
            // The link shows in both IMEI branches. Its action gets the state holder and the view
            // model along with the navigation callback, which takes a URL string.
            val textLink = getFormattedString(languageService, R.string.value_prop_text_link)
            TMOLinkWithOnClick(
                text = textLink,
                onClick = HowTradeInWorksAction(onNavigateToHowTradeInWork, uiState, viewModel),
                modifier = Modifier,
                colorScheme = TMOLinkColorScheme.MONOCHROME,
                size = TMOLinkSize.MEDIUM,
            )
        }
    }
}
