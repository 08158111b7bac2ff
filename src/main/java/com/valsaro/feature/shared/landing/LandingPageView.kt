/*
 * Renders a landing page screen in Jetpack Compose from the state held by LandingPageViewModel.
 * LandingPageView reads that state and decodes an optional JSON parameters string into a Location,
 * which supplies fallback display flags and an incentive id. It asks the view model to load the
 * page when the screen resumes and when the state requests a forced refresh. It then lays out a
 * Scaffold with Header as the top bar, Footer as the bottom bar and a lazy list of the page's
 * model items. SingleButton draws one button container, sends taps to the caller's handler or to
 * the view model, and logs each tap as an interaction.
 */
package com.valsaro.feature.shared.landing

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.button.CloseCTA
import com.valsaro.core.model.common.enums.ButtonType
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.common.logging.LoggingData
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Font
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.ButtonContainer
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.model.models.landingpage.LandingPage
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.SetStatusBarColor
import com.valsaro.core.ui.components.TMTButton
import com.valsaro.core.ui.components.TMTCloseButton
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.components.TMTProgressIndicator
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.backgroundDefault
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.white
import com.valsaro.core.ui.toHorizontalAlignment
import timber.log.Timber
import java.util.Locale

/**
 * Footer passes its sticky button stack, view model, screen name and action handler unchanged to
 * ButtonStackInteraction, so the bottom bar's behaviour lives there.
 */
@Composable
fun Footer(
    bottomStickyBar: InLineButtonStack?,
    landingPageViewModel: LandingPageViewModel,
    screenName: String? = null,
    onActionClick: ((Location) -> Unit)? = null
) {
    ButtonStackInteraction(
        bottomStickyBar,
        landingPageViewModel,
        screenName,
        onActionClick
    )
}

/**
 * A composable function that renders the header of the landing page.
 *
 * This function is responsible for displaying the top navigation bar of the landing page.
 * It configures the bar based on the provided parameters, such as the background color,
 * the tint color, the title text (or the logo when there is no title) and the close icon.
 *
 * @param landingPage An instance of `LandingPage` representing the landing page view that
 *                    contains the necessary title and style details for the bar.
 * @param navigationManager An instance of `NavigationManager` used to handle navigation when
 *                          the close icon is clicked and no custom handler is given.
 * @param showCloseNavIcon A flag indicating whether the close icon should be shown.
 * @param onClickBackButton A custom lambda function invoked upon clicking the close icon.
 *                          If not provided, the navigation manager will handle the navigation.
 *
 */
@Composable
fun Header(
    landingPage: LandingPage?,
    navigationManager: NavigationManager,
    showCloseNavIcon: Boolean,
    onClickBackButton: (() -> Unit)? = null
) {
    // Each step of the style chain is null-safe, so a missing page, navigation bar, module or
    // style falls back to the default background and white tint below.
    val navigationBar = landingPage?.navigationBar
    val navigationBarModule = navigationBar?.navigationBarModule
    val backgroundColor =
        navigationBarModule?.style?.backgroundColor ?: colorToHex(backgroundDefault)
    val titleText = navigationBarModule?.title
    val textColor = navigationBarModule?.style?.tintColor ?: colorToHex(white)
    // The status bar gets the same parsed colour as the bar's background, so the two read as one
    // strip.
    SetStatusBarColor(backgroundColor.parseComposeColor())
    val dimensions = currentDimensions()
    Box(
        modifier = Modifier
            .height(dimensions.headerHeight)
            .fillMaxWidth()
            .background(backgroundColor.parseComposeColor()),
        contentAlignment = Alignment.CenterStart
    ) {
        if (showCloseNavIcon) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("tag_landing_page_close_icon"),
                contentAlignment = Alignment.CenterStart
            ) {
                // If onClickBackButton is set, invoke returns Unit, which is non-null, so
                // navigateToRoot is skipped; only when the handler is null does the elvis branch
                // navigate to the root.
                TMTCloseButton(
                    closeCTA = CloseCTA(tintColor = textColor),
                    onCloseCTAClick = {
                        onClickBackButton?.invoke() ?: navigationManager.navigateToRoot()
                    }
                )
            }
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // TextUtils.isEmpty is true for both null and an empty title, and either case shows
            // the logo instead; SrcIn tints the logo's shape with the bar's text colour.
            if (TextUtils.isEmpty(titleText)) {
                TMTImageView(
                    modifier = Modifier.wrapContentSize(),
                    assetModel = Asset(
                        assetData = AssetData(
                            accessibilityValue = stringResource(R.string.full_logo),
                            size = Size(
                                width = dimensions.iconWidth,
                                height = dimensions.iconHeight
                            ),
                            localResource = R.drawable.ic_full_featured_logo
                        )
                    ),
                    color = textColor.parseComposeColor(),
                    blendMode = BlendMode.SrcIn,
                )
            } else {
                // titleText is known to be non-empty here, so toString gives the title itself; the
                // header text size is cut to an Int by toInt.
                TMTTextView(
                    modifier = Modifier.wrapContentSize(),
                    text = Text(
                        value = titleText.toString(),
                        textStyle = TextStyle(
                            align = "CENTER",
                            font = Font(dimensions.headerTextSize.toInt(), "BOLD"),
                            textColor = textColor
                        )
                    )
                )
            }
        }
    }
}

