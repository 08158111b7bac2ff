/*
 * Shows the payment confirmation from ConfirmationViewModel state and sends the user's taps back
 * to the view model as ConfirmationEvent values. The screen collects the view model's state and
 * lays out one vertically scrolling column. In order, it holds an optional restore warning banner,
 * a success header, the optional payment details sheet and autopay notice, the amount, date,
 * method and reference sections, and the action buttons. Every displayed string comes from a
 * uiState field, so new text goes through the state, not this layout. The screen keeps no local
 * visibility state: whether the details sheet shows depends only on uiState.isPaymentBottomSheet,
 * which the screen changes only by sending OnDetailClicked events.
 */
package com.valsaro.payment.ui.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.payment.R
import com.valsaro.payment.reusables.TWRestoreWarningBanner
import com.valsaro.payment.ui.confirmation.bottomsheet.PaymentDetailsBottomSheet

/**
 * The default hiltViewModel() gets the view model from the nearest ViewModelStoreOwner through
 * Hilt. Passing an instance explicitly lets a caller supply its own, and that instance receives
 * every event sent from this screen.
 */
@Composable
fun ConfirmationScreen(
    viewModel: ConfirmationViewModel = hiltViewModel(),
) {
    // The `by` delegate reads the latest collected state, and each new emission recomposes this
    // function, so every uiState read below reflects the most recent state.
    val uiState by viewModel.state.collectAsState()
    // The language service is read here, outside the scaffold lambdas, because the header icon's
    // description uses it for a string resource lookup.
    val languageService = LocalLanguageService.current

    // The app bar shows the title from state, so changing the title only needs a state change.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = uiState.title
            )
        },
        content = {
            val values = LocalTWValues.current
            val colors = LocalTWTheme.current.currentColours
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background.primary)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Both conditions must hold. For example, isSuspended=true with
                // isFullRestoreAmountPaid=false shows the banner, and setting either flag the
                // other way hides it.
                if (uiState.isSuspended && !uiState.isFullRestoreAmountPaid) {
                    TWRestoreWarningBanner(
                        warningMessage = uiState.restoreWarning,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                //Confirmation view
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The Box fills the width and paints the secondary background, so the header
                    // band spans the screen while the centred inner column sizes to its content.
                    Box(
                        modifier = Modifier
                            .background(colors.background.secondary, RectangleShape)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // This column's top and bottom spacing come from sectionSpacing: top
                        // padding on the icon and bottom padding on the email text.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The icon's description comes from a string resource looked up
                            // through the language service, so screen readers announce it as a
                            // localized label.
                            Icon(
                                painter = iconPainter(TMOIcon.CHECK_CIRCLE_FILLED),
                                contentDescription = getFormattedString(
                                    languageService,
                                    R.string.twcomp_confirmation_paidOnCheckMark_iconAlt
                                ),
                                modifier = Modifier.padding(top = values.paddings.sectionSpacing),
                                tint = colors.accent.primary
                            )
                            // maxLines = 1 keeps the thank-you line to a single row, so longer
                            // localized text is cut rather than wrapped.
                            TWText(
                                text = uiState.thank,
                                modifier = Modifier
                                    .padding(top = values.paddings.textSpacing)
                                    .fillMaxWidth(),
                                style = getSubtitleTextStyle(),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                            )
                            // The summary uses the same subtitle style and one-line limit as the
                            // thank-you text above it.
                            TWText(
                                text = uiState.summary,
                                modifier = Modifier
                                    .padding(top = values.paddings.textSpacing)
                                    .fillMaxWidth(),
                                style = getSubtitleTextStyle(),
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )

                            //payment data row
                            TWText(
                                text = uiState.receivedMessage,
                                modifier = Modifier
                                    .padding(
                                        start = values.paddings.textHorizontal,
                                        top = values.paddings.textSpacing,
                                        end = values.paddings.textHorizontal
                                    )
                                    .fillMaxWidth(),
                                style = getCaptionTextStyle(),
                                textAlign = TextAlign.Center,
                                maxLines = 2
                            )

                            // The email text's bottom padding of sectionSpacing closes the header
                            // band, mirroring the icon's top padding.
                            TWText(
                                text = uiState.email,
                                modifier = Modifier
                                    .padding(
                                        start = values.paddings.textHorizontal,
                                        top = values.paddings.textSpacing,
                                        end = values.paddings.textHorizontal,
                                        bottom = values.paddings.sectionSpacing
                                    )
                                    .fillMaxWidth(),
                                style = getBodyTextStyle(),
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )
                        }
                    }
                }


                //Bottom Sheet to display payment details
                if (uiState.isPaymentBottomSheet) {
                    // The sheet receives the whole state and the view model. Its trailing lambda
                    // sends OnDetailClicked(false), the counterpart of the OnDetailClicked(true)
                    // sent by the payment details link below.
                    PaymentDetailsBottomSheet(state = uiState, viewModel = viewModel) {
                        // The sheet disappears only once the view model's state clears
                        // isPaymentBottomSheet, because visibility is read from that flag.
                        viewModel.onEvent(ConfirmationEvent.OnDetailClicked(false))
                    }
                }

                if (uiState.isAutoPayInfo) {
                    // Padding on an empty Spacer applies to all four sides, so its height is twice
                    // textSpacing. For example, 8dp of textSpacing gives a 16dp gap.
                    Spacer(modifier = Modifier.padding(values.paddings.textSpacing))
                    // The icon has no content description, so screen readers read only the notice
                    // text. Its width comes from TWValues.Default, not from LocalTWValues,
                    // so it does not follow values provided to this screen.
                    TWTextWithHorizontalImage(
                        text = {
                            TWText(text = uiState.autoPayInfoMessage,
                                style = getBodyTextStyle(),
                                color = LocalTWTheme.current.currentColours.text.primary)
                        },
                        leftImage = {
                            Icon(
                                painter = iconPainter(TMOIcon.CHECK_CIRCLE_FILLED),
                                contentDescription = null
                            )
                        },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = values.margins.itemSpacing),
                        space = TWValues.Default.paddings.labelTop.value,
                        verticalAlignment = Alignment.CenterVertically,
                    )
                }

                //Payment info
                Spacer(modifier = Modifier.padding(values.paddings.contentPadding))
                // The unsized Spacer just above uses padding on all sides, so it adds twice
                // contentPadding of vertical space. This column then indents every section by
                // contentPadding on both sides.
                Column(
                    modifier = Modifier.padding(
                        horizontal = values.paddings.contentPadding
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pins the amount label to the start and the amount value to the
                    // end of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // textAlign End only aligns within this text's own measured width. Its
                        // position in the row comes from the arrangement, not from the alignment.
                        TWText(
                            text = uiState.amountPrice,
                            style = getBoldBodyTextStyle(),
                            textAlign = TextAlign.End
                        )

                        // The amount value sits at the row's end because of SpaceBetween, which
                        // leaves any free width between the label and the value.
                        TWText(
                            text = uiState.amount,
                            style = getBodyTextStyle(),
                            textAlign = TextAlign.End
                        )
                    }

                    //customer & account info
                    Spacer(modifier = Modifier.padding(values.paddings.contentPadding))
                    // The date label and its date value form a pair, with the value offset by
                    // labelTop in the caption style.
                    TWText(
                        text = uiState.dateType,
                        style = getBodyTextStyle(),
                        textAlign = TextAlign.End
                    )

                    // The date gets only top padding, so the gap below it comes from the following
                    // Spacer.
                    TWText(
                        text = uiState.date,
                        modifier = Modifier.padding(top = values.paddings.labelTop),
                        style = getCaptionAltTextStyle(),
                        textAlign = TextAlign.End
                    )

                    // Unlike the all-sides Spacers, padding(top = ...) gives this Spacer a height
                    // of exactly contentPadding.
                    Spacer(modifier = Modifier.padding(top = values.paddings.contentPadding))

                    // The divider's thickness is set by height(borderWidth) across the full width.
                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(values.paddings.borderWidth)
                    )

                    // payment method
                    Spacer(modifier = Modifier.height(values.margins.itemSpacing))
                    // The payment method label is followed by the payment type text, which is also
                    // reused as the card logo's description.
                    TWText(
                        text = uiState.paymentMethod,
                        style = getBodyTextStyle()
                    )

                    //payment method & number
                    TWText(
                        text = uiState.paymentType,
                        modifier = Modifier.padding(top = values.paddings.labelTop),
                        style = getCaptionAltTextStyle(),
                        textAlign = TextAlign.End
                    )

                    //Payment checklist notice
                    Spacer(modifier = Modifier.padding(top = values.paddings.contentPadding))
                    // The second divider separates the payment method from the reference number
                    // section.
                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(values.paddings.borderWidth)
                    )

                    // Like the other top-only Spacers, this one adds exactly contentPadding above
                    // the reference label.
                    Spacer(modifier = Modifier.padding(top = values.paddings.contentPadding))
                    // The reference label sits above the row that pairs the card logo with the
                    // reference number.
                    TWText(
                        text = uiState.referenceNumberLabel,
                        style = getBodyTextStyle(),
                        textAlign = TextAlign.End
                    )

                    //payment checklist icon
                    Row(
                        modifier = Modifier
                            .padding(top = values.paddings.labelTop)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // cardLogo is a nullable drawable resource id. When it is null no icon is
                        // drawn, and the weighted reference number then takes the whole row. When
                        // present, the logo keeps its own colours because tint is Unspecified, and
                        // screen readers read the payment type.
                        uiState.cardLogo?.let {
                            Icon(
                                painter = painterResource(
                                    it
                                ),
                                contentDescription = uiState.paymentType,
                                tint = Color.Unspecified
                            )
                        }

                        // weight(1f) gives the reference number all the width left after the logo.
                        // A long number stays on one line and ends with an ellipsis.
                        TWText(
                            text = uiState.referenceNo,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = values.paddings.textSpacing),
                            style = getCaptionAltTextStyle(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    //payment checklist status
                    Spacer(modifier = Modifier.padding(top = values.paddings.contentPadding))
                    // This link opens the details sheet by sending OnDetailClicked(true). The
                    // sheet shows once the state's isPaymentBottomSheet flag becomes true.
                    TMOLinkWithOnClick(
                        text = uiState.paymentDetails,
                        enabled = true,
                        colorScheme = TMOLinkColorScheme.BRANDED,
                        onClick = {
                            viewModel.onEvent(ConfirmationEvent.OnDetailClicked(true))
                        }
                    )
                    // paddings.small keeps the link close to the divider that ends the summary.
                    Spacer(modifier = Modifier.padding(top = values.paddings.small))

                    // The last divider closes the summary before the actions area.
                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(values.paddings.borderWidth)
                    )

                    //Actions
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colors.surface.secondary)
                            .padding(horizontal = values.paddings.horizontalPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The Done button sends OnDoneClicked. What happens next is decided by the
                        // view model.
                        TWPrimaryButton(
                            text = uiState.done,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = values.paddings.buttonTopSpacing),
                            onClick = { viewModel.onEvent(ConfirmationEvent.OnDoneClicked) }
                        )
                        // The feedback link and its bottom spacing appear only while
                        // isProvideFeedbackFeatureFlag is true.
                        if (uiState.isProvideFeedbackFeatureFlag) {
                            // The modifier makes the link focusable and gives it uiState.feedback
                            // as its semantic description. Both the modifier's clickable and the
                            // link's onClick send the same OnFeedbackClicked event.
                            TMOLinkWithOnClick(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusable()
                                    .semantics { contentDescription = uiState.feedback }
                                    .clickable {
                                        viewModel.onEvent(
                                            ConfirmationEvent.OnFeedbackClicked
                                        )
                                    },
                                text = uiState.feedback, enabled = true,
                                colorScheme = TMOLinkColorScheme.BRANDED,
                                onClick = {
                                    viewModel.onEvent(
                                        ConfirmationEvent.OnFeedbackClicked
                                    )
                                },
                            )
                            // The bottomSpacing padding ends the scrolling content only when the
                            // feedback link is shown. Otherwise the Done button is the last item.
                            Spacer(modifier = Modifier.padding(top = values.paddings.bottomSpacing))
                        }
                    }
                }
            }
        }
    )
}
