package com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

// Eye icon tinted with the current theme's icon colour
val eyeIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_vector_eye), contentDescription = null, tint = LocalTWTheme.current.currentColours().icon.primary)
}
