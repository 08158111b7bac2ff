/*
 * Renders landing-page feed modules by matching a BaseComponent's moduleType string to a card
 * composable, and connects each card's clicks to LandingPageViewModel navigation and interaction
 * logging. TMTComponentsList is the entry point. Button-stack modules are flattened into an
 * InLineButtonStack and drawn by ButtonStackInteraction. That function lets a caller-supplied
 * onActionClick take over a click, and otherwise routes on the location's feature. In the click
 * handlers here, logging runs after the navigation call, so a log entry describes the destination
 * just requested.
 */
package com.valsaro.feature.shared.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import com.valsaro.core.ui.cards.TMTInteractiveCard
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Draws a button stack card without elevation; when buttonStack is null nothing is composed. Each
 * click passes the tapped button's text and location, and a click whose location is null does
 * nothing.
 */
@Composable
fun ButtonStackInteraction(
    buttonStack: InLineButtonStack?,
    viewModel: LandingPageViewModel,
    screenName: String? = null,
    onActionClick: ((Location) -> Unit)? = null
) {
    buttonStack?.let { current ->
        TMTButtonCard(buttonStack = current, showCardElevation = false, onClick = { buttonText, location ->
            location?.let {
                // invoke returns a non-null Unit, so the run block runs only when onActionClick is
                // null. When a caller supplies onActionClick, it gets the location and none of the
                // routing or logging below happens.
                onActionClick?.invoke(location) ?: run {
                    // An "auth" location matches no branch below, so it reaches the else branch
                    // and onClickAction. The pending callback that navigates home is therefore
                    // stored before the auth navigation is requested.
                    if (location.feature.equals("AUTH", ignoreCase = true)) {
                        viewModel.navigationManager.pendingCallback = {
                            viewModel.navigationManager.navigateToRoute("clear_welcome_launch_home")
                        }
                    }
                    when {
                        // All feature comparisons ignore case, so "home", "Home" and "HOME" all
                        // navigate to the clear_welcome_launch_home route instead of going through
                        // onClickAction.
                        location.feature.equals("home", ignoreCase = true) -> {
                            viewModel.navigationManager.navigateToRoute("clear_welcome_launch_home")
                        }

                        // A claim location is copied with fresh parameters that keep only
                        // incentiveId and url and force autoSelect to true. A null url becomes an
                        // empty string. If parameters or incentiveId is null, the copied location
                        // carries null parameters.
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
                            // Here it is the same location the card reported, passed on unchanged.
                            viewModel.onClickAction(it)
                        }
                    }
                    // logging of a single button and stack button
                    viewModel.logModulesInteraction(
                        logInteraction = BaseImpressionInfo(
                            screenName = screenName,
                            moduleType = CardType.BUTTON.value,
                            elementText = buttonText,
                            element = "BUTTON".lowercase(),
                            destination = it.feature
                        ),
                        loggingData = LoggingData(
                            incentiveName = viewModel.getIncentiveName(),
                            ruleName = viewModel.getRuleName()
                        ).toMap()
                    )
                }
            }
        })
    }
}

