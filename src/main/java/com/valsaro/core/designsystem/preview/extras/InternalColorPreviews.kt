/*
 * Draws color swatches for design-system previews in two ways. The two private annotated previews
 * work by reflection: they list the properties of TextColors or BrandColors, read each one from
 * the live TMOTheme color scheme, cast it to Color, and emit one labelled square per property. The
 * public composables each take a PreviewStyle and wrap a scrolling column in PreviewTheme with
 * that style. They then hand fixed lists of LocalColors entries to ColorTable, once with
 * Border.None and in some cases again with a 2 dp rounded border. A few entries take their color
 * from the alternate value in LocalStyleColorsOverrides when it resolves, and fall back to a
 * LocalColors value when it does not.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.BrandColors
import com.valsaro.core.designsystem.theme.colors.TextColors
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Shows only a tail slice of the TextColors properties rather than the whole group, with one row
 * per property in the order orderedMemberProperties returns them.
 */
@PreviewAllThemesCombined
@Composable
private fun TextColorsPreview() {
    PreviewTheme {
        // The scheme is read inside PreviewTheme's content, so the reflected values below come
        // from the color scheme in effect there.
        val colorScheme = TMOTheme.colorScheme.textColors
        // Only the properties from index 41 onwards are shown here
        val chunkedFields = remember {
            // The range 41 until size is empty when the class has 41 or fewer properties, and
            // slice then returns an empty list, giving an empty column rather than an exception.
            // With 50 properties the range is 41..49, so nine rows are drawn.
            // orderedMemberProperties is called twice here: once for the items and once for the
            // upper bound.
            TextColors::class.orderedMemberProperties()
                .slice(41 until TextColors::class.orderedMemberProperties().size)
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Each property is read against colorScheme and cast to Color. A TextColors property
            // of any other type makes the cast throw, and the preview fails to render.
            chunkedFields.forEach { property ->
                val color = property.get(colorScheme) as Color

                // The label is the declared Kotlin property name, so renaming a property changes
                // the text shown in the preview.
                DemoPreviewRow(label = property.name) {
                    DemoColoredSquare(fillColor = color)
                }
            }
        }
    }
}

/**
 * Follows the same pattern as TextColorsPreview, but over every BrandColors property with no
 * slicing, so every property becomes a row.
 */
@PreviewAllThemesCombined
@Composable
private fun BrandColorsPreview() {
    PreviewTheme {
        val colorScheme = TMOTheme.colorScheme.brandColors
        // This keyless remember builds the property list once per composition of this preview, and
        // each property is again cast to Color below.
        val chunkedFields = remember {
            BrandColors::class.orderedMemberProperties()
        }

        Column(modifier = Modifier.fillMaxSize()) {
            chunkedFields.forEach { property ->
                val color = property.get(colorScheme) as Color

                DemoPreviewRow(label = property.name) {
                    DemoColoredSquare(fillColor = color)
                }
            }
        }
    }
}

/**
 * Emits two tables. The first holds button, link, tooltip, progress and specialty colors with no
 * border. The second holds border and form-box colors, passed a bordered style.
 */
