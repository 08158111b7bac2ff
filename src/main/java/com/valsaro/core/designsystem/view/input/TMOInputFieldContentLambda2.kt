/*
 * Builds one composition pass of a styled text field. It picks an icon color from the enabled
 * state, focus and emptiness, and attaches semantics tied to the error message. It wraps each
 * optional label, placeholder, icon and supporting text in a composable slot, then hands
 * everything, with theme-derived colors, to TMOOutlinedTextField. Focus is read from the same
 * interactionSource that is passed on to the text field, so focus changes recompose this lambda
 * and update the icon color. The captured dirty and dirty1 ints carry the caller's change flags,
 * and they are repacked for each callee.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/* (composer, changed) -> ... */
internal class TMOInputFieldContentLambda2(
  private val errorMessage: String?,
  private val interactionSource: MutableInteractionSource,
  private val dirty1: Int,
  private val enabled: Boolean,
  private val value: TextFieldValue,
  private val modifier: Modifier,
  private val dirty: Int,
  private val label: String?,
  private val placeholderText: String?,
  private val icon: TMOFieldIcon?,
  private val trailingIcon: ((Composer, Int) -> Unit)?,
  private val supportingText: String?,
  private val onValueChange: (TextFieldValue) -> Unit,
  private val readOnly: Boolean,
  private val textStyle: TextStyle,
  private val visualTransformation: VisualTransformation,
  private val keyboardOptions: KeyboardOptions,
  private val keyboardActions: KeyboardActions,
  private val singleLine: Boolean,
  private val paddingValues: PaddingValues,
  private val labelContentDescription: String?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // When the change flags report unchanged inputs and the composer allows skipping, the whole
    // body is skipped and the previous output is kept.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Any non-null message counts as an error, even an empty one. This affects textFieldColors
      // below but not whether a supporting slot is created.
      val isError = errorMessage != null
      val focusedState: State<Boolean> =
        collectIsFocusedAsState(interactionSource, composer, (dirty1 shr 24) and 0xe)
      // Icon color depends on enabled, focus and whether the field is empty
      val color: Long
      // Precedence is disabled, then focused, then empty, then filled. For example, an enabled,
      // unfocused field holding "abc" gets iconFilled, while a disabled field gets iconDisabled
      // even when focused. Each branch has its own replaceable group so the composer can tell the
      // branches apart when the chosen one changes.
      if (!enabled) {
        composer.startReplaceableGroup(78954677)
        color = TMOTheme.current(composer, 6).colors.iconDisabled
        composer.endReplaceableGroup()
      } else if (focusedState.value) {
        composer.startReplaceableGroup(78954760)
        color = TMOTheme.current(composer, 6).colors.iconFocused
        composer.endReplaceableGroup()
      } else if (value.text.isEmpty()) {
        composer.startReplaceableGroup(78954852)
        color = TMOTheme.current(composer, 6).colors.iconEmpty
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(78954919)
        color = TMOTheme.current(composer, 6).colors.iconFilled
        composer.endReplaceableGroup()
      }
      val fullWidthModifier = SizeKt.h(modifier)
      val message = errorMessage
      // Semantics block is remembered for the current error message
      composer.startReplaceableGroup(1157296644)
      // The block is rebuilt only when the message differs from the previous composition or
      // nothing has been stored yet. Otherwise the same instance is reused, so the semantics
      // modifier stays equal between passes.
      val messageChanged = composer.changed(message)
      var semanticsBlock: Any? = composer.rememberedValue()
      if (messageChanged || semanticsBlock === Composer.Empty) {
        semanticsBlock = TMOInputFieldContentLambda211(message)
        composer.updateRememberedValue(semanticsBlock)
      }
      composer.endReplaceableGroup()
      val semanticsModifier =
        fullWidthModifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
      // A null label produces no label slot at all rather than an empty one. The label lambda also
      // receives focusedState so it can react to focus.
      val labelContent: ComposableLambdaImpl? = if (label != null) {
        ComposableLambdaKt.b(
          composer,
          -158914070,
          TMOInputFieldContentLambda22(enabled, value, label, labelContentDescription, dirty, focusedState),
        )
      } else {
        null
      }
      val placeholderContent: ComposableLambdaImpl? = if (placeholderText != null) {
        ComposableLambdaKt.b(
          composer,
          490490922,
          TMOInputFieldContentLambda23(placeholderText, enabled, dirty),
        )
      } else {
        null
      }
      // The leading and trailing icons both use the color chosen above, so they change together
      // with enabled state, focus and emptiness.
      val leadingIconContent: ComposableLambdaImpl? = if (icon != null) {
        ComposableLambdaKt.b(
          composer,
          -962894761,
          TMOInputFieldContentLambda24(icon, enabled, dirty, color),
        )
      } else {
        null
      }
      val trailingIconContent: ComposableLambdaImpl? = if (trailingIcon != null) {
        ComposableLambdaKt.b(
          composer,
          -246826666,
          TMOInputFieldContentLambda25(color, trailingIcon, dirty1),
        )
      } else {
        null
      }
      // The slot is left out only when both texts are null or empty. For example, supportingText
      // "" with errorMessage "Required" still creates it.
      val supportingContent: ComposableLambdaImpl? =
        if (supportingText.isNullOrEmpty() && errorMessage.isNullOrEmpty()) {
          null
        } else {
          ComposableLambdaKt.b(
            composer,
            1932015104,
            TMOInputFieldContentLambda26(supportingText, errorMessage, dirty),
          )
        }
      // The colors depend on emptiness and the error flag, so they are recomputed whenever either
      // of these changes.
      val textFieldColors: TextFieldColors = TMOInputFieldDefaults.defaultTextFields(
        value.text.isEmpty(),
        isError,
        composer,
      )
      // Shifted copies of dirty1 are reused in several masks below, moving each parameter's change
      // bits to the position the callee expects.
      val dirty1Shl6 = dirty1 shl 6
      val dirty1Shl15 = dirty1 shl 15
      TMOOutlinedTextField(
        value,
        onValueChange,
        semanticsModifier,
        enabled,
        readOnly,
        textStyle,
        labelContent,
        placeholderContent,
        leadingIconContent,
        trailingIconContent,
        null,
        null,
        supportingContent,
        false,
        visualTransformation,
        keyboardOptions,
        keyboardActions,
        singleLine,
        paddingValues,
        0,
        0,
        interactionSource,
        null,
        textFieldColors,
        null,
        composer,
        ((dirty shr 6) and 0x1c00) or ((dirty and 0xe) or (dirty and 0x70)) or
          ((dirty1 shl 3) and 0xe000) or (dirty1 and 0x70000),
        (dirty1Shl6 and 0xe000) or (dirty1Shl15 and 0x70000) or (dirty1Shl15 and 0x380000) or
          ((dirty1 shl 9) and 0x1c00000) or (dirty1Shl6 and 0xe000000),
        (dirty1 shr 21) and 0x70,
        22555648,
      )
    }
  }
}
