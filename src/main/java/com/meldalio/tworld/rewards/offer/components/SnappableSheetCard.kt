/*
 * Renders an offer's redemption sheet: a scrollable column of server-driven content modules above
 * a pinned footer card that holds a status message and an optional primary action.
 * SnappableSheetCard reads reward state from RedemptionViewModel. While an unclaimed reward is
 * loading it shows shimmer placeholders; otherwise it hands each Components entry to
 * SnappableContentList, which picks a card composable by matching the moduleType string. Module
 * callbacks go back into the view model for navigation, hyperlink handling, copy code, redemption
 * and interaction logging. BottomSnappableCard is stateless and gets its text, hide flag and click
 * callback from the sheet.
 */
package com.meldalio.tworld.rewards.offer.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.feature.discoverinterface.model.SingleText
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWAssetCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWCopyCodeCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWMultiText
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWScannerCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWSingleText
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.analytics.logInteraction
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.MultiText
import com.valsaro.core.model.components.ScannerCode
import com.valsaro.core.model.models.redemption.Components
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.common.ext.drawColoredShadow
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.currentDimensions

import timber.log.Timber

import java.util.Locale

/**
 * Stateless footer card showing an info icon beside the status message and, below them, a
 * full-width primary button unless hideButton is true. The click only forwards to onButtonClick,
 * so the caller decides what the action does.
 */
@Composable
fun BottomSnappableCard(
    buttonText: String,
    statusMessage: String,
    hideButton: Boolean,
    onButtonClick: () -> Unit
) {
    // RectangleShape gives square corners so the card sits flush as a footer, and its container
    // colour comes from the theme's primary background.
    Card(
        modifier = Modifier
            .drawColoredShadow(Color.LightGray)
            .background(Color.Green)
            .testTag("tagBottomSheetView"),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = TMOTheme.colorScheme.background.primary,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TMOTheme.spacingScheme.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null contentDescription, accessibility services skip the icon, so the
                // status text next to it carries the meaning on its own.
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_circle_outline_24px),
                    contentDescription = null,
                    tint = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier,
                )

                Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.small))
                // The status message is wrapped in a Text model, and focusable() lets focus land
                // on it.
                TWTextView(
                    textModel = Text(value = statusMessage),
                    textStyle = TMOTheme.typeScheme.tatumSubheadline,
                    textColor = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier.focusable(),
                )
            }

            // When hideButton is true, both the spacer and the button are left out, so the card
            // shrinks to the status row with no trailing gap.
            if (!hideButton) {
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                TMOPrimaryButton(
                    text = buttonText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(role = Role.Button),
                    onClick = {
                        onButtonClick()
                    },
                )
            }
        }
    }
}

/**
 * Maps one server-driven module to its composable by comparing moduleType with fixed strings or
 * CardType values. A type that matches no branch falls through the when and renders nothing. Every
 * branch reads straight from component.module, so each type relies on the fields it uses being
 * filled.
 */