@Composable
fun BorderColorsPreview(style: PreviewStyle) {
    // The caller's style is forwarded to PreviewTheme. Every LocalColors and
    // LocalStyleColorsOverrides read below happens inside this content lambda, so each read sees
    // whatever values the wrapper provides.
    PreviewTheme(
        style = style,
    ) {
        // Modifier order matters here. verticalScroll comes after fillMaxSize, so the viewport is
        // bounded to the available space while the tables inside can be taller and scroll.
        // rememberScrollState keeps the offset across recompositions. Every public preview in this
        // file repeats this same column setup.
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The first table is passed Border.None and a list of Text entries, each wrapping one
            // resolved color.
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.FILL_BUTTON_ACTIVE),
                    Text(color = LocalColors.current.FILL_BUTTON_ACTIVE_HOVER),
                    Text(color = LocalColors.current.FILL_BUTTON_SELECTED),
                    Text(color = LocalColors.current.FILL_BUTTON_SELECTED_HOVER),
                    Text(color = LocalColors.current.FILL_ICON_CHIP),
                    Text(color = LocalColors.current.FILL_LINK_ACTIVE),
                    Text(color = LocalColors.current.FILL_LINK_ACTIVE_HOVER),
                    Text(color = LocalColors.current.FILL_LINK_INACTIVE),
                    Text(color = LocalColors.current.FILL_PRIMARY_BUTTON),
                    Text(color = LocalColors.current.FILL_PRIMARY_BUTTON_HOVER),
                    Text(color = LocalColors.current.FILL_PRIMARY_BUTTON_PRESSED),
                    Text(color = LocalColors.current.FILL_SECONDARY_BUTTON),
                    Text(color = LocalColors.current.FILL_SECONDARY_BUTTON_HOVER),
                    Text(color = LocalColors.current.FILL_SECONDARY_BUTTON_PRESSED),
                    Text(color = LocalColors.current.FILL_TOOLTIP),
                    Text(color = LocalColors.current.FORM_PROGRESS_BAR_ALT),
                    Text(color = LocalColors.current.FORM_PROGRESS_BAR),
                    Text(
                        color = LocalColors.current.Specialty_Black,
                    ),
                    Text(
                        color = LocalColors.current.Specialty_Magenta,
                    ),
                ),
            )
            // The second table gets Border.Default with a 2 dp thickness and an 8 dp corner
            // radius. Its last entry uses the alternate override when the ?. chain yields a color,
            // and otherwise falls back to Specialty_Magenta, so that row varies with the style's
            // overrides.
            ColorTable(
                border = Border.Default(
                    thickness = 2.dp,
                    shape = RoundedCornerShape(size = 8.dp),
                ),
                text = listOf(
                    Text(color = LocalColors.current.BORDER_DARK_GRAY),
                    Text(color = LocalColors.current.BORDER_NAV),
                    Text(color = LocalColors.current.BORDER_WARNING_POPUP),
                    Text(color = LocalColors.current.FORM_BOX_BORDER_DISABLED),
                    Text(color = LocalColors.current.FORM_BOX_BORDER_FIXED),
                    Text(color = LocalColors.current.FORM_BOX_BORDER_HOVER_PRESSED),
                    Text(color = LocalColors.current.FORM_BOX_BORDER),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()
                            ?: LocalColors.current.Specialty_Magenta,
                    ),
                ),
            )
        }
    }
}

/**
 * Shows the brand palette in a plain table, then the light magenta and teal border colors in a
 * bordered table. That overload is chosen by the PreviewStyle argument, which keeps it distinct
 * from the private no-argument BrandColorsPreview.
 */
@Composable
fun BrandColorsPreview(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.BRAND_BLACK),
                    Text(color = LocalColors.current.BRAND_GRAY_1_DARK),
                    Text(color = LocalColors.current.BRAND_GRAY_1_LIGHT),
                    Text(color = LocalColors.current.BRAND_GRAY_1_STRONG),
                    Text(color = LocalColors.current.BRAND_GRAY_2_DARK),
                    Text(color = LocalColors.current.BRAND_GRAY_2_LIGHT),
                    Text(color = LocalColors.current.BRAND_GRAY_2_STRONG),
                    Text(color = LocalColors.current.BRAND_MAGENTA),
                    Text(color = LocalColors.current.BRAND_TEAL),
                    Text(color = LocalColors.current.BRAND_WHITE),
                ),
            )
            // With no override, both elvis fallbacks equal the two entries above them, so the last
            // two rows repeat the first two. With an override, both of the last rows show the same
            // alternate color.
            ColorTable(
                border = Border.Default(
                    thickness = 2.dp,
                    shape = RoundedCornerShape(size = 8.dp),
                ),
                text = listOf(
                    Text(color = LocalColors.current.BORDER_MAGENTA_LIGHT),
                    Text(color = LocalColors.current.BORDER_TEAL_LIGHT),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()
                            ?: LocalColors.current.BORDER_MAGENTA_LIGHT,
                    ),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()
                            ?: LocalColors.current.BORDER_TEAL_LIGHT,
                    ),
                ),
            )
        }
    }
}

/**
 * This is one of four fill-color previews that share this layout, each passing its own fill list
 * to a single ColorTable.
 */
@Composable
fun FillColorsPreview1(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.FILL_ALT),
                    Text(color = LocalColors.current.FILL_ALT_BRAND),
                    Text(color = LocalColors.current.FILL_ALT_HOVER),
                    Text(color = LocalColors.current.FILL_BACKGROUND),
                    Text(color = LocalColors.current.FILL_BUTTON_ACTIVE),
                    Text(color = LocalColors.current.FILL_BUTTON_ACTIVE_HOVER),
                    Text(color = LocalColors.current.FILL_BUTTON_SELECTED),
                    Text(color = LocalColors.current.FILL_BUTTON_SELECTED_HOVER),
                    Text(color = LocalColors.current.FILL_CARD),
                    Text(color = LocalColors.current.FILL_CARD_DISABLED),
                    Text(color = LocalColors.current.FILL_CARD_HOVER),
                    Text(color = LocalColors.current.FILL_CARD_PRESSED),
                    Text(color = LocalColors.current.FILL_CHIP_ACTIVE),
                    Text(color = LocalColors.current.FILL_CHIP_ACTIVE_HOVER),
                    Text(color = LocalColors.current.FILL_CHIP_HOVER),
                    Text(color = LocalColors.current.FILL_CHIP_INACTIVE),
                    Text(color = LocalColors.current.FILL_DEFAULT),
                    Text(color = LocalColors.current.FILL_DIVIDER),
                    Text(color = LocalColors.current.FILL_ICON_CHIP),
                ),
            )
        }
    }
}

