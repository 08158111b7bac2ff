/*
 * Shows the screen for users who are not eligible for the Tuesdays deals, inside a scaffold with a
 * top bar, a bottom action bar and a scrolling card. IneligibleUserScreen reads the auth level and
 * profile from the view model, then builds the chrome and wires back navigation.
 * IneligibleUserView renders the card body from app config and localized strings. Both composables
 * share one hilt view model, which supplies config and navigation and receives the screen-view and
 * impression events. Back presses and the top-bar button both route by the InEligibleScreen value
 * the screen was opened from.
 */
package com.garnolia.discover.ui.ineligible

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.feature.discoverinterface.model.IconText
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWBulletsList
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWIconText
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.reusables.utils.AppUtils
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Scope
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.navigation.InEligibleScreen
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.Route
import com.meldalio.tworld.feature.discoverinterface.ext.drawColoredShadow
import androidx.compose.ui.unit.dp
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.discover.R
import java.util.Locale
import unnamed.Dimens

@Composable
fun IneligibleUserScreen(
    invokedFrom: InEligibleScreen
) {
    // Applied to the scaffold so its content starts below the status bar instead of drawing under
    // it.
    val modifier = Modifier.statusBarsPadding()
    // Captured here because the dial action in the bottom bar runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    val languageService = LocalLanguageService.current
    val ineligibleViewModel: IneligibleUserViewModel = hiltViewModel()

    // Plain local recomputed on every recomposition, not remembered state; it becomes true only
    // for the MSISDN_ONLY and LOA1 levels, so every other level hides the login button.
    var showLoginButton = false
    if (ineligibleViewModel.authServiceProvider.getAuthLevel() == AuthorizationLevels.MSISDN_ONLY.code ||
        ineligibleViewModel.authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA1.code
    ) {
        showLoginButton = true
    }
    if (ineligibleViewModel.authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA2.code) {
    }
    // The profile may be null at any level; the chained safe calls plus orEmpty turn any missing
    // link into an empty string, which IneligibleUserView treats as having no number.
    val profileResponse = ineligibleViewModel.authServiceProvider.getUserProfile()
    var number = profileResponse?.profile?.userProfile?.msisdn.orEmpty()

    // Log screen view
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the screen view is logged once when the screen enters composition, not
        // on each recomposition.
        ineligibleViewModel.logScreenView()
    }

    TWScaffold(modifier = modifier
        .fillMaxWidth(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalSurfaceTint = LocalTWTheme.current.currentColours.surface.primary,
                    optionalLeadingContent = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(currentDimensions().spacing24.dp)
                        ) {

                            // The same three-way routing as the BackHandler below, so the top-bar
                            // button and the system back press lead to the same place.
                            IconButton(
                                onClick = {
                                    when (invokedFrom) {
                                        // Opened from messages, so going back returns to the
                                        // messages destination.
                                        InEligibleScreen.MESSAGE -> {
                                            ineligibleViewModel.navigate(NavigationBase.messages.destination)
                                        }

                                        // Opened from the wallet, which returns to the myStuff
                                        // destination rather than a wallet route.
                                        InEligibleScreen.WALLET -> {
                                            ineligibleViewModel.navigate(NavigationBase.myStuff.destination)
                                        }

                                        else -> {
                                            // Any other origin falls back to the navigation root.
                                            ineligibleViewModel.navigationManager.navigateToRoot()
                                        }
                                    }
                                },
                                modifier = Modifier.size(currentDimensions().spacing48.dp),
                                content = {
                                }
                            )
                        }
                    }
                )
            )
        }, bottomBar = {
            Column {
                // Shown only for the low auth levels found above; it sends the user to the
                // onboarding welcome route.
                if (showLoginButton) {
                    // If languageService is null the button gets an empty label instead of
                    // failing.
                    TWPrimaryButton(text = languageService?.getFormattedString(R.string.snp_close_loyalty_telekom_login_not_verified)
                        ?: "",
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(
                                start = currentDimensions().spacing16.dp,
                                end = currentDimensions().spacing16.dp
                            ),
                        onClick = {
                            ineligibleViewModel.navigationManager.navigate(Route.Onboarding.buildWelcomeRoute())
                        })
                }
                // Always shown, whatever the auth level.
                TWTextButton(
                    text = languageService?.getFormattedString(R.string.tuesdays_ineligible_ctaCall) ?: "",
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = currentDimensions().spacing16.dp)
                ) {
                    // The config is read at tap time, not during composition; a missing config at
                    // any level gives an empty string, which is still passed to dialNumber.
                    val callCareNumber =
                        ineligibleViewModel.loadAppConfig()?.callCare?.config?.number ?: ""
                    AppUtils.dialNumber(context, callCareNumber)
                    // Logged after the dial attempt. Lowercasing with Locale.ROOT makes the type
                    // "button" on every device locale.
                    ineligibleViewModel.logImpression(
                        BaseImpressionInfo(
                            screenName = "tuesdays_ineligible",
                            elementText = languageService?.getFormattedString(R.string.tuesdays_ineligible_ctaCall),
                            type = "BUTTON".lowercase(Locale.ROOT),
                            element = "tuesdays_ineligible_call",
                        )
                    )
                }

            }
        }, content = {
            BackHandler(onBack = {

                when (invokedFrom) {
                    // Mirrors the top-bar button, so a system back press never pops to an
                    // unrelated screen.
                    InEligibleScreen.MESSAGE -> {

                        ineligibleViewModel.navigate(NavigationBase.messages.destination)

                    }

                    InEligibleScreen.WALLET -> {

                        ineligibleViewModel.navigate(NavigationBase.myStuff.destination)
                    }

                    else -> {

                        ineligibleViewModel.navigationManager.navigateToRoot()
                    }
                }
            })

            Surface {
                // Passes the raw msisdn, which may be empty, so the view can choose its headline.
                IneligibleUserView(languageService, ineligibleViewModel, number)
            }
        })
}

