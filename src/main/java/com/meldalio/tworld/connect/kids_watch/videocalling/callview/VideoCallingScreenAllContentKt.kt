/*
 * Composables for a video call screen: a self-counting MM:SS call timer, a round toggle button, a
 * looping dots animation, a hang-up button and a preview host. Each one reads its colors from
 * LocalTWTheme and its sizes from LocalTWValues, so it must be composed where those locals are
 * provided. The timer and the hang-up button share one footprint: circularSize wide, twice that
 * tall, with the card corner radius. Only the timer and the animation keep state of their own. The
 * toggle and hang-up buttons report taps to their callers, and the toggle never changes its
 * checked value itself.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.delay

@Composable
fun CallTimerView(){
   val colors= LocalTWTheme.current.colors()
  val values=LocalTWValues.current
    // The count starts at 1 so the loop condition holds on first launch; starting at 0 would fail
    // the 1..360 check and the timer would never tick.
    val currentSeconds = remember { mutableIntStateOf(1) }
    // The effect is keyed on the count, so each increment cancels and relaunches it, giving one
    // delay and one increment per launch. At 360 the loop still runs once more, reaching 361,
    // which then fails the range check, so the display stops at 06:01.
    LaunchedEffect(key1 = currentSeconds.intValue) {
        while (currentSeconds.intValue in 1..360) {
            delay(1000)
            currentSeconds.intValue++
        }
    }

    // Format the time as MM:SS
    Surface(
        modifier = Modifier
            .width(values.images.circularSize)
            .height(values.images.circularSize *2),
        shape = RoundedCornerShape(values.cards.cornerRadius),
        color = colors.videoCallButton.background,

        ) {
        // Integer division and remainder split the count, for example 125 gives 2 minutes and 5
        // seconds, shown as "02:05".
        val minutes = currentSeconds.intValue / 60
        val seconds = currentSeconds.intValue % 60

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // String.format without a locale argument formats with the device's default locale.
            TWText(
                text = String.format("%02d:%02d", minutes, seconds),
                style = getMediumTextStyle().copy(
                    color = colors.text.primary
                ),
                modifier = Modifier
                    .padding(horizontal = 8.dp,vertical=2.dp),
                textAlign = TextAlign.Center,

                )
        }
    }
}

@Composable
fun CircularToggleButton(
    isActive:Boolean,
    isChecked: Boolean,
    enableColor: Color,
    disableColor: Color,
   @DrawableRes drawableResource: Int,
    contentDescription: String,
    onCheckedChange: (Boolean) -> Unit
) {
   val colors= LocalTWTheme.current.colors()
  val values=LocalTWValues.current

    // When inactive, isChecked is ignored: the tint is always primary and the background is always
    // enableColor. The button is only dimmed to half alpha.
    val iconTint = if (isActive){
            if (isChecked) colors.imagesTint.primary else colors.imagesTint.inverse}
    else
            colors.imagesTint.primary

    val backgroundColor = if (isActive){
    if (isChecked) enableColor else disableColor
    } else
    enableColor

    // The action is wired whatever isActive is. It passes the inverted isChecked, so the caller
    // must feed the new value back in for the visual state to change. Keying remember on both
    // arguments makes a new lambda whenever either changes, so a stale checked value is never
    // inverted.
    TWFloatingActionButton(modifier = Modifier
        .alpha(if (isActive) 1f else 0.5f)
        .padding(values.buttons.verticalPadding),
        fabBgColor=backgroundColor,
        size = values.images.circularSize.value,
        action = remember(isChecked, onCheckedChange) { { onCheckedChange(!isChecked) } }
    ,              content = {
            Icon(
                painter = painterResource(drawableResource),
                contentDescription = contentDescription,
                tint = iconTint
            )
        },
    )

}




@Composable
fun DotAnimationView() {
    val colors = LocalTWTheme.current.colors()
    val values = LocalTWValues.current
    // Create a state for animating the Lottie composition
    val isPlaying = remember { mutableStateOf(true) }
    // Control the speed of the animation
    val speed = remember { mutableFloatStateOf(0.6f) } // Adjust speed as needed

    // Load the Lottie composition
    val composition: LottieCompositionResult =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.dots_animation))

    // Animate the Lottie composition
    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = isPlaying.value,
        speed = speed.floatValue,
        iterations = LottieConstants.IterateForever
    )

    // Apply a color filter to change the fill color of the Lottie animation
    val dynamicProperties = rememberLottieDynamicProperties(
        // Customize the fill color of all components in the Lottie animation
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = SimpleColorFilter(colors.text.primary.toArgb()), // Customize the fill color
            keyPath = arrayOf("**")
        )
    )

    // The "**" key path matches every layer, so the whole animation takes the primary text color.
    // The size comes from dotWidth and dotHeight rather than from the composition's own bounds.
    LottieAnimation(
        composition = composition.value,
        progress = progress,
        modifier = Modifier
            .width(values.literals.dotWidth)
            .height(values.literals.dotHeight),
        dynamicProperties = dynamicProperties,
    )
    // Display the Lottie animation
}

@Composable
fun HangUpButton( onHangUp: () -> Unit){
  val colors= LocalTWTheme.current.colors()
  val values=LocalTWValues.current
    // Remembering onHangUp keyed on itself just returns the same function instance. Unlike the
    // timer, the background is drawn through a modifier with the secondary image tint.
    IconButton(
        onClick = remember(onHangUp) { onHangUp },
        modifier = Modifier
            .width(values.images.circularSize
            )
            .height(values.images.circularSize*2)
            .background(
                colors.imagesTint.secondary,
                RoundedCornerShape(values.cards.cornerRadius)

            )
    ) {
        // The content description is looked up through LocalLanguageService, so it follows the
        // app's language service rather than plain resource lookup.
        Icon(
            painter = painterResource(id = R.drawable.video_call_hangup),
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.hang_up),
            tint = colors.imagesTint.inverse
        )
    }

}

@Composable
fun CircularToggle_Preview() {
    // Renders HangUpButton alone with an empty callback, so taps do nothing.
    HangUpButton{

    }

}
