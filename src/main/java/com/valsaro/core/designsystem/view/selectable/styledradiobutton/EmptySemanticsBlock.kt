/*
 * Shared semantics lambda that sets nothing; being an object, one instance serves every caller.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
