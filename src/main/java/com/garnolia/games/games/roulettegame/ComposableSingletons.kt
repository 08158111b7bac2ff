package com.garnolia.games.games.roulettegame

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.garnolia.games.R

// Label shown inside the game's outlined button
internal val outlinedButtonContent: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.game_titlegame_genric), color =
  LocalTWTheme.current.currentColours().primary,
  style = getButtonTextStyle())
}
