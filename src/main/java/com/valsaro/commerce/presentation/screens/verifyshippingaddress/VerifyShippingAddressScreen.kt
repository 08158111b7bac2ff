/*
 * Shows the result of a shipping-address check and lets the user confirm the checked address or go
 * back to change it. VerifyShippingAddressScreen collects the view model's state and picks a
 * shimmer, a page loader or the content, with error banners drawn above the content.
 * VerifyShippingAddressContent is a stateless view of that state: it reads the validation status
 * and the checked address, and reports taps through onEvent. Some taps also pop the back stack
 * directly, so the content needs a ComponentActivity as its context.
 */
package com.valsaro.commerce.presentation.screens.verifyshippingaddress

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.usecase.AddressValidationStatus
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.screens.cart.AddressView
import com.valsaro.commerce.presentation.screens.editshippingaddress.TWNoticeBarErrorBanner
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.loader.pageLoader
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

/**
 * Stateless body of the screen; everything it shows comes from uiState, and the only outputs are
 * onEvent calls and back presses sent to the hosting activity. The same validation status check
 * (Valid or not) chooses the button label, the button action and the link label, so those three
 * always agree.
 */
@Composable
fun VerifyShippingAddressContent(
    uiState: VerifyShippingAddressState,
    onEvent: (VerifyShippingAddressEvent) -> Unit,
) {
    // Read once here so the click lambdas below can cast it to ComponentActivity; if the screen is
    // hosted by any other context type, those casts throw ClassCastException.
    val context = LocalContext.current
    val spacing = TWValues.Default.paddings
    // SpaceBetween puts the scrolling text at the top and the button block at the bottom of the
    // full height.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(LocalTWTheme.current.colours.background.primary),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f, fill = false) lets this scrolling part take at most the space the buttons
        // leave, while shrinking to its content when that is shorter, so the buttons are never
        // pushed off screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = spacing.content, top = spacing.content, end = spacing.content)
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
        ) {
            TWText(
                modifier = Modifier.testTag("verify_shipping_address_description"),
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.text.primary,
                text = getFormattedString(
                    service = LocalLanguageService.current,
                    key = com.valsaro.commerce.presentation.R.string.verify_address_title,
                ),
            )

            // mergeDescendants makes accessibility services treat the message and the address
            // below as one node, so they are read together.
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) {},
            ) {
                // When the check reported an error, the message explains the validation failure;
                // otherwise it shows the normal verification message.
                val messageText = if (uiState.hasVerifyAddressError) {
                    getFormattedString(
                        service = LocalLanguageService.current,
                        key = com.valsaro.commerce.presentation.R.string.verify_address_validation_error,
                    )
                } else {
                    getFormattedString(
                        service = LocalLanguageService.current,
                        key = com.valsaro.commerce.presentation.R.string.verify_address_message,
                    )
                }

                TWText(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.textGap)
                        .semantics { },
                    style = TMOTheme.typeScheme.bodySmall,
                    color = TMOTheme.colorScheme.text.primary,
                    text = messageText,
                )

                // Builds a display-only Address: the names come from the state, and every location
                // field comes from the checked address. Each of those fields falls back to an
                // empty string when validatedAddressInfo or its validatedAddress is null, so the
                // view still renders with blank lines before a result arrives. addressFormatType
                // is stored as the enum constant's name.
                AddressView(
                    address = Address(
                        firstName = uiState.firstName,
                        middleName = "",
                        lastName = uiState.lastName,
                        address1 = uiState.validatedAddressInfo?.validatedAddress?.addressline1 ?: "",
                        address2 = uiState.validatedAddressInfo?.validatedAddress?.addressline2 ?: "",
                        country = uiState.validatedAddressInfo?.validatedAddress?.countyname ?: "",
                        state = uiState.validatedAddressInfo?.validatedAddress?.statecode ?: "",
                        city = uiState.validatedAddressInfo?.validatedAddress?.cityname ?: "",
                        zipCode = uiState.validatedAddressInfo?.validatedAddress?.postalcode ?: "",
                        zipCodeExtension = uiState.validatedAddressInfo?.validatedAddress?.postalcodeextension ?: "",
                        zipGeoCode = uiState.validatedAddressInfo?.validatedAddress?.geocode ?: "",
                        addressTypes = null,
                        addressId = uiState.validatedAddressInfo?.validatedAddress?.addressid ?: "",
                        notes = "",
                        addressFormatType = uiState.validatedAddressInfo?.validatedAddress?.addressformattype?.name ?: "",
                    ),
                    textStyle = TMOTheme.typeScheme.body,
                )

                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.sectionGap))
            }
        }

        // Fixed action area under the scroll region; it stays visible however long the address is.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing.content,
                    end = spacing.content,
                    bottom = spacing.bottomPadding,
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            // Only a status of exactly Valid shows the confirm label. Any other status, and a null
            // validatedAddressInfo, shows the edit label.
            val buttonText = if (uiState.validatedAddressInfo?.addressValidatedStatus == AddressValidationStatus.Valid) {
                getFormattedString(
                    service = LocalLanguageService.current,
                    key = com.valsaro.commerce.presentation.R.string.verify_address_confirm_this_address_button,
                )
            } else {
                getFormattedString(
                    service = LocalLanguageService.current,
                    key = com.valsaro.commerce.presentation.R.string.verify_address_edit_this_address_button,
                )
            }

            // For a Valid status the choice goes to the view model as OnConfirmClick. For any
            // other status nothing is sent: the press is dispatched straight to the activity's
            // back dispatcher, which returns to the previous screen where the address can be
            // edited.
            TMOPrimaryButton(
                text = buttonText,
                onClick = {
                    if (uiState.validatedAddressInfo?.addressValidatedStatus == AddressValidationStatus.Valid) {
                        onEvent(VerifyShippingAddressEvent.OnConfirmClick)
                    } else {
                        (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                    }
                },
                modifier = Modifier
                    .padding(vertical = LocalTWValues.current.margins.small)
                    .fillMaxWidth(),
            )

            // Keeps the button and the text link below it from touching.
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.itemGap))

            // Valid offers entering a different address; any other status offers returning to the
            // address, matching the edit button above.
            val linkText = if (uiState.validatedAddressInfo?.addressValidatedStatus == AddressValidationStatus.Valid) {
                getFormattedString(
                    service = LocalLanguageService.current,
                    key = com.valsaro.commerce.presentation.R.string.verify_address_enter_a_different_address,
                )
            } else {
                getFormattedString(
                    service = LocalLanguageService.current,
                    key = com.valsaro.commerce.presentation.R.string.verify_address_return_to_address,
                )
            }

            // The localized string is wrapped so a single SpanStyle can cover its whole length.
            // The link is styled by hand as bold, underlined primary text rather than by a theme
            // style.
            val annotatedString = AnnotatedString(text = linkText)
            val spanStyle = SpanStyle(
                color = TMOTheme.colorScheme.text.primary,
                textDecoration = TextDecoration.Underline,
                fontWeight = FontWeight.Bold,
            )
            // The onClick sends OnUseAnotherAddressClick before the back press, so the view model
            // sees the event while this screen is still on the stack. The clickable modifier also
            // dispatches a back press when the composable's bounds are tapped.
            ClickableText(
                text = AnnotatedString(annotatedString.text, spanStyle),
                onClick = {
                    onEvent(VerifyShippingAddressEvent.OnUseAnotherAddressClick)
                    (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                    },
            )
        }
    }
}

