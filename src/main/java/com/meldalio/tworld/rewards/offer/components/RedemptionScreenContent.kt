/*
 * Chooses a background color for the redemption offer screen and draws the offer content on it.
 * While uiState reports loading, the color comes from the theme's surface background. Once loading
 * ends, the hero component's style string is parsed through toComposeColor instead. Every
 * constructor argument, plus the padding given to invoke, is forwarded unchanged to
 * RedemptionOfferScreenLambda, which is built and run inside a Surface of that color.
 */
package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.models.redemption.Components
import com.valsaro.core.ui.common.SetStatusBarColor
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Converts raw hex string to Color. Returns Black if parsing fails.
 */
private fun String?.toComposeColor(): Color {
    // android.graphics.Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for
    // example "#1A1A1A" parses, while "1A1A1A" without the leading # throws and lands in the
    // catch.
    return try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        // The catch takes any Exception, so a missing or malformed value yields this fallback
        // instead of propagating out of composition.
        Color(android.graphics.Color.parseColor("#000000"))
    }
}

/**
 * The MutableState and Ref.ObjectRef holders are passed to RedemptionOfferScreenLambda as the same objects.
 * Writes made there reach whoever created them.
 */
class RedemptionScreenContent(

    private val uiState: State<RedemptionUIState>,
    private val heroViewComponent: MutableState<Components>,
    private val screenHeight: Float,
    private val heroViewHeightDefault: Int,
    private val contentHeight: MutableState<Dp>,
    private val showProgressIndicator: MutableState<Boolean>,
    private val viewModel: RedemptionViewModel,
    private val languageService: LanguageService?,
    private val locationParameters: Ref.ObjectRef<LocationParameters?>,
    private val incentiveId: String,
    private val activity: Activity,
    private val location: Ref.ObjectRef<Location?>,
    private val showChoiceDialog: MutableState<Boolean>,
    private val context: Context,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
    private val sheetState: SheetState,
    private val focusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,

    ) {

    /**
     * Reading uiState.value here makes this composable recompose whenever the UI state changes, so
     * the background switches from the theme color to the hero color when loading finishes.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        /**
         * Dynamic color resolution:
         * - loading
         * - theme
         * - API
         * - fallback
         */

        // set screen color based on loading status

        val colorString = if (uiState.value.isLoading) {
            // Both outcomes of the dark-theme check resolve to the same theme token, so the
            // loading color is whatever TMOTheme supplies for the current theme.
            val systemTheme = isSystemInDarkTheme()
            if (systemTheme) {
                TMOTheme.colorScheme.surface.background
            } else {
                TMOTheme.colorScheme.surface.background
            }
        } else {
            // Read only after loading ends; the hero module's backgroundColor string sets the
            // whole screen color, and "#000000" or an unparsable value both give black.
            heroViewComponent.value.module.style.backgroundColor.toComposeColor()
        }

        SetStatusBarColor(Color.Unspecified)

        Surface(
            color = colorString
        ) {
            // A fresh RedemptionOfferScreenLambda is built on each recomposition and invoked at
            // once with the trailing (), so its content is drawn as this Surface's child.
            RedemptionOfferScreenLambda(
                screenHeight = screenHeight,
                uiState = uiState,
                heroViewHeightDefault = heroViewHeightDefault,
                contentHeight = contentHeight,
                showProgressIndicator = showProgressIndicator,
                paddingValues = paddingValues,
                viewModel = viewModel,
                heroViewComponent = heroViewComponent,
                languageService = languageService,
                locationParameters = locationParameters,
                incentiveId = incentiveId,
                activity = activity,
                location = location,
                showChoiceDialog = showChoiceDialog,
                context = context,
                showBottomSheet = showBottomSheet,
                sheetState = sheetState,
                focusRequester = focusRequester,
                coroutineScope = coroutineScope
            )()
        }
    }
}
