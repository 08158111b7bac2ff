/*
 * Shows the Magenta status widget for the discover interface. The injected implementation gets a
 * Hilt view model, collects its state with lifecycle awareness and passes it to a stateless
 * composable that draws the card. User actions and lifecycle moments go back to the view model's
 * onEvent as DiscoverMagentaStatusWidgetEvents. The card appears only for Magenta users and holds
 * a title, body text, a media section sized to the media's aspect ratio and an optional
 * call-to-action button. Tapping the media opens a full-screen video activity built from the
 * state's separate video fields.
 */
package com.garnolia.discover.reusable.magentastatus

import javax.inject.Inject
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.TWFullScreenVideoActivity
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.VideoProperty
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Has an empty injected constructor and no fields, so all widget state lives in the view model
 * that is scoped to the current ViewModelStoreOwner.
 */
class DiscoverMagentaStatusWidgetImpl @Inject constructor(): IDiscoverMagentaStatusWidgetReusableInterface{
    @Composable
    override fun displayMagentaStatusWidget(onRefreshDataRequestInvocation: Boolean) {
        // Requires the composition's context to be an Activity; the cast throws for any other
        // Context, such as an application context.
        val context = LocalContext.current as Activity
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // Fails with this message when no owner is provided, before hiltViewModel is asked for an
        // instance.
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Repeated calls with the same owner return the same instance, so the view model and its
        // state survive recomposition.
        val viewModel: DiscoverMagentaStatusWidgetViewModel =
            hiltViewModel(viewModelStoreOwner)
        // Collection pauses while the lifecycle is below STARTED, so state updates are read only
        // while the screen is visible.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Keyed on the flag, this restarts only when the value changes. A change from false to
        // true sends one OnRefreshData, a change from true to false sends nothing, and a flag that
        // stays true across recompositions is not sent again.
        LaunchedEffect(onRefreshDataRequestInvocation) {
            if (onRefreshDataRequestInvocation) {
                viewModel.onEvent(DiscoverMagentaStatusWidgetEvents.OnRefreshData)
            }
        }

        // Starts once per composition. repeatOnLifecycle then sends OnMagentaWidgetLoad each time
        // the lifecycle reaches RESUMED, for example again after returning from the full-screen
        // video. It stays suspended until the lifecycle is destroyed or the widget leaves the
        // composition.
        LaunchedEffect(Unit) {
            lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.onEvent(DiscoverMagentaStatusWidgetEvents.OnMagentaWidgetLoad)
            }
        }

        // The result callback is empty, so nothing is read back from the video activity.
        val videoResultLauncher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result -> }

        // Rebuilt on every recomposition from the current state, so a launch carries the latest
        // videoWidth, videoHeight and videoUrl. These are separate from the media fields shown in
        // the card.
        val videoIntent = Intent(
            context, TWFullScreenVideoActivity::class.java
        ).apply {
            putExtra(
                "Asset",
                Asset(
                    assetData = AssetData(
                        size = Size(width = state.videoWidth, height = state.videoHeight),
                        url = state.videoUrl
                    ), type = "VIDEO"
                )
            )
            putExtra("Property", VideoProperty(isFullScreenMode = true))
        }

        // The trailing lambda becomes onMediaClick: it starts the video activity first and then
        // reports OnMediaClick, while every other event goes straight to viewModel::onEvent.
        DiscoverMagentaStatusContent(state = state, onEvent = viewModel::onEvent) {
            videoResultLauncher.launch(videoIntent)
            viewModel.onEvent(DiscoverMagentaStatusWidgetEvents.OnMediaClick)
        }
    }
}

/**
 * Stateless: it draws only from state and reports through its two callbacks. For non-Magenta users
 * it draws nothing, yet its load effect still fires.
 */