/**
 * Entry point for the route. It gets its view model from Hilt and draws the screen from that view
 * model's state flow.
 */
@Composable
fun VerifyShippingAddressScreen(
    viewModel: VerifyShippingAddressViewModel = hiltViewModel(),
) {
    // The flow is collected only while the lifecycle is at least STARTED. While stopped the last
    // value is kept, and nothing recomposes.
    val uiState = viewModel
        .state
        .collectAsStateWithLifecycle()

    // Handed to ErrorHandler, which shows it with the snackbar delegate or a banner and calls
    // resetErrorState to clear it.
    val error: ApplicationGlobalError? = uiState.value.error

    // ErrorHandler wraps the whole scaffold and passes back optionalErrorBanner, a composable that
    // may be null. The else branch below draws it above the content.
    ErrorHandler(
        error = error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = viewModel::resetErrorState,
    ) { optionalErrorBanner ->
        TWScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TWBackTitleAppBar(
                    title = getFormattedString(
                        service = LocalLanguageService.current,
                        key = com.valsaro.commerce.presentation.R.string.verify_address_notification,
                    ),
                )
            },
        ) {
            // Captured in composable scope because the banner callbacks below run outside
            // composition and cannot read CompositionLocals.
            val languageService = LocalLanguageService.current
            val context = LocalContext.current

            // Branch order sets priority. If isShimmer and isLoading are both true, only the
            // shimmer shows. The content shows only when both are false.
            when {
                uiState.value.isShimmer ->
                    CommerceDefaultShimmer()

                uiState.value.isLoading ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(LocalTWTheme.current.colours.background.primary),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The box fills the column so the loader can be centred on the whole page
                        // rather than at the top.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            pageLoader(Modifier.align(Alignment.Center))
                        }
                    }

                else ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(LocalTWTheme.current.colours.background.primary),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The global error banner, if any, comes first, then the address-check
                        // banner, then the content, all stacked top to bottom.
                        optionalErrorBanner?.invoke()
                        // The same hasVerifyAddressError flag also switches the content's message
                        // to the validation-error text. The banner adds the
                        // contact-a-representative prompt on top of that message.
                        if (uiState.value.hasVerifyAddressError) {
                            // Dismissing sends OnCloseError for the view model to handle. The link
                            // fires ACTION_DIAL with a fixed tel: URI, which opens the dialer with
                            // the number filled in and needs no call permission. A null options
                            // bundle means a default launch.
                            TWNoticeBarErrorBanner(
                                warningErrorMessage = getFormattedString(
                                    service = languageService,
                                    key = com.valsaro.commerce.presentation.R.string.call_rep_title,
                                ),
                                warningErrorSubMessage = getFormattedString(
                                    service = languageService,
                                    key = com.valsaro.commerce.presentation.R.string.call_rep_description,
                                ),
                                onDismissRequest = {
                                    viewModel.onEvent(VerifyShippingAddressEvent.OnCloseError)
                                },
                                onLinkCustomClick = {
                                    ContextCompat.startActivity(
                                        context,
                                        Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.parse("tel:18005550100"),
                                        ),
                                        null,
                                    )
                                },
                            )
                        }
                        // Every event from the content goes to the view model unchanged. The
                        // back-press-only paths inside the content never reach it.
                        VerifyShippingAddressContent(uiState.value) {
                            viewModel.onEvent(it)
                        }
                    }
            }
        }
    }
}
