/*
 * Builds the order confirmation screen from an OrderConfirmationState held in a Compose State, and
 * renders nothing while that state reports loading. Reading state.value during composition makes
 * the layout recompose whenever the view model publishes a new state. Events from child views go
 * back through viewModel::onEvent, which is passed to OrderConfirmationView and ShoppingCardView.
 * The layout is one top-aligned column: a success icon, the shared confirmation body, email and
 * shipping blocks for PSIM only, the shipping address, label/value rows for order number, payment
 * card and amount paid, and an optional promotion card.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.formatPrice

/**
 * Takes the state holder rather than its value, so reads happen inside this function and trigger
 * its recomposition. languageService is nullable. The address line uses a safe call and falls back
 * to an empty string, while the labels pass it as the receiver of getFormattedString. values
 * supplies the top padding of the three detail rows, and the other spacings come from
 * TWValues.Default.literals.
 */
@Composable
internal fun OrderConfirmationContent(
    state: State<OrderConfirmationState>,
    viewModel: OrderConfirmationViewModel,
    languageService: LanguageService?,
    values: TWValues,
    aalJourneyType: AALJourneyType,
) {
    // While isLoading is true nothing is emitted at all, so the screen stays blank rather than
    // partly filled until loading ends.
    if (!state.value.isLoading) {
        // The Box paints the theme's screen background behind the column, and RectangleShape fills
        // its bounds without rounded corners.
        Box(
            modifier = Modifier.background(
                LocalTWTheme.current.currentColours.backgrounds.screen, RectangleShape
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = TWValues.Default.literals.horizontalMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Decorative success mark. contentDescription is null, so screen readers skip it.
                // align(CenterHorizontally) centres it even though the column aligns its other
                // children to Start.
                Icon(
                    painter = painterResource(R.drawable.ic_success_check),
                    contentDescription = null,
                    tint = LocalTWTheme.current.currentColours.icons.primary,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(all = LocalTWValues.current.paddings.small)
                        .background(Color.Transparent)
                        .align(Alignment.CenterHorizontally)
                )

                // Shared confirmation body, rendered for every journey type. It receives the
                // method reference, so its events reach the same view model handler.
                OrderConfirmationView(viewModel::onEvent, languageService, values, aalJourneyType)

                // Only the PSIM journey shows the email confirmation and the selected shipping
                // option. Other journey types go straight from the shared body to the shipping
                // address heading.
                if (aalJourneyType == AALJourneyType.PSIM) {
                    TWText(
                        text = languageService.getFormattedString(R.string.thank_you_email),
                        modifier = Modifier
                            .padding(top = TWValues.Default.literals.titleTopSpacing)
                            .semantics(mergeDescendants = false) {
                                // Marked as a heading so screen reader users can jump between
                                // sections. contentDescription repeats the visible text, and
                                // mergeDescendants = false keeps each text a separate
                                // accessibility node.
                                heading()
                                contentDescription = languageService.getFormattedString(R.string.thank_you_email)
                            }
                            .testTag("headerText"),
                        style = getBoldBodyTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start,
                    )
                    TWText(
                        text = languageService.getFormattedString(R.string.we_sent_email_to),
                        modifier = Modifier
                            .padding(top = TWValues.Default.literals.subtitleTopSpacing)
                            .semantics(mergeDescendants = false) {
                                heading()
                                contentDescription = languageService.getFormattedString(R.string.we_sent_email_to)
                            }
                            .testTag("headerText"),
                        style = getHeadlineTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start,
                    )

                    // A missing email renders as an empty text rather than being left out, so the
                    // paragraph spacing below it is kept either way.
                    TWText(
                        text = state.value.userEmailId ?: "",
                        modifier = Modifier
                            .padding(
                                top = TWValues.Default.literals.textSpacing,
                                bottom = TWValues.Default.literals.paragraphSpacing
                            )
                            .semantics(mergeDescendants = false) {
                                contentDescription = state.value.userEmailId ?: ""
                            },
                        style = getLabelTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start,
                    )
                    // Gets the whole state snapshot and reads the fields it needs itself.
                    ShippingOptionSelected(state.value)
                }

                // This heading is shown for all journeys, even when userAddress is null and no
                // address line follows it.
                TWText(
                    text = languageService.getFormattedString(R.string.shipping_address),
                    modifier = Modifier
                        .padding(
                            top = TWValues.Default.literals.sectionSpacing,
                            bottom = TWValues.Default.literals.textSpacing
                        )
                        .semantics(mergeDescendants = false) {
                            heading()
                            contentDescription = languageService.getFormattedString(R.string.shipping_address)
                        },
                    style = getCaptionTextStyle(),
                    color = LocalTWTheme.current.currentColours.texts.primary,
                )

                // The address line is emitted only when userAddress is non-null. If
                // languageService is null, the safe calls yield null and the elvis operator turns
                // that into an empty text.
                state.value.userAddress?.let { userAddress ->
                    TWText(
                        text = languageService?.getTranslationWithArgs(R.string.user_address, userAddress)?.toString() ?: "",
                        modifier = Modifier.padding(bottom = TWValues.Default.literals.rowSpacing),
                        style = getSmallTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start,
                    )
                }

                // Label and value each take weight 1f, so the row splits its width evenly. For
                // example, in a 320dp-wide row each half gets 160dp, with the label aligned to the
                // start and the order number to the end of its half.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = values.paddings.small),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TWText(
                        text = languageService.getFormattedString(R.string.order_number),
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                heading()
                                contentDescription = languageService.getFormattedString(R.string.order_number)
                            }
                            .testTag("headerText"),
                        style = getHeadlineTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start
                    )
                    // A null orderConfirmationData or orderNumber shows an empty value, while the
                    // label stays visible.
                    TWText(
                        text = state.value.orderConfirmationData?.orderNumber ?: "",
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                contentDescription = state.value.orderConfirmationData?.orderNumber ?: ""
                            }
                            .testTag("headerText"),
                        style = getHeadlineTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.End
                    )
                }
                // This row spacing, added to the next row's small top padding, sets the vertical
                // gap between detail rows.
                Spacer(modifier = Modifier.height(height = TWValues.Default.literals.rowSpacing))

                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = values.paddings.small),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TWText(
                        text = languageService.getFormattedString(R.string.payment_method_label),
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                heading()
                                contentDescription = languageService.getFormattedString(R.string.payment_method_label)
                            }
                            .testTag("headerText"),
                        style = getHeadlineTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start
                    )
                    // Card logo and masked card number, aligned to the end of the second half
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Formatted through the card_number string resource with the last four
                        // digits. With no data the argument is an empty string, so only the
                        // resource's fixed text shows.
                        val cardNumber = stringResource(R.string.card_number, state.value.orderConfirmationData?.last4Digits ?: "")
                        // Falls back to the generic card logo when there is no data or logo id.
                        // Color.Unspecified disables tinting so the logo keeps its own colours,
                        // and the null description leaves the spoken text to the card number
                        // beside it.
                        Icon(
                            painter = painterResource(id = state.value.orderConfirmationData?.cardLogo ?: R.drawable.ic_cardlogo_generic),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                        TWText(
                            text = cardNumber,
                            style = getHeadlineTextStyle(),
                            modifier = Modifier
                                .padding(start = TWValues.Default.literals.iconSpacing)
                                .semantics(mergeDescendants = false) {
                                    // The description is the same formatted string as the visible
                                    // text, so screen readers announce the card number exactly as
                                    // displayed.
                                    contentDescription = cardNumber
                                }.testTag("headerText"),
                            color = LocalTWTheme.current.currentColours.texts.primary,
                            textAlign = TextAlign.End
                        )
                    }
                }
                Spacer(modifier = Modifier.height(height = TWValues.Default.literals.rowSpacing))

                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = values.paddings.small),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TWText(
                        text = languageService.getFormattedString(R.string.amount_paid_label),
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                heading()
                                contentDescription = languageService.getFormattedString(R.string.amount_paid_label)
                            }
                            .testTag("headerText"),
                        style = getHeadlineTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.Start
                    )
                    // formatPrice runs only when paid is present. Otherwise an empty string is fed
                    // into the card_paid resource, so a null paid amount still shows the resource
                    // text with a blank amount.
                    val orderPaidPrice = state.value.orderConfirmationData?.paid?.let { formatPrice(it) } ?: ""
                    val cardPaidPrice = stringResource(R.string.card_paid, orderPaidPrice)
                    TWText(
                        text = cardPaidPrice,
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                contentDescription = cardPaidPrice
                            }.testTag("headerText"),
                        style = getHeadlineTextStyle(),
                        color = LocalTWTheme.current.currentColours.texts.primary,
                        textAlign = TextAlign.End
                    )
                }

                // Larger block spacing separates the payment details from the promotion card, or
                // from the bottom of the column when no card is shown.
                Spacer(
                    modifier = Modifier.height(height = TWValues.Default.literals.blockSpacing),
                )
                // The promotion card and its trailing spacer appear only when enablePromotionCard
                // is set. The card's events go to the same onEvent handler as the rest of the
                // screen.
                if (state.value.enablePromotionCard) {
                    ShoppingCardView(
                        languageService,
                        state.value,
                        viewModel::onEvent
                    )
                    Spacer(modifier = Modifier.height(height = TWValues.Default.literals.blockSpacing))
                }
            }
        }
    }
}
