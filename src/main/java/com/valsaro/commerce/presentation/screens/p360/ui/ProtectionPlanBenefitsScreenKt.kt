/*
 * Renders a full-screen modal that presents one protection plan's price, description, benefits and
 * legal terms, and lets the user choose that plan or close the modal. ProtectionPlanBenefitsScreen
 * builds the scaffold: a top bar with the plan name and a close icon, a scrolling body drawn by
 * PlanDetailsUi, and a bottom bar holding the choose button. Data comes in through planUI and
 * protectionPlanUiState, and user actions go out as ProtectionPlanEvent values through onEvent and
 * through the onCloseModal and onPlanSelect callbacks. The existingPlanAvailable flag controls two
 * parts of the screen: when it is true, the body shows the most-popular tag and the bottom bar
 * shows no button.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWHtmlText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUI
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.navigation.DeepLinkNavigationUtils
import com.valsaro.core.ui.theme.currentDimensions
import unnamed.styleTrademarks

/**
 * Hosts the modal. The close icon calls onCloseModal with false, and the choose button reports an
 * event before it calls onPlanSelect.
 */
@Composable
fun ProtectionPlanBenefitsScreen(
    onEvent: (ProtectionPlanEvent) -> Unit,
    onCloseModal: (Boolean) -> Unit,
    planUI: ProtectionPlanUI,
    protectionPlanUiState: ProtectionPlanUiState,
    onPlanSelect: (String?) -> Unit) {
    // Because the effect is keyed on Unit, it runs once when the screen enters composition. The
    // viewed event is therefore sent once per display, not on every recomposition, and a later
    // change to planUI does not send it again.
    LaunchedEffect(Unit) {
        onEvent(ProtectionPlanEvent.OnBenefitModalViewed(planUI.planName))
    }
    // The service is read once here and passed down to PlanDetailsUi, so the body resolves its
    // strings through the same language service as this composition.
    val languageService = LocalLanguageService.current
    TWScaffold(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        topBar = {
            val surfaceColor = TMOTheme.getColorScheme().background.primary

            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalSurfaceTint = surfaceColor,
                    navLabelTint = null,
                    optionalLeadingContent = {},
                    optionalCentralContent = {
                        TWAnnotatedText(
                            text = styleTrademarks(
                                text = planUI.planName,
                                style = TMOTheme.typography.bodyLarge.copy(fontSize = 12.sp)
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f, true)
                                .focusable()
                                .semantics(mergeDescendants = false) {
                                    // Marks the plan name in the top bar as a heading for
                                    // accessibility services.
                                    heading()
                                }
                                .clearAndSetSemantics {
                                    isTraversalGroup = true
                                },
                            textAlign = TextAlign.Center,
                            style = TMOTheme.typography.bodyLarge
                        )
                    },
                    shouldCenterContent = false,
                    optionalTrailingContent = {
                        IconButton(
                            onClick = { onCloseModal(false) },
                            modifier = Modifier
                                .alpha(1.0f)
                                .padding(horizontal = currentDimensions().spacingMedium)
                        ) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    })
            )
        },
        content = {
            Surface {
                // The body depends on protectionPlanUiState as well as planUI: the plan count
                // picks the terms link, and the existing-plan flag decides whether the tag is
                // shown.
                PlanDetailsUi(onEvent, planUI, protectionPlanUiState, languageService)
            }
        },
        bottomBar = {
            Column {
                TWDivider()
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(currentDimensions().spacingLarge),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The choose button appears only when no existing plan is available. Otherwise
                    // the bottom bar holds just the divider above an empty padded box.
                    if (!protectionPlanUiState.existingPlanAvailable) {
                        // On click, OnChooseAndContinuePlanClicked is sent with the plan name
                        // before the plan ID is handed to onPlanSelect, which accepts a nullable
                        // ID.
                        TMOPrimaryButton(
                            text = stringResource(R.string.protection_plan_plan_details_button),
                            onClick = {
                                onEvent(ProtectionPlanEvent.OnChooseAndContinuePlanClicked(planUI.planName))
                                onPlanSelect(planUI.planID)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusable()
                        )
                    }
                }
            }
        }
    )
}

/**
 * Builds the scrolling body of the modal. All sections sit inside a single LazyColumn item, so
 * they are composed together as one block rather than lazily section by section.
 */
