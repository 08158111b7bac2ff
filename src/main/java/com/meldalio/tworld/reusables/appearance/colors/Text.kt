/*
 * Holds constant text and UI color sets for four themes. Each theme is a singleton object of one
 * sealed class and passes 27 Color values to the shared constructor. Alias properties in the class
 * body read those stored values through getters. A caller that picks Light, Dark, MetroLight or
 * MetroDark therefore gets every alias from that same theme. Nothing changes after construction.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Every value is a required constructor parameter with no default, so adding one forces each
 * subclass to supply it.
 */
sealed class Text(
    val surface: Color,
    val surfaceVariant: Color,
    val onSurface: Color,
    val accent: Color,
    val divider: Color,
    val disabled: Color,
    val highlight: Color,
    val error: Color,
    val link: Color,
    val hint: Color,
    val placeholder: Color,
    val secondary: Color,
    val tertiary: Color,
    val border: Color,
    val title: Color,
    val subtitle: Color,
    val caption: Color,
    val overline: Color,
    val label: Color,
    val icon: Color,
    val iconTint: Color,
    val shadow: Color,
    val ripple: Color,
    val selected: Color,
    val pressed: Color,
    val focused: Color,
    val hovered: Color
) {
    /**
     * The aliases below are getters with no backing field, so each read returns the chosen
     * object's constructor value. For example, Light.primary resolves to title, 0xFF1C1C1C, and
     * Dark.primary to 0xFFF5F5F5. Changing title moves primary, main, color, value, enabled,
     * primaryText, button, sectionHeader and normal together.
     */
    val primary: Color get() = title
    val main: Color get() = title
    val color: Color get() = title
    val value: Color get() = title
    val focusBorder: Color get() = focused
    /**
     * inverse and avatarBackground both read divider, so they always match: 0xFFFFFFFF in Light
     * and 0xFF262626 in Dark.
     */
    val inverse: Color get() = divider
    val accentBorderThick: Color get() = accent
    val darkBorderThick: Color get() = border
    val enabled: Color get() = title
    val highlighted: Color get() = highlight
    val primaryText: Color get() = title
    val button: Color get() = title
    val sectionHeader: Color get() = title
    /**
     * detail, secondaryColor and secondaryText all read secondary, which is 0xFFFFFFFF in all four
     * objects.
     */
    val detail: Color get() = secondary
    val secondaryColor: Color get() = secondary
    val secondaryText: Color get() = secondary
    val normal: Color get() = title
    /**
     * destructive resolves to error, which is 0xFF888D91 in every object, so it does not vary by
     * theme.
     */
    val destructive: Color get() = error
    /**
     * onButton reads surface: 0xFF262626 in Light and MetroLight, and 0xFFF5F5F5 in Dark and
     * MetroDark.
     */
    val onButton: Color get() = surface
    val darkGrey: Color get() = surfaceVariant
    val avatarBackground: Color get() = divider
    /**
     * green does not come from the constructor. The getter builds the same opaque Color on every
     * read, and since the property is not open, no theme object can change it.
     */
    val green: Color get() = Color(0xFF2E7D32)

    /**
     * Light matches MetroLight in every argument except disabled.
     */
    object Light : Text(
        surface = Color(0xFF262626),
        surfaceVariant = Color(0xFF6A6A6A),
        onSurface = Color(0xFFCCCCCC),
        accent = Color(0xFFD20D00),
        divider = Color(0xFFFFFFFF),
        disabled = Color(0xFFE20074),
        highlight = Color(0xFFF5F5F5),
        error = Color(0xFF888D91),
        link = Color(0xFF5FB1C3),
        hint = Color(0xFF6A6A6A),
        placeholder = Color(0xFFFFFFFF),
        secondary = Color(0xFFFFFFFF),
        tertiary = Color(0xFF262626),
        border = Color(0xFF6A6A6A),
        title = Color(0xFF1C1C1C),
        subtitle = Color(0xFF949494),
        caption = Color(0xFF414141),
        overline = Color(0xFF121212),
        label = Color(0xFF414141),
        icon = Color(0xFF008110),
        iconTint = Color(0xFFAD590B),
        shadow = Color(0xFF007AFF),
        ripple = Color(0xFF414141),
        selected = Color(0xFF008110),
        pressed = Color(0xFFFFFFFF),
        focused = Color(0xFFF5F5F5),
        hovered = Color(0xFF121212),
    )

    /**
     * Dark differs from Light in 14 of the 27 values, among them surface, title, caption, label,
     * selected, pressed, focused and hovered. The other 13, such as error, link, border and icon,
     * are shared.
     */
    object Dark : Text(
        surface = Color(0xFFF5F5F5),
        surfaceVariant = Color(0xFFCCCCCC),
        onSurface = Color(0xFF414141),
        accent = Color(0xFFEE3D22),
        divider = Color(0xFF262626),
        disabled = Color(0xFFE20074),
        highlight = Color(0xFFF5F5F5),
        error = Color(0xFF888D91),
        link = Color(0xFF5FB1C3),
        hint = Color(0xFFCCCCCC),
        placeholder = Color(0xFFFFFFFF),
        secondary = Color(0xFFFFFFFF),
        tertiary = Color(0xFF262626),
        border = Color(0xFF6A6A6A),
        title = Color(0xFFF5F5F5),
        subtitle = Color(0xFF949494),
        caption = Color(0xFFCCCCCC),
        overline = Color(0xFF121212),
        label = Color(0xFFF5F5F5),
        icon = Color(0xFF008110),
        iconTint = Color(0xFFAD590B),
        shadow = Color(0xFF007AFF),
        ripple = Color(0xFFCCCCCC),
        selected = Color(0xFF2DBF3B),
        pressed = Color(0xFF121212),
        focused = Color(0xFF121212),
        hovered = Color(0xFFF5F5F5),
    )

    /**
     * Same as Light except disabled, which is 0xFF9646C3 here instead of 0xFFE20074.
     */
    object MetroLight : Text(
        surface = Color(0xFF262626),
        surfaceVariant = Color(0xFF6A6A6A),
        onSurface = Color(0xFFCCCCCC),
        accent = Color(0xFFD20D00),
        divider = Color(0xFFFFFFFF),
        disabled = Color(0xFF9646C3),
        highlight = Color(0xFFF5F5F5),
        error = Color(0xFF888D91),
        link = Color(0xFF5FB1C3),
        hint = Color(0xFF6A6A6A),
        placeholder = Color(0xFFFFFFFF),
        secondary = Color(0xFFFFFFFF),
        tertiary = Color(0xFF262626),
        border = Color(0xFF6A6A6A),
        title = Color(0xFF1C1C1C),
        subtitle = Color(0xFF949494),
        caption = Color(0xFF414141),
        overline = Color(0xFF121212),
        label = Color(0xFF414141),
        icon = Color(0xFF008110),
        iconTint = Color(0xFFAD590B),
        shadow = Color(0xFF007AFF),
        ripple = Color(0xFF414141),
        selected = Color(0xFF008110),
        pressed = Color(0xFFFFFFFF),
        focused = Color(0xFFF5F5F5),
        hovered = Color(0xFF121212),
    )

    /**
     * Same as Dark except disabled, 0xFF9646C3, and pressed, which is 0xFFFFFFFF here but
     * 0xFF121212 in Dark.
     */
    object MetroDark : Text(
        surface = Color(0xFFF5F5F5),
        surfaceVariant = Color(0xFFCCCCCC),
        onSurface = Color(0xFF414141),
        accent = Color(0xFFEE3D22),
        divider = Color(0xFF262626),
        disabled = Color(0xFF9646C3),
        highlight = Color(0xFFF5F5F5),
        error = Color(0xFF888D91),
        link = Color(0xFF5FB1C3),
        hint = Color(0xFFCCCCCC),
        placeholder = Color(0xFFFFFFFF),
        secondary = Color(0xFFFFFFFF),
        tertiary = Color(0xFF262626),
        border = Color(0xFF6A6A6A),
        title = Color(0xFFF5F5F5),
        subtitle = Color(0xFF949494),
        caption = Color(0xFFCCCCCC),
        overline = Color(0xFF121212),
        label = Color(0xFFF5F5F5),
        icon = Color(0xFF008110),
        iconTint = Color(0xFFAD590B),
        shadow = Color(0xFF007AFF),
        ripple = Color(0xFFCCCCCC),
        selected = Color(0xFF2DBF3B),
        pressed = Color(0xFFFFFFFF),
        focused = Color(0xFF121212),
        hovered = Color(0xFFF5F5F5),
    )

}
