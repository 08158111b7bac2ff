/*
 * Composes one instruction pager item as a column that holds a single image loaded from the item
 * state's imageSourceId. The column's modifier carries InstructionPagerItemSemantics, so the
 * item's contentDescription reaches the semantics modifier and the image itself gets null. On each
 * call invoke does these steps in order: it gets the column's measure policy, opens a layout node,
 * hands that node the policy and the current composition locals, emits the image and closes its
 * groups. When a recompose scope comes back, it stores a new copy of itself with the same
 * PagerItemState.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.presentation.screens.instruction.PagerItemState
import app.callbacks.GroupHelpers
import unnamed.ComposeHelpers

class InstructionPagerItemContent(
    private val pagerItemState: PagerItemState,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        val state = pagerItemState
        // Sets the lowest bit of the incoming mask and then passes it through updateChangedFlags.
        // The result is used only by the copy stored in the recompose scope at the end.
        val `$changed` = updateChangedFlags(changed or 1)
        // The composer must not be null. Otherwise the !! throws NullPointerException before
        // anything is emitted.
        val composer = composer!!.t(-1425049403)
        val companion = Modifier.Companion.c
        // This modifier belongs to the column node, because it is materialized through LayoutKt.c
        // below. As a result, InstructionPagerItemSemantics covers the whole item and not just the
        // image.
        val modifier: Modifier = SemanticsModifierKt.a(
            PaddingKt.h(
                SizeKt.z(companion, null, false, 3),
                TMOTheme.spacingScheme(composer).xxxLarge,
                TMOTheme.spacingScheme(composer).large,
            ),
            InstructionPagerItemSemantics(state),
        )
        val alignment: BiasAlignment.Horizontal = Alignment.Companion.n
        composer.C(-483455358)
        val measurePolicy: MeasurePolicy = ColumnKt.a(Arrangement.c, alignment, composer)
        composer.C(-1323940314)
        val itemId: Int = ComposablesKt.a(composer)
        val localMap: PersistentCompositionLocalMap = composer.U()
        val factory = ComposeUiNode.Companion.b
        val materializerOf: ComposableLambdaImpl = LayoutKt.c(modifier)
        // A layout node can only be emitted through a UI applier.
        if (composer.a !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.i()
        if (composer.M) {
            composer.I(factory)
        } else {
            composer.e()
        }
        Updater.c(composer, measurePolicy, ComposeUiNode.Companion.g)
        Updater.c(composer, localMap, ComposeUiNode.Companion.f)
        val itemId1 = ComposeUiNode.Companion.j
        // The key hash is written when M is set or when k0 no longer matches itemId, which was
        // read earlier from ComposablesKt.a. A node whose key is unchanged keeps its existing
        // value.
        if (composer.M || composer.k0() != itemId) {
            ComposeHelpers.applyCompositeKeyHash(itemId, composer, itemId, itemId1)
        }
        ComposeHelpers.materializeAndStartGroup(0, materializerOf, SkippableUpdater(composer), composer, 2058660585)
        // The image gets its own modifier built from companion, separate from the column's, and a
        // null description, so its spoken text comes from the column's semantics.
        val imageModifier: Modifier = SizeKt.g(companion, 1.0f)
        ImageKt.a(
            PainterResources_androidKt.a(state.imageSourceId, composer),
            null,
            imageModifier,
            null,
            ContentScale.Companion.d,
            0.0f,
            null,
            composer,
            25016,
            104,
        )
        // Closing must come after the image so the image stays inside the column. If the scope is
        // null, no copy is stored and nothing is rescheduled here.
        val scope: RecomposeScopeImpl? = GroupHelpers.endLayoutGroups(composer, false, true, false, false)
        if (scope != null) {
            // Recomposes this item with the same state when invalidated.
            scope.d = InstructionPagerItemContent(state, `$changed`)
        }
    }
}