/**
 * LandingPageView resolves its title and close-icon flags and its incentive id with the explicit
 * arguments taking priority over the values decoded from parameters. It shows a header only when
 * the resolved title flag is true, and a footer only when showBottomBar is true.
 */
@Composable
fun LandingPageView(
    modifier: Modifier? = Modifier,
    viewModel: LandingPageViewModel,
    parameters: String? = null,
    incentiveId: String? = null,
    showTopBarTitle: Boolean? = null,
    showTopBarCloseIcon: Boolean? = null,
    onClickBackButton: (() -> Unit)? = null,
    onActionClick: ((Location) -> Unit)? = null,
    showBottomBar: Boolean = true
) {
    // Reading value from collectAsState recomposes this screen on every state emission from the
    // view model.
    val state = viewModel.state.collectAsState().value
    // Any JSON parse error is logged through Timber and turned into null, so malformed parameters
    // fall back to the argument values and then to the defaults below.
    val bundleParameters: LocationParameters? = try {
        Gson().fromJson(parameters, Location::class.java)?.parameters
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
    // A null argument defers to the bundle value; if both are null the title flag stays null and
    // the header is hidden, because the check below is == true.
    val shouldShowTopBarTitle = showTopBarTitle ?: bundleParameters?.landingPageViewState?.showTitle
    val shouldShowTopBarCloseIcon =
        showTopBarCloseIcon ?: bundleParameters?.landingPageViewState?.showCloseNavIcon
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, this effect starts once per entry into composition, so the analytics event
    // fires once. repeatOnLifecycle reruns the load block each time the owner reaches RESUMED and
    // cancels it when the owner drops below RESUMED, so the page reloads on every return to the
    // foreground.
    LaunchedEffect(Unit) {
        viewModel.analyticsManager.analyticManager.trackEvent("landing_page")
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (incentiveId != null) {
                viewModel.loadLandingPage(incentiveId)
            } else {
                // With no incentiveId argument and no id in the bundle, the load is requested with
                // an empty string.
                viewModel.loadLandingPage(bundleParameters?.incentiveId ?: "")
            }
        }
    }

    // Keyed on isForceToRefresh, this effect restarts only when the flag changes, and it loads
    // only when the flag has become true. A flag that stays true does not trigger a second load.
    LaunchedEffect(state.isForceToRefresh) {
        if (state.isForceToRefresh) {
            if (incentiveId != null) {
                viewModel.loadLandingPage(incentiveId)
            } else {
                viewModel.loadLandingPage(bundleParameters?.incentiveId ?: "")
            }
        }
    }

    val scaffoldState = rememberScaffoldState()
    val landingPage = state.landingPageDetails?.page
    // This colour is applied as the Scaffold background behind both bars and the list.
    val backgroundColor = landingPage?.style?.backgroundColor.parseComposeColor()
    var screenName: String? = null
    viewModel.getAppConfig()?.nonTmoExperience

    // modifier defaults to Modifier, so the status-bar and navigation-bar inset fallback applies
    // only when a caller passes null explicitly.
    Scaffold(
        modifier = modifier ?: Modifier.statusBarsPadding().navigationBarsPadding(),
        scaffoldState = scaffoldState,
        topBar = {
            if (shouldShowTopBarTitle == true) {
                Header(
                    landingPage = landingPage,
                    onClickBackButton = onClickBackButton,
                    showCloseNavIcon = shouldShowTopBarCloseIcon ?: false,
                    navigationManager = viewModel.navigationManager
                )
            }
        },
        bottomBar = {
            if (showBottomBar) Footer(
                bottomStickyBar = landingPage?.bottomStickyBar,
                landingPageViewModel = viewModel,
                screenName = screenName,
                onActionClick = onActionClick
            )
        },
        backgroundColor = backgroundColor
    ) { paddingValues ->

        if (state.isLoading) {
            // The progress indicator is drawn alongside the list, not in place of it, so items
            // already present stay visible while loading.
            TMTProgressIndicator()
        }
        LazyColumn(
            modifier = Modifier.testTag(
                stringResource(R.string.tag_landing_page_container)
            ),
            contentPadding = paddingValues,
        ) {
            // Items are keyed by model id, and LazyColumn requires keys to be unique, so two
            // models with the same id in modelList fail here; a null list simply renders no items.
            state.landingPageDetails?.modelList?.forEach { modelItem ->
                item(key = modelItem.id) {
                    TMTComponentsList(
                        component = modelItem,
                        viewModel = viewModel,
                        onActionClick = onActionClick
                    )
                }
            }
        }
    }
}