@Composable
fun PlanDetailsUi(
    onEvent: (ProtectionPlanEvent) -> Unit,
    planUI: ProtectionPlanUI,
    protectionPlanUiState: ProtectionPlanUiState,
    languageService: LanguageService?
) {
    // Picks the terms link resource. More than one plan selects the plural link, while one plan,
    // zero plans or a null list selects the singular link. For example, 3 plans gives 3 > 1 and
    // the plans link; a null list becomes size 0 and gives the plan link.
    val url = if ((protectionPlanUiState.protectionPlans?.size ?: 0) > 1) {
        languageService.getFormattedString(R.string.protection_plan_plans_link)
    } else {
        languageService.getFormattedString(R.string.protection_plan_plan_link)
    }
    // The context is captured during composition because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // Content padding leaves the top at 0.dp, so the first section sits directly under the top
    // bar, with large spacing on the sides and bottom.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .focusable()
            .semantics(mergeDescendants = true) {
            }
            .testTag(""),
        contentPadding = PaddingValues(
            start = currentDimensions().spacingLarge,
            top = 0.dp,
            end = currentDimensions().spacingLarge,
            bottom = currentDimensions().spacingLarge)
    ) {
        item {
            // When the tag is shown, a medium spacer follows it so the price text does not touch
            // the pill.
            if (protectionPlanUiState.existingPlanAvailable) {
                showMostPopularTag()
                FormSpacer(currentDimensions().spacingMedium)
            }
            // Shown only when the plan has an adjusted price. That price is passed as the format
            // argument to the separate-billing resource string.
            planUI.adjustedPriceText?.let {
                TWText(
                    languageService?.getTranslationWithArgs(
                        R.string.protection_plan_plan_detail_separate_billing,
                        it
                    ).toString(),
                    color = TMOTheme.getColorScheme().text.primary,
                    style = getLargeBodyTextStyle()
                )
            }
            // The tax line is optional and is shown only when present; it uses the smaller label
            // style below the price.
            planUI.taxApplicableText?.let {
                TWText(
                    it,
                    color = TMOTheme.getColorScheme().text.primary,
                    style = getLabelTextStyle()
                )
            }
            // When a description exists, the spacer and the text's own top padding together add
            // two small gaps above it.
            planUI.description?.let{
                FormSpacer(currentDimensions().spacingSmall)
                TWAnnotatedText(

                    text = styleTrademarks(
                        text = it,
                        style = getLabelTextStyle().copy(fontSize = 12.sp)
                    ),
                    modifier = Modifier.padding(top = currentDimensions().spacingSmall),
                    color = TMOTheme.getColorScheme().text.primary,
                    style = getLabelTextStyle()
                )
            }

            FormSpacer(currentDimensions().spacingSmall)
            // Draws one BenefitsUiItem per benefit, in list order. A null list draws nothing and
            // leaves the two small spacers next to each other.
            planUI.benefitsItem?.forEachIndexed { _, element ->
                BenefitsUiItem(element)
            }
            FormSpacer(currentDimensions().spacingSmall)

                // This link is always shown, regardless of optional plan data, and opens the URL
                // chosen at the top of this function.
                TWText(
                    text = languageService.getFormattedString(R.string.protection_plan_view_full_terms),
                    modifier = Modifier
                        .clickable {
                            // The terms event is sent first, and then the link opens outside the
                            // app through DeepLinkNavigationUtils.
                            onEvent(ProtectionPlanEvent.OnViewFullTermsClicked(planUI.planName))
                            DeepLinkNavigationUtils.openUrlExternal(context, url)
                        }
                        .semantics(mergeDescendants = false) {
                            // The label and the external-hyperlink string are joined with no
                            // separator added here, so that screen readers also announce that the
                            // link leaves the app.
                            contentDescription = languageService.getFormattedString(R.string.protection_plan_view_full_terms) +
                            languageService.getFormattedString(R.string.core_external_hyperlink)
                        },
                    color = TMOTheme.getColorScheme().text.primary,
                    style = getLargeAltTextStyle().copy(textDecoration = TextDecoration.Underline)
                )
            FormSpacer(currentDimensions().spacingSmall)
            // The legal text is rendered as HTML in the secondary text colour, and
            // Color.Unspecified is passed as its background.
            planUI.legalText?.let {
            TWHtmlText(
                htmlTextString = it,
                modifier = Modifier.fillMaxWidth(),
                textStyle = getLargeBodyTextStyle().copy(color = TMOTheme.getColorScheme().text.secondary),
                backgroundColor = Color.Unspecified
            )
            }
        }
    }
}

/**
 * Draws the rounded "most popular" pill shown above the plan details when an existing plan is
 * available.
 */
@Composable
fun showMostPopularTag(){
    // Reads the language service from the composition local itself, rather than receiving it as a
    // parameter like PlanDetailsUi does.
    val languageServiceNew = LocalLanguageService.current
    // Modifier order matters here: clipping comes before the background so the fill takes the
    // rounded large-radius shape, and padding comes after the background so the spacing sits
    // inside the pill.
    Row(
        horizontalArrangement = Arrangement.spacedBy(TWValues.spacings.extraSmall, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium.copy(CornerSize(currentDimensions().cornerRadiusLarge)))
            .background(TMOTheme.getColorScheme().background.secondary)
            .padding(horizontal = currentDimensions().spacingMedium, vertical = TWValues.spacings.extraSmall)
    ) {
        TWText(
            languageServiceNew.getFormattedString(R.string.protection_plan_most_popular_tag),
            color = TMOTheme.getColorScheme().text.primary,
            style = getLargeAltTextStyle()
        )
    }
}

/**
 * Inserts fixed spacing between form sections.
 */
@Composable
fun FormSpacer(space : Dp) {
    // size sets both width and height to the given value. Inside a column only the height adds
    // vertical space.
    Spacer(Modifier.size(space))
}
