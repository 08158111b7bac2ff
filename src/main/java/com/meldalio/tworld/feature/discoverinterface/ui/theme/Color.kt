package com.meldalio.tworld.feature.discoverinterface.ui.theme

// Semi-transparent black for modal overlays
val ModalOverlayScrim = androidx.compose.ui.graphics.Color(0x59000000) // 35% opacity
/**
 * Fully opaque, unlike the 35% scrim drawn behind it.
 */
val ModalContentBackground = androidx.compose.ui.graphics.Color(0xFFE20074)
