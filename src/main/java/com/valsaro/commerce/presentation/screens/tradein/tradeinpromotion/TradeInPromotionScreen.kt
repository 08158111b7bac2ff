/*
 * Draws the trade-in promotion screen in Compose: a device card, a body whose content depends on
 * the trade-in state string from the view model, and a bottom bar with the action buttons.
 * PromotionContent turns prices from the UI state into text and picks the partial, full or
 * no-promotion body by matching the exact literals "IS_PARTIAL_PROMOTION", "IS_FULL_PROMOTION" and
 * "IS_NO_PROMOTION". BottomContent reads the same state to choose its button label and to decide
 * whether the agreement text and the tertiary button appear. TradeInDevicePromotionScreen gets the
 * Hilt view model, collects its uiState with lifecycle awareness and passes the error, the snack
 * bar delegate and a content lambda to ErrorHandler. Most visible texts come from LanguageService
 * by numeric id; one link label uses stringResource instead.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.utils.PhoneNumberFormatter
import com.valsaro.commerce.presentation.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonSize
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import com.valsaro.core.ui.theme.currentDimensions
import unnamed.TWTextView

/**
 * Draws the bottom bar: a divider, optional markdown agreement text, the primary button and an
 * optional tertiary button. getTradeInState is read up to three times per composition and compared
 * with exact literals. A state outside the three known values takes the second label, hides the
 * agreement text and still shows the tertiary button, because the button test is only "not
 * IS_NO_PROMOTION".
 */
@Composable
internal fun BottomContent(
    enabled: Boolean,
    viewModel: TradeInPromotionViewModel,
    onPrimaryButtonClick: () -> Unit,
    onTertiaryButtonClick: () -> Unit
) {
    val languageService = LocalLanguageService.current
    // The context is needed only by AgreementLinkClick, which handles taps on links in the
    // agreement text.
    val context = LocalContext.current
    // Texts are looked up by their string resource ids
    val nextButtonLabel = if (viewModel.getTradeInState() == "IS_NO_PROMOTION") {
        languageService.getFormattedString(2132025236)
    } else {
        languageService.getFormattedString(2132025312)
    }

    Column(
        modifier = Modifier
            .background(LocalTWTheme.current.currentColours.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        TWDivider(modifier = Modifier.fillMaxWidth(1f))
        Spacer(modifier = Modifier.height(currentDimensions().contentSpacing))

        // The agreement text appears only for the full and partial promotion states, so the
        // no-promotion bar goes straight from the spacer to the primary button.
        if ((viewModel.getTradeInState() == "IS_FULL_PROMOTION") || (viewModel.getTradeInState() == "IS_PARTIAL_PROMOTION")) {
            val value = languageService.getFormattedString(2132025248)
            // The text is passed in markdown mode, so its links are tappable and each tap goes to
            // AgreementLinkClick, built from the context and the view model.
            TWTextView(
                textModel = value,
                textStyle = TMOTheme.typeScheme.footnote,
                textColor = TMOTheme.colorScheme.content.primary,
                "MARKDOWN",
                linkColor = TMOTheme.colorScheme.content.primary,
                modifier = Modifier.padding(start = TMOTheme.spacingScheme.contentPadding),
                onLinkClick = AgreementLinkClick(context, viewModel)
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.blockSpacing))
        }
        // Only the primary button honours the enabled flag; its click is wrapped in a lambda that
        // calls the caller's callback.
        TMOPrimaryButton(
            text = nextButtonLabel,
            onClick = { onPrimaryButtonClick() },
            modifier = Modifier.fillMaxWidth(1f)
                .padding(
                    start = LocalTWValues.current.spacing.edgePadding,
                    end = LocalTWValues.current.spacing.edgePadding,
                    bottom = LocalTWValues.current.spacing.itemSpacing,
                ),
            enabled = enabled,
        )
        if (viewModel.getTradeInState() != "IS_NO_PROMOTION") {
            // The tertiary button is always enabled, whatever the enabled parameter says, and it
            // shows only when a promotion applies.
            TMOTertiaryButton(
                languageService.getFormattedString(2132025679),
                { onTertiaryButtonClick() },
                enabled = true,
                size = TMOTertiaryButtonSize.LARGE,
                colorScheme = TMOTertiaryButtonColorScheme.MONOCHROME
            )
        }
    }
}

