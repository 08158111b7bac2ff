/*
 * Builds the Compose UI for an order confirmation as a scaffold whose top bar has a close action
 * and whose body is delegated to OrderConfirmationScreenBody. The close action sends
 * OrderConfirmationEvent.OnSkipToHomeClicked to the view model. OrderConfirmationView uses the
 * AALJourneyType to choose between eSIM and standard wording, then passes that wording and its
 * event callback into a card. ShippingOptionSelected shows the carrier and display name from
 * OrderConfirmationState, and ShoppingCardView wraps ShoppingCardContent in an elevated card.
 * State comes in through parameters, and user actions leave through onEvent lambdas or
 * viewModel.onEvent.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

/**
 * The view model defaults to hiltViewModel(), so callers usually pass only the journey type, while
 * previews or tests can supply their own instance. One instance serves both the close action and
 * the body, so events and displayed state refer to the same object.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderConfirmationScreen(
    aalJourneyType: AALJourneyType,
    viewModel: OrderConfirmationViewModel = hiltViewModel()
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.str_confirmation_heading)
                    )
                },
                actions = {
                    IconButton(
                        onClick = {
                            viewModel.onEvent(
                                OrderConfirmationEvent.OnSkipToHomeClicked
                            )
                        },
                        modifier = Modifier
                            .padding(end = LocalTWValues.current.padding.end)
                            .size(LocalTWValues.current.sizes.icon)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close Icon"
                        )
                    }
                },
            )
        },
        content = {
            OrderConfirmationScreenBody(
                viewModel = viewModel,
                aalJourneyType = aalJourneyType
            )
        }
    )
}

@Composable
fun OrderConfirmationView(
    onEvent: (OrderConfirmationEvent) -> Unit,
    service: LanguageService?,
    values: TWValues,
    aalJourneyType: AALJourneyType
) {
    // Only ESIM selects the eSIM wording; every other journey type uses the standard strings.
    val isEsim = aalJourneyType == AALJourneyType.ESIM

    // Three entries in a fixed order are handed to OrderConfirmationViewContent. For example, an
    // ESIM journey gives the three Esim subheadings, with subHeading_1 at index 0.
    val subHeadings = if (isEsim) {
        listOf(
            service.getFormattedString(R.string.str_confirmation_Esim_subHeading_1),
            service.getFormattedString(R.string.str_confirmation_Esim_subHeading_2),
            service.getFormattedString(R.string.str_confirmation_Esim_subHeading_3)
        )
    } else {
        listOf(
            service.getFormattedString(R.string.str_confirmation_subHeading_1),
            service.getFormattedString(R.string.str_confirmation_subHeading_2),
            service.getFormattedString(R.string.str_confirmation_subHeading_3)
        )
    }

    // service is nullable and is passed as is; how a null service is handled is up to
    // getFormattedString.
    val subHeadingText = if (isEsim)
        service.getFormattedString(R.string.str_confirmation_Esim_subtext)
    else
        service.getFormattedString(R.string.str_confirmation_subtext)

    TWText(
        modifier = Modifier
            .padding(
                top = TWValues.Default.literals.spacing,
                bottom = TWValues.Default.literals.verticalSpacing
            )
            .semantics(mergeDescendants = false) {
                // This repeats the ESIM check to resolve the same resource as subHeadingText, so
                // the spoken description matches the visible text; if one branch changes, the
                // other must change the same way.
                contentDescription = service.getFormattedString(
                    if (aalJourneyType == AALJourneyType.ESIM)
                        R.string.str_confirmation_Esim_subtext
                    else
                        R.string.str_confirmation_subtext
                )
            }
            .fillMaxWidth(),
        style = getBodyTextStyle(),
        color = LocalTWTheme.current.currentColours.text.primary,
        text = subHeadingText,
        textAlign = TextAlign.Center
    )

    TWCard(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = LocalTWTheme.current.currentColours.card.primary
    ) {
        Box(Modifier.padding(TWValues.Default.literals.spacing)) {
            // subHeadings is passed positionally among named arguments, which Kotlin allows only
            // while it sits in the third parameter's position, so reordering that function's
            // parameters would break this call.
            OrderConfirmationViewContent(
                values = values,
                languageService = service,
                subHeadings,
                aalJourneyType= aalJourneyType,
                onEvent = onEvent
            )
        }
    }
}


@Composable
fun ShippingOptionSelected(state: OrderConfirmationState) {
    // Every size in this composable comes from the default literals, not from the
    // composition-local values.
    val literals = TWValues.Default.literals
    // The spacer's height reuses horizontalSpacing to separate the bordered box from the content
    // above it.
    Spacer(modifier = Modifier.height(literals.horizontalSpacing))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                shape = RoundedCornerShape(literals.cornerRadius),
                width = literals.borderWidth,
                color = Color.LightGray,
            )
    ) {
        Row(
            Modifier.padding(horizontal = literals.horizontalSpacing, vertical = literals.verticalSpacing),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // When orderConfirmationData is null, the bordered box still draws but contains
                // only its padding.
                state.orderConfirmationData?.let {
                    // Carrier and display name are handled independently, so a null carrier hides
                    // only the carrier line while a non-null displayName still shows, and the
                    // reverse.
                    it.carrier?.let { carrier ->
                        TWText(
                            modifier = Modifier
                                .semantics(mergeDescendants = false) {
                                    contentDescription = carrier
                                }
                                .testTag("headerText"),
                            style = getHintTextStyle(),
                            color = LocalTWTheme.current.currentColours.text.primary,
                            text = carrier,
                            textAlign = TextAlign.Start
                        )
                    }
                    it.displayName?.let { displayName ->
                        TWText(
                            modifier = Modifier
                                .padding(top = literals.spacing, bottom = literals.cornerRadius)
                                .semantics(mergeDescendants = false) {
                                    contentDescription = displayName
                                },
                            style = getLabelTextStyle(),
                            color = LocalTWTheme.current.currentColours.text.secondary,
                            text = displayName,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ShoppingCardView(
    service: LanguageService?,
    state: OrderConfirmationState,
    onEvent: (OrderConfirmationEvent) -> Unit
) {
    // Elevation and inner spacing are read from LocalTWValues.current, unlike
    // ShippingOptionSelected, so values provided upstream apply here.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        elevation = LocalTWValues.current.card.elevation,
        backgroundColor = LocalTWTheme.current.currentColours.surface.secondary,
    ) {
        Box(Modifier.padding(LocalTWValues.current.card.spacing)) {
            // The service, state and callback are forwarded unchanged, so this wrapper adds only
            // the card styling and padding.
            ShoppingCardContent(service, state, onEvent)
        }
    }
}