/**
 * SingleButton draws a primary button inside a full-width strip painted with the button's style
 * background. The strip's horizontal alignment comes from the button's align value, and the button
 * is sized as either a half-width or a full-width button.
 */
@Composable
fun SingleButton(
    button: ButtonContainer,
    viewModel: LandingPageViewModel,
    onActionClick: ((Location) -> Unit)? = null
) {
    val dimensions = currentDimensions()
    // The comparison ignores case, so a type of "half" or "Half" also counts as a half button.
    val isHalfButton =
        button.type.equals(ButtonType.HALF.value, ignoreCase = true)
    // A half button is at least 200dp wide and otherwise sized to its content, with vertical
    // spacing around it; the column's alignment decides where it sits.
    val buttonModifier = if (isHalfButton) {
        Modifier
            .widthIn(min = 200.dp)
            .padding(
                top = dimensions.verticalSpacing,
                bottom = dimensions.verticalSpacing,
            )
    } else {
        // A non-half button spans the strip's width, inset by the horizontal spacing on each side.
        Modifier
            .fillMaxWidth()
            .padding(
                start = dimensions.horizontalSpacing,
                end = dimensions.horizontalSpacing,
            )
    }
    Column(
        modifier = Modifier
            .background(button.style.backgroundColor.parseComposeColor(), RectangleShape)
            .fillMaxWidth()
            .padding(
                top = dimensions.horizontalSpacing,
                bottom = dimensions.horizontalSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = toHorizontalAlignment(button.align)
    ) {
        // On tap, navigation runs only when the CTA has a location, but the interaction below is
        // logged on every tap. A missing location is logged as an empty destination, incentive
        // name and rule name.
        TMTButton(
            modifier = buttonModifier,
            buttonModel = button.cta,
            enabled = true,
            isPrimaryButton = true,
            onClick = {
                button.cta.location?.let {
                    // The caller's handler replaces the view model's action rather than running
                    // alongside it.
                    if (onActionClick != null){
                        onActionClick(it)
                    }else{
                        viewModel.onClickAction(it)
                    }
                }
                viewModel.logModulesInteraction(
                    logInteraction = BaseImpressionInfo(
                        moduleType = CardType.BUTTON.value,
                        destination = button.cta.location?.feature ?: "",
                        element = "BUTTON".lowercase(Locale.ROOT),
                        elementText = button.cta.value
                    ),
                    loggingData = LoggingData(
                        incentiveName = button.cta.location?.parameters?.incentiveName ?: "",
                        ruleName = button.cta.location?.parameters?.ruleName ?: "",
                    ).toMap()
                )
            }
        )
    }
}
