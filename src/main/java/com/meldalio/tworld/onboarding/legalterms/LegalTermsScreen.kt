/*
 * Shows an onboarding screen that greets the user, displays translated legal text in a WebView,
 * and offers accept and decline buttons. Two translated strings and theme colours are combined
 * into one HTML page, which is handed to the view model before processContent is called and is
 * also loaded into the WebView. A tapped link's URL is looked up in the view model's legalTexts
 * map. A matching label picks the LegalTermsScreenEvents value sent to onEvent, and the URL is
 * then opened through the Compose URI handler. Button taps also go through onEvent with the
 * current Activity, and a centred progress indicator is drawn over the screen while
 * uiState.isLoading is true.
 */
package com.meldalio.tworld.onboarding.legalterms

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.colorToRgba

/**
 * Only isLoading is read from uiState; the first name, the legal link map, the HTML hand-off and
 * every user event go through the view model.
 */
@Composable
fun LegalTermsScreen(viewModel: LegalTermsScreenViewModel, uiState: LegalTermsScreenState) {

    // The cast requires the composition's context to be an Activity itself; any other Context type
    // throws ClassCastException when the screen is composed.
    val activity = LocalContext.current as Activity
    var webView: WebView? = null
    // The local may be null, as the safe calls below show; a missing service makes the greeting
    // and the HTML title and body the literal text "null" through toString().
    val languageService = LocalLanguageService.current

    TWThemeWrapper {
        TWScaffold(
            modifier = Modifier.fillMaxSize()
        ) {
            // Read here because isSystemInDarkTheme is composable and cannot be called inside the
            // WebView factory; the captured value only affects the force-dark branch for older API
            // levels.
            val isDarkMode = isSystemInDarkTheme()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.colours.background.primary)
                    .padding(LocalTWValues.current.paddings.screen),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null or empty name selects the greeting resource without arguments; for
                // example, "Ana" is passed as the single format argument of the other resource.
                val firstName = viewModel.firstName.get()
                val greetingText = if (firstName.isNullOrEmpty()) {
                    languageService?.getTranslationWithArgs(R.string.legal_terms_greeting_no_firstName)
                } else {
                    languageService?.getTranslationWithArgs(R.string.legal_terms_greeting_with_firstName, firstName)
                }

                // The greeting gets top padding and screen-sized bottom padding, which separates
                // it from the legal text surface below.
                TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalTWValues.current.paddings.top, 0.dp, 0.dp, LocalTWValues.current.paddings.screen)
                        .background(LocalTWTheme.current.colours.background.primary)
                        .semanticModifier(
                            text = "legal_terms_label_greeting"
                        ),
                    text = Text(
                        textStyle = TextStyle(
                            align = "START",
                            font = TMTFonts.extraBold24Font,
                            textColor = colorToHex(LocalTWTheme.current.colours.accent.primary)
                        ),
                        value = greetingText.toString()
                    )
                )


                // weight(1f) gives the surface all the height left after the greeting and the
                // button column, which keeps the buttons at the bottom of the screen.
                TWSurface(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .semanticModifier(
                            text = "legal_terms_description"
                        )
                        .align(Alignment.Start),
                ) {

                    // In the stylesheet below, titleColor colours the body text and termsColor
                    // colours links, both as rgba strings.
                    val termsColor = colorToRgba(LocalTWTheme.current.colours.text.primary)
                    val titleColor = colorToRgba(LocalTWTheme.current.colours.accent.primary)
                    val head = languageService?.getTranslationWithArgs(R.string.twbuddy_legal_title).toString()
                    val body = languageService?.getTranslation(R.string.legal_desc).toString()
                    // The page is built by concatenation and the translated body is inserted
                    // unescaped, so its markup, including the anchors whose URLs key legalTexts,
                    // is rendered as HTML. The style sets 14px text, 1.5 line height and 24px side
                    // padding.
                    val termsHtmlContent = "<head><b>" + head + "</b></head>" +
                        "\n" +
                        "<body>" +
                        "<style>" +
                        "\\@font-face {font-family: \\'SFPro-Semibold\\';}body {color: " +
                        titleColor +
                        "; font-family: \\'SFPro-Semibold\\';font-size: 14px; padding: 0px 24px 0px 24px; gap: 24px; font-weight: 400; line-height: 1.5;} a {color: " +
                        termsColor +
                        ";font-weight: 600;}" +
                        "</style>" +
                        body +
                        "</body>"


                    // The HTML is stored before processContent runs, so that call works on this
                    // composition's page; both steps repeat on every recomposition of the surface.
                    viewModel.termsHtml = termsHtmlContent
                    viewModel.processContent()

                    // CompositionLocals can only be read during composition, so the handler is
                    // captured here for use inside the WebViewClient callback.
                    val uriHandler = LocalUriHandler.current
                    // The Compose colour is converted to an ARGB Int because the View API takes an
                    // Int; this makes the WebView's own background match the column behind it.
                    val textBackgroundColor = LocalTWTheme.current.colours.background.primary.toArgb()

                    // The factory runs only when the view is first created, so the HTML and client
                    // set up inside it are not rebuilt when termsHtmlContent changes on later
                    // recompositions; update only stores the view reference.
                    AndroidView(
                        factory = {
                            WebView(activity).apply {
                                clipToOutline = true
                            }
                            WebView(it).apply {
                                // MATCH_PARENT makes the WebView fill the weighted surface, which
                                // determines how much of the legal text is visible before
                                // scrolling.
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                )
                                setBackgroundColor(textBackgroundColor)
                                webViewClient = WebViewClient()
                                // This client replaces the default one assigned just above.
                                // onPageStarted does nothing, and onPageFinished only calls the
                                // base implementation.
                                webViewClient = object : WebViewClient() {

                                    override fun onPageStarted(
                                        view: WebView,
                                        url: String?,
                                        favicon: Bitmap?
                                    ) {
                                    }

                                    override fun onPageFinished(
                                        view: WebView?,
                                        url: String?
                                    ) {
                                        super.onPageFinished(view, url)
                                    }

                                    // Returning true stops the WebView from navigating itself, so
                                    // the legal page stays loaded and every tapped link is opened
                                    // through uriHandler, whether or not it matched a label.
                                    override fun shouldOverrideUrlLoading(
                                        view: WebView?,
                                        request: WebResourceRequest?
                                    ): Boolean {
                                        val url: String = request?.url.toString()
                                        // legalTexts maps an exact URL string to the link's label
                                        // text, so a URL that differs in any character finds no
                                        // label.
                                        val correspondingTerm =
                                            viewModel.legalTexts[url]

                                        // The label of the tapped link decides which event is reported
                                        if (viewModel.legalTexts[url] != null &&
                                            viewModel.legalTexts.containsKey(url)
                                        ) {
                                            // Branches are tried in order and the first match
                                            // wins. English labels are compared ignoring case, and
                                            // Spanish labels are compared case-sensitively. For
                                            // example, "See Sweepstakes Rules" matches the first
                                            // branch. A label that matches no branch sends no
                                            // event, but the link still opens.
                                            when {
                                                correspondingTerm!!.contains(
                                                    "see sweepstakes rules",
                                                    true
                                                ) ||
                                                        correspondingTerm.contains(
                                                            "Consultar reglas de sorteos",
                                                        ) -> {
                                                    viewModel.onEvent(
                                                        activity,
                                                        LegalTermsScreenEvents.SweepStakesRuleLinkClicked
                                                    )
                                                }

                                                // This branch is reached only when the sweepstakes
                                                // check failed; a matching label reports a
                                                // terms-and-conditions tap.
                                                correspondingTerm.contains(
                                                    "T-Mobile Tuesdays Terms and conditions",
                                                    true
                                                ) ||
                                                        correspondingTerm.contains(
                                                            "Términos y condiciones de T-Mobile Tuesdays",
                                                        ) -> {
                                                    viewModel.onEvent(
                                                        activity,
                                                        LegalTermsScreenEvents.TnCLinkClicked
                                                    )
                                                }

                                                // Both operands test the same text, so this branch
                                                // matches any label containing "Privacy notice" in
                                                // any letter case.
                                                correspondingTerm.contains(
                                                    "Privacy notice",
                                                    true
                                                ) ||
                                                        correspondingTerm.contains(
                                                            "Privacy notice",
                                                        ) -> {
                                                    viewModel.onEvent(
                                                        activity,
                                                        LegalTermsScreenEvents.PrivacyLinkClicked
                                                    )
                                                }
                                            }
                                        }

                                        // This runs after any analytics event above, so the event
                                        // is sent before the app leaves for the external target.
                                        uriHandler.openUri(url)
                                        return true
                                    }
                                }

                                // On API 32 (S_V2) and later, algorithmic darkening is allowed
                                // whenever the WebView supports it, regardless of isDarkMode.
                                // Below that, force dark is turned on only if the system was dark
                                // when the view was created.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                                    }
                                } else {
                                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && isDarkMode) {
                                        WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                                    }
                                }

                                // The string is the same one given to the view model. loadData
                                // takes no base URL, so links in the body must be absolute to
                                // resolve to keys in legalTexts.
                                loadData(
                                    termsHtmlContent,
                                    "text/html;charset=utf-8",
                                    "UTF-8"
                                )
                            }

                        },
                        update = {
                            webView = it
                        }
                    )
                }

                // This column comes after the weighted surface in the outer Column, so it keeps
                // only its natural height at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // getFormattedString is called without a safe call on the nullable service, so
                    // this extension accepts a null receiver.
                    val acceptTitle = languageService.getFormattedString(R.string.legal_accept_button)
                    TWPrimaryButton(
                        text = acceptTitle,
                        modifier = Modifier
                            .fillMaxWidth(),
                        testTag = "legal_terms_button_primary",
                    ) {
                        with(viewModel) {
                            // Accept and decline taps send different events to the same onEvent
                            // entry point, each with the current Activity.
                            onEvent(activity, LegalTermsScreenEvents.AcceptButtonClickEvent)
                        }
                    }

                    Spacer(
                        modifier = Modifier.height(LocalTWValues.current.margins.default)
                    )

                    TWThemeWrapper {
                        val declineTitle = languageService.getFormattedString(R.string.legal_decline_button)
                        TWOutlinedButton(
                            text = declineTitle,
                            modifier = Modifier
                                .fillMaxWidth(),
                            testTag = "legal_terms_button_secondary"
                        ) {
                            viewModel.onEvent(
                                activity,
                                LegalTermsScreenEvents.DeclineButtonClickEvent
                            )
                        }
                    }

                }
            }


            // The Box is drawn after the Column in the scaffold content, so the indicator appears
            // on top of the legal text and buttons, centred over the whole area.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = LocalTWTheme.current.colours.progressIndicator.indicatorColor,
                    )
                }
            }
        }
    }
}

/**
 * hiltViewModel resolves the view model from the current Hilt-enabled owner, and the state passes
 * false, so no progress indicator is shown.
 */
@Composable
fun PreviewLegalTermScreen() {
    LegalTermsScreen(
        hiltViewModel<LegalTermsScreenViewModel>(),
        LegalTermsScreenState(false)
    )
}
