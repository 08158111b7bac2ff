/*
 * Renders one server-driven landing page component by branching on its moduleType string and
 * handing the cast model to the matching card composable. Tap handlers take the component's or
 * button's Location, let LandingPageViewModel navigate through handleLocationClick or its
 * navigationManager, and then report the tap with logInteraction. Button stacks go through
 * ButtonStackInteraction, where a caller-supplied onActionClick replaces the built-in routing and
 * logging. Link clicks inside text are wired to whatever viewModel.handleHyperlink returns for the
 * component.
 */
package com.garnolia.discover.landingpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.analytic.toButtonImpressionInfo
import com.meldalio.tworld.feature.discoverinterface.analytic.toCardImpressionInfo
import com.meldalio.tworld.feature.discoverinterface.model.SingleText
import com.meldalio.tworld.feature.discoverinterface.ui.parseHexColor
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWButtonStack
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWSingleText
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Spacer
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.ButtonContainer
import com.valsaro.core.model.components.IconText
import com.valsaro.core.model.components.InLineButtonStack
import com.valsaro.core.model.components.InLineButtonStackModule
import com.valsaro.core.model.components.Interactive
import com.valsaro.core.model.components.MultiText
import com.valsaro.core.ui.cards.TMTAssetCard
import com.valsaro.core.ui.cards.TMTAssetFullCard
import com.valsaro.core.ui.cards.TMTAssetTopCard
import com.valsaro.core.ui.cards.TMTIconTextCard
import com.valsaro.core.ui.cards.TMTInteractiveCard
import com.valsaro.core.ui.cards.TMTMultiText
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Draws a button stack and routes each button tap; a null buttonStack draws nothing, and taps
 * whose location is null do nothing.
 */
@Composable
fun ButtonStackInteraction(
    buttonStack: InLineButtonStack?,
    viewModel: LandingPageViewModel,
    screenName: String? = null,
    onActionClick: ((Location) -> Unit)? = null
) {
    buttonStack?.apply {
        // In the tap callback, invoke returns Unit, which is never null, so when onActionClick is
        // supplied the run block is skipped and neither the routing nor the logging below happens.
        TWButtonStack(this, false, false) { label, location ->
            location?.let { loc ->
                onActionClick?.invoke(loc) ?: run {
                    // This check is separate from the chain below, so an AUTH location first
                    // stores a callback that goes home and then still falls to the final else and
                    // goes through handleLocationClick.
                    if (loc.feature.equals("AUTH", true)) {
                        // After authentication, continue to home.
                        viewModel.navigationManager.pendingCallback = {
                            viewModel.navigationManager.navigateToRoute(
                                "clear_welcome_launch_home"
                            )
                        }
                    }
                    // Matching ignores case, so "Home" or "HOME" also clears to the home route and
                    // bypasses handleLocationClick.
                    if (loc.feature.equals("home", true)) {
                        viewModel.navigationManager.navigateToRoute(
                            "clear_welcome_launch_home"
                        )
                    } else if (loc.feature.equals("claim", true)) {
                        // Claim parameters are rebuilt with only incentiveId and url. Without an
                        // incentiveId the location is sent with null parameters.
                        val incentiveId = loc.parameters?.incentiveId
                        // Example: parameters with an incentiveId and a null url become
                        // LocationParameters with that incentiveId and an empty url; other
                        // parameter fields are not carried over.
                        val newParams =
                            if (loc.parameters != null && incentiveId != null) {
                                val url = loc.parameters?.url ?: ""
                                LocationParameters(
                                    incentiveId = incentiveId,
                                    url = url
                                )
                            } else null
                        // copy keeps the rest of the location and swaps only its parameters.
                        viewModel.navigationManager.navigateToLocation(
                            loc.copy(parameters = newParams)
                        )
                    } else {
                        viewModel.handleLocationClick(loc)
                    }
                    // Logging runs after whichever branch navigated, for every tap handled here;
                    // destination falls back to an empty string when feature is null.
                    viewModel.logInteraction(
                        BaseImpressionInfo(
                            screenName = screenName,
                            moduleType = CardType.BUTTON.value,
                            element = label,
                            descriptor = "BUTTON".lowercase(),
                            destination = loc.feature.orEmpty()
                        ),
                        loggingData,
                        loc
                    )
                }
            }
        }
    }
}

/**
 * Draws a single component; a moduleType matching no branch draws nothing. Only the BUTTON and
 * BUTTON_STACK branches receive onActionClick.
 */
