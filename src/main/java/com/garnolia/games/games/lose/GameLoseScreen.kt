/*
 * Builds the game-lose screen from a RevealInfo.Lose value: a full-window background image with a
 * centered group holding a one-shot Lottie animation, an optional title, an optional description
 * and an optional call-to-action button. On entering composition it sends a screen view, an
 * impression and an MQTT "Game Lose" event through the GameViewModel, which supplies the reveal
 * code, incentive name, reveal type and analytics manager. The button logs its own interaction and
 * MQTT event, then calls navigateBack and navigates to the discover route. Each null optional
 * field of loseData drops its element from the layout.
 */
package com.garnolia.games.games.lose

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meldalio.tworld.feature.discoverinterface.model.getTextStyle
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.enums.ViewAlign
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text as TmoText
import com.valsaro.core.ui.common.SetStatusBarColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.white
import com.garnolia.games.analytics.buildMqttAttribute
import com.garnolia.games.analytics.logGameLoseScreenButtonInteraction
import com.garnolia.games.analytics.logGameScreenView
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.viewmodels.GameViewModel

/**
 * loseData supplies all visible content, while gameViewModel is used only for analytics values and
 * the navigation manager.
 */
@Composable
fun GameLoseScreen(loseData: RevealInfo.Lose, gameViewModel: GameViewModel) {
  // Keyed on Unit, so the three analytics calls run once each time the screen enters composition,
  // not on every recomposition.
  LaunchedEffect(Unit) {
      gameViewModel.logGameScreenView("game_lose",true)
      // The campaignId field is filled from getRevealType(), and gameType from getRevealCode().
      gameViewModel.logImpressionsNoError(
          screenName = "game_lose",
          gameType = gameViewModel.getRevealCode(),
          incentiveName = gameViewModel.getIncentiveName(),
          campaignId = gameViewModel.getRevealType(),
          gameOutcome = "lose"
      )
      // The attribute starts from buildMqttAttribute() and replaces only type, gameName and label
      // through copy, so its other fields are kept. gameName is null when any link in the chain
      // down to the lose title is null. The second argument is passed as null.
      gameViewModel.analyticsManager.trackMqttEvent(MQTTAnalyticInfo(
          eventAction = "Game Lose",
          attribute = gameViewModel.buildMqttAttribute().copy(
              type = "Screen",
              gameName = gameViewModel.gameDataIntent.value.revealGameBaseModel?.reveal?.game?.lose?.title?.value,
              label = "Sorry"
          )
      ), null)
  }
  // This runs on every composition of the screen and sets the status bar colour to white.
  SetStatusBarColor(white)
  // The outer layout fills the window inside the navigation and status bar insets. The content
  // group is declared after the image, so it is drawn on top of it.
  ConstraintLayout(
    modifier = Modifier
      .fillMaxSize()
      // window insets paddings
      .navigationBarsPadding()
      .statusBarsPadding()
      .background(LocalTWTheme.current.currentColours().background.surfaceColor),
    content = {
      val (image, title, description) = createRefs()
      val (button, looseAnimation, contentLayout) = createRefs()
      TWImageView(
          modifier = Modifier
              .fillMaxSize()
              .constrainAs(image) {
                  // Linking all four edges to the parent with fillToConstraints makes the
                  // background stretch across the whole layout. An empty Asset() is used when
                  // backgroundAsset is null.
                  top.linkTo(parent.top)
                  bottom.linkTo(parent.bottom)
                  start.linkTo(parent.start)
                  end.linkTo(parent.end)
                  width = Dimension.fillToConstraints
                  height = Dimension.fillToConstraints
              },
          assetModel = loseData.backgroundAsset ?: Asset(),
      )
      val model = loseData.bodyAsset
      val lottieUrl = model?.assetData?.url
      val lottieA11y = model?.assetData?.accessibilityValue.orEmpty()
      val semanticModifier = if (lottieA11y.isNotEmpty()) {
          // The description is attached only when accessibilityValue is non-empty; otherwise the
          // plain Modifier leaves the animation without one.
          Modifier.semantics {
              this.contentDescription = lottieA11y
          }
      } else Modifier
      ConstraintLayout(
        modifier = Modifier.constrainAs(contentLayout) {
            // The group is centered on both axes and sizes itself around its children.
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        },
      ) {
       // The animation sits above the title through bottom.linkTo(title.top). For example, a null
       // or empty URL gives isUrlAvailable = false with urlRes "". optionalIterationCount = 1
       // plays it once.
       TWLottieAnimation(
            modifier = Modifier
                .wrapContentSize()
                .size(dimensionResource(2131165681))
                .constrainAs(looseAnimation) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(title.top)
                }
                .then(semanticModifier),
            isUrlAvailable = !lottieUrl.isNullOrEmpty(),
            urlRes = lottieUrl.orEmpty(),
            optionalIterationCount = 1,
        )
        // The title is centered in the group and acts as its anchor: the animation hangs above it,
        // the description below it and the button below the description. It gets large padding on
        // three sides and small padding at the bottom. Its text colour comes from the variant's
        // theme override when one exists, otherwise from the theme's primary text colour.
        loseData.title?.let {
          TWTextView(
            textModel = TmoText(
              value = it.value.toString()
            ),
            modifier = Modifier.constrainAs(title) {
              centerHorizontallyTo(parent)
              centerVerticallyTo(parent)
            }.padding(
              start = currentDimensions().spacingLarge,
              top = currentDimensions().spacingLarge,
              end = currentDimensions().spacingLarge,
              bottom = currentDimensions().spacingSmall
            ),
            textStyle = getTextStyle(loseData.title?.variant?.variantName),
            textColor = loseData.title?.variant?.themeOverride?.let { getThemeOverrideColor(it) } ?: TMOTheme.colorScheme.text.primary,
          )
        }
        // The text is center-aligned, its width is set to textMaxWidth and its top follows the
        // title's bottom. Colour is chosen the same way as for the title.
        loseData.description?.let {
          TWTextView(
            textModel = TmoText(
              textStyle = TextStyle(align = ViewAlign.CENTER.value),
              value = it.value.toString()
            ),
            modifier = Modifier.constrainAs(description) {
              centerHorizontallyTo(parent)
              top.linkTo(title.bottom)
            }
              .width(currentDimensions().textMaxWidth)
              .padding(horizontal = currentDimensions().horizontalPadding),
            textStyle = getTextStyle(loseData.description?.variant?.variantName),
            textColor = loseData.description?.variant?.themeOverride?.let { getThemeOverrideColor(it) } ?: TMOTheme.colorScheme.text.primary,
          )
        }
        // Without a cta, no button is shown. The button stretches between constraints but is kept
        // at least buttonMinWidth wide, and focusable lets it receive focus.
        loseData.cta?.let {
            val modifier = Modifier
                .constrainAs(button) {
                    centerHorizontallyTo(parent)
                    top.linkTo(description.bottom)
                    width = Dimension.fillToConstraints
                }
                .widthIn(min = currentDimensions().buttonMinWidth)
                .padding(
                    start = currentDimensions().spacingLarge,
                    top = currentDimensions().spacingMedium,
                    end = currentDimensions().spacingLarge
                )
                .focusable()
            // All three button variants share this handler. The screen name depends on the reveal
            // code: "ETW" gives "enter_to_win", and any other code gives "game_lose". The CTA text
            // is sent both as the interaction attribute and as the MQTT label. navigateBack is
            // called first, then navigate with the literal route string, which still contains its
            // {parameters} placeholder.
            val onClick:()->Unit = {
                val interactionLocation = if (gameViewModel.getRevealCode() == "ETW") "enter_to_win" else "game_lose"
                  gameViewModel.logGameLoseScreenButtonInteraction(
                      screenName = interactionLocation,
                      gameType = gameViewModel.getRevealCode(),
                      attribute = it.value.toString()
                  )

                gameViewModel.analyticsManager.trackMqttEvent(MQTTAnalyticInfo(
                    eventAction = "Game Lose Home",
                    attribute = gameViewModel.buildMqttAttribute().copy(
                        gameName = gameViewModel.gameDataIntent.value.revealGameBaseModel?.reveal?.game?.lose?.title?.value,
                        label = (it.value)
                    )
                ), null)
                gameViewModel.navigationManager.navigateBack()
                gameViewModel.navigationManager.navigate(
                    "discover?parameters={parameters}"
                )
            }
            // The CTA variant picks the button style. PRIMARY uses TMOPrimaryButton. SECONDARY
            // uses a borderless, transparent outlined button with accent text and the theme corner
            // radius. Any other value, including a null variant, falls to the default
            // OutlinedButton.
            when (it.variant?.variantName) {
            VariantType.PRIMARY ->
            TMOPrimaryButton(
                    modifier = modifier,
              text = it.value.toString(),
              onClick = onClick

            )

                VariantType.SECONDARY ->
                    OutlinedButton(
                        modifier = modifier,
                        onClick = onClick,
                        shape = RoundedCornerShape(TMOTheme.borderScheme.cornerRadius),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = TMOTheme.colorScheme.text.accent
                        ),
                        border = null
                    ) {
                        // The accent colour is set again on the Text itself, together with
                        // buttonTextStyle, alongside the button's contentColor.
                        Text(
                            text = it.value.toString(),
                            color = TMOTheme.colorScheme.text.accent,
                            style = buttonTextStyle()
                        )
                    }
                else ->
                    OutlinedButton(
                        modifier = modifier,
                        onClick = onClick
                    ) {
                        // This fallback button keeps the default OutlinedButton colours, border
                        // and shape.
                        Text(text = it.value.toString())
                    }
            }
        }
      }
    }
  ,
  )
}
