/*
 * Two button color schemes, with BRANDED declared first and MONOCHROME second.
 */
package com.valsaro.core.designsystem.view.button

enum class TMOButtonColorScheme { BRANDED, MONOCHROME }