/**
 * Each branch casts component with an unchecked as, so the runtime class must match moduleType or
 * the cast throws ClassCastException. INTERACTIVE is the exception because it uses a safe cast.
 */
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
    // There is no else branch, so a moduleType that matches none of these values composes nothing.
    when (component.moduleType) {
        CardType.ASSET.value -> {
            // The click handler reads the location again on each click; a null location makes the
            // click a no-op, with no navigation and no log. The destination falls back to an empty
            // string only when location becomes null between the two reads.
            TMTAssetCard(component as AssetModel, onAssetCardClick = {
                (component as AssetModel).location?.let { location ->
                    viewModel.onClickAction(location)
                    // logging of asset card
                    viewModel.logModulesInteraction(
                        logInteraction = BaseImpressionInfo(
                            moduleType = CardType.ASSET.value,
                            element = "CARD".lowercase(),
                            destination = (component as AssetModel).location?.feature
                                ?: ""
                        ),
                        loggingData = LoggingData(
                            incentiveName = viewModel.getIncentiveName(),
                            ruleName = viewModel.getRuleName()
                        ).toMap()
                    )
                }
            })
        }

        CardType.ASSET_TOP.value -> {
            // handleHyperlink(component) is called during composition, and its result is handed to
            // the card as the link handler. The whole-card click is handled separately by the
            // lambda.
            TMTAssetTopCard(
                component as AssetTop, viewModel.handleHyperlink(component),
                onAssetTopCardClick = {
                    (component as AssetTop).location?.let { location ->
                        viewModel.onClickAction(location)
                        // logging of asset top card
                        viewModel.logModulesInteraction(
                            logInteraction = BaseImpressionInfo(
                                moduleType = CardType.ASSET_TOP.value,
                                element = "CARD",
                                destination = (component as AssetTop).location?.feature
                                    ?: ""
                            ),
                            loggingData = LoggingData(
                                incentiveName = viewModel.getIncentiveName(),
                                ruleName = viewModel.getRuleName()
                            ).toMap()
                        )
                    }
                }
            )
        }

        // Follows the asset-top flow: the link handler comes from the view model, and a card click
        // navigates to the component's location, then logs with the card element.
        CardType.ASSET_FULL.value -> {
            TMTAssetFullCard(
                assetFull = component as AssetFull,
                onLinkClick = viewModel.handleHyperlink(component),
                onAssetFullCardClick = {
                    (component as AssetFull).location?.let { location ->
                        viewModel.onClickAction(location)
                        // logging of full card
                        viewModel.logModulesInteraction(
                            logInteraction = BaseImpressionInfo(
                                moduleType = CardType.ASSET_FULL.value,
                                element = "CARD",
                                destination = (component as AssetFull).location?.feature
                                    ?: ""
                            ),
                            loggingData = LoggingData(
                                incentiveName = viewModel.getIncentiveName(),
                                ruleName = viewModel.getRuleName()
                            ).toMap()
                        )
                    }
                }
            )
        }

        // Icon-text cards respond only to hyperlinks; they have no whole-card click and log
        // nothing here.
        CardType.ICON_TEXT.value -> {
            TMTIconTextCard(
                iconTextModel = component as IconText,
                onLinkClick = viewModel.handleHyperlink(component)
            )
        }

        // The fully qualified name is needed because the model Spacer import shadows the Compose
        // Spacer. The background colour string from the style is parsed into a Compose colour. The
        // integer spacing becomes padding on every side, so a spacing of 16 gives 16.dp.
        CardType.SPACER.value -> {
            androidx.compose.foundation.layout.Spacer(modifier = Modifier
                .fillMaxSize(1f)
                .background((component as Spacer).style.backgroundColor.parseComposeColor())
                .padding(component.spacing.dp))
        }

        // The divider reads no fields from the component. It is always light grey, inset by
        // spacingMedium at both ends, and uses the theme's divider thickness.
        CardType.DIVIDER.value -> {
            Divider(
                modifier = Modifier.padding(
                    start = currentDimensions().spacingMedium,
                    end = currentDimensions().spacingMedium
                ),
                color = Color.LightGray,
                thickness = currentDimensions().dividerThickness
            )
        }

        // Multi-text cards, like single text, get only the hyperlink handler from the view model.
        CardType.MULTI_TEXT.value -> {
            TMTMultiText(
                multiText = component as MultiText,
                onLinkClick = viewModel.handleHyperlink(component)
            )
        }

        // onActionClick is passed through so that a caller can take over single-button navigation
        // the same way it does for stacks.
        CardType.BUTTON.value -> {
            SingleButton(button = component as ButtonContainer, viewModel = viewModel, onActionClick = onActionClick)
        }

        // After this cast statement, component is smart-cast to InLineButtonStackModule for the
        // rest of the branch.
        CardType.BUTTON_STACK.value -> {
            component as InLineButtonStackModule

            // Collects each entry's cta.ctaButton in the original order, so a module with three
            // entries yields a stack of three buttons.
            val newArrayList = arrayListOf<CTAButton>()
            component.list.forEach {
                newArrayList.add(it.cta.ctaButton)
            }

            // screenName is not passed, so button-stack interactions are logged with a null screen
            // name.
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
                singleText = component as SingleText,
                onLinkClick = viewModel.handleHyperlink(component)
            )
        }

        // Unlike the other branches, a component that is not Interactive is skipped silently
        // instead of throwing.
        CardType.INTERACTIVE.value -> {
            (component as? Interactive)?.let {
                TMTInteractiveCard(
                    interactive = component as Interactive,
                    onLinkClick = viewModel.handleHyperlink(component),
                    onCloseCTAClick = {
                    },
                    onStackedCTAClick = { ctaButton ->
                        ctaButton.location?.let { location ->
                            viewModel.onClickAction(
                                location
                            )
                            // cta button logging
                            viewModel.logModulesInteraction(
                                logInteraction = ctaButton.toButtonImpressionInfo()
                                    .copy(moduleType = component.moduleType),
                                loggingData = component.loggingData ?: emptyMap()
                            )
                        }
                    },
                    onIconCTAClick = { iconCTA ->
                        iconCTA.location?.let { location ->
                            viewModel.onClickAction(
                                location
                            )
                            // cta button logging
                            viewModel.logModulesInteraction(
                                logInteraction = BaseImpressionInfo(
                                    element = "BUTTON".lowercase(),
                                    destination = iconCTA.location?.feature,
                                    elementText = iconCTA.icon.accessibilityValue
                                ).copy(moduleType = component.moduleType),
                                loggingData = component.loggingData ?: emptyMap()
                            )
                        }
                    }
                )
            }
        }

        // Scanner-code modules are matched so they compose nothing.
        CardType.SCANNER_CODE.value -> {
        }
    }
}
