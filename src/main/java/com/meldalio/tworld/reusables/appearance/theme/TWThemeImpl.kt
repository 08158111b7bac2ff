/*
 * Supplies the TLife light and dark palettes to ThemeHolder; ThemeModule provides this class as
 * the app's ThemeHolder.
 */
package com.meldalio.tworld.reusables.appearance.theme

import com.meldalio.tworld.reusables.appearance.colors.TLifeColours
import com.meldalio.tworld.reusables.appearance.colors.TWColours

class TWThemeImpl : ThemeHolder() {

    override val lightColours: TWColours = TLifeColours.lightColours
    override val darkColours: TWColours  = TLifeColours.darkColours
}