@Composable
fun SnappableContentList(
    component: Components,
    viewModel: RedemptionViewModel
) {
    // Captured during composition so the copy and refresh lambdas can later reach the clipboard
    // service and string resources, and can pass it to redeemOffer.
    val context: Context = LocalContext.current
    when (component.moduleType) {
        CardType.ASSET.value -> {
            // The asset card gets only the asset, style and location fields of the module.
            val assetModel =
                AssetModel(
                    asset = component.module.asset,
                    style = component.module.style,
                    location = component.module.location
                )
            TWAssetCard(asset = assetModel) {
                // A tap navigates only when the module has a location; without one the tap does
                // nothing.
                component.module.location?.let { location ->
                    viewModel.navigationManager.navigateToLocation(location)
                }
            }
        }

        "TEXT" -> {
            // handleHyperlink() is called while composing, and its return value is what receives
            // link clicks; the multi-text branch uses the same pattern.
            TWSingleText(
                modifier = Modifier.padding(
                    top = TMOTheme.spacingScheme.small,
                    start = TMOTheme.spacingScheme.large,
                    end = currentDimensions().spacing24.dp
                ),
                singleText = SingleText(
                    style = component.module.style,
                    text = component.module.text,
                    variant = component.module.variant
                ),
                onLinkClick = viewModel.handleHyperlink()
            )
        }

        "MULTI_TEXT" -> {
            // A small gap separates a multi-text block from the module above it; no gap is added
            // after it.
            Spacer(
                modifier = Modifier
                    .height(TMOTheme.spacingScheme.small)
            )
            TWMultiText(
                multiText = MultiText(
                    style = component.module.style,
                    textLayout = component.module.textLayout,
                    title = component.module.title,
                    description = component.module.description
                ),
                onLinkClick = viewModel.handleHyperlink()
            )
        }

        "COPY_CODE" -> {
            // Runs on every composition of this branch, handing the module to the view model
            // before the card is drawn.
            viewModel.setCopyCode(component.module)
            // On tap, the module's code goes onto the clipboard as plain text under a label from
            // string resources, and then a "Copy" interaction is logged with reward details taken
            // from the view model.
            TWCopyCodeCard(copyCode = component.module, onClick = {
                val code = component.module.code
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val data = ClipData.newPlainText(
                    context.getString(R.string.app_copy_code_clip_text),
                    code
                )
                try {
                    // A failure to set the clip is caught and logged, so the interaction log below
                    // still runs even when copying fails.
                    clipboardManager.setPrimaryClip(data)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                viewModel.logInteraction(
                    type = viewModel.getRewardType().lowercase(Locale.ROOT),
                    descriptor = "Copy",
                    element = "copy_code",
                    incentiveName = viewModel.getIncentiveName(),
                    ruleName = viewModel.getRuleName(),
                    rewardKey = viewModel.getRewardKey(),
                    status = "claimed".lowercase(Locale.getDefault()),
                    partner = viewModel.getPartner(),
                    mqttEventAction = "Offer Copy Code"                )
            })
        }

        "SCANNER_CODE" -> {
            // A scanner module whose url is null renders nothing at all, not even the padded box.
            if (component.module.url != null) {
                Box(
                    modifier = Modifier.padding(
                        top = TMTTheme.dimensions.spacing32.dp,
                        bottom = TMTTheme.dimensions.spacing32.dp,
                    ),
                ) {
                    // onScannerLoaded does nothing. Refresh calls redeemOffer only when
                    // affidavitName is non-null, but the "Refresh" interaction is logged either
                    // way, using the current reward status.
                    TWScannerCard(
                        ScannerCode(
                            size = Size(
                                width = component.module.size.width,
                                height = component.module.size.height
                            ),
                            style = component.module.style,
                            url = component.module.url ?: ""
                        ),
                        onScannerLoaded = {},
                        onRefreshClicked = {
                            viewModel.affidavitName?.let {
                                viewModel.redeemOffer(
                                    context,
                                    it
                                )
                            }
                            viewModel.logInteraction(
                                type = viewModel.getRewardType().lowercase(Locale.ROOT),
                                descriptor = "Refresh",
                                element = "Refresh".lowercase(Locale.getDefault()),
                                incentiveName = viewModel.getIncentiveName(),
                                ruleName = viewModel.getRuleName(),
                                rewardKey = viewModel.getRewardKey(),
                                status = viewModel.getRewardStatus().lowercase(Locale.ROOT),
                                partner = viewModel.getPartner(),
                                mqttEventAction = "Interaction"                            )
                        }
                    )
                }
            }
        }

        "TIMER" -> ShowAndGoScreen(viewModel, component.module)


        // Spacer module: it fills the width, and its height comes from padding on all sides, so a
        // spacing of 8 yields a strip 16 dp tall. The background is applied before the padding, so
        // the colour covers the whole strip; a null backgroundColor is passed on as an empty
        // string.
        CardType.SPACER.value -> {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(parseComposeColor(component.module.style.backgroundColor.orEmpty()))
                    .padding(component.module.spacing.dp)
            )
        }
    }
}

/**
 * Top-level sheet. It chooses between loading placeholders and real content, lays out the
 * scrollable module list above the footer, and derives the footer's visibility flags from the view
 * model's reward state.
 */