/**
 * Draws the full-promotion body: a heading title, a price line, a hint, a value line filled in
 * from a template, and a highlighted description. The price line shows responsibility with an
 * asterisk or, when responsibility is null, shows value. The value line takes riskTestOutcome when
 * present, otherwise value.
 */
@Composable
fun FullPromotionValueContent(
    title: String,
    responsibility: String?,
    value: String? = null,
    riskTestOutcome: String? = null,
    isEnabled: Boolean = false,
    hasImei: Boolean = false
) {
    val languageService = LocalLanguageService.current
    // The risk test result wins over the plain value. For example, riskTestOutcome "$300" with
    // value "$250" puts "$300" in the template.
    var currentValue = riskTestOutcome ?: value

    TWText(
        text = title,
        modifier = Modifier.semantics { heading() },
        style = getBodyTextStyle().copy(textAlign = TextAlign.Center)
    )

    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.titleSpacing))

    // let returns the Unit from TWText, which is never null, so the elvis branch runs only when
    // responsibility itself is null. A responsibility of "$250.0" is shown as "$250.0*".
    responsibility?.let {
        TWText(
            text = "$it*",
            modifier = Modifier.fillMaxWidth(1f),
            style = getCaptionTextStyle(),
            textAlign = TextAlign.Center,
        )
    } ?: TWText(
        text = value.toString(),
        modifier = Modifier.fillMaxWidth(1f),
        style = getCaptionTextStyle(),
        textAlign = TextAlign.Center,
    )

    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.sectionSpacing))
    TWText(
        text = languageService.getFormattedString(2132025231),
        style = getHintTextStyle().copy(textAlign = TextAlign.Center)
    )
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.itemSpacing))

    // The looked-up text carries a "%@" placeholder, and each occurrence is replaced with
    // currentValue.
    TWText(
        text = languageService.getFormattedString(2132025316).replace(
            oldValue = "%@",
            newValue = currentValue.toString()
        ),
        style = getSmallTextStyle().copy(textAlign = TextAlign.Center)
    )
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.itemSpacing))

    // The eligible wording needs both flags. PromotionContent always passes isEnabled = true, so
    // there it depends only on whether the device has an IMEI.
    val description = if (isEnabled && hasImei) {
        languageService.getFormattedString(2132025249)
    } else {
        languageService.getFormattedString(2132025234)
    }
    TWText(
        text = description,
        style = getLargeBodyTextStyle().copy(
            color = LocalTWTheme.current.currentColours.text.highlight,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Draws the no-promotion body: a centred body text and a centred subtitle, separated by item
 * spacing.
 */
@Composable
fun NoTradeInValueContent() {
    val languageService = LocalLanguageService.current

    TWText(
        text = languageService.getFormattedString(2132025238),
        style = getBodyTextStyle().copy(
            textAlign = TextAlign.Center
        )
    )

    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.itemSpacing))
    TWText(
        text = languageService.getFormattedString(2132025237),
        style = getSubtitleTextStyle().copy(
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Draws the partial-promotion body: a heading title, a markdown text with a link, an optional
 * terms line, then a hint and a highlighted subtitle. Link taps go to PartialPromotionLinkClick,
 * which receives the context and the tradeInViewFullTerm callback.
 */
@Composable
fun PartialPromotionValueContent(
    title: String,
    termsAndConditions: String?,
    tradeInViewFullTerm: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val context = LocalContext.current
    TWText(
        text = title,
        modifier = Modifier.semantics { heading() },
        style = getBodyTextStyle().copy(textAlign = TextAlign.Center)
    )
    val value = languageService.getFormattedString(2132025241)

    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.titleSpacing))
    TWTextView(
        textModel = value,
        textStyle = getSubtitleTextStyle().copy(textAlign = TextAlign.Center),
        textColor = TMOTheme.colorScheme.content.primary,
        "MARKDOWN",
        linkColor = TMOTheme.colorScheme.content.primary,
        modifier = Modifier.padding(start = TMOTheme.spacingScheme.contentPadding),
        onLinkClick = PartialPromotionLinkClick(context, tradeInViewFullTerm)
    )
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.titleSpacing))

    // A null termsAndConditions draws nothing here, with no fallback text, and the section spacer
    // that follows still shows.
    termsAndConditions?.let {
        TWText(
            text = termsAndConditions,
            modifier = Modifier.fillMaxWidth(1f),
            style = getCaptionTextStyle(),
            textAlign = TextAlign.Center,
        )
    }

    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.sectionSpacing))
    TWText(
        text = languageService.getFormattedString(2132025239),
        style = getHintTextStyle().copy(
            textAlign = TextAlign.Center
        )
    )

    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.itemSpacing))
    TWText(
        text = languageService.getFormattedString(2132025240),
        style = getSubtitleTextStyle().copy(
            color = LocalTWTheme.current.currentColours.text.highlight,
            textAlign = TextAlign.Center,
        )
    )
}

