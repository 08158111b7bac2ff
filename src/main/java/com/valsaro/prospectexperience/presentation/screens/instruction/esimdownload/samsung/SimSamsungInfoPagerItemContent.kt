/*
 * Composes the informational Samsung pager item as a column: an optional title in bodyLarge style
 * above an image loaded from imageSourceId. The column's modifier chain is built from the inside
 * out: sizing from companion, the theme's primary background colour, xxxLarge padding, and
 * SimSamsungInfoPagerItemSemantics on the outside. That outer semantics carries the item's
 * contentDescription, and the image gets null. The call order matches InstructionPagerItemContent:
 * measure policy, node creation, policy and locals, children, then closing the groups and storing
 * a fresh copy in the recompose scope. The differences are the background, the title and a two-key
 * group start.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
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
import androidx.compose.ui.text.TextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.presentation.screens.instruction.PagerItemState
import app.callbacks.ColumnHelpers
import app.callbacks.GroupHelpers
import unnamed.ComposeHelpers

class SimSamsungInfoPagerItemContent(
    private val pagerItemState: PagerItemState,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        val state = pagerItemState
        val `$changed` = updateChangedFlags(changed or 1)
        // The composer must not be null. Otherwise the !! throws NullPointerException before any
        // group is opened.
        val composer = composer!!.t(1650767078)
        val companion = Modifier.Companion.c
        // This whole chain is the column's modifier. Colour and spacing are read from TMOTheme
        // during composition, so a theme change alters them without any edit here.
        val modifier: Modifier = SemanticsModifierKt.a(
            PaddingKt.i(
                BackgroundKt.c(
                    SizeKt.b(
                        companion,
                        0.0f,
                        400.0f,
                        1,
                    ),
                    TMOTheme
                        .colorScheme(composer, 0)
                        .background
                        .primary,
                ),
                0.0f,
                TMOTheme.spacingScheme(composer).xxxLarge,
                1,
            ),
            SimSamsungInfoPagerItemSemantics(state),
        )
        val alignment: BiasAlignment.Horizontal = Alignment.Companion.n
        // Unlike the plain instruction item, the measure policy comes from ColumnHelpers, which
        // receives Arrangement.e and both group keys in one call.
        val measurePolicy: MeasurePolicy = ColumnHelpers.startColumnMeasurePolicy(
            composer,
            -483455358,
            Arrangement.e,
            alignment,
            composer,
            -1323940314,
        )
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
        Updater.c(
            composer,
            measurePolicy,
            ComposeUiNode.Companion.g,
        )
        Updater.c(
            composer,
            localMap,
            ComposeUiNode.Companion.f,
        )
        val itemId1 = ComposeUiNode.Companion.j
        // The key hash is written only when M is set or when k0 differs from itemId. Otherwise the
        // node keeps its existing value.
        if (composer.M || composer.k0() != itemId) {
            ComposeHelpers.applyCompositeKeyHash(
                itemId,
                composer,
                itemId,
                itemId1,
            )
        }
        // Two groups start here. Everything emitted from here until endLayoutGroups becomes the
        // column's content, so the title and image must stay inside this span.
        ComposeHelpers.materializeAndStartGroups(
            0,
            materializerOf,
            SkippableUpdater(composer),
            composer,
            2058660585,
            2143599260,
        )
        // The title is optional. When state.title is null, no text is emitted and the column holds
        // only the image.
        if (state.title != null) {
            val title = state.title
            val text: String = title ?: ""
            // The text uses bodyLarge from the current theme, padded with the xxSmall spacing
            // value on three sides.
            val bodyLarge: TextStyle = TMOTheme.typeScheme(composer).bodyLarge
            TextKt.b(
                0,
                0,
                0,
                0,
                0,
                65532,
                0L,
                0L,
                0L,
                0L,
                composer,
                PaddingKt.k(
                    companion,
                    TMOTheme.spacingScheme(composer).xxSmall,
                    0.0f,
                    TMOTheme.spacingScheme(composer).xxSmall,
                    TMOTheme.spacingScheme(composer).xxSmall,
                    2,
                ),
                bodyLarge,
                null,
                null,
                null,
                null,
                null,
                text,
                null,
                false,
            )
        }
        // This runs whether or not a title was emitted, so both paths continue with the same
        // sequence of calls.
        composer.Z(false)
        // The image modifier starts from companion with fraction 1.0f and is padded with the
        // xxxSmall and xxSmall spacing values. It is kept separate from the column's modifier.
        val modifier2: Modifier = PaddingKt.k(
            SizeKt.g(
                companion,
                1.0f,
            ),
            TMOTheme.spacingScheme(composer).xxxSmall,
            0.0f,
            TMOTheme.spacingScheme(composer).xxSmall,
            0.0f,
            10,
        )
        // The image gets a null description because the column's semantics already carries the
        // item's text.
        ImageKt.a(
            PainterResources_androidKt.a(
                state.imageSourceId,
                composer,
            ),
            null,
            modifier2,
            null,
            ContentScale.Companion.d,
            0.0f,
            null,
            composer,
            24632,
            104,
        )
        // Closing must follow the image. If the scope is null, no copy is stored.
        val scope: RecomposeScopeImpl? = GroupHelpers.endLayoutGroups(composer, false, true, false, false)
        if (scope != null) {
            // Recomposes this item with the same state when invalidated.
            scope.d = SimSamsungInfoPagerItemContent(state, `$changed`)
        }
    }
}
