package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** Small stateless lambda that sets heading semantic, used by addBottomButtons. */
internal val ButtonSemantics: SemanticsPropertyReceiver.() -> Unit = { heading() }