/**
 * Derives the display prices from uiState and, inside a padded column, draws the body that matches
 * the view model's trade-in state.
 */
@Composable
internal fun PromotionContent(
    viewModel: TradeInPromotionViewModel,
    uiState: TradeInPromotionUiState
) {
    val languageService = LocalLanguageService.current
    // Both amounts are formatted through the view model's companion formatPrice. formattedPrice
    // feeds the partial terms line and the full-promotion fallback value.
    val formattedPrice = TradeInPromotionViewModel.formatPrice(amount = uiState.promotionValue)
    val riskTestOutcome = TradeInPromotionViewModel.formatPrice(amount = uiState.riskTestValue)
    // A null tradeInValue counts as 0.0 here, so it is not negative, and finalPrice becomes that
    // null; modifiedFinalPrice is then null as well. A negative tradeInValue is replaced by
    // promotionValue: tradeInValue -20.0 with promotionValue 250.0 gives 250.0.
    val finalPrice = if (
        (uiState.tradeInValue ?: 0.0) < 0
    ) {
        uiState.promotionValue
    } else {
        uiState.tradeInValue
    }
    val modifiedFinalPrice = finalPrice?.let {
        // This takes the whole-number part from the number's string form. For 250.0, p is "250",
        // which is greater than zero, so the result is "$250.0".
        val p = "$it".substringBefore(".")
        // A whole part of zero or less leaves only the digits after the decimal point
        if (p.toInt() <= 0) {
            "$" + it.toString().substringAfter(".")
        } else {
            "$$it"
        }
    }
    Column(
        modifier = Modifier.padding(
            start = LocalTWValues.current.spacing.contentPadding,
            top = LocalTWValues.current.spacing.contentPadding,
            end = LocalTWValues.current.spacing.contentPadding
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The when has no else branch, so an unmatched state leaves the column empty. For the full
        // promotion, hasImei is true only when the device's productData has a non-empty IMEI.
        when (viewModel.getTradeInState()) {
            "IS_PARTIAL_PROMOTION" -> PartialPromotionValueContent(
                title = languageService.getFormattedString(2132025242),
                termsAndConditions = formattedPrice,
                tradeInViewFullTerm = PromotionViewFullTermClick(viewModel)
            )

            "IS_FULL_PROMOTION" -> FullPromotionValueContent(
                title = languageService.getFormattedString(2132025233),
                responsibility = modifiedFinalPrice,
                value = formattedPrice,
                riskTestOutcome = riskTestOutcome,
                isEnabled = true,
                hasImei = !uiState.tradeInDevice?.productData?.imei.isNullOrEmpty()
            )

            "IS_NO_PROMOTION" -> NoTradeInValueContent()
        }
    }
}

/**
 * Draws the text with semantics properties built by ImeiSemanticsLabel from the given
 * languageService, which may be null.
 */
@Composable
internal fun ImeiContent(text: String, languageService: LanguageService?) {
    TWText(
        text = text,
        modifier = Modifier.semantics(properties = ImeiSemanticsLabel(languageService)),
        style = getBodyTextStyle(),
    )
}

/**
 * Draws a card for the trade-in device: an image, or a fallback drawable once loading fails, then
 * the product name, a second line and an optional link. The second line shows the line name with
 * the formatted number. When that text trims to empty, it shows the device colour and carrier
 * joined by " | " instead. The product name is the model and memory joined the same way, for
 * example "ModelX | 128GB".
 */
@Composable
fun TradeInDeviceCard(uiState: TradeInPromotionUiState, onTradeInDifferentDeviceClick: (String) -> Unit) {
    val languageService = LocalLanguageService.current
    val device = uiState.tradeInDevice
    val imageUrl = device?.productData?.imageUrl
    val modelName = device?.productData?.modelName
    val memoryCapacity = device?.productData?.memoryCapacity
    val productName = listOf(modelName, " | ", memoryCapacity).joinToString("")
    val subscriberName = device?.productData?.lineName
    // A missing line number becomes an empty string before it is passed to PhoneNumberFormatter.
    val subscriberNumber = device?.productData?.lineNumber ?: ""
    val phoneNumberText = listOf(subscriberName, " ", PhoneNumberFormatter.formatPhoneNumber(subscriberNumber)).joinToString("")

    val deviceTitleText = if (phoneNumberText.trim().isEmpty()) {
        val deviceColor = device?.productData?.color
        val carrier = device?.productData?.carrier
        listOf(deviceColor, " | ", carrier).joinToString("")
    } else {
        phoneNumberText
    }

    // The flag is remembered, so once it is set it holds across recompositions. Nothing in this
    // function sets it back to false.
    val isImageError: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The painter is remembered for imageUrl and loads the image asynchronously, so its state can
    // change to Error on a later composition.
    val painter = rememberAsyncImagePainter(imageUrl)

    // The error is caught during composition: the flag flips to true, and the next composition
    // draws the bundled fallback image.
    if (painter.state is AsyncImagePainter.State.Error) {
        isImageError.value = true
    }

    TWCard(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(vertical = LocalTWValues.current.spacing.edgePadding),
        cornerRadius = LocalTWValues.current.card.cornerRadius,
        elevation = LocalTWValues.current.card.elevation,
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = LocalTWValues.current.spacing.verticalPadding,
                horizontal = LocalTWValues.current.spacing.innerPadding
            ),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                if (isImageError.value) {
                    // The fallback keeps the same size, padding, alignment and content description
                    // as the loaded image, so the layout does not shift.
                    Image(
                        painter = painterResource(R.drawable.trade_in_device_no_image),
                        modifier = Modifier.size(LocalTWValues.current.spacing.imageSize)
                            .padding(bottom = LocalTWValues.current.spacing.innerPadding),
                        contentDescription = productName,
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.CenterStart
                    )
                } else {
                    Image(
                        painter = painter,
                        modifier = Modifier.size(LocalTWValues.current.spacing.imageSize)
                            .padding(bottom = LocalTWValues.current.spacing.innerPadding),
                        contentDescription = productName,
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.CenterStart
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = LocalTWValues.current.spacing.innerPadding),
                ) {
                    TWText(
                        text = productName,
                        style = getSubtitleTextStyle(),
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.itemSpacing))
                    if (deviceTitleText.isNotEmpty()) {
                        ImeiContent(deviceTitleText, languageService)
                        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.itemSpacing))
                    }
                    // The link appears only when a trade-in value exists. Its click goes to
                    // TradeInDifferentDeviceClick with the caller's callback and the current
                    // uiState.
                    if (uiState.tradeInValue != null) {
                        TWLink(stringResource(R.string.device_label_see_trade_in_value_text), onClick = TradeInDifferentDeviceClick(onTradeInDifferentDeviceClick, uiState))
                    }
                }
            }
        )
    }
}

