/*
 * Renders a server-driven landing page from LandingPageViewModel state: a top bar, a lazy list of
 * page components and a sticky footer of buttons. LandingPageView works out an incentive id and
 * asks the view model to load the page each time the lifecycle resumes, and again when the state's
 * force-refresh flag turns true. The id comes from the incentiveId argument first, then from a
 * Location parsed from the JSON parameters string, else an empty string. The back button and
 * call-to-action buttons call the caller's callbacks when given and fall back to the view model's
 * navigation otherwise. Button taps also log an impression through the view model.
 */
package com.garnolia.discover.landingpage

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.enums.ButtonType
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.common.enums.ViewAlign
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.ButtonContainer
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.toHorizontalAlignment
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.model.common.properties.LocationParameters

import java.util.Locale

import timber.log.Timber

/**
 * Composable entry point; showProgressIndicator adds a caller-controlled spinner on top of the
 * view model's own loading flag.
 */
@Composable
fun LandingPageView(
    modifier: Modifier? = Modifier,
    viewModel: LandingPageViewModel,
    parameters: String? = null,
    incentiveId: String? = null,
    onClickBackButton: (() -> Unit)? = null,
    onActionClick: ((Location) -> Unit)? = null,
    showProgressIndicator: Boolean = false
) {
    // Reading the flow with collectAsState makes every state emission recompose this function,
    // which re-evaluates the parsing, colour and list below.
    val state = viewModel.state.collectAsState().value

    var locationParameters: LocationParameters? = null
    if (parameters != null) {
        try {
            // Only JsonSyntaxException is caught and logged, leaving locationParameters null; any
            // other exception from Gson propagates.
            locationParameters = Gson().fromJson(parameters, Location::class.java)?.parameters
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
        }
    }

    // Track the screen once, then reload the landing page every time the lifecycle resumes
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so this starts once per entry into composition and keeps the incentiveId and
    // locationParameters values captured then, even if later recompositions change them.
    LaunchedEffect(Unit) {
        viewModel.landingPageAnalyticsManager.analyticManager.run {
            trackScreenView("landing_page", null)
            // A blank or null incentiveId gives the plain event name; for example incentiveId
            // "abc" yields "landing_page_abc".
            val eventName =
                if (incentiveId.isNullOrBlank()) "landing_page"
                else "landing_page_$incentiveId"
            trackEvent(eventName)
            trackMqttEvent(
                MQTTAnalyticInfo(
                    "Event Attribute",
                    "Tuesdays",
                    "Landing Page Screen",
                    MQTTAttribute(
                        "Screen", null, null, null, "Landing Page", null, null, "Tuesdays"
                    )
                ),
                null
            )
        }

        // Suspends here for the effect's lifetime: the block runs on each move to RESUMED and is
        // cancelled when the lifecycle drops below it, so returning to the screen reloads the
        // page.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.loadLandingPage(incentiveId ?: locationParameters?.incentiveId.orEmpty())
        }
    }

    // Refresh when flag toggles
    LaunchedEffect(state.isForceToRefresh) {
        // The effect restarts on every change of the flag, but a load is requested only on the
        // change to true; the change back to false does nothing.
        if (state.isForceToRefresh) {
            viewModel.loadLandingPage(incentiveId ?: locationParameters?.incentiveId.orEmpty())
        }
    }

    // Page background colour, if the page defines one
    val backgroundColor = state.landingPageDetails?.page?.style?.backgroundColor?.let {
        parseComposeColor(it)
    }

    // The page's own background colour takes priority; without one the theme's primary background
    // is used.
    val determinedBg = backgroundColor ?: TMOTheme.colorScheme.background.primary
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            LandingPageTopAppBar(
                titleText = state.landingPageDetails?.page?.navigationBar?.navigationBarModule?.title.orEmpty(),
                languageService = viewModel.languageService,
                navigationManager = viewModel.navigationManager,
                onClickBackButton = onClickBackButton
            )
        },
        bottomBar = {
            Footer(state.landingPageDetails?.page?.bottomStickyBar, viewModel, null, onActionClick)
        },
        containerColor = determinedBg
    ) { paddingValues ->
        if (state.isLoading || showProgressIndicator) {
            // Drawn alongside the list rather than instead of it, so existing components stay
            // composed while loading.
            TWFullPageProgressIndicator()
        }
        LazyColumn(
            modifier = Modifier.testTag(stringResource(2132025137)),
            contentPadding = paddingValues
        ) {
            // Each component id becomes the item key, and LazyColumn requires keys to be unique,
            // so duplicate ids in modelList would fail at runtime.
            state.landingPageDetails?.modelList?.forEach { component ->
                item(key = component.id) {
                    TWComponentsList(
                        viewModel.languageService,
                        component,
                        viewModel,
                        onActionClick
                    )
                }
            }
        }
    }
}

