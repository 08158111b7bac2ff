/*
 * Holds eight colors for a progress indicator in four theme variants. The values are literals
 * rather than references to Primary, so changing a Primary base color does not change them. Dark
 * and Light use the same background literal as Primary.Dark and Primary.Light, and the Metro
 * variants use the same literal as Primary.MetroDark and Primary.MetroLight.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class ProgressIndicator(
    val backgroundColor: Color,
    val trackColor: Color,
    val indicatorColor: Color,
    val secondaryColor: Color,
    val labelColor: Color,
    val borderColor: Color,
    val dividerColor: Color,
    val shadowColor: Color
) {
    /**
     * Unlike Light, indicatorColor differs from backgroundColor here, and secondaryColor and
     * borderColor share one value.
     */
    object Dark : ProgressIndicator(
        backgroundColor = Color(0xFFE20074),
        trackColor = Color(0XFF008110),
        indicatorColor =  Color(0XFFFF52A3),
        secondaryColor =  Color(0xFFCCCCCC),
        labelColor = Color(0XFF6A6A6A),
        borderColor = Color(0XFFCCCCCC),
        dividerColor = Color(0XFFE6E6E6),
        shadowColor = Color(0XFF000000),
       )
    /**
     * indicatorColor repeats backgroundColor, so the two fields hold the same color.
     */
    object Light : ProgressIndicator(
        backgroundColor = Color(0xFFE20074),
        trackColor = Color(0XFF008110),
        indicatorColor =  Color(0XFFE20074),
        secondaryColor =  Color(0XFF414141),
        labelColor =  Color(0XFF6A6A6A),
        borderColor = Color(0XFF414141),
        dividerColor = Color(0XFFE6E6E6),
        shadowColor = Color(0XFF000000)
       )
    
    /**
     * Differs from MetroLight only in secondaryColor and borderColor.
     */
    object MetroDark: ProgressIndicator (
        backgroundColor = Color(0xFF9646C3),
        trackColor = Color(0XFF008110),
        indicatorColor =  Color(0xFF9646C3),
        secondaryColor =  Color(0XFFCCCCCC),
        labelColor = Color(0XFF6A6A6A),
        borderColor = Color(0XFFCCCCCC),
        dividerColor = Color(0XFFE6E6E6),
        shadowColor = Color(0XFF000000)
    )
    
    object MetroLight : ProgressIndicator(
        backgroundColor = Color(0xFF9646C3),
        trackColor = Color(0XFF008110),
        indicatorColor =  Color(0xFF9646C3),
        secondaryColor =  Color(0XFF414141),
        labelColor =  Color(0XFF6A6A6A),
        borderColor = Color(0XFF414141),
        dividerColor = Color(0XFFE6E6E6),
        shadowColor = Color(0XFF000000)
    )
}