@Composable
fun DiscoverMagentaStatusContent(
    state: DiscoverMagentaStatusWidgetState,
    onEvent: (DiscoverMagentaStatusWidgetEvents) -> Unit,
    onMediaClick: () -> Unit,
) {
    val languageService = LocalLanguageService.current
    // Everything inside, including the spacer after the card, is skipped when isMagentaUser is
    // false.
    if (state.isMagentaUser) {
        TWCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // BoxWithConstraints exposes the width left after the medium padding, and the media
            // section reads this width as maxWidth.
            BoxWithConstraints(
                modifier =
                    Modifier.padding(
                        LocalTWValues.current.paddings.medium,
                    ),
            ) {
                Column {
                    TWText(
                        text = languageService.getFormattedString(R.string.discover_magenta_status_title),
                        style = getBodyTextStyle(),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .semanticModifier(
                                    testTag = "home_tab_magenta_status_header",
                                ),
                        color = LocalTWTheme.current.currentColours().text.primary,
                    )

                    Spacer(
                        modifier =
                            Modifier.height(
                                LocalTWValues.current.paddings.small,
                            ),
                    )

                    TWText(
                        text = languageService.getFormattedString(R.string.discover_magenta_status_text),
                        style = getLabelTextStyle(),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .semanticModifier(
                                    testTag = "home_tab_magenta_status_body",
                                ),
                        color = LocalTWTheme.current.currentColours().text.primary,
                    )

                    Spacer(
                        modifier =
                            Modifier.height(
                                LocalTWValues.current.paddings.medium,
                            ),
                    )
                    // Keyed on the callback, so the wrapper is recreated only when a different
                    // onMediaClick instance is passed in.
                    val rememberedClick = remember(onMediaClick) {
                        { onMediaClick() }
                    }

                    // The qualified receiver hands the box's scope to the extension so that it can
                    // read maxWidth.
                    this@BoxWithConstraints.RenderMediaSection(state = state, rememberedClick)

                    // The button and the spacer before it appear only when isMagentaCTAVisible is
                    // true; otherwise the column ends with the media.
                    if (state.isMagentaCTAVisible) {
                        Spacer(
                            modifier =
                                Modifier.height(
                                    LocalTWValues.current.paddings.medium,
                                ),
                        )

                        // Keyed on onEvent, so tapping sends OnCheckItOutClick through whichever
                        // handler is current.
                        val rememberedCtaClick = remember(onEvent) {
                            { onEvent(DiscoverMagentaStatusWidgetEvents.OnCheckItOutClick) }
                        }
                        TWPrimaryButton(
                            text = languageService.getFormattedString(R.string.discover_magenta_status_cta_text),
                            modifier =
                                Modifier.fillMaxWidth(),
                            contentDescription = "home_tab_magenta_status_primary_button",
                            onClick = rememberedCtaClick,
                        )
                    }
                }
            }
        }
        // Spacing below the card sits inside the isMagentaUser branch, so a hidden widget leaves
        // no gap.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }

    // Reported once when the widget enters the composition
    LaunchedEffect(Unit) {
        // Sits outside the isMagentaUser check, so it is sent for every user, in addition to the
        // resume-driven load in displayMagentaStatusWidget.
        onEvent(DiscoverMagentaStatusWidgetEvents.OnMagentaWidgetLoad)
    }
}

/**
 * Sizes the media to the full available width and to a height that keeps its aspect ratio, then
 * picks a renderer by mediaType.
 */
@Composable
fun BoxWithConstraintsScope.RenderMediaSection(
    state: DiscoverMagentaStatusWidgetState,
    onMediaClick: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val boxWidth = maxWidth
    // Height keeps the media's aspect ratio at the available width
    val aspectRatio = state.mediaHeight.toFloat() / state.mediaWidth.toFloat()
    // For example, a 400 by 300 media in a 320dp box gives 300 / 400 = 0.75 and a height of 240dp.
    val variableHeight = boxWidth * aspectRatio

    // Image, SVG and GIF share one TWImageView path, Lottie uses its own player, and any other
    // value draws nothing and takes no space.
    when (state.mediaType) {
        DiscoverMagentaStatusWidgetMediaType.TYPE_IMAGE,
        DiscoverMagentaStatusWidgetMediaType.TYPE_SVG,
        DiscoverMagentaStatusWidgetMediaType.TYPE_GIF,
        -> {
            // Semantics come before clip, and clickable is added after clip, so the touch ripple
            // stays within the rounded corners while the image keeps its description and Image
            // role.
            val imageModifier =
                Modifier
                    .width(boxWidth)
                    .height(variableHeight)
                    .semanticModifier(
                        contentDescription = languageService.getFormattedString(R.string.discover_magenta_status_image_text),
                        role = Role.Image,
                        testTag = "home_tab_magenta_status_image_media",
                    )
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            val rememberedClick = remember(onMediaClick) {
                { onMediaClick() }
            }
            // The asset carries the media's original size, not the scaled size set by the
            // modifier.
            TWImageView(
                modifier = imageModifier.clickable(onClick = rememberedClick),
                assetModel =
                    Asset(
                        AssetData(
                            size =
                                Size(width = state.mediaWidth, height = state.mediaHeight),
                            url = state.mediaUrl,
                        ),
                    ),
            )
        }

        DiscoverMagentaStatusWidgetMediaType.TYPE_LOTTIE -> {
            // Same sizing and semantics as the image path, but a different test tag lets tests
            // tell which renderer ran.
            val lottieModifier =
                Modifier
                    .width(boxWidth)
                    .height(variableHeight)
                    .semanticModifier(
                        contentDescription = languageService.getFormattedString(R.string.discover_magenta_status_image_text),
                        role = Role.Image,
                        testTag = "home_tab_magenta_status_lottie_media",
                    ).clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
            val rememberedClick = remember(onMediaClick) {
                { onMediaClick() }
            }
            // The animation is not paused, so playback begins as soon as this is composed.
            TWLottieAnimation(
                modifier = lottieModifier.clickable(onClick = rememberedClick),
                isUrlAvailable = true,
                urlRes = state.mediaUrl,
                optionalImageContentScale = ContentScale.FillWidth,
            )
        }

        else -> {
            // No action
        }
    }
}
