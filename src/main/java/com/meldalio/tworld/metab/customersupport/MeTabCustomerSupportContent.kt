/*
 * Builds the scrollable body of the customer support screen: an intro line, then a general support
 * card and a home internet card, each under a bold heading. It renders text and forwards taps as
 * MeTabCustomerSupportEvent values through onEvent, keeping no screen state beyond its scroll
 * position. The TWValues passed in supply paddings, spacings and margins, and the Activity is
 * handed back inside UpdateChatIcon events. A lifecycle-bound effect keeps asking the caller to
 * refresh the chat icon while the screen is resumed.
 */
package com.meldalio.tworld.metab.customersupport

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Called from MeTabCustomerSupportScreen; every tap and every chat refresh leaves through onEvent,
 * so what a tap does is decided entirely by whoever handles the event. context is not used for
 * drawing here, only passed along in UpdateChatIcon.
 */
@Composable
internal fun MeTabCustomerSupportContent(
    values: TWValues,
    onEvent: (MeTabCustomerSupportEvent) -> Unit,
    context: Activity
) {

    // Full width plus vertical scrolling lets every section be reached on short screens;
    // rememberScrollState keeps the scroll offset across recompositions.
    val modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())

    // Both locals are read during composition; lifecycleOwner is captured here because the effect
    // below runs outside composition and cannot read CompositionLocal values itself.
    val languageService = LocalLanguageService.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // with(values) puts literals, spacings and margins in scope unqualified; the private icon
    // helpers still get values passed explicitly.
    with(values) {
        Column(modifier = modifier) {
            //region ======CUSTOMER SUPPORT DESCRIPTION=====
            val customerSupportDescriptionModifier = Modifier
                .padding(
                    start = literals.padding,
                    top = literals.paddingVertical,
                    end = literals.padding,
                    bottom = literals.paddingVertical
                )
                .semanticModifier(tag = "me_setting_customer_support_description")
            // TextAlign.Start makes the intro begin at the leading edge, so it sits left in
            // left-to-right layouts and right in right-to-left ones.
            TWText(
                style = getOverlineTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.primary,
                    textAlign = TextAlign.Start
                ),
                modifier = customerSupportDescriptionModifier,
                text = languageService.getFormattedString(R.string.metabAutoCustomerSupportDescription)
            )
            // The same literals.padding gap closes each section: after the intro, after the
            // general card and after the home internet card.
            Spacer(modifier = Modifier.height(literals.padding))
            //endregion
            // region ======GENERAL=====
            val generalTextModifier = Modifier
                .padding(
                    start = literals.padding,
                    top = literals.paddingVertical,
                    end = literals.padding,
                    bottom = literals.paddingVertical
                )
                .semanticModifier(tag = "me_setting_customer_support_general_label")
            // Headings share the bold body style and the same padding as the intro, differing only
            // in string and test tag.
            TWText(
                style = getBoldBodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.primary
                ),
                modifier = generalTextModifier,
                text = languageService.getFormattedString(R.string.metabAutoCustomerSupportFaq)
            )
            // The card is inset by margins.horizontal while its rows sit in one Column padded by
            // literals.padding, giving three icon-plus-text rows.
            TWCard(
                content = {
                    Column(modifier = Modifier.padding(literals.padding)) {
                        // The general number: the text over a tappable number.
                        TWTextWithHorizontalImage(
                            leftImage = { CustomerSupportLineIcon(values) },
                            text = {
                                Column {
                                    TWText(
                                        modifier = Modifier.semanticModifier(tag = "me_setting_customer_support_general_item_1"),
                                        text = languageService.getFormattedString(R.string.me_settings_customer_support_general_text),
                                        style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                                    )
                                    // spacings.medium separates the label from the clickable
                                    // number inside the first row.
                                    Spacer(modifier = Modifier.height(spacings.medium))
                                    // The number is shown as the string gives it; a tap only sends
                                    // OnSupportTMobileNumberClicked.
                                    TWText(
                                        modifier = Modifier
                                            .clickable { onEvent(MeTabCustomerSupportEvent.OnSupportTMobileNumberClicked.instance) }
                                            .semanticModifier(tag = "me_setting_customer_support_general_value_1"),
                                        text = languageService.getFormattedString(R.string.me_settings_customer_support_general_number),
                                        style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.link),
                                    )
                                }
                            },
                        )
                        // This item shows the same general text but sends a different event.
                        TWTextWithHorizontalImage(
                            leftImage = { CustomerSupportLineIcon(values) },
                            text = {
                                TWText(
                                    modifier = Modifier.clickable { onEvent(MeTabCustomerSupportEvent.OnSupportOrCallNumberClicked.instance) },
                                    text = languageService.getFormattedString(R.string.me_settings_customer_support_general_text),
                                )
                            },
                        )
                        // The third row's text and tap handling live in
                        // CustomerSupportGeneralItem3, which receives onEvent so its events reach
                        // the same handler.
                        TWTextWithHorizontalImage(
                            leftImage = { CustomerSupportIcon3(values) },
                            text = { CustomerSupportGeneralItem3(values, onEvent) },
                        )
                    }
                },
                modifier = Modifier.padding(horizontal = margins.horizontal),
            )
            Spacer(modifier = Modifier.height(literals.padding))
            //endregion
            // region ======HOME INTERNET=====
            val homeInternetTextModifier = Modifier
                .padding(
                    start = literals.padding,
                    top = literals.paddingVertical,
                    end = literals.padding,
                    bottom = literals.paddingVertical
                )
                .semanticModifier(tag = "me_setting_customer_support_home_internet_label")
            TWText(
                style = getBoldBodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.primary
                ),
                modifier = homeInternetTextModifier,
                text = languageService.getFormattedString(R.string.metabAutoCustomerSupportHomeInternet)
            )
            // Same card layout as the general card, here with two rows.
            TWCard(
                content = {
                    Column(modifier = Modifier.padding(literals.padding)) {
                        // Both rows reuse HomeInternetIcon; only the text composable differs, and
                        // each receives onEvent to report its own taps.
                        TWTextWithHorizontalImage(leftImage = { HomeInternetIcon(values) }, text = { HomeInternetRow(values, onEvent) })
                        TWTextWithHorizontalImage(leftImage = { HomeInternetIcon(values) }, text = { BusinessInternetRow(values, onEvent) })
                    }
                },
                modifier = Modifier.padding(horizontal = margins.horizontal),
            )
            Spacer(modifier = Modifier.height(literals.padding))
            //endregion
        }

        // Keyed on Unit, the effect starts once when this content enters composition and is not
        // restarted by recomposition; leaving composition cancels it.
        LaunchedEffect(Unit) {
            // Suspends while the screen is resumed; the chat icon is refreshed once this returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle starts this block each time the owner reaches RESUMED, so the
                // chat icon is refreshed on every resume.
                onEvent(MeTabCustomerSupportEvent.UpdateChatIcon(context))
            }
            // Reached only if repeatOnLifecycle returns, which happens when the owner reaches
            // DESTROYED; if the effect is cancelled first, the resulting CancellationException
            // skips this line.
            onEvent(MeTabCustomerSupportEvent.UpdateChatIcon(activity = context))
        }
    }
}

// A decorative line icon (null contentDescription) beside a general support item.
@Composable
private fun CustomerSupportLineIcon(values: TWValues) {
    // Tinted with the primary text colour to match the labels beside it; the bottom padding reads
    // values.paddings directly because this helper is outside the with(values) block.
    Icon(
        painter = painterResource(R.drawable.ic_tw_line_navigation_20),
        tint = LocalTWTheme.current.currentColours.text.primary,
        contentDescription = null,
        modifier = Modifier.padding(bottom = values.paddings.medium)
    )
}
