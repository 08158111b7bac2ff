/*
 * Draws the stationary state of the tracker location history: a padded row with a no-location icon
 * and a column holding an optional address line and an optional subtitle. The address is fetched
 * through viewModel.getLocationAddress from latitude and longitude and formatted into a translated
 * label; the subtitle is lastSyncTime or, when that is null, buildTripSubtitle's result for the
 * dates and state. Row and column nodes are opened in order and closed together by
 * ComposeLayoutHelpers.endColumnAndRow. Each optional text sits inside its own replaceable group
 * so the group structure matches whether it shows or not.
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
import com.google.android.gms.maps.model.LatLng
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

// Content of the stationary screen: an icon next to a column with the location address and the subtitle.
internal class TrackerLocationHistoryScreenKtStationaryScreen2(
    private val values: TWValues,
    private val languageService: LanguageService?,
    private val colours: TWColours,
    private val latitude: Double?,
    private val lastSyncTime: String?,
    private val startDateTime: Date?,
    private val endDateTime: Date?,
    private val state: TrackerLocationHistoryData.State?,
    private val longitude: Double?,
    private val viewModel: TrackerLocationHistoryViewModel
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Emits the content into composer; changed carries the caller's change flags that decide
     * skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when changed masked with 0xb is 2 (e.g. 2 or 6) and the composer can skip; 1 or 3
        // always runs, so the address lookup below is repeated on every run that isn't skipped.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each modifier is derived from the plain Modifier, so the row's padding does not
            // carry into the icon or the column.
            val modifier = Modifier
            val rowModifier = PaddingKt.g(SizeKt.g(modifier, 1.0f), values.paddings.large)
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = ComposablesKt.a(composer)
            val rowLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val rowContent = LayoutKt.c(rowModifier)
            // If the applier isn't an Applier, a NullPointerException follows the ComposablesKt.c
            // call and nothing is emitted.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new composition creates the row node with ComposeUiNode.Constructor; later runs
            // use the existing node.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy, then composition locals, are written to the row node before its key
            // hash.
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is rewritten only for a new node or when the remembered value differs
            // from rowKeyHash.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeLayoutHelpers.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            // Opens group 2058660585 over the row's modifier content; the icon and column below
            // are the row's children.
            ComposeLayoutHelpers.materializeThenStartGroup(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val iconModifier = PaddingKt.g(modifier, values.paddings.small)
            // Unlike the offline screen, the icon is the no-location drawable and gets a
            // translated content description from the common no-location string.
            IconKt.a(PainterResources_androidKt.a(R.drawable.ic_no_location, composer),
                    getFormattedString(languageService, R.string.common_uitext_no_location), iconModifier,
                    colours.lineGraph.accent, composer, 8, 0)
            val fullModifier = SizeKt.g(modifier, 1.0f)
            val paddings = values.paddings
            // The column modifier starts from fullModifier, not rowModifier, with paddings.medium
            // as its only non-zero padding value.
            val columnModifier = PaddingKt.k(fullModifier, paddings.medium, 0.0f, 0.0f, 0.0f, 14)
            composer.startReplaceableGroup(-483455358)
            // The column node repeats the row's steps inside the row and reuses the same
            // constructor.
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
            // updateNodeAndCheckInserting applies the column's policy and locals; its result, or a
            // changed remembered hash, decides whether columnKeyHash is written.
            if (ComposeLayoutHelpers.updateNodeAndCheckInserting(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals) || composer.rememberedValue() != columnKeyHash) {
                ComposeLayoutHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            ComposeLayoutHelpers.materializeThenStartGroup(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

            // The address is only looked up when both coordinates are known.
            val str: String?
            if (latitude != null) {
                // For example, latitude 51.5 with longitude null yields no LatLng, so
                // getLocationAddress is never called and str stays null.
                val latLng: LatLng?
                if (longitude != null) {
                    latLng = LatLng(latitude, longitude)
                } else {
                    latLng = null
                }
                if (latLng != null) {
                    // A null result from the view model hides the address line the same way a
                    // missing coordinate does.
                    str = viewModel.getLocationAddress(latLng)
                } else {
                    str = null
                }
            } else {
                str = null
            }
            // Replaceable group around the optional address, so the group structure is the same
            // whether or not str is null.
            composer.startReplaceableGroup(-1901020175)
            if (str != null) {
                // The address is inserted into the tracker location label through
                // getTranslationWithArgs on the nullable language service.
                val locationText = (languageService?.getTranslationWithArgs(R.string.connect_tracker_uitext_tracker_location_label, str)).toString()
                val locationStyle = getHintTextStyle(composer)
                // The address line uses the hint text style and the accent colour, like the icon's
                // tint.
                TWText(0, 2, 0, 0, 3072, 57338, colours.lineGraph.accent, 0L, 0L, 0L, composer, null, locationStyle, null, null, null,
                        null, null, locationText, null, false)
            }
            composer.endReplaceableGroup()

            // Spacer from paddings.small between address and subtitle; it opens group -1901019508,
            // which is closed once the subtitle text is chosen.
            ComposeSpacerHelpers.spacerThenStartGroup(modifier, paddings.small, composer, 0, -1901019508)

            // lastSyncTime takes precedence; buildTripSubtitle runs only when it is null, with
            // null as its third argument, and its result is checked for null below.
            val formattedSequence: CharSequence?
            if (lastSyncTime == null) {
                formattedSequence = buildTripSubtitle(startDateTime, endDateTime, null, state, languageService, composer)
            } else {
                formattedSequence = lastSyncTime
            }
            // Closes the spacer helper's group, so buildTripSubtitle is composed only within it.
            composer.endReplaceableGroup()
            // A second optional group, this time around the subtitle text, opened and closed even
            // when nothing is drawn.
            composer.startReplaceableGroup(1126780302)
            if (formattedSequence != null) {
                // Accessibility text for the subtitle comes from
                // TrackerLocationHistoryScreenKtStationaryScreen2Semantics, which passes the same
                // sequence through accessibilityText.
                val semantics = SemanticsModifierKt.b(modifier, false,
                        TrackerLocationHistoryScreenKtStationaryScreen2Semantics(formattedSequence, languageService))
                val sequenceText = formattedSequence.toString()
                val sequenceStyle = getSmallTextStyle(composer)
                // The subtitle uses the small text style and the secondary text colour.
                TWText(0, 0, 0, 0, 0, 65528, colours.text.secondary, 0L, 0L, 0L, composer, semantics, sequenceStyle, null, null, null,
                        null, null, sequenceText, null, false)
            }
            composer.endReplaceableGroup()
            // Closes the column first and then the row; it has to follow every child so all groups
            // and nodes balance.
            ComposeLayoutHelpers.endColumnAndRow(composer)
        }
    }
}
