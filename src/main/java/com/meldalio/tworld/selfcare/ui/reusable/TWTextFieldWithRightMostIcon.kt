package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

 val twTextFieldWithRightMostIconLambda: @Composable () -> Unit
  get() = {
      Box(
          modifier = Modifier.background(
              color = LocalTWTheme.current.currentColours.surface.primary,
              shape = RectangleShape
          ),
          contentAlignment = Alignment.TopStart
      ) {
          // The box wraps the child together with its paddingLarge, so the surface colour also
          // fills that margin. Only the title is set here, and the other parameters keep their
          // defaults.
          TWTextFieldWithRightMostIcon(
              modifier = Modifier.padding(LocalTWValues.current.paddings.paddingLarge),
              titleText = "Title text"
              )

      }
}
