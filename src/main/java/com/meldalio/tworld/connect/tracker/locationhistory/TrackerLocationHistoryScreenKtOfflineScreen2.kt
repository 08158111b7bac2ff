/*
 * Draws the offline state of the tracker location history as composable content: a padded row
 * holding an icon, then a column with a translated offline label and an optional subtitle. The
 * subtitle is lastSyncTime when that is set, otherwise whatever buildTripSubtitle makes from the
 * start and end dates and the state. invoke opens the row node, fills it, opens the nested column
 * node inside it, and closes both through ComposeLayoutHelpers.endColumnAndRow, so every start
 * call has a matching end in the same run. The subtitle carries accessibility semantics from
 * OfflineSequenceSemantics.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import app.callbacks.ComposeSpacerHelpers
import java.util.Date
import kotlin.jvm.internal.Lambda
import unnamed.ComposeLayoutHelpers

// Content of the offline screen: an icon next to a column with the offline label and the subtitle.
internal class TrackerLocationHistoryScreenKtOfflineScreen2(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService?,
    private val lastSyncTime: String?,
    private val startDateTime: Date?,
    private val endDateTime: Date?,
    private val state: TrackerLocationHistoryData.State?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Emits all output as nodes and text into the given composer; changed holds the caller's
     * change flags, which decide whether the body runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed masked with 0xb equals 2 and the composer allows skipping: 2 and
        // 6 both skip because the mask drops bit 2, while 3 runs because the mask keeps bit 0.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each modifier below starts from the plain Modifier object, so the row's padding and
            // sizing don't carry into the icon or the column.
            val modifier = Modifier
            val rowModifier = PaddingKt.g(SizeKt.g(modifier, 1.0f), values.paddings.large)
            // Opens the row's replaceable group; its key has to be the same on every run so the
            // composer matches it to the group stored before.
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = ComposablesKt.a(composer)
            val rowLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val rowContent = LayoutKt.c(rowModifier)
            // If the composer's applier is not an Applier, ComposablesKt.c is called and a
            // NullPointerException ends the method before any node is started.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created from the constructor; on later
            // runs the node already there is used instead.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes the measure policy and then the resolved composition locals onto
            // the current row node, before its key hash.
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only when the node is new or the value remembered
            // in the composer differs from rowKeyHash.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeLayoutHelpers.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            // Hands the row's modifier content to the helper with a SkippableUpdater over the same
            // composer and opens group 2058660585, inside which the row's children are emitted.
            ComposeLayoutHelpers.materializeThenStartGroup(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val iconModifier = PaddingKt.g(modifier, values.paddings.small)
            // The icon is emitted first, so it precedes the column among the row's children, and
            // it is tinted with the line graph accent colour.
            IconKt.a(PainterResources_androidKt.a(2131235036, composer), "", iconModifier, colours.lineGraph.accent, composer, 56, 0)
            val fullModifier = SizeKt.g(modifier, 1.0f)
            val paddings = values.paddings
            // The column modifier starts from fullModifier rather than rowModifier, with
            // paddings.medium as the only non-zero padding value passed.
            val columnModifier = PaddingKt.k(fullModifier, paddings.medium, 0.0f, 0.0f, 0.0f, 14)
            composer.startReplaceableGroup(-483455358)
            // The column repeats the row's steps one level deeper, with its own group, key hash,
            // locals and node, reusing the same node constructor.
            val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = ComposablesKt.a(composer)
            val columnLocals = composer.currentCompositionLocalMap
            val columnContent = LayoutKt.c(columnModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Unlike the row, policy and locals are set through updateNodeAndCheckInserting, whose
            // result, or a changed remembered hash, decides whether columnKeyHash is written.
            if (ComposeLayoutHelpers.updateNodeAndCheckInserting(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals) || composer.rememberedValue() != columnKeyHash) {
                ComposeLayoutHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            ComposeLayoutHelpers.materializeThenStartGroup(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

            // The label comes from the nullable language service through getFormattedString with
            // the offline label string resource.
            val label = getFormattedString(languageService, R.string.connect_tracker_uitext_tracker_location_offline_label)
            val labelStyle = getHintTextStyle(composer)
            // The label uses the hint text style and the accent colour, the same colour as the
            // icon's tint.
            TWText(0, 0, 0, 0, 0, 65530, colours.lineGraph.accent, 0L, 0L, 0L, composer, null, labelStyle, null, null, null, null,
                    null, label, null, false)

            // Puts a spacer sized from paddings.small between label and subtitle and opens group
            // 2034342752, which is closed once the subtitle text is chosen.
            ComposeSpacerHelpers.spacerThenStartGroup(modifier, paddings.small, composer, 0, 2034342752)

            // A set lastSyncTime always wins; buildTripSubtitle is called only when it is null,
            // with null as its third argument, e.g. lastSyncTime null and both dates set gives
            // whatever buildTripSubtitle returns for those dates and state.
            val formattedSequence: CharSequence?
            if (lastSyncTime == null) {
                formattedSequence = buildTripSubtitle(startDateTime, endDateTime, null, state, languageService, composer)
            } else {
                formattedSequence = lastSyncTime
            }
            // Closes the spacer helper's group, so the composable buildTripSubtitle call happens
            // only inside it.
            composer.endReplaceableGroup()
            // The optional subtitle sits in its own replaceable group so the group structure is
            // the same whether or not the text is shown.
            composer.startReplaceableGroup(711762658)
            // When formattedSequence is null no subtitle is drawn, though the surrounding group is
            // still opened and closed.
            if (formattedSequence != null) {
                // Accessibility semantics come from OfflineSequenceSemantics built from the same
                // sequence and language service, so they follow whichever subtitle was chosen.
                val semantics = SemanticsModifierKt.b(modifier, false, OfflineSequenceSemantics(formattedSequence, languageService))
                val sequenceText = formattedSequence.toString()
                val sequenceStyle = getSmallTextStyle(composer)
                // The subtitle uses the small text style and the secondary text colour, set apart
                // from the accent-coloured label.
                TWText(0, 0, 0, 0, 0, 65528, colours.text.secondary, 0L, 0L, 0L, composer, semantics, sequenceStyle, null, null, null,
                        null, null, sequenceText, null, false)
            }
            composer.endReplaceableGroup()
            // Closes the column and then the row in one call; it must come last because the
            // column's node and groups are nested inside the row's.
            ComposeLayoutHelpers.endColumnAndRow(composer)
        }
    }
}
