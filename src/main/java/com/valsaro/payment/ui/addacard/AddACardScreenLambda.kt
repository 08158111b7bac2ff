/*
 * Renders the add-or-edit card screen from one AddACardState snapshot and reports user actions
 * back as AddACardEvent values through onEvent, never changing state itself. invoke builds a
 * themed column in a fixed order: optional error, delete-failure and information banners, then a
 * redaction notice and privacy sheet, then a scrolling form body, then a footer pinned below it
 * with Continue, an optional Delete and a secure-payment message. After that column, and outside
 * the theme wrapper, it may draw the CVV help sheet and a full-screen loading spinner on top. Both
 * constructor values are read-only, so new state reaches the screen only through a new instance
 * whose invoke is called again.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.banners.TWRedactedNotice
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.payment.reusables.PaymentErrorAlert
import com.valsaro.payment.ui.PaymentPrivacyBottomSheet
import com.valsaro.payment.ui.addabank.TWInformationWarning
import com.valsaro.payment.ui.addacard.bottomsheets.CardBankHelpBottomSheet
import io.quarara.redacted

/**
 * Holds one immutable state snapshot and the event sink; every branch in invoke reads uiState, and
 * every interactive element shown here reports back through onEvent.
 */
class AddACardScreenLambda(
    private val uiState: AddACardState,
    private val onEvent: (AddACardEvent) -> Unit,
) {

    /**
     * There is no operator modifier, so callers must write invoke() explicitly rather than calling
     * the instance like a function, and they must do it from composition.
     */
    @Composable
    fun invoke() {
        TWThemeWrapper {
            // The weighted middle column takes all leftover height, so SpaceBetween leaves the
            // footer column at the bottom of the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours().background.surface),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty errorLabel means no error; any non-empty text, even a single character,
                // shows the banner with that text.
                if (uiState.errorLabel.isNotEmpty()) {
                    TWNoticeBarErrorBanner(networkError = uiState.errorLabel)
                }

                // Dismissal goes through AddACardNegCtaClick. The primary button passes
                // isServerError along, so the handler can treat server failures differently from
                // other delete failures.
                if (uiState.isDeleteCardErrorAlert) {
                    PaymentErrorAlert(
                        paymentErrorAlertTitle = uiState.deleteCardErrorAlertTitle,
                        paymentErrorAlertText = uiState.deleteCardErrorAlertText,
                        paymentAlertPosBtnText = uiState.deleteCardErrorAlertPosBtnText,
                        paymentErrorAlertNegBtnText = uiState.deleteCardErrorAlertNegBtnText,
                        isShowAlertNegativeButton = uiState.isShowAlertNegativeButton,
                        onErrorAlertNegBtnClick = AddACardNegCtaClick(onEvent),
                        onErrorAlertPosBtnClick = {
                            onEvent(AddACardEvent.OnErrorAlertPosCtaClick(uiState.isServerError))
                        }
                    )
                }

                // Only the flag decides this, so a true flag with empty information still emits
                // the warning.
                if (uiState.shouldShowInformationBar) {
                    TWInformationWarning(uiState.information)
                }
                // The notice and privacy sheet are emitted on every composition whatever the
                // state, and their texts are resolved from numeric resource ids by the current
                // language service.
                TWRedactedNotice(text = LocalLanguageService.current.getFormattedString(2132023721))
                PaymentPrivacyBottomSheet(
                    title = LocalLanguageService.current.getFormattedString(2132023720),
                    description = LocalLanguageService.current.getFormattedString(2132023717),
                    buttonLabel = LocalLanguageService.current.getFormattedString(2132023719),
                )
                // Because of weight(1f), only this column scrolls while the header and footer stay
                // fixed. It is wrapped with redacted and the current lifecycle owner, so the card
                // and address fields it holds fall under the quarara redaction that the notice
                // above announces.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = LocalTWValues.current.literals.screenPadding)
                        .background(LocalTWTheme.current.currentColours().background.surface)
                        .verticalScroll(rememberScrollState())
                        .redacted(lifecycleOwner = LocalLifecycleOwner.current),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //Add or Edit and delete
                    AddCardView(uiState = uiState, onEvent = onEvent)

                    // When isSavedCardMove is true the address section is left out, so the form
                    // holds only the card fields from AddCardView.
                    if (!uiState.isSavedCardMove) {
                        //Postal address view
                        AddressDetailView(state = uiState, onEvent = onEvent)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }

                //Continue and Secure message view
                Column(
                    modifier = Modifier
                        .background(
                            LocalTWTheme.current.currentColours().background.surface,
                            RectangleShape
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWDivider(modifier = Modifier.padding(bottom = TWValues.Default.literals.screenPadding))
                    // Continue is always present and only sends OnContinueClicked; any check of
                    // the entered card or address data is left to whoever handles the event.
                    TMOPrimaryButton(
                        text = uiState.continueButtonLabel,
                        onClick = { onEvent(AddACardEvent.OnContinueClicked) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalTWValues.current.paddings.buttonPadding)
                    )

                    // Both conditions must hold: editing with the feature flag off, or adding with
                    // it on, shows no Delete button. The click only sends ShowDeleteBankCardAlert,
                    // so nothing is deleted here; a failed delete comes back later through
                    // isDeleteCardErrorAlert.
                    if (uiState.isEditCard && uiState.isDeletePaymentFeatureFlag) {
                        TMOSecondaryButton(text = uiState.deleteButtonLabel,
                            onClick = {
                                onEvent(AddACardEvent.ShowDeleteBankCardAlert)
                            }, modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = LocalTWValues.current.paddings.buttonPadding,
                                    vertical = LocalTWValues.current.paddings.buttonPadding
                                )
                        )
                    }

                    // The lock icon and secure message appear only while adding a card, so in edit
                    // mode the footer holds Continue and, at most, Delete.
                    if (!uiState.isEditCard) {
                        TWTextWithHorizontalImage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = LocalTWValues.current.literals.messageHorizontalPadding,
                                    vertical = LocalTWValues.current.literals.messageVerticalPadding
                                ),
                            space = TWValues.Default.literals.noticeImageSpacing.value,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            leftImage = { Icon(imageVector = Icons.Filled.Lock, contentDescription = null) },
                            text = {
                                TWText(
                                    text = uiState.encryptedSecureMessage,
                                    style = getLabelTextStyle(),
                                    color = LocalTWTheme.current.currentColours().text.primary,
                                )
                            }
                        )
                    }
                }
            }
        }
        // Because it is emitted after the main column, the sheet draws above the screen content.
        // Dismissing it sends ShowCVVHelpBottomSheet(false), and it stays on screen until the
        // state owner clears isShowCVVHelpBottomSheet.
        if (uiState.isShowCVVHelpBottomSheet) {
            // The two images and three texts are fixed resource ids, and closeContentDescription
            // is a literal rather than a resolved string, so it is the same in every language.
            CardBankHelpBottomSheet(
                image = 2131234233,
                additionalImage = 2131234234,
                title = LocalLanguageService.current.getFormattedString(2132023688),
                imageContentDescription = LocalLanguageService.current.getFormattedString(2132023687),
                imageAdditionalInfo = LocalLanguageService.current.getFormattedString(2132023677),
                closeContentDescription = "CvvCloseIcon",
                onDismissRequest = { onEvent(AddACardEvent.ShowCVVHelpBottomSheet(false)) }
            )
        }

        // The spinner box fills the whole screen and is emitted last, so while isLoading is true
        // it draws above both the form and the CVV sheet.
        if (uiState.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalTWTheme.current.currentColours().brand.primary
                )
            }
        }
    }

}