@Composable
fun SnappableSheetCard(
    components: List<Components>?,
    viewModel: RedemptionViewModel,
    onRedeemButtonClick: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val bottomText = viewModel.getPrimaryActionTitle()
    // Walks the nullable offer-detail chain and falls back to an empty string if any link is null.
    // It reads uiState.value once here, not the collected state further down.
    val statusMessage = viewModel.uiState.value.offerDetail?.incentive?.page?.meta?.statusMessage ?: ""
    // Kotlin binds && tighter than ||, so this is (show-and-go and REDEEMED) or hasScannerCode().
    // For example, a reward with a scanner code that is still UNCLAIMED gives true, which hides
    // the footer button.
    val isRedeemed = viewModel.isShowAndGo() && viewModel.getRewardStatus() == "REDEEMED" || viewModel.hasScannerCode()
    // True only for a redeemed show-and-go reward. In that case the whole footer is dropped,
    // whereas isRedeemed alone only hides the button.
    val isRedeemedTimerReward =
        viewModel.isShowAndGo() && viewModel.getRewardStatus() == "REDEEMED"

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Collecting with lifecycle awareness recomposes the sheet when isLoading changes, and
        // stops collection while the lifecycle is below STARTED.
        val offer by viewModel.uiState.collectAsStateWithLifecycle()
        // Placeholders appear only while loading a reward whose status is UNCLAIMED; loading with
        // any other status goes to the else branch and shows the content as it is.
        if (offer.isLoading && viewModel.getRewardStatus() == "UNCLAIMED") {
            // As the only weighted child of a fillMaxSize column, this placeholder takes all the
            // leftover height, and BottomSheetShimmerView keeps its own size below it. The 7f only
            // matters relative to other weights.
            SnappableSheetCardShimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = currentDimensions().spacing24.dp, end = currentDimensions().spacing24.dp)
                    .weight(7f, fill = true)
            )
            BottomSheetShimmerView(modifier = Modifier
                .fillMaxWidth()
                .padding(currentDimensions().spacing24.dp))
        } else {
            // The content column gets the same weight, so the modules scroll while the footer
            // below stays at the bottom. rememberScrollState keeps the scroll position across
            // recompositions.
            Column(
                modifier = Modifier
                    .verticalScroll(
                        state = rememberScrollState()
                    )
                    .weight(7f, fill = true),
            ) {
                // In this branch the header always shows the redeemed icon and the all-set title,
                // whatever the reward status.
                Row(
                    modifier = Modifier.padding(
                        horizontal = TMOTheme.spacingScheme.large,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_krake_redeemed),
                        contentDescription = languageService.getFormattedString(
                            R.string.app_offer_status_redeemed
                        ),
                        tint = LocalTWTheme.current.currentColours().primary.baseColor,
                        modifier = Modifier.size(TMOTheme.spacingScheme.large)
                    )
                    TWTextView(
                        textModel = Text(
                            value = languageService.getFormattedString(R.string.app_you_are_all_set)
                        ),
                        textStyle = TMOTheme.typeScheme.tatumTitle16,
                        textColor = TMOTheme.colorScheme.text.primary,
                        modifier = Modifier
                            .padding(
                                start = TMOTheme.spacingScheme.extraSmall,
                            )
                            .focusable(),
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(TMOTheme.spacingScheme.medium)
                )

                // A null list renders no modules, but the header and both spacers still show.
                // Modules are drawn in list order.
                components?.forEach { component ->
                    SnappableContentList(
                        component = component,
                        viewModel = viewModel,
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(TMOTheme.spacingScheme.medium)
                )
            }

            // The footer is skipped entirely for a redeemed timer reward. Otherwise it shows the
            // primary action title and status message, and hides the button whenever isRedeemed is
            // true.
            if (!isRedeemedTimerReward) {
                BottomSnappableCard(
                    buttonText = bottomText,
                    statusMessage = statusMessage,
                    hideButton = isRedeemed,
                    onButtonClick = {
                        onRedeemButtonClick()
                    }
                )
            }
        }


    }
}
