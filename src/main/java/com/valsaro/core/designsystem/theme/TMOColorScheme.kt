/*
 * Bundles light and dark variants of colors, borders and elevation into one value. TMOTheme reads
 * it from LocalColors and uses isDarkTheme to pick a half. The hand-written equals and hashCode
 * cover all six fields, so instances with equal contents are equal. @Immutable tells Compose the
 * fields do not change after construction.
 */
package com.valsaro.core.designsystem.theme

import androidx.compose.runtime.Immutable
import com.valsaro.core.designsystem.theme.border.BrandBorderScheme
import com.valsaro.core.designsystem.theme.colors.BrandColorScheme
import com.valsaro.core.designsystem.theme.elevation.BrandElevationScheme

@Immutable
class TMOColorScheme(
  val lightColors: BrandColorScheme,
  val darkColors: BrandColorScheme,
  val lightBorders: BrandBorderScheme,
  val darkBorders: BrandBorderScheme,
  val lightElevation: BrandElevationScheme,
  val darkElevation: BrandElevationScheme
) {

  /**
   * Compares the fields one by one using each scheme's own equals, and returns false at the first
   * mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TMOColorScheme) return false
    if (lightColors != other.lightColors) return false
    if (darkColors != other.darkColors) return false
    if (lightBorders != other.lightBorders) return false
    if (darkBorders != other.darkBorders) return false
    if (lightElevation != other.lightElevation) return false
    if (darkElevation != other.darkElevation) return false
    return true
  }

  /**
   * Combines the same six fields in the same order, using the usual 31 multiplier, so the hash
   * stays consistent with equals. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = lightColors.hashCode()
    result = 31 * result + darkColors.hashCode()
    result = 31 * result + lightBorders.hashCode()
    result = 31 * result + darkBorders.hashCode()
    result = 31 * result + lightElevation.hashCode()
    result = 31 * result + darkElevation.hashCode()
    return result
  }

  override fun toString(): String {
    return "TMOColorScheme(lightColors=$lightColors, darkColors=$darkColors, lightBorders=$lightBorders, darkBorders=$darkBorders, lightElevation=$lightElevation, darkElevation=$darkElevation)"
  }


  /**
   * An empty companion gives callers a receiver for extension members written as
   * TMOColorScheme.name.
   */
  companion object
}
