/*
 * Holds five ready-made Compose gradient brushes. Each is a data class whose first parameter is a
 * color list and whose brush parameter defaults to a gradient built from that list. Passing only a
 * new list rebuilds the brush from it, while passing a brush directly ignores the list. In the
 * diagonal brush, three colors would sit at stops 0.2, 0.5 and 0.8.
 */
package com.meldalio.tworld.reusables.appearance.brushes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

 /**
  * Has no members; it only lets callers hold any of the nested brushes under one type.
  */
 interface GradientBrush {
     /**
      * The three colors spread evenly from left to right.
      */
     data class  HorizontalLightPurpleBrush(
         val gradientPurple: List<Color> = listOf(
             Color(0xFFB463E6),
             Color(0xFF6954DD),
             Color(0xFF4978D4)
         ),
         val brush: Brush = Brush.horizontalGradient(gradientPurple),
     ) : GradientBrush

     data class HorizontalDarkPurpleBrush(
         val gradientPurple: List<Color> = listOf(
             Color(0xFF6954DD),
             Color(0xFF60269E),
         ),

         val brush: Brush = Brush.horizontalGradient(gradientPurple),
     ) : GradientBrush

     data class HorizontalDarkPinkBrush(
         val gradientPink: List<Color> = listOf(
             Color(0xFFFF88B8),
             Color(0xFFCF0072),
             Color(0xFF930057),
         ),
         val brush: Brush = Brush.horizontalGradient(gradientPink),
     ) : GradientBrush

     /**
      * Runs from top to bottom rather than across.
      */
     data class DarkBackgroundBrush(
         val gradientDarkBackground: List<Color> = listOf(
             Color(0xFF242424),
             Color(0xFF171A20)
         ),
         val brush: Brush = Brush.verticalGradient(gradientDarkBackground),
     ) : GradientBrush

     /**
      * Colors run from 20% to 80% of the way in list order, along the top-left to
      * bottom-right diagonal.
      */
     data class DiagonalDarkBackgroundBrush(
         val gradientDarkBackground: List<Color> = listOf(
             Color(0xFF393939),
             Color(0xFF222429)
         ),
         val brush: Brush = Brush.linearGradient(
             *gradientDarkBackground.mapIndexed { i, color ->
                 (0.2f + 0.6f * i / (gradientDarkBackground.size - 1)) to color
             }.toTypedArray(),
             start = Offset.Zero,
             end = Offset.Infinite
         )
     ) : GradientBrush
}
