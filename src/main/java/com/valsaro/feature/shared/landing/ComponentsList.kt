package com.valsaro.feature.shared.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.feature.discoverinterface.analytic.toButtonImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.common.logging.LoggingData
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
import com.valsaro.core.model.components.SingleText
import com.valsaro.core.ui.cards.TMTAssetCard
import com.valsaro.core.ui.cards.TMTAssetFullCard
import com.valsaro.core.ui.cards.TMTAssetTopCard
import com.valsaro.core.ui.cards.TMTButtonCard
import com.valsaro.core.ui.cards.TMTIconTextCard
import com.valsaro.core.ui.cards.TMTMultiText
import com.valsaro.core.ui.cards.TMTSingleText
import com.valsaro.core.ui.cards.showTMTInteractiveCard
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Renders an optional button stack and routes each button click. A supplied onActionClick replaces
 * the built-in routing and the interaction logging. Clicks on buttons without a location do
 * nothing.
 */
@Composable
fun ButtonStackInteraction(
    buttonStack: InLineButtonStack?,
    viewModel: LandingPageViewModel,
    screenName: String? = null,
    onActionClick: ((Location) -> Unit)? = null
) {
    // A null stack draws nothing.
    buttonStack?.let { current ->
        TMTButtonCard(stack = current, isInCard = false, onButtonClick = { buttonText, location ->
            location?.let {
                // `?: run` only runs when onActionClick is null, because a non-null callback
                // returns Unit, which is not null. Callers that pass onActionClick therefore get
                // no navigation and no logging from here.
                onActionClick?.invoke(location) ?: run {
                    // "AUTH" matches no branch of the `when` below, so it still reaches
                    // onClickAction. The pending callback is stored first so the navigation
                    // manager can send the user home once that flow calls it back.
                    if (location.feature.equals("AUTH", ignoreCase = true)) {
                        viewModel.navigationManager.pendingCallback = {
                            viewModel.navigationManager.navigateToRoute("clear_welcome_launch_home")
                        }
                    }
                    when {
                        // Jumps straight to the home route instead of resolving the location
                        // through onClickAction.
                        location.feature.equals("home", ignoreCase = true) -> {
                            viewModel.navigationManager.navigateToRoute("clear_welcome_launch_home")
                        }

                        // Only incentiveId and url survive, with autoSelect forced on. A missing
                        // url becomes "". If incentiveId is null, the copied location has null
                        // parameters.
                        location.feature.equals("claim", ignoreCase = true) -> {
                            viewModel.navigationManager.navigateToLocation(
                                location.copy(
                                    parameters = location.parameters?.incentiveId?.let { id ->
                                        LocationParameters(
                                            incentiveId = id,
                                            autoSelect = true,
                                            url = location.parameters?.url ?: ""
                                        )
                                    }
                                )
                            )
                        }

                        else -> {
                            // `it` is the same non-null location checked above.
                            viewModel.onClickAction(it)
                        }
                    }
                    // logging of a single button and stack button
                    viewModel.logModulesInteraction(
                        baseImpressionInfo = BaseImpressionInfo(
                            screenName = screenName,
                            moduleType = CardType.BUTTON.value,
                            ctaText = buttonText,
                            ctaType = "BUTTON".lowercase(),
                            moduleLocation = it.feature
                        ),
                        componentLoggingData = LoggingData(
                            incentiveName = viewModel.incentiveName,
                            ruleName = viewModel.ruleName
                        ).toMap()
                    )
                }
            }
        })
    }
}

@Composable
@Suppress("CognitiveComplexMethod")
/**
 * Maps the [component] to composable function and add the required function with passed parameter
 * according to its uses. It added to render the feed and contains all modules.
 *
 * @param component base component which contain module type
 * @param viewModel required to pass the viewModel from active module so its logic can handle
 * @param onActionClick cta button click to handle the navigation based on location
 */
