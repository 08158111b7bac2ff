/*
 * Draws the trade-in device card body as a padded row with the device image on the left and, on
 * the right, a column holding three centered texts and a link. The row and the column are each
 * built by hand as layout nodes. For each one a measure policy and the composition-local map are
 * set on the node, then the composite key hash, and then the modifier is materialized. The image
 * falls back to a placeholder drawable while imageHasError is true.
 * ComposeGroupSupport.endNestedLayouts is the only closing call after the last child, so anything
 * added to the column must come before it.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImagePainter
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import app.callbacks.ComposeGroupSupport
import unnamed.ComposeLayoutSupport
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * nameAndNumber is held as a Ref.ObjectRef and its element is read during each composition, so the
 * value shown is whatever the ref holds at that time, not at construction.
 */
internal class TradeInDeviceCardLambda1(
    private val displayImage: AsyncImagePainter,
    private val imageHasError: MutableState<Boolean>,
    private val languageService: LanguageService,
    private val modalAndStorage: String,
    private val nameAndNumber: Ref.ObjectRef<String>,
    private val onTradeInDifferentDeviceClick: (String) -> Unit,
    private val uiState: TradeInPromotionUiState
) : Function2<Composer, Int, Unit> {
    @ComposableTarget
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags match this pattern and the composer allows skipping, the whole
        // card is left as it was last composed.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passing true to semantics merges the semantics of the image, texts and link into
            // this row's node, so they are exposed as one element.
            val rowModifier = Modifier.padding(TWValues.paddings.standard)
                .semantics(true, TradeInDeviceCardSemanticsLambda)
            // Row: device image next to a column of texts
            composer.startReplaceableGroup(693286680)
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = ComposablesKt.a(composer)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val rowMaterializer = modifierMaterializerOf(rowModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only when the composer is inserting, which is the first
            // composition of this spot. Later passes reuse the existing node and only update its
            // properties.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written on insertion or when the remembered value no longer matches,
            // so an unchanged node is not rewritten.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                ComposeLayoutSupport.updateCompositeKeyHash(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    ComposeUiNode.SetCompositeKeyHash
                )
            }
            ComposeLayoutSupport.materializeModifier(
                0,
                rowMaterializer,
                SkippableUpdater<ComposeUiNode>(composer),
                composer,
                2058660585
            )
            // The image modifier is built from literal.imageWidth and literal.imageHeight. Its
            // test tag is what UI tests look up.
            val literal = TWValues.literals
            val imageModifier = SizeKt.i(
                SizeKt.v(
                    Modifier,
                    literal.imageWidth
                ), literal.imageHeight
            ).testTag("verifyTradeInConditionDeviceImage")
            // The painter choice is wrapped in its own replaceable group because painterResource
            // is composable and is called only in the error branch. Flipping imageHasError then
            // swaps a whole group instead of misaligning slots.
            composer.startReplaceableGroup(1322945653)
            // For example, once imageHasError.value becomes true, reading it here schedules
            // recomposition and the placeholder drawable replaces displayImage.
            val painter = if (imageHasError.value) painterResource(
                R.drawable.placeholder_image,
                composer
            )
            else displayImage
            composer.endReplaceableGroup()
            Image(painter, null, imageModifier, null, null, 0.0f, null, composer, 56, 120)
            // Start-only padding spaces the column away from the image without adding space on its
            // other sides.
            val modifier = Modifier.padding(start = TWValues.paddings.standard)
            // Column with the device texts and the link
            composer.startReplaceableGroup(-483455358)
            val a = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash2 = ComposablesKt.a(composer)
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val columnMaterializer = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            // This helper sets the measure policy and locals, and its boolean result joins the
            // remembered-hash check to decide whether the key hash is written. This mirrors the
            // row's separate steps.
            if (ComposeLayoutSupport.setNodePropertiesAndCheckInserting(
                    composer,
                    a,
                    ComposeUiNode.SetMeasurePolicy,
                    composer,
                    currentCompositionLocalMap2,
                    ComposeUiNode.SetResolvedCompositionLocals
                ) || composer.rememberedValue() != currentCompositeKeyHash2
            ) {
                ComposeLayoutSupport.updateCompositeKeyHash(
                    currentCompositeKeyHash2,
                    composer,
                    currentCompositeKeyHash2,
                    ComposeUiNode.SetCompositeKeyHash
                )
            }
            ComposeLayoutSupport.materializeModifier(
                0,
                columnMaterializer,
                SkippableUpdater<ComposeUiNode>(composer),
                composer,
                2058660585
            )
            TWText(
                0, 0, 0, 0, 0, 65534, 0L, 0L, 0L, 0L, composer, null,
                titleTextStyle(composer).copy(textAlign = TextAlign.Center),
                null, null, null, null, null,
                languageService.getFormattedString(R.string.trade_in_this_device),
                null, false
            )
            // The model and storage text is trimmed before display, so leading or trailing
            // whitespace in the source string does not show.
            TWText(
                0, 0, 0, 0, 0, 65534, 0L, 0L, 0L, 0L, composer, null,
                subtitleTextStyle(composer).copy(textAlign = TextAlign.Center),
                null, null, null, null, null,
                modalAndStorage.trim(),
                null, false
            )
            // This reads the ref's current element, so an update made to the ref before this
            // composition shows here.
            TWText(
                0, 0, 0, 0, 0, 65534, 0L, 0L, 0L, 0L, composer, null,
                bodyTextStyle(composer).copy(textAlign = TextAlign.Center),
                null, null, null, null, null,
                nameAndNumber.element,
                null, false
            )
            // The click lambda captures both onTradeInDifferentDeviceClick and uiState, so the
            // callback can be called with a string taken from the state at click time.
            TWLink(
                languageService.getFormattedString(R.string.link_text_try_differentphone),
                SizeKt.A(Modifier, null, 3),
                TMOLinkColorScheme.MONOCHROME,
                null,
                null,
                TradeInDeviceCardClickLambda(
                    onTradeInDifferentDeviceClick,
                    uiState
                ),
                composer,
                432,
                24
            )
            ComposeGroupSupport.endNestedLayouts(composer)
        }
    }
}