/**
 * Passes its arguments straight through to ButtonStackInteraction; LandingPageView always supplies
 * a null screen name.
 */
@Composable
fun Footer(
    bottomStickyBar: InLineButtonStack?,
    landingPageViewModel: LandingPageViewModel,
    screenName: String? = null,
    onActionClick: ((Location) -> Unit)? = null
) {
    ButtonStackInteraction(bottomStickyBar, landingPageViewModel, screenName, onActionClick)
}

/**
 * Full-width, rectangular, elevated bar that holds a back button and an optional title.
 */
@Composable
fun LandingPageTopAppBar(
    titleText: String,
    languageService: LanguageService,
    navigationManager: NavigationManager,
    onClickBackButton: (() -> Unit)? = null
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = LocalTWTheme.current.currentColours().surface.primary
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = currentDimensions().cardElevation),
        border = null
    ) {
        // The top padding equals the status bar inset, so the bar's background extends under the
        // status bar while the row's contents stay below it.
        Row(
            modifier = Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .padding(horizontal = TMOTheme.spacingScheme.extraSmall)
                    ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // invoke returns Unit, which is non-null, so navigateToRoot runs only when no back
            // callback was supplied.
            IconButton(
                onClick = { onClickBackButton?.invoke() ?: navigationManager.navigateToRoot() },
                modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.small)
                    .focusable()
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.back),
                    tint = LocalTWTheme.current.currentColours().text.primary,
                    contentDescription = languageService.getFormattedString(R.string.templates_back)
                )
            }
            // With an empty title only the back button is shown; the end padding on the title
            // offsets the back button's width so the centred text sits nearer the middle.
            if (titleText.isNotEmpty()) {
                TWTextView(
                    textModel = Text(
                        textStyle = TextStyle(align = ViewAlign.CENTER.value),
                        value = titleText
                    ),
                    textStyle = getFootnoteAltTextStyle().copy(textAlign = TextAlign.Center, color = LocalTWTheme.current.currentColours().text.primary),
                    textColor = LocalTWTheme.current.currentColours().text.primary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = TMOTheme.spacingScheme.large)
                        .semantics(mergeDescendants = false) {
                            contentDescription = titleText
                        }
                        .focusable()
                    ,
                )
            }
        }
    }
}

/**
 * Renders one call-to-action button on a coloured column; its width depends on whether the button
 * type is HALF.
 */
@Composable
fun SingleButton(
    button: ButtonContainer, viewModel: LandingPageViewModel, onActionClick: ((Location) -> Unit)? =
    null
) {
    // Case-insensitive, so "half" and "HALF" both match ButtonType.HALF.value.
    val isHalf = button.type.equals(ButtonType.HALF.value, ignoreCase = true)

    // Half buttons get a 200dp minimum width with small vertical padding; every other type fills
    // the width with medium horizontal padding.
    val modifierCtaButton: Modifier = when {
        isHalf -> Modifier.widthIn(min = 200.dp)
            .padding(
                top = currentDimensions().spacingSmall,
                bottom = currentDimensions().spacingSmall
            )
        else -> Modifier.fillMaxWidth()
            .padding(
                start = currentDimensions().spacingMedium,
                end = currentDimensions().spacingMedium
            )
    }
    // The column takes its colour from the button style, using an empty string when none is set,
    // and fills the available height.
    val footerModifier = Modifier.background(
        color = parseComposeColor(
            button.style.backgroundColor.orEmpty()
        ), shape = RectangleShape
    )
        .fillMaxHeight()
        .padding(
            top = currentDimensions().spacingMedium,
            bottom = currentDimensions().spacingMedium
        )
    val horizontalAlignment = toHorizontalAlignment(button.align)

    Column(
        modifier = footerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // Navigation happens only when the CTA has a location, preferring the caller's callback,
        // but the impression is logged on every tap, with the location's feature, or an empty
        // string, as both destination and attribute.
        TWPrimaryButton(
            text = button.cta.value,
            modifier = modifierCtaButton,
            onClick = {
                button.cta.location?.let { location ->
                    onActionClick?.invoke(location) ?: viewModel.handleLocationClick(location)
                }
                viewModel.logInteraction(
                    BaseImpressionInfo(
                        moduleType = CardType.BUTTON.value,
                        descriptor = "BUTTON".lowercase(Locale.ROOT),
                        element = button.cta.value,
                        destination = button.cta.location?.feature.orEmpty(),
                        attribute = button.cta.location?.feature.orEmpty(),
                        status = "unclaimed"
                    ),
                    loggingData = button.loggingData
                )
            }
        )
    }
}