@Composable
fun TWComponentsList(
    languageService: LanguageService,
    component: BaseComponent,
    viewModel: LandingPageViewModel,
    onActionClick: ((Location) -> Unit)? = null
) {
    when (component.moduleType) {
        CardType.ASSET.value -> {
            // ASSET checks the type and silently skips a mismatched model, while the hard casts in
            // most other branches throw ClassCastException on a mismatch.
            if (component is AssetModel) {
                TMTAssetCard(
                    asset = component,
                ) {
                    // A card with no location ignores taps; otherwise navigation happens before
                    // the interaction is logged with the card's own loggingData.
                    component.location?.let { loc ->
                        viewModel.handleLocationClick(loc)
                        viewModel.logInteraction(
                            interactionInfo = component.toCardImpressionInfo(loc),
                            loggingData = component.loggingData,
                            location = loc,
                        )
                    }
                }
            }
        }

        // Same tap flow as ASSET, but the cast happens without a type check.
        CardType.ASSET_TOP.value -> {
            var cardHyperlink = viewModel.handleHyperlink(component)
            TMTAssetTopCard(
                assetTop = component as AssetTop,
                onLinkClick = cardHyperlink
            ) {
                component.location?.let { loc ->
                    viewModel.handleLocationClick(loc)
                    viewModel.logInteraction(
                        interactionInfo = component.toCardImpressionInfo(loc),
                        loggingData = component.loggingData,
                        location = loc,
                    )
                }
            }
        }

        CardType.ASSET_FULL.value -> {
            val cardHyperlink = viewModel.handleHyperlink(component)
            TMTAssetFullCard(
                assetFull = component as AssetFull,
                onLinkClick = cardHyperlink
            ) {
                component.location?.let { loc ->
                    viewModel.handleLocationClick(loc)
                    viewModel.logInteraction(
                        interactionInfo = component.toCardImpressionInfo(loc),
                        loggingData = component.loggingData,
                        location = loc,
                    )
                }
            }
        }

        CardType.ICON_TEXT.value -> {
            TMTIconTextCard(
                iconTextModel = component as IconText,
                onLinkClick = viewModel.handleHyperlink(component)
            )
        }

        // background is applied before padding, so the colour also fills the padded area.
        CardType.SPACER.value -> {
            // This bare cast smart-casts component to the Spacer model for the rest of the branch;
            // the Compose Spacer is then named in full because the imported Spacer refers to the
            // model.
            component as Spacer
            androidx.compose.foundation.layout.Spacer(
                Modifier
                    .fillMaxSize()
                    .background(parseHexColor(component.style.backgroundColor))
                    .padding(component.spacing.dp)
            )
        }

        // The divider is inset by the theme's horizontal padding on both sides and reads no field
        // of the component.
        CardType.DIVIDER.value -> {
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = currentDimensions().horizontalPadding,
                    end = currentDimensions().horizontalPadding
                ),
                thickness = currentDimensions().dividerThickness,
                color = DividerDefaults.color
            )
        }

        CardType.MULTI_TEXT.value -> {
            TMTMultiText(
                multiText = component as MultiText,
                onLinkClick = viewModel.handleHyperlink(component)
            )
        }

        // onActionClick is forwarded to SingleButton as well.
        CardType.BUTTON.value -> {
            SingleButton(component as ButtonContainer, viewModel, onActionClick)
        }

        // The module's entries are unwrapped to their cta.ctaButton values and rebuilt into an
        // InLineButtonStack with the module's axis and style; screenName is not passed, so
        // interactions logged from here carry a null screenName.
        CardType.BUTTON_STACK.value -> {
            component as InLineButtonStackModule
            ButtonStackInteraction(
                buttonStack = InLineButtonStack(
                    axis = component.axis,
                    list = component.list.map {
                        it.cta.ctaButton
                    },
                    style = component.style,
                ),
                viewModel = viewModel,
                onActionClick = onActionClick
            )
        }

        // Text gets start, top and end spacing from the theme, but no bottom spacing.
        CardType.TEXT.value -> {
            TWSingleText(
                modifier = Modifier.padding(
                    start = TMOTheme.spacingScheme.horizontalSpacing,
                    top = TMOTheme.spacingScheme.topSpacing,
                    end = TMOTheme.spacingScheme.horizontalSpacing
                ),
                singleText = component as SingleText,
                onLinkClick = viewModel.handleHyperlink(component)
            )
        }

        CardType.SCANNER_CODE.value -> {
            // Nothing is rendered for scanner codes.
        }

        // The safe cast makes a mismatched model draw nothing here instead of throwing. Close and
        // icon taps are no-ops; only stacked CTAs with a location navigate and log.
        CardType.INTERACTIVE.value -> {
            (component as? Interactive)?.let { interactive ->
                TMTInteractiveCard(
                    interactive = interactive,
                    onCloseCTAClick = {},
                    onIconCTAClick = {},
                    onStackedCTAClick = { cta ->
                        cta.location?.let { loc ->
                            viewModel.handleLocationClick(loc)
                            var impressionInfo = cta.toButtonImpressionInfo()
                            // The button impression is relabelled with the interactive card's
                            // moduleType, so the log attributes the tap to the card rather than to
                            // whatever moduleType the CTA conversion set.
                            impressionInfo = impressionInfo.copy(moduleType = interactive.moduleType)
                            viewModel.logInteraction(
                                interactionInfo = impressionInfo,
                                loggingData = component.loggingData,
                                location = loc
                            )
                        }
                    },
                    onLinkClick = viewModel.handleHyperlink(component),
                )
            }
        }
    }
}
