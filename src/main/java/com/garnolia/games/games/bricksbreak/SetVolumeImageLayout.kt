package com.garnolia.games.games.bricksbreak

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.largeBodyTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.games.R
import com.garnolia.games.analytics.logGamePlayClick
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

/**
 * Linking both start and end centres the icon horizontally along the parent's bottom edge.
 */
private val SetVolumeImageConstraintLayout: ConstrainScope.() -> Unit = {
  start.linkTo(anchor = parent.start)
  bottom.linkTo(anchor = parent.bottom)
  end.linkTo(anchor = parent.end)
}

// Toggles the sound and reports the new state together with the current game result.
private fun volumeImageClick(gameViewModel: GameViewModel, gameDataState: GameDataState): () -> Unit = {
  gameViewModel.isLoadingPrize.value = !gameViewModel.isLoadingPrize.value
  logGamePlayClick(
    gameViewModel,
    gameViewModel.revealCode,
    gameViewModel.incentiveName,
    gameViewModel.revealType,
    if (gameDataState.gamePlayInfo?.isWinner == true) "game_win" else "lose",
    BaseImpressionInfo(
      pageName = "brick_break",
      linkName = if (gameViewModel.isLoadingPrize.value) "mute" else "unmute",
      linkType = "button",
    ),
  )
}

/**
 * A single top-level instance, so the button's content lambda stays the same object across
 * recompositions.
 */
private val PlayNowLabelAt: @Composable RowScope.() -> Unit = {
  androidx.compose.material.Text(
    text = stringResource(id = R.string.play_now),
    style = largeBodyTextStyle,
  )
}

/**
 * Top-anchored and horizontally centred; the play button is positioned relative to this element's
 * top.
 */
private val DisclaimerTextLayoutAt: ConstrainScope.() -> Unit = {
  top.linkTo(anchor = parent.top)
  start.linkTo(anchor = parent.start)
  end.linkTo(anchor = parent.end)
}

// Content of the volume ConstraintLayout: volume toggle, play button and legal disclaimer.
class SetVolumeImageLayout(
  private val scope: ConstraintLayoutScope,
  private val onHelpersChanged: () -> Unit,
  private val gameViewModel: GameViewModel,
  private val volumeImage: Int,
  private val imageVolume: ConstrainedLayoutReference,
  private val btnPlayNow: ConstrainedLayoutReference,
  private val textViewDisclaimer: ConstrainedLayoutReference,
  private val gameDataState: GameDataState,
) {
  @Composable
  operator fun invoke() {
    // The hash is taken before the reset so the check at the end can detect helper changes made
    // during this pass.
    val previousHelpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
      // The description is chosen from isLoadingPrize, the same flag the icon's click flips, so it
      // follows every tap.
      val volumeDescription = if (gameViewModel.isLoadingPrize.value) {
        stringResource(id = 2132021834)
      } else {
        stringResource(id = 2132021838)
      }
      // Only the description changes here; the image resource id always comes from the caller.
      val volumeAsset = Asset(AssetData(contentDescription = volumeDescription, resourceId = volumeImage))
      // The height is outermost and the padding sits inside it, so the clickable area excludes the
      // padding.
      TWImageView(
        Modifier
          .height(currentDimensions.volumeIconHeight)
          .padding(currentDimensions.volumeIconPadding)
          .width(currentDimensions.volumeIconWidth)
          .clickable(onClick = volumeImageClick(gameViewModel, gameDataState))
          .constrainAs(imageVolume, SetVolumeImageConstraintLayout),
        volumeAsset,
        ContentScale.Fit,
      )

      val buttonShape = RoundedCornerShape(TMOTheme.dimens.buttonCornerRadius)
      val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = LocalTWTheme.current.colors().brand.primary,
      )
      // Remembered per disclaimer reference, so the constraint lambda is rebuilt only when that
      // reference changes.
      val playNowConstraints = remember<ConstrainScope.() -> Unit>(textViewDisclaimer) {
        {
          // The button is placed directly above the disclaimer's top, so moving the disclaimer
          // also moves the button.
          bottom.linkTo(anchor = textViewDisclaimer.top)
          start.linkTo(anchor = parent.start)
          end.linkTo(anchor = parent.end)
        }
      }
      // The test tag comes from a string resource, so tests must resolve the same resource to find
      // the button.
      Button(
        onClick = { gameViewModel.startGame() },
        modifier = Modifier
          .testTag(stringResource(id = 2132025032))
          .constrainAs(btnPlayNow, playNowConstraints)
          .padding(horizontal = TMOTheme.dimens.buttonHorizontalPadding)
          .heightIn(min = TMOTheme.dimens.buttonMinHeight),
        shape = buttonShape,
        colors = buttonColors,
        content = PlayNowLabelAt,
      )

      // A null anywhere along the config chain falls back to the bundled legal text, so missing
      // config still shows a disclaimer.
      val legalText = gameViewModel.appConfig?.games?.config?.brickBreak?.legalText
        ?: stringResource(id = 2132021833)
      // This is declared after the button that links to it, because ConstraintLayout resolves
      // references regardless of composition order.
      TWTextView(
        Text(text = legalText),
        largeBodyTextStyle,
        Color.White,
        Modifier
          .padding(
            horizontal = currentDimensions.disclaimerHorizontalPadding,
            vertical = currentDimensions.disclaimerVerticalPadding,
          )
          .constrainAs(textViewDisclaimer, DisclaimerTextLayoutAt),
      )
    }
    // The owner is notified only on a real change, which avoids an extra layout update on every
    // recomposition.
    if (scope.helpersHashCode != previousHelpersHashCode) {
      onHelpersChanged()
    }
  }
}