/**
 * Passes a second list of fill colors in one unbordered table. The list includes three scrim-like
 * entries whose alpha is set in code.
 */
@Composable
fun FillColorsPreview2(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Three entries take the alternate color with its alpha replaced by 0.6, 0.7 and 0.9.
            // copy keeps red, green and blue and sets only alpha, so an opaque override becomes 60
            // percent opaque in the first of these. Because the elvis covers the whole ?.copy
            // chain, a null result falls back to BLACK with the same alpha.
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.FILL_ICON_DISABLED),
                    Text(color = LocalColors.current.FILL_LINK_ACTIVE),
                    Text(color = LocalColors.current.FILL_LINK_ACTIVE_HOVER),
                    Text(color = LocalColors.current.FILL_LINK_INACTIVE),
                    Text(color = LocalColors.current.FILL_LINK_INACTIVE),
                    Text(color = LocalColors.current.FILL_MODAL_BUTTON_TEXT),
                    Text(color = LocalColors.current.FILL_PRIMARY_BUTTON_HOVER),
                    Text(color = LocalColors.current.FILL_PRIMARY_BUTTON_DISABLED),
                    Text(color = LocalColors.current.FILL_PRIMARY_BUTTON_PRESSED),
                    Text(color = LocalColors.current.FILL_PROGRESS_COMPLETE),
                    Text(color = LocalColors.current.FILL_PROGRESS_DROPOFF),
                    Text(color = LocalColors.current.FILL_PROMO),
                    Text(color = LocalColors.current.FILL_SCRIM),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()?.copy(alpha = 0.6f)
                            ?: LocalColors.current.BLACK.copy(alpha = 0.6f),
                    ),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()?.copy(alpha = 0.7f)
                            ?: LocalColors.current.BLACK.copy(alpha = 0.7f),
                    ),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()?.copy(alpha = 0.9f)
                            ?: LocalColors.current.BLACK.copy(alpha = 0.9f),
                    ),
                    Text(color = LocalColors.current.FILL_SLIDE),
                    Text(color = LocalColors.current.FILL_SPECIAL_DISCOVER_PRESSED),
                    Text(color = LocalColors.current.FILL_SPECIAL_NETFLIX),
                    Text(color = LocalColors.current.FILL_SPECIAL_VISA_HOVER),
                ),
            )
        }
    }
}

/**
 * Uses the same layout, but this single table gets the 2 dp border with an 8 dp rounded shape.
 */
@Composable
fun FillColorsPreview3(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            ColorTable(
                border = Border.Default(
                    thickness = 2.dp,
                    shape = RoundedCornerShape(size = 8.dp),
                ),
                text = listOf(
                    Text(color = LocalColors.current.FILL_TB_ALL_ACCESS),
                    Text(color = LocalColors.current.UNDERLINE_CARD),
                    Text(color = LocalColors.current.FILL_SNACKBAR),
                    Text(color = LocalColors.current.FILL_SPECIAL_VISA),
                    Text(color = LocalColors.current.FILL_SPECIAL_VISA_PRESSED),
                    Text(color = LocalColors.current.FILL_SPECIFIC),
                    Text(color = LocalColors.current.FILL_SUCCESS),
                    Text(color = LocalColors.current.FILL_TB_ALL_ACCESS),
                    Text(color = LocalColors.current.FILL_TB_ALL_ACCESS_PRESSED),
                    Text(color = LocalColors.current.FILL_TB_BUSINESS_BASIC),
                    Text(color = LocalColors.current.FILL_TB_BUSINESS_BASIC_PRESSED),
                    Text(color = LocalColors.current.FILL_TB_ESSENTIALS),
                    Text(color = LocalColors.current.FILL_TB_ESSENTIALS_PRESSED),
                    Text(color = LocalColors.current.FILL_TB_LIVING_BASIC),
                    Text(color = LocalColors.current.FILL_TB_LIVING_BASIC_PRESSED),
                    Text(color = LocalColors.current.FILL_TB_MY_MONEY),
                    Text(color = LocalColors.current.FILL_TB_MY_MONEY_PRESSED),
                    Text(color = LocalColors.current.FILL_TB_MY_WAY),
                    Text(color = LocalColors.current.FILL_TB_MY_WAY_PRESSED),
                    Text(color = LocalColors.current.FILL_TELEM_BLUE_FILL),
                    Text(color = LocalColors.current.FILL_TELEM_BLUE_FILL_HOVER),
                    Text(color = LocalColors.current.FILL_TELEM_BLUE_STROKE),
                    Text(color = LocalColors.current.FILL_TELEM_BLUE_STROKE_HOVER),
                    Text(color = LocalColors.current.FILL_TERNARY),
                    Text(color = LocalColors.current.FILL_TERNARY_HOVER),
                    Text(color = LocalColors.current.FILL_TERNARY_PRESSED),
                ),
            )
        }
    }
}

