package com.meldalio.tworld.connect.kids_watch

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

// Status icon of the fourth row, tinted with the theme's detail text colour.
internal class WatchStatusFourthRowIconLambda(
    private val watchStatusIcon: Int,
    private val watchStatusText: String,
) : @Composable () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    // The tint is read from LocalTWTheme on each invoke, so it follows theme changes; the status
    // text doubles as the accessibility description.
    Icon(
        painter = painterResource(id = watchStatusIcon),
        contentDescription = watchStatusText,
        tint = LocalTWTheme.current.currentColours().text.secondary
    )
  }
}
