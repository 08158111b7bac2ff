package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.descriptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class AddNewAccessPointSectionContent(
    private val isEnabled: Boolean,
    private val isMeshOnboardingInProgress: State<Boolean>,
    private val onClick: () -> Unit,
    private val state: RouterMasterData,
    private val card: HSIDevicesCardImpl,
) : (Composer, Int) -> Unit {

    /**
     * Draws the add-access-point row: plus icon, weighted title column, arrow icon. Click
     * handling, both icon tints and the title colour all follow isEnabled and the mesh onboarding
     * flag.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the caller reports unchanged inputs and the composer
        // allows skipping; otherwise every group below is entered again.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Clicking is allowed only while enabled and no mesh onboarding is running. The three
            // tint and colour checks below repeat this condition, so they must change together
            // with it.
            val clickEnabled = isEnabled && !isMeshOnboardingInProgress.value
            composer.startReplaceableGroup(1864808771)
            val onClickChanged = composer.changed(onClick)
            val onClickAction = onClick
            var remembered = composer.rememberedValue()
            // A new wrapper lambda is stored only when onClick is a different instance. Otherwise
            // clickable gets the same lambda on every pass.
            if (onClickChanged || remembered == Composer.Empty) {
                remembered = { onClickAction() }
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val rememberedOnClick = remembered as () -> Unit
            composer.endReplaceableGroup()
            val clickableModifier = modifier.clickable(enabled = clickEnabled, onClick = rememberedOnClick)
            val rowModifier = clickableModifier.padding(composer.consume(LocalTWValues).spacing.medium)
            val verticalAlignment = Alignment.CenterVertically

            // Row: plus icon, title/description column, arrow icon
            composer.startReplaceableGroup(693286680)
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val rowMaterializer = materializerOf(rowModifier)
            // Nodes can only be created through a UI applier; invalidApplier throws for any other
            // applier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The node is created on first composition and reused on later passes, so the updaters
            // below set its policy and locals each time.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash sits in a remembered slot so it is pushed to the node only when
            // inserting or when the hash differs from the last pass.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setCompositeKeyHash)
            }
            // Applies the row modifier chain, which is clickable and then padding, to the node
            // just set up.
            rowMaterializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeInstance
            val plusPainter = painterResource(2131235485, composer)
            val plusTint = if (isEnabled && !isMeshOnboardingInProgress.value) {
                // Each branch opens its own group, so switching between enabled and disabled
                // colours replaces that branch's slots instead of reusing them.
                composer.startReplaceableGroup(-78475577)
                composer.consume(LocalTWTheme).currentColours(composer).icon.primary
            } else {
                composer.startReplaceableGroup(-78475524)
                composer.consume(LocalTWTheme).currentColours(composer).icon.disabled
            }
            composer.endReplaceableGroup()
            Icon(plusPainter, "Plus", null, plusTint, composer, 56, 4)
            // A weight of 1 with fill makes the column take all width left after both icons, which
            // pushes the arrow to the end.
            val columnModifier = with(rowScope) {
                modifier.padding(horizontal = composer.consume(LocalTWValues).spacing.medium).weight(1.0f, true)
            }

            // Column: title and, while adding is disabled, the access point count
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterializer = materializerOf(columnModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setCompositeKeyHash)
            }
            columnMaterializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val languageServiceLocal = LocalLanguageService
            val title = composer.consume(languageServiceLocal).getFormattedString(2132022243)
            val titleStyle = titleTextStyle(composer)
            val titleColor = if (isEnabled && !isMeshOnboardingInProgress.value) {
                composer.startReplaceableGroup(1874799308)
                composer.consume(LocalTWTheme).currentColours(composer).text.primary
            } else {
                composer.startReplaceableGroup(1874799352)
                composer.consume(LocalTWTheme).currentColours(composer).text.disabled
            }
            composer.endReplaceableGroup()
            TMText(0, 0, 0, 0, 0, 65530, titleColor, 0L, 0L, 0L, composer, null, titleStyle, null, null, null, null, null,
                title, null, false)
            composer.startReplaceableGroup(-78474715)
            // The count line appears only when isEnabled is false, whatever the onboarding flag
            // says.
            if (!isEnabled) {
                Spacer(modifier.height(composer.consume(LocalTWValues).spacing.small), composer, 0)
                val service = composer.consume(languageServiceLocal)
                // The formatted text gets the mesh list size and the maximum, e.g. 2 and 4 with
                // two mesh entries and a maximum of 4.
                val description = service?.formattedText(2132022242, state.mesh.size, card.meshUtil.maxAccessPoints())
                    .toString()
                val descriptionStyle = descriptionTextStyle(composer)
                val descriptionColor = if (isEnabled) {
                    composer.startReplaceableGroup(1874800183)
                    composer.consume(LocalTWTheme).currentColours(composer).text.primary
                } else {
                    composer.startReplaceableGroup(1874800227)
                    composer.consume(LocalTWTheme).currentColours(composer).text.disabled
                }
                composer.endReplaceableGroup()
                TMText(0, 0, 0, 0, 0, 65530, descriptionColor, 0L, 0L, 0L, composer, null, descriptionStyle, null, null,
                    null, null, null, description, null, false)
            }
            // Closes in the reverse order of the starts: description group, column content, column
            // node, layout group, column group. Mismatched nesting breaks the composition.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val arrowPainter = painterResource(2131234483, composer)
            val arrowTint = if (isEnabled && !isMeshOnboardingInProgress.value) {
                composer.startReplaceableGroup(-78473495)
                composer.consume(LocalTWTheme).currentColours(composer).icon.primary
            } else {
                composer.startReplaceableGroup(-78473442)
                composer.consume(LocalTWTheme).currentColours(composer).icon.disabled
            }
            composer.endReplaceableGroup()
            Icon(arrowPainter, "Right Arrow", null, arrowTint, composer, 56, 4)
            // Closes the row's content group, node and layout groups
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