/**
 * Builds the scrolling card: logo, a headline chosen from the phone number, body text, five reason
 * bullets, an FAQ link and closing call-to-action text. App config is loaded during composition
 * and again by the bottom-bar tap.
 */
@Composable
fun IneligibleUserView(
    languageService: LanguageService?,
    viewModel: IneligibleUserViewModel,
    number: String,
) {
    // If the config or any link in the chain is missing, the FAQ link below falls back to an empty
    // string.
    val appConfig = viewModel.loadAppConfig()
    var faqLink =
        appConfig?.externalLinks?.config?.faq?.url ?: ""
    // Also reused as elementText in the FAQ impression, so the logged text matches what the user
    // saw.
    var faqText = languageService.getFormattedString(R.string.tuesdays_ineligible_step2)
    // The five reasons render as bullets in this fixed order.
    var reasonList = listOf(
        languageService.getFormattedString(R.string.tuesdays_ineligible_patiPlus),
        languageService.getFormattedString(R.string.tuesdays_ineligible_customizable),
        languageService.getFormattedString(R.string.tuesdays_ineligible_discounts),
        languageService.getFormattedString(R.string.tuesdays_ineligible_perks),
        languageService.getFormattedString(R.string.tuesdays_ineligible_married)
    )
    // An empty number gives a fixed English headline; otherwise the headline resource is formatted
    // with the last four digits. For example, "5551234567" gives "4567", while a number of four or
    // fewer characters such as "1234" passes an empty string to the format.
    val text = if (number.isEmpty()) {
       "Uh oh, your number isn't eligible for Northwind Tuesdays deals."
    } else{
                stringResource(
                    R.string.tuesdays_ineligible_headline,
                    if (number.length > 4) number.takeLast(4) else ""
                )
    }

    // Modifiers apply outside in: the colored shadow covers the whole card area, padding then
    // insets it, and verticalScroll sits innermost so the content scrolls inside the padding.
    Card(
        modifier = Modifier
            .drawColoredShadow(
                color = TMOTheme.colorScheme.background.primary,
                shadowRadius = 10f
            )
            .padding(
                start = currentDimensions().spacing24.dp,
                top = currentDimensions().spacing16.dp,
                end = currentDimensions().spacing24.dp,
                bottom = currentDimensions().spacing16.dp
            )
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = TMOTheme.colorScheme.background.primary)
    ) {


        // fillMaxWidth(1f) lets the logo's CenterHorizontally alignment center it across the full
        // card width.
        Column(modifier = Modifier.fillMaxWidth(1f)) {
            Image(
                painter = painterResource(id = R.drawable.logo_tuesdays),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit
            )



            // Shows the headline chosen above.
            TWTextView(
                textModel = Text(value = text),
                textStyle = TMOTheme.typeScheme.headline,
                textColor = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .padding(
                        top = currentDimensions().spacing24.dp
                    )
            )


            TWTextView(
                textModel = Text(value = languageService.getFormattedString(R.string.tuesdays_ineligible_body)),
                textStyle = TMOTheme.typeScheme.body,
                textColor = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .padding(
                        top = currentDimensions().spacing8.dp
                    )
            )




            // Renders the reasonList built at the top of this composable.
            TWBulletsList(reasonList)

            // Wraps the FAQ link; the top padding keeps it spaced from the bullet list.
            Row(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .padding(
                        top = currentDimensions().spacing8.dp
                    )
            ) {
                // Built from a local drawable with an empty accessibility value, so only the link
                // text describes the control.
                val asset = Asset(
                    assetData = AssetData(accessibilityValue = "", localResource = R.drawable.ic_external),
                    type = "IMAGE"
                )
                // The FAQ text uses a default TextStyle here; the visible style and link color
                // come from the TWIconText arguments below.
                val linkText = Text(textStyle = TextStyle(), value = faqText)
                // Pairs the icon with the FAQ text into the single model that TWIconText consumes.
                val iconText = IconText(icon = asset, text = linkText)

                // On tap it opens faqLink through the "browser" feature with a webview scope, then
                // logs the impression. The URL is passed even when it is empty.
                TWIconText(
                    iconTextModel = iconText,
                    style = TMOTheme.typeScheme.body,
                    color = TMOTheme.colorScheme.text.link,
                    modifier = Modifier
                        .padding(start = currentDimensions().spacing4.dp, end = currentDimensions().spacing16.dp),
                    onClick = {
                        viewModel.navigationManager.navigateToLocation(
                            Location(
                                _feature = "browser",
                                parameters = LocationParameters(
                                    url = faqLink
                                ),
                                scope = Scope(type = "webview")
                            )
                        )
                        viewModel.logImpression(
                            BaseImpressionInfo(
                                screenName = "tuesdays_ineligible",
                                elementText = faqText,
                                type = "BUTTON".lowercase(Locale.ROOT),
                                element = "tuesdays_ineligible_faqs",
                            )
                        )
                    },
                )
            }

            // Adds a section gap between the FAQ link and the closing call-to-action text.
            Spacer(modifier = Modifier.height(Dimens.sectionSpacing))


            // Subtitle line that introduces the call option offered by the always-visible text
            // button in the bottom bar.
            TWTextView(
                textModel = Text(value = languageService.getFormattedString(R.string.tuesdays_ineligible_ctaText)),
                textStyle = TMOTheme.typeScheme.subtitle,
                textColor = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .padding(
                        top = currentDimensions().spacing8.dp
                    )
            )

            // Body text following the subtitle, using the same top spacing as the lines above.
            TWTextView(
                textModel = Text(value = languageService.getFormattedString(R.string.tuesdays_ineligible_ctaTextSecond)),
                textStyle = TMOTheme.typeScheme.body,
                textColor = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .padding(
                        top = currentDimensions().spacing8.dp
                    )
            )

        }
    }
}
