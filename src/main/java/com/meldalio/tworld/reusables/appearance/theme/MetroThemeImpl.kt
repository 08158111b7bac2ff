/*
 * Supplies the Metro light and dark palettes to ThemeHolder, which picks one from the system dark
 * setting.
 */
package com.meldalio.tworld.reusables.appearance.theme

import com.meldalio.tworld.reusables.appearance.colors.MetroColours
import com.meldalio.tworld.reusables.appearance.colors.TWColours

class MetroThemeImpl : ThemeHolder() {
    override val lightColours: TWColours = MetroColours.light
    override val darkColours: TWColours  = MetroColours.dark
}
