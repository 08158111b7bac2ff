/*
 * Passes the field's enabled and error states, interaction source, colors and shape to
 * OutlinedTextFieldDefaults.a. The change flags from three captured dirty ints are repacked into
 * the bit positions that call expects.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/* (composer, changed) -> ... */
internal class TMOOutlinedTextFieldLambda21(
  private val enabled: Boolean,
  private val isError: Boolean,
  private val interactionSource: MutableInteractionSource,
  private val colors: TextFieldColors,
  private val shape: Shape,
  private val dirty: Int,
  private val dirty1: Int,
  private val dirty2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body is skipped when the flags show unchanged inputs and the composer permits skipping.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Bits from dirty and dirty1 are shifted into the first flag slots, and the constant
      // 0xc00000 sets fixed flag bits. The dirty2 bits are merged in below.
      val flags = ((dirty shr 9) and 0xe) or 0xc00000 or ((dirty1 shr 6) and 0x70)
      // Both border thicknesses use their defaults (mask 96)
      OutlinedTextFieldDefaults.a(
        enabled,
        isError,
        interactionSource,
        colors,
        shape,
        0.0f,
        0.0f,
        composer,
        flags or ((dirty2 shl 3) and 0x380) or (dirty2 and 0x1c00) or ((dirty2 shl 6) and 0xe000),
        96,
      )
    }
  }
}
