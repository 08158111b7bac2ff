package com.meldalio.tworld.connect.utils

import androidx.compose.runtime.staticCompositionLocalOf
import com.meldalio.tworld.twcore.base.BaseComponentActivity

// CompositionLocal avoids passing the Activity down the tree manually
val LocalActivity =
    staticCompositionLocalOf<BaseComponentActivity<*, *, *>> { error("Activity not found") }
