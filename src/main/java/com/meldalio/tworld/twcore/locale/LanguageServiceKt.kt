/*
 * Exposes a LanguageService to Compose code; it reads null unless provided.
 */
package com.meldalio.tworld.twcore.locale

import androidx.compose.runtime.compositionLocalOf

val LocalLanguageService = compositionLocalOf<LanguageService?> { null }