fun TMTComponentsList(
    component: BaseComponent,
    viewModel: LandingPageViewModel,
    onActionClick: ((Location) -> Unit)? = null
) {
    // Matches on the moduleType string, so each cast below assumes the payload class agrees with
    // that string. A mismatch throws ClassCastException. Types with no branch draw nothing.
    when (component.moduleType) {
        CardType.ASSET.value -> {
            // Asset card clicks navigate and log only when the card has a location. Its ctaType is
            // logged in lower case, while the top and full cards send "CARD".
            TMTAssetCard(component as AssetModel, onClick = {
                (component as AssetModel).location?.let { location ->
                    viewModel.onClickAction(location)
                    // logging of asset card
                    viewModel.logModulesInteraction(
                        baseImpressionInfo = BaseImpressionInfo(
                            moduleType = CardType.ASSET.value,
                            ctaType = "CARD".lowercase(),
                            moduleLocation = (component as AssetModel).location?.feature
                                ?: ""
                        ),
                        componentLoggingData = LoggingData(
                            incentiveName = viewModel.incentiveName,
                            ruleName = viewModel.ruleName
                        ).toMap()
                    )
                }
            })
        }

        // Shares its hyperlink handler with the card body, while card taps go through
        // onClickAction.
        CardType.ASSET_TOP.value -> {
            TMTAssetTopCard(
                component as AssetTop, viewModel.createHyperlinkHandler(component),
                onClick = {
                    (component as AssetTop).location?.let { location ->
                        viewModel.onClickAction(location)
                        // logging of asset top card
                        viewModel.logModulesInteraction(
                            baseImpressionInfo = BaseImpressionInfo(
                                moduleType = CardType.ASSET_TOP.value,
                                ctaType = "CARD",
                                moduleLocation = (component as AssetTop).location?.feature
                                    ?: ""
                            ),
                            componentLoggingData = LoggingData(
                                incentiveName = viewModel.incentiveName,
                                ruleName = viewModel.ruleName
                            ).toMap()
                        )
                    }
                }
            )
        }

        CardType.ASSET_FULL.value -> {
            TMTAssetFullCard(
                data = component as AssetFull,
                linkHandler = viewModel.createHyperlinkHandler(component),
                onClick = {
                    (component as AssetFull).location?.let { location ->
                        viewModel.onClickAction(location)
                        // logging of full card
                        viewModel.logModulesInteraction(
                            baseImpressionInfo = BaseImpressionInfo(
                                moduleType = CardType.ASSET_FULL.value,
                                ctaType = "CARD",
                                moduleLocation = (component as AssetFull).location?.feature
                                    ?: ""
                            ),
                            componentLoggingData = LoggingData(
                                incentiveName = viewModel.incentiveName,
                                ruleName = viewModel.ruleName
                            ).toMap()
                        )
                    }
                }
            )
        }

        CardType.ICON_TEXT.value -> {
            TMTIconTextCard(
                data = component as IconText,
                linkHandler = viewModel.createHyperlinkHandler(component)
            )
        }

        CardType.SPACER.value -> {
            // Fully qualified because the model class `Spacer` is imported under the same simple
            // name. The cast on the background line smart-casts `component`, so `spacing` reads
            // the model without a second cast.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier
                .fillMaxSize(1f)
                .background((component as Spacer).style.backgroundColor.parseComposeColor())
                .padding(component.spacing))
        }

        // Inset by alertBorder on both sides so the line does not run edge to edge.
        CardType.DIVIDER.value -> {
            Divider(
                modifier = Modifier.padding(
                    start = currentDimensions().alertBorder,
                    end = currentDimensions().alertBorder
                ),
                color = Color.LightGray,
                thickness = currentDimensions().dividerThickness
            )
        }

        CardType.MULTI_TEXT.value -> {
            TMTMultiText(
                data = component as MultiText,
                linkHandler = viewModel.createHyperlinkHandler(component)
            )
        }

        // Passes onActionClick on, so a caller-supplied handler also overrides single-button
        // routing.
        CardType.BUTTON.value -> {
            (component as ButtonContainer).renderSingleButton(viewModel = viewModel, onActionClick = onActionClick)
        }

        CardType.BUTTON_STACK.value -> {
            // This bare cast exists for its smart cast. It throws for a
            // non-InLineButtonStackModule and lets the rest of the branch use the module fields
            // directly.
            component as InLineButtonStackModule

            // Flattens each item to its CTAButton in the original order, so the module reuses
            // ButtonStackInteraction and its routing and logging.
            val newArrayList = arrayListOf<CTAButton>()
            component.list.forEach {
                newArrayList.add(it.cta.ctaButton)
            }

            // screenName is not passed here, so stack clicks log a null screen name.
            ButtonStackInteraction(
                buttonStack = InLineButtonStack(
                    axis = component.axis,
                    list = newArrayList,
                    style = component.style
                ),
                viewModel = viewModel, onActionClick = onActionClick
            )
        }

        CardType.TEXT.value -> {
            TMTSingleText(
                data = component as SingleText,
                linkHandler = viewModel.createHyperlinkHandler(component)
            )
        }

        // Uses a safe cast, so a payload that is not Interactive is skipped instead of crashing
        // like the other branches.
        CardType.INTERACTIVE.value -> {
            (component as? Interactive)?.let {
                // CTA and icon clicks log the module's own loggingData rather than the view
                // model's incentive and rule names. Icon clicks use the icon's accessibility value
                // as the CTA text.
                showTMTInteractiveCard(
                    interactive = component as Interactive,
                    linkHandler = viewModel.createHyperlinkHandler(component),
                    onCKRewards = {
                    },
                    cta = { ctaButton ->
                        ctaButton.location?.let { location ->
                            viewModel.onClickAction(
                                location
                            )
                            // cta button logging
                            viewModel.logModulesInteraction(
                                baseImpressionInfo = ctaButton.toButtonImpressionInfo()
                                    .copy(moduleType = component.moduleType),
                                componentLoggingData = component.loggingData
                            )
                        }
                    },
                    iconCta = { iconCTA ->
                        iconCTA.location?.let { location ->
                            viewModel.onClickAction(
                                location
                            )
                            // cta button logging
                            viewModel.logModulesInteraction(
                                baseImpressionInfo = BaseImpressionInfo(
                                    ctaType = "BUTTON".lowercase(),
                                    moduleLocation = iconCTA.location?.feature,
                                    ctaText = iconCTA.icon.accessibilityValue
                                ).copy(moduleType = component.moduleType),
                                componentLoggingData = component.loggingData
                            )
                        }
                    }
                )
            }
        }

        CardType.SCANNER_CODE.value -> {
        }
    }
}