/**
 * Shows the snackbar fill variants in an unbordered table, followed by two entries built from
 * fixed Color literals.
 */
@Composable
fun FillColorsPreview4(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The two literal Color entries do not come from LocalColors, so they stay the same
            // across every theme and style this preview is shown with.
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.FILL_SNACKBAR),
                    Text(color = LocalColors.current.FILL_SNACKBAR_HOVER),
                    Text(color = LocalColors.current.FILL_SNACKBAR_PRESSED),
                    Text(
                        color = Color(color = 0xFFEB0A1E),
                    ),
                    Text(
                        color = Color(color = 0xFF0091DA),
                    ),
                ),
            )
        }
    }
}

/**
 * Shows button and form text colors, then two fixed Color literals that ignore the active theme
 * and style.
 */
@Composable
fun TextColorsPreview1(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.TEXT_BUTTON_ACTIVE),
                    Text(color = LocalColors.current.TEXT_BUTTON_ACTIVE_HOVER),
                    Text(color = LocalColors.current.TEXT_BUTTON_SELECTED),
                    Text(color = LocalColors.current.TEXT_BUTTON_SELECTED_HOVER),
                    Text(color = LocalColors.current.TEXT_FORM_FIXED_TEXT),
                    Text(
                        color = Color(color = 0xFFD9007E),
                    ),
                    Text(
                        color = Color(color = 0xFF008997),
                    ),
                ),
            )
        }
    }
}

/**
 * A short table that pairs TEXT_BUTTON_ACTIVE with two fixed Color literals, which stay the same
 * whatever style is passed.
 */
@Composable
fun TextColorsPreview2(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.TEXT_BUTTON_ACTIVE),
                    Text(
                        color = Color(color = 0xFF55514C),
                    ),
                    Text(
                        color = Color(color = 0xFFAAA49A),
                    ),
                ),
            )
        }
    }
}

/**
 * Shows the main text color set in one unbordered table, including two override-derived entries.
 */
@Composable
fun TextColorsPreview3(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The two derived entries near the end apply the same rule as in FillColorsPreview2.
            // They use the alternate color with alpha set to 0.7 or 0.9 when the chain resolves,
            // and otherwise BLACK at that alpha.
            ColorTable(
                border = Border.None,
                text = listOf(
                    Text(color = LocalColors.current.TEXT_CHIP_ACTIVE),
                    Text(color = LocalColors.current.TEXT_CHIP_HOVER),
                    Text(color = LocalColors.current.TEXT_CHIP_INACTIVE),
                    Text(color = LocalColors.current.TEXT_HEADLINES),
                    Text(color = LocalColors.current.TEXT_HEADLINES_ON_FILL),
                    Text(color = LocalColors.current.TEXT_LINK_ACTIVE),
                    Text(color = LocalColors.current.TEXT_LINK_ACTIVE_HOVER),
                    Text(color = LocalColors.current.TEXT_LINK_INACTIVE),
                    Text(color = LocalColors.current.TEXT_LINK_VISITED),
                    Text(color = LocalColors.current.TEXT_MODAL_BUTTON_TEXT),
                    Text(color = LocalColors.current.TEXT_PRIMARY_BUTTON_HOVER),
                    Text(color = LocalColors.current.TEXT_PRIMARY_BUTTON),
                    Text(color = LocalColors.current.TEXT_PRIMARY_BUTTON_DISABLED),
                    Text(color = LocalColors.current.TEXT_PRIMARY),
                    Text(color = LocalColors.current.TEXT_PRIMARY_ON_FILL),
                    Text(color = LocalColors.current.TEXT_PRIMARY_LIGHT),
                    Text(color = LocalColors.current.TEXT_SECONDARY),
                    Text(color = LocalColors.current.TEXT_SECONDARY_ON_FILL),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()?.copy(alpha = 0.7f)
                            ?: LocalColors.current.BLACK.copy(alpha = 0.7f),
                    ),
                    Text(
                        color = LocalStyleColorsOverrides.current.alternate?.toColor()?.copy(alpha = 0.9f)
                            ?: LocalColors.current.BLACK.copy(alpha = 0.9f),
                    ),
                    Text(color = LocalColors.current.TEXT_SPECIAL_VISA),
                    Text(color = LocalColors.current.TEXT_SPECIAL_VISA_HOVER),
                ),
            )
        }
    }
}
