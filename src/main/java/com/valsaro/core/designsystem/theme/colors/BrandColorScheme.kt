/*
 * Derives component colour roles from four base groups (border, brand, fill and text) plus an
 * overlay colour. A theme only supplies those groups. Group-typed getters return the stored groups
 * under several alias names. Component getters build a new colour holder on every read, mapping
 * base colours to roles and lowering alpha for pressed and status-tint states. Which base colour
 * feeds a role is decided only here, so changing one mapping changes that role for every theme.
 */
package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A plain class rather than a data class, so equals compares identity, not the groups it holds.
 */
@Immutable
class BrandColorScheme(
    val borderColors: BorderColors,
    val brandColors: BrandColors,
    val fillColors: FillColors,
    val textColors: TextColors,
    val overlayColor: Color,
) {
    /**
     * text and content both return textColors. The group aliases that follow likewise rename a
     * stored group without copying it.
     */
    val text: TextColors get() = textColors
    val content: TextColors get() = textColors
    val brand: BrandColors get() = brandColors
    val background: FillColors get() = fillColors
    val backgrounds: FillColors get() = fillColors
    val fill: FillColors get() = fillColors
    val border: BorderColors get() = borderColors
    val outline: BorderColors get() = borderColors
    /**
     * lightBorder, textPrimary and linkColor pick single colours straight from the groups.
     */
    val lightBorder: Color get() = borderColors.primary
    val textPrimary: Color get() = textColors.primary
    val linkColor: Color get() = textColors.link
    /**
     * Reads through the icon getter further down, so each read builds an IconColors and yields
     * textColors.primary.
     */
    val iconColor: Color get() = icon.primary
    /**
     * Same colour as selection.fill and loader.indicator.
     */
    val radioSelected: Color get() = brandColors.primary
    /**
     * Unlike icon, accent takes its primary and tint from the brand group, but its disabled state
     * still comes from the text group.
     */
    val accent: IconColors
        get() = IconColors(
            primary = brandColors.primary,
            tint = brandColors.accent,
            disabled = textColors.disabled
        )
    /**
     * Active and focused icons share textColors.primary, and the cursor uses the brand colour.
     */
    val input: InputColors
        get() = InputColors(
            container = fillColors.default,
            containerDisabled = fillColors.disabled,
            cursor = brandColors.primary,
            icon = textColors.secondary,
            iconActive = textColors.primary,
            iconFocused = textColors.primary,
            iconError = textColors.error,
            iconDisabled = textColors.disabled,
            placeholderEnabled = textColors.secondary,
            placeholderDisabled = textColors.disabled
        )
    /**
     * Same colour as input.placeholderEnabled, without building an InputColors.
     */
    val inputPlaceHolder: Color get() = textColors.secondary
    // Announcement and brand bars are inverted (dark on light themes); caution and error bars use
    // a light tint of their status hue with primary text.
    val noticeBar: NoticeBarColors
        get() = NoticeBarColors(
            announcementBackground = fillColors.inverse,
            announcementIcon = textColors.inverse,
            announcementText = textColors.inverse,
            brandBackground = brandColors.primary,
            brandIcon = textColors.inverse,
            brandText = textColors.inverse,
            cautionBackground = fillColors.caution.copy(alpha = 0.15f),
            cautionIcon = fillColors.caution,
            errorBackground = fillColors.critical.copy(alpha = 0.15f),
            errorIcon = fillColors.critical
        )
    /**
     * Light and dark primaries are both the brand primary, so this palette does not vary by mode.
     */
    val palette: PaletteColors
        get() = PaletteColors(lightPrimary = brandColors.primary, darkPrimary = brandColors.primary)
    /**
     * An alias, so every read builds another PaletteColors.
     */
    val base: PaletteColors get() = palette
    /**
     * Same colour as input.placeholderDisabled.
     */
    val inputDisabledPlaceHolder: Color get() = textColors.disabled
    /**
     * The surface background is the default fill, while the surface's primary role is the separate
     * primary fill.
     */
    val surface: SurfaceColors
        get() = SurfaceColors(
            background = fillColors.default,
            primary = fillColors.primary,
            container = fillColors.secondary,
            navigationIcon = textColors.primary
        )
    /**
     * Reuses the primary fill and primary text colour that surface uses for its primary and
     * navigationIcon.
     */
    val navigation: NavigationColors
        get() = NavigationColors(container = fillColors.primary, icon = textColors.primary)
    val icon: IconColors
        get() = IconColors(
            primary = textColors.primary,
            tint = textColors.secondary,
            disabled = textColors.disabled
        )

    // Placeholders shimmer between the secondary and tertiary fills of each mode.
    val shimmer: ShimmerColors
        get() = ShimmerColors(
            lightStart = Color(0xFFF5F5F5),
            lightEnd = Color(0xFFE6E6E6),
            darkStart = Color(0xFF333333),
            darkEnd = Color(0xFF1C1C1C)
        )
    /**
     * Returns the same shimmer. Its four colours are fixed literals, so they do not follow the
     * fill group passed in.
     */
    val placeholder: ShimmerColors get() = shimmer
    /**
     * Built from GrayColors' default arguments, so it takes nothing from this scheme.
     */
    val grays: GrayColors get() = GrayColors()

    /**
     * The indicator uses the brand colour and runs over the secondary fill as its track.
     */
    val loader: LoaderColors
        get() = LoaderColors(
            indicator = brandColors.primary,
            track = fillColors.secondary
        )

    // Selection controls draw on the primary fill; a selected one is bordered in the brand colour.
    val selectionControl: SelectionControlColors
        get() = SelectionControlColors(
            background = fillColors.primary,
            pressedBackground = fillColors.secondary,
            disabledBackground = fillColors.disabled,
            selectedBorder = brandColors.primary,
            pressedSelectedBorder = brandColors.primary.copy(alpha = 0.8f),
            disabledSelectedBorder = borderColors.disabled,
            unselectedBorder = borderColors.primary,
            pressedUnselectedBorder = borderColors.secondary,
            disabledUnselectedBorder = borderColors.disabled
        )

    // Ripples take the brand colour; the ripple itself applies its own alpha.
    val ripple: Color get() = brandColors.primary

    // A focused control is backed by the secondary fill.
    val focusedBackground: Color get() = fillColors.secondary

    /**
     * Pressing steps the background from the secondary fill to the tertiary fill, and the content
     * from primary to secondary text.
     */
    val iconButtonColors: IconButtonColors
        get() = IconButtonColors(
            grayEnabled = fillColors.secondary,
            grayPressed = fillColors.tertiary,
            grayDisabled = fillColors.disabled,
            contentEnabled = textColors.primary,
            contentPressed = textColors.secondary,
            contentDisabled = textColors.disabled
        )

    /**
     * Color.copy sets alpha rather than multiplying it: an opaque brand primary gives a pressed
     * fill at 0.8 alpha with the same RGB. The checkmark uses the inverse text colour over the
     * brand fill.
     */
    val selection: SelectionColors
        get() = SelectionColors(
            border = borderColors.primary,
            borderPressed = borderColors.secondary,
            borderDisabled = borderColors.disabled,
            fill = brandColors.primary,
            fillPressed = brandColors.primary.copy(alpha = 0.8f),
            fillDisabled = fillColors.disabled,
            checkmark = textColors.inverse
        )

    /**
     * Titles follow primary, secondary and disabled text for the normal, pressed and disabled
     * states.
     */
    val foreground: ForegroundColors
        get() = ForegroundColors(
            selectionTitle = textColors.primary,
            selectionTitlePressed = textColors.secondary,
            selectionTitleDisabled = textColors.disabled,
            selectionIconDisabled = textColors.disabled
        )

    // Buttons: branded ones fill with the brand colour, monochrome ones with the inverse fill.
    val button: ButtonColors
        get() = ButtonColors(
            primaryBackground = brandColors.primary,
            primaryBackgroundPressed = brandColors.primary.copy(alpha = 0.8f),
            primaryBackgroundDisabled = fillColors.disabled,
            primaryContent = textColors.inverse,
            primaryContentDisabled = textColors.disabled,
            primaryMonochromeBackground = fillColors.inverse,
            primaryMonochromeBackgroundPressed = fillColors.inverse.copy(alpha = 0.8f),
            primaryMonochromeContent = textColors.inverse,
            primaryMonochromeContentPressed = textColors.inverse.copy(alpha = 0.8f),
            transparentContent = textColors.primary
        )

    /**
     * Brand interactive colour is the link text. When pressed it is set to 0.7 alpha, below the
     * 0.8 used for pressed fills in button and selection.
     */
    val interactive: InteractiveColors
        get() = InteractiveColors(
            brand = textColors.link,
            brandPressed = textColors.link.copy(alpha = 0.7f),
            monochrome = textColors.primary,
            monochromePressed = textColors.secondary,
            disabled = textColors.disabled
        )
    /**
     * An alias; each read builds a new InteractiveColors.
     */
    val link: InteractiveColors get() = interactive

    /**
     * The brand icon and the checked toggle track both press to the brand primary at 0.7 alpha.
     * The unchecked track presses to a border colour, not a fill.
     */
    val component: ComponentColors
        get() = ComponentColors(
            iconBrand = brandColors.primary,
            iconBrandPressed = brandColors.primary.copy(alpha = 0.7f),
            iconDisabled = textColors.disabled,
            toggleTrackChecked = brandColors.primary,
            toggleTrackCheckedPressed = brandColors.primary.copy(alpha = 0.7f),
            toggleTrackCheckedDisabled = fillColors.disabled,
            toggleTrackUnchecked = fillColors.tertiary,
            toggleTrackUncheckedPressed = borderColors.secondary,
            toggleTrackUncheckedDisabled = fillColors.secondary,
            toggleThumb = fillColors.primary,
            toggleThumbDisabled = fillColors.secondary,
            snackbar = fillColors.inverse,
            snackbarDecoration = brandColors.primary,
            cardBackground = fillColors.primary,
            secondaryButtonIcon = textColors.primary,
            secondaryButtonIconPressed = textColors.secondary,
            secondaryButtonIconDisabled = textColors.disabled,
            secondaryButtonBackgroundPressed = fillColors.secondary
        )
    /**
     * Background matches component.cardBackground and surface.primary, since all three read
     * fillColors.primary.
     */
    val card: CardColors get() = CardColors(background = fillColors.primary, onBackground = textColors.primary)
    /**
     * Separate from focusedBackground, which is the secondary fill; this one comes from
     * brandColors.hardlightTranslucent.
     */
    val focusBackground: Color get() = brandColors.hardlightTranslucent

    // Dividers use the border colours: default and strong lines, and the brand colour.
    val divider: DividerColors get() = dividers
    /**
     * Strong lines use the active border colour. Each read, through divider or dividers, builds a
     * new DividerColors.
     */
    val dividers: DividerColors
        get() = DividerColors(
            default = borderColors.primary,
            strong = borderColors.active,
            branded = brandColors.primary
        )
}
