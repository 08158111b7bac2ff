/*
 * Renders a full-width, horizontally padded Material card whose offset and elevation animate over
 * 500 ms and whose vertical drags become expand or collapse callbacks. One remembered transition
 * state drives the colour, offset and elevation animations, while the caller owns isRevealed and
 * decides what each callback changes.
 */
package com.meldalio.tworld.scamshield.ui.landing_page.draggableCard

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import kotlin.math.roundToInt

@Composable
fun DraggableCard(
  shape: Shape,
  isRevealed: Boolean,
  cardOffset: Float,
  onExpand: () -> Unit,
  onCollapse: () -> Unit,
  content: @Composable (ColumnScope.() -> Unit)
) {
  val values = LocalTWValues.current
  val colours = LocalThemeHolder.current.colours
  // Remembered without keys, so it is created once; starting at isRevealed with the opposite
  // target makes the transition run as soon as the card first appears.
  val transitionState = remember {
    MutableTransitionState(isRevealed).apply {
      // Start the animation immediately.
      targetState = !isRevealed
    }
  }
  val transition = updateTransition(transitionState, label = "cardTransition")
  val cardBackgroundColor by transition.animateColor(
    transitionSpec = {
      tween(durationMillis = 500)
    },
    label = "cardBgColorTransition"
  ) { state ->
    if (state) colours.screenBackground.cardColor else colours.screenBackground.cardColor
  }
  // The target reads the isRevealed parameter, not the state: cardOffset while revealed, 0
  // otherwise. It is in pixels and shifts the card along x, so 120.6 rounds to IntOffset(121, 0).
  val offset by transition.animateFloat(
    transitionSpec = {
      tween(durationMillis = 500)
    },
    label = "cardOffsetTransition"
  ) { state ->
    val offset = if (isRevealed) {
      cardOffset
    } else {
      0f
    }
    offset
  }

  // Elevation is 40 dp while revealed and 2 dp otherwise, using the same 500 ms tween.
  val elevation by transition.animateDp(
    transitionSpec = {
      tween(durationMillis = 500)
    },
    label = "cardElevation"
  ) { state ->
    if (isRevealed) 40.dp else 2.dp
  }
  Card(
    modifier = Modifier
      .fillMaxWidth(1f)
      .padding(values.paddings.horizontal, 0.dp, values.paddings.horizontal, 0.dp)
      .fillMaxWidth()
      .wrapContentHeight()
      .offset {
        // Use the animated offset value here.
        IntOffset(offset.roundToInt(), 0)
      }
      .pointerInput(Unit) {
        // dragAmount is the vertical pixel change per drag event: 6 or more downward calls
        // onCollapse, below -6 upward calls onExpand, and anything in between is ignored. One long
        // drag can fire a callback many times, and keying on Unit keeps the detector from
        // restarting when callbacks change.
        detectVerticalDragGestures { _, dragAmount ->
          if (dragAmount >= 6) {
            onCollapse()
          } else if (dragAmount < -6) {
            onExpand()
          }
        }
      },
    shape = shape,
    colors = CardDefaults.cardColors(containerColor = cardBackgroundColor),
    elevation = CardDefaults.cardElevation(defaultElevation = elevation),
    content = content
  )

}
