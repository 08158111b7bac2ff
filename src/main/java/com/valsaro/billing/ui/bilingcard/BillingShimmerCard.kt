/*
 * Draws a billing card that doubles as its own loading placeholder: the same blocks are laid out
 * whether or not data is ready, and only the shimmer flag and the pay-now section change. The
 * isLoading argument feeds every shimmer modifier, directly or through a local copy, and decides
 * whether the pay-now section is composed at all. Texts are resolved by key through the language
 * service, while sizes and colours come from the TW value and theme locals. Tapping the pay-now
 * button is the only path back out, sending a payment event to the injected BillingCardViewModel.
 */
package com.valsaro.billing.ui.bilingcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWTextWithStatusIcons
import androidx.compose.ui.platform.testTag
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.colorToHex

/**
 * With isLoading true the blocks shimmer and no payment button is shown; with false the same
 * blocks are drawn plainly and the pay-now button is added. The view model defaults to a Hilt
 * instance scoped to the nearest ViewModelStoreOwner, so callers normally pass only the flag.
 */
@Composable
fun BillingShimmerCard(
    isLoading: Boolean,
    billingViewModel: BillingCardViewModel = hiltViewModel()
) {
    // This is a plain local, not remembered state, so it is recomputed on every recomposition and
    // always equals isLoading. It drives only the three bar placeholders.
    var isShowShimmer = false
    if (isLoading) {
        isShowShimmer = true
    }

    // The test tag lets UI tests find the whole card as billing_widget. The padding follows
    // fillMaxWidth, with small insets on the sides and medium insets top and bottom.
    TWCard(
        Modifier
            .fillMaxWidth()
            .testTag("billing_widget")
            .padding(
                start = LocalTWValues.current.spacingSmall,
                top = LocalTWValues.current.spacingMedium,
                end = LocalTWValues.current.spacingSmall,
                bottom = LocalTWValues.current.spacingMedium
            ),
        cornerRadius = LocalTWValues.current.cards.cornerRadius,
        elevation = LocalTWValues.current.cards.elevation
    ) {
        // Density is read here, during composition, because the onGloballyPositioned callback
        // below runs in the layout phase, where composition locals cannot be read. That callback
        // needs it to turn pixel heights into Dp.
        val density = LocalDensity.current
        val twValues = LocalTWValues.current
        // Height of the pay-now section, updated once it has been laid out
        var rowHeight by remember { mutableStateOf(twValues.spacingSmall) }

        // Children stack top to bottom with no spacing added by the arrangement: status text
        // block, date-time line, three bars, spacer, and then the pay-now section when not
        // loading.
        Column(
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.spacingMedium,
                    top = LocalTWValues.current.spacingMedium,
                    end = LocalTWValues.current.spacingMedium,
                    bottom = LocalTWValues.current.spacingMedium
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes before background in the chain, so it acts as an outer margin and the
            // rounded surface colour is drawn only inside it. The shimmer modifier is added last,
            // after the background.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalTWValues.current.spacingSmall,
                        top = LocalTWValues.current.spacingMedium,
                        end = LocalTWValues.current.spacingSmall,
                        bottom = LocalTWValues.current.spacingSmall
                    )
                    .background(
                        LocalTWTheme.current.currentColours.card.surface,
                        RoundedCornerShape(LocalTWValues.current.spacingLarge)
                    )
                    .shimmer(isLoading),
                contentAlignment = Alignment.Center
            ) {
                // The text is resolved from the billingCardUntilText key. Its shimmer comes from
                // the enclosing box, not from the text itself.
                TWTextWithStatusIcons(
                    text = LocalLanguageService.current.getFormattedString(LanguageKeys.billingCardUntilText),
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .wrapContentSize()
                        .padding(LocalTWValues.current.paddings.xLarge),
                )
            }

            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.xLarge))
            // The date-time line is resolved from the Fetching_DateTime key and uses the
            // extra-bold 20 font. Its primary text colour is passed as a hex string through
            // colorToHex, and its alignment is given as the string CENTER. Unlike the neighbouring
            // blocks, its end padding uses paddings.xLarge rather than spacingSmall.
            TMTTextView(
                text = Text(
                    value = LocalLanguageService.current.getFormattedString(LanguageKeys.Fetching_DateTime),
                    textStyle = com.valsaro.core.model.common.style.TextStyle(
                        align = "CENTER",
                        font = TMTFonts.extraBold20Font,
                        textColor = colorToHex(LocalTWTheme.current.currentColours.text.primary)
                    ),
                ),
                modifier = Modifier
                    .padding(
                        start = LocalTWValues.current.spacingSmall,
                        top = LocalTWValues.current.spacingLarge,
                        end = LocalTWValues.current.paddings.xLarge,
                        bottom = LocalTWValues.current.spacingSmall
                    )
                    .wrapContentSize(Alignment.Center)
                    .shimmer(isLoading),
            )

            // Height is set before padding, so the padding eats into the fixed height. If
            // spacing40 were 40dp, spacingLarge 16dp and spacingSmall 8dp, the coloured bar would
            // be 40 − 16 − 8 = 16dp tall. The corner radius is at least half that height, so the
            // bar ends are fully rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.dimensions.spacing40)
                    .padding(
                        start = LocalTWValues.current.spacingSmall,
                        top = LocalTWValues.current.spacingLarge,
                        end = LocalTWValues.current.spacingSmall,
                        bottom = LocalTWValues.current.spacingSmall
                    )
                    .background(
                        LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
                        RoundedCornerShape(LocalTWValues.current.dimensions.spacing40)
                    )
                    .shimmer(isShowShimmer)
            )

            // This bar is identical to the one above; the three bars share every modifier and stay
            // alike only if they are edited together.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.dimensions.spacing40)
                    .padding(
                        start = LocalTWValues.current.spacingSmall,
                        top = LocalTWValues.current.spacingLarge,
                        end = LocalTWValues.current.spacingSmall,
                        bottom = LocalTWValues.current.spacingSmall
                    )
                    .background(
                        LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
                        RoundedCornerShape(LocalTWValues.current.dimensions.spacing40)
                    )
                    .shimmer(isShowShimmer)
            )


            // This is the third identical bar. The bars look like separate stripes only because
            // each one's top padding leaves a gap above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.dimensions.spacing40)
                    .padding(
                        start = LocalTWValues.current.spacingSmall,
                        top = LocalTWValues.current.spacingLarge,
                        end = LocalTWValues.current.spacingSmall,
                        bottom = LocalTWValues.current.spacingSmall
                    )
                    .background(
                        LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
                        RoundedCornerShape(LocalTWValues.current.dimensions.spacing40)
                    )
                    .shimmer(isShowShimmer)
            )

            // This gap separates the placeholder bars from the pay-now section, and it is present
            // in both states.
            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.xLarge))

            // While loading, the pay-now section is left out of composition entirely rather than
            // shimmered. The card is therefore shorter during loading and grows when isLoading
            // turns false.
            if(!isLoading) {
                // After each placement, the callback takes this column's measured pixel height and
                // stores it in rowHeight as Dp. For example, 168px at density 3.0 is stored as
                // 56dp.
                Column(
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        rowHeight = with(density) {
                            coordinates.size.height.toDp()
                        }
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label is read once into a local, so the same localized string serves
                    // both as the button text and as the payload of the makePayment event.
                    val paymentWeb = LocalLanguageService.current.getFormattedString(
                        LanguageKeys.billingCardPaynowLabel
                    )

                    // Clicks are forwarded as a BillingCardEvent through handleEvent, and the view
                    // model decides what the payment action does.
                    TWPrimaryButton(
                        text = paymentWeb, modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            billingViewModel.handleEvent(
                                BillingCardEvent.makePayment(paymentWeb)
                            )
                        }
                    )


                    // This adds medium spacing at the bottom of the card, but only when the button
                    // is shown.
                    Spacer(modifier = Modifier.size(LocalTWValues.current.spacingMedium))
                }
            }
        }
    }
}

/**
 * The preview renders the loaded state, with no shimmer and the pay-now button visible, and leaves
 * the view model at its hiltViewModel default.
 */
@Preview
@Composable
fun previewBillingShimmer() {
    BillingShimmerCard(isLoading = false)
}
