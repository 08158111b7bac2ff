/*
 * Shows the terms that must be accepted before an invite goes ahead. A WebView loads the terms URL
 * from uiState, a checkbox reports consent through viewModel.onEvent, and an accept button is
 * enabled only while that consent is set. On first composition the bundle is unpacked before the
 * terms are fetched, then one of two analytics screen events is chosen by comparing
 * state.value.age with 192. While buttonVisible is true, a "scroll down" button and a gradient
 * cover the bottom of the content box, and tapping the button scrolls the WebView by its content
 * height. When uiState.shareInvite turns true, the share flag is updated and an SMS to
 * uiState.phoneNumber is started.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen.RememberLifecycleOwner
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Back icon drawn from a drawable, with its tint read from LocalTWTheme at composition time so it
 * follows the current theme's navigation colour.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = "Back",
        tint = LocalTWTheme.current.currentColours().navigation.primaryColor
    )
}

/**
 * Composable lambda that emits no UI at all.
 */
internal val placeholderContent: @Composable () -> Unit = {
}

/**
 * Takes terms, consent and loading flags from uiState and sends every user action to viewModel;
 * bundle may be null and is only passed on to unpackBundleArgs.
 */
@Composable
fun InviteNewMemberLegalScreen(
    uiState: InviteNewMemberLegalUIState,
    viewModel: InviteNewMemberLegalViewModel,
    bundle: Bundle? = null
) {
    val context = LocalContext.current
    val colors = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    // The cast throws ClassCastException if the composition is not hosted in a ComponentActivity;
    // the activity is needed for its back-press dispatcher.
    val activity = (LocalContext.current as ComponentActivity)
    val languageService = LocalLanguageService.current
    val scrollState = rememberScrollState()
    // Starts as true, so the scroll-down button is shown before the scroll flow below emits its
    // first value.
    var buttonVisible by remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // A plain local, not remembered state: it only gets a value from AndroidView's update block,
    // and the scroll-down button reaches it through null-safe calls, so a click while it is null
    // does not scroll the WebView.
    var webView: WebView? = null
    // These strings are looked up through the language service on every recomposition of this
    // function.
    val scrollDownToAccept = languageService.getFormattedString(R.string.str_scroll_down_to_accept)
    val tosCheckBoxLabel = languageService.getFormattedString(R.string.str_tos_checkbox)
    val btnAcceptTerms = languageService.getFormattedString(R.string.btn_accept_terms)

    RememberLifecycleOwner()

    // Keyed on Unit, so this block runs once while the screen stays in composition.
    // unpackBundleArgs is called before fetchTermsApi, and age is read from viewModel.state only
    // after both calls return.
    LaunchedEffect(Unit) {
        viewModel.unpackBundleArgs(bundle)
        viewModel.fetchTermsApi()
        // An age of exactly 192 matches neither branch, so no screen event is sent for it. For
        // example, 200 tracks the parental notice event and 150 tracks the location disclosure
        // event.
        if (viewModel.state.value.age > 192) {
            viewModel.trackAnalyticsEvent("TOS Parental Notice Screen", "Screen", "TOS Parental Notice", "TOS Parental Notice")
        } else if (viewModel.state.value.age < 192) {
            viewModel.trackAnalyticsEvent("Location Disclosure Notice Screen", "Screen", "Location Disclosure", "Location Disclosure")
        }
    }

    // Track scroll state and hide button when at the bottom
    LaunchedEffect(scrollState) {
        // Each new scroll offset is compared with maxValue. For example, value 500 with maxValue
        // 500 gives false and hides the button, and when both are 0 the result is also false.
        snapshotFlow { scrollState.value }
            .collect { scrollValue ->
                // Update button visibility based on scroll value
                buttonVisible = scrollValue < scrollState.maxValue
            }
    }
    // The back button goes through the activity's OnBackPressedDispatcher, so any enabled back
    // callbacks it holds run instead of the default back behaviour.
    TWScaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        IconButton(
                            onClick = { activity.onBackPressedDispatcher.onBackPressed() },
                            modifier = Modifier.semanticModifier(
                                resourceId = "Back",
                                role = Role.Button
                            ),
                            content = {
                                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                            },
                        )
                    }
                )
            )
        },
        content = {
            val isDarkTheme = isSystemInDarkTheme()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.screenBackground.surface),
                verticalArrangement = Arrangement.Top,
            ) {
                // terms may be null until fetchTermsApi delivers them, and htmlUrl is always read
                // through a safe call.
                val terms = uiState.terms
                // Logs the current terms each time this column recomposes.
                Timber.d("LegalScreen:: terms $terms")
                // weight(1f) gives this box all the height left above the accept button, so the
                // button stays on screen however long the terms are.
                Box(modifier = Modifier.weight(1f)) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The factory runs once per WebView, so isDarkTheme is captured when the
                        // view is created. update runs after that and again on recompositions that
                        // change what it reads. Each run keeps a reference for the scroll-down
                        // button; the terms URL is loaded only when it differs from the one last
                        // loaded, held in the view's tag, so the reading position stays.
                        AndroidView(
                            factory = {
                                WebView(it).apply {
                                    // Enable JavaScript if needed
                                    settings.javaScriptEnabled = true

                                    // Set up a sensible default (handle URL navigation)
                                    webViewClient = WebViewClient()
                                    // With overview mode and a wide viewport, the page is laid out
                                    // at its own viewport width and first shown zoomed out to fit
                                    // the view.
                                    settings.loadWithOverviewMode = true
                                    settings.useWideViewPort = true
                                    settings.setSupportZoom(true)

                                    // On API 32 and above, darkening is only allowed here and
                                    // isDarkTheme is not checked. Below API 32, FORCE_DARK_ON is
                                    // set only if the system was dark when the view was created.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                        // Use the preferred API for API 32+
                                        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                                            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                                        }
                                    } else {
                                        // Fall back to the deprecated API for older versions, only in dark theme
                                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && isDarkTheme) {
                                            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                                        }
                                    }
                                }
                            },
                            modifier = Modifier.weight(1f),
                            update = {
                                if (it.tag != terms?.htmlUrl) {
                                    // While terms is null, the tag and the URL are both null, so
                                    // nothing is loaded. The first non-null htmlUrl differs from
                                    // the null tag and is loaded once, and a later change of URL
                                    // loads again.
                                    it.tag = terms?.htmlUrl
                                    it.loadUrl(terms?.htmlUrl ?: "")
                                }
                                webView = it
                            }
                        )
                        Spacer(modifier = Modifier.height(values.spacings.medium))
                        // checked comes from uiState, so a tap changes the box only after the view
                        // model publishes new state.
                        TWCheckBox(
                            label = tosCheckBoxLabel,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = values.paddings.large,
                                    top = values.paddings.small,
                                    end = values.paddings.large
                                ),
                            checked = uiState.consentCheckboxChecked,
                            onCheckedChange = {
                                viewModel.onEvent(InviteNewMemberLegalEvents.OnConsentCheckBoxChecked(it))
                            },
                        )
                    }
                    // The gradient and the button are aligned inside the weighted Box, so they are
                    // drawn over the bottom of the WebView and the checkbox, not below them.
                    if (buttonVisible) {
                        // The gradient runs from startY 0.7 px at the top of this 128 dp strip to
                        // its bottom (endY infinity), fading from transparent to white over the
                        // content.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .fillMaxWidth()
                                .height(128.dp)
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(Color.Transparent, Color.White),
                                        startY = 0.7f,
                                        endY = Float.POSITIVE_INFINITY
                                    )
                                )
                        )
                        // Lifted 72 dp above the bottom edge so it sits inside the gradient strip
                        // instead of at its lower edge.
                        ExtendedFloatingActionButton(
                            text = {
                                Text(text = scrollDownToAccept, style = getLabelTextStyle())
                            },
                            icon = {
                                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
                            },
                            onClick = {
                                coroutineScope.launch {
                                    // If webView is still null this call is skipped; otherwise the
                                    // WebView is scrolled to an offset equal to its contentHeight.
                                    // The outer scroll state is then animated to its end, and the
                                    // button is hidden whether or not the terms were fully
                                    // reached.
                                    webView?.scrollTo(0, webView?.contentHeight ?: 0)
                                    scrollState.animateScrollTo(scrollState.maxValue)
                                    buttonVisible = false
                                }
                            },
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 72.dp),
                            expanded = true,
                            shape = RoundedCornerShape(32.dp),
                            containerColor = Color.Black,
                            contentColor = Color.White,
                        )
                    }
                }
                // Enabled only while consent is checked. The tap event goes to the view model
                // before the analytics event, which uses the same 192 split, so an age of exactly
                // 192 sends no click event.
                TWPrimaryButton(
                    text = btnAcceptTerms,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(values.paddings.medium),
                    enabled = uiState.consentCheckboxChecked,
                    onClick = {
                        viewModel.onEvent(InviteNewMemberLegalEvents.OnIAgreeButtonTap)
                        if (viewModel.state.value.age > 192) {
                            viewModel.trackAnalyticsEvent("TOS Parental Notice Accept Click", "Button Click", "Accept", "TOS Parental Notice")
                        } else if (viewModel.state.value.age < 192) {
                            viewModel.trackAnalyticsEvent("Location Disclosure Accept Click", "Button Click", "Accept", "Location Disclosure")
                        }
                    },
                )
            }
            if (uiState.isLoading) {
                // Placed after the column in the same content slot, so the spinner is drawn over
                // the whole screen while loading.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalTWTheme.current.currentColours().primary.main
                    )
                }
            }

            if (uiState.shareInvite) LaunchedEffect(Unit) {
                // This runs in an effect, so it fires once each time shareInvite becomes true. The
                // flag update is requested before the SMS is sent.
                viewModel.updateShareInviteFlag()
                AppUtils.sendSms(
                    context,
                    uiState.phoneNumber,
                    "message"
                )
            }
        }
    )
}

/**
 * Static preview without a view model: literal text replaces localised strings and every callback
 * is empty, while spacing and colours still come from the composition locals.
 */
@Composable
@Preview(showBackground = true)
fun LegalScreenPreview() {
    val values = LocalTWValues.current
    TWScaffold(
        modifier = Modifier.fillMaxWidth(),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalTWTheme.current.currentColours().screenBackground.surface)
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(LocalTWTheme.current.currentColours().screenBackground.secondary)
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        TWPrimaryButton(
                            text = "Accept terms",
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .padding(values.paddings.medium),
                            onClick = {},
                        )

                        TWCheckBox(
                            label = "Enter the admin password for the new gateway you’d like to manage.",
                            checked = true,
                            onCheckedChange = {},
                        )
                    }
                }

                TWPrimaryButton(
                    text = "Accept terms",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(values.paddings.medium),
                    onClick = {},
                )
            }
        }
    )
}