/**
 * Entry point of the screen: it gets the view model, collects its state and draws the content
 * inside ErrorHandler.
 */
@Composable
internal fun TradeInDevicePromotionScreen(
    onTradeInDifferentDevice: () -> Unit,
    onNavigateToHowTradeInWork: (String) -> Unit
) {
    // Calls error(...), which throws an IllegalStateException, when no ViewModelStoreOwner is
    // present in the composition.
    val viewModel: TradeInPromotionViewModel =
        hiltViewModel(viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, and each new state value recomposes this function.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The balance is read from the state value current at this composition, so a new uiState
    // brings a new balance on the next recomposition.
    val balance = uiState.value.tradeInDevice?.eipBalance
    val languageService = LocalLanguageService.current

    // ErrorHandler receives the current error, the view model's snack bar delegate and a
    // TradeInDevicePromotionScreenLambda1 built from the view model.
    ErrorHandler(
        uiState.value.error,
        viewModel.snackBarDelegate,
        TradeInDevicePromotionScreenLambda1(viewModel)
    ) {
        // The State object itself is passed on, not its value, together with the value
        // ErrorHandler supplies to this content lambda as it.
        TradeInDevicePromotionScreenContent(uiState, viewModel, languageService, balance, onTradeInDifferentDevice, onNavigateToHowTradeInWork, it)
    }
}
