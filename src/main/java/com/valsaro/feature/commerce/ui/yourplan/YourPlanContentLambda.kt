/*
 * Draws the plan card as a composable lambda. The card holds an optional trimmed description;
 * then, only when state.name is set, a header filled from R.string.your_plan_desc and the taxes
 * and fees line; then a divider and a clickable row with the full details title and a chevron
 * icon. The column and row nodes are built step by step through the Composer. Each semantics
 * lambda and the click lambda is cached in the composition and is recreated only when its inputs
 * are flagged. A click on the row goes through PlanDetailClickLambda.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.components.TWText
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import app.callbacks.LayoutUtils
import unnamed.ComposeHelpers

/**
 * The values field supplies only the container padding; every spacing and item padding below comes
 * from TWValues.Default.
 */
internal class YourPlanContentLambda(
    private val values: TWValues,
    private val state: YourPlanState,
    private val isPlanDetailBottomSheetOpen: MutableState<Boolean>,
    private val onEvent: (YourPlanEvent) -> Unit,
    private val aalJourneyType: AALJourneyType,
    private val taxesFeesIncluded: String,
    private val viewFullPlanDetails: String
) : (Composer, Int) -> Unit {
    // Plan card: a column with the description, the price rows, a divider and a clickable plan details row.
    override fun invoke(composer: Composer, pad: Int) {
        // When pad masked by 0xb equals 2 and composer.b() returns true, composer.j() runs and
        // nothing is emitted. For example, pad 2 passes the mask test and pad 3 does not.
        if ((pad and 0xb) == 2 && composer.b()) {
            composer.j()
            return
        }
        val modifier = SizeKt.g(Modifier, 1.0f)
        val containerPadding = values.paddings.containerPadding
        // containerPadding is passed for all four padding arguments, so a value of 16 gives 16 on
        // every side.
        val columnModifier = PaddingKt.j(modifier, containerPadding, containerPadding, containerPadding, containerPadding)
        composer.C(-483455358)
        // The measure policy is computed before the node is created, because the updater calls
        // below write it into the node.
        val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
        composer.C(-1323940314)
        val columnKeyHash = ComposablesKt.a(composer)
        val columnLocals = composer.d()
        val createNode = ComposeUiNode.Companion.b
        val columnContent = LayoutKt.c(columnModifier)
        // If composer.u() is not an Applier, ComposablesKt.c() is called and a
        // NullPointerException is thrown before any node work starts.
        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.i()
        // composer.s() chooses between inserting a new node through createNode and calling
        // composer.e(); the policy and locals are written on both paths.
        if (composer.s()) {
            composer.I(createNode)
        } else {
            composer.e()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        Updater.c(composer, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.f
        Updater.c(composer, columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.Companion.j
        // The key hash setter runs when composer.s() is true or when composer.D() differs from
        // columnKeyHash.
        if (composer.s() || composer.D() != columnKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        ComposeHelpers.materializeAndStartGroup(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // Description
        val shortDescription = state.shortDescription
        composer.C(-721417655)
        // A null shortDescription skips the text entirely; a blank one still reaches TWText, as an
        // empty string after trimming.
        if (shortDescription != null) {
            val descriptionModifier = SizeKt.e(Modifier, 1.0f)
            // Leading and trailing whitespace is dropped, so "  Plan A " is shown as "Plan A".
            val description = shortDescription.trim()
            // The colour is read from the current theme on each pass and turned into a hex string
            // for TextStyle.
            val colorHex = colorToHex((composer.M(LocalTWTheme) as ThemeHolder).currentColours(composer).text.primary)
            val font = TMTFonts.medium15Font
            val style = TextStyle(font = font, color = colorHex)
            TWText(descriptionModifier, Text(style, "HTML", description), 0, 0, 0L, null, composer, 70, 60)
        }
        composer.L()
        val defaultValues = TWValues.Default
        // This call and the composer.L() after the header both sit outside the name check, so both
        // run whether or not a header is drawn.
        LayoutUtils.addSpacerAndStartGroup(Modifier, defaultValues.literals.sectionSpacing, composer, 0, -721416853)
        val empty = Composer.Companion.a
        // Header
        val name = state.name
        // A null name also hides the taxes line, even though taxesFeesIncluded does not depend on
        // name.
        if (name != null) {
            // name is the only format argument, and the resulting string serves as both the
            // visible header and its content description.
            val yourPlanAmount = StringResources_androidKt.b(R.string.your_plan_desc, arrayOf<Any>(name), composer)
            val headerStyle = getSubtitleTextStyle(composer)
            val themeLocal = LocalTWTheme
            val headerColor = (composer.M(themeLocal) as ThemeHolder).currentColours(composer).text.primary
            composer.C(-1177468962)
            val amountChanged = composer.m(yourPlanAmount)
            var amountSemantics = composer.D()
            // A new YourPlanAmountLambda is created and stored only when composer.m flags
            // yourPlanAmount or the slot holds empty; otherwise the stored one is reused.
            if (amountChanged || amountSemantics === empty) {
                amountSemantics = YourPlanAmountLambda(yourPlanAmount)
                composer.x(amountSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val amountDescription = amountSemantics as (SemanticsPropertyReceiver) -> Unit
            composer.L()
            TMText(0, 0, 0, 0, 0, 65528, headerColor, 0L, 0L, 0L, composer,
                TestTagKt.a(SemanticsModifierKt.b(Modifier, false, amountDescription), "headerText"), headerStyle, null,
                null, null, null, null, yourPlanAmount, null, false)
            val taxesStyle = getSmallTextStyle(composer)
            val taxesColor = (composer.M(themeLocal) as ThemeHolder).currentColours(composer).text.primary
            composer.C(-1177468442)
            val taxesChanged = composer.m(taxesFeesIncluded)
            var taxesSemantics = composer.D()
            // The same rule applies here: TaxesFeesIncludedLambda is recreated only when
            // taxesFeesIncluded is flagged or the slot holds empty.
            if (taxesChanged || taxesSemantics === empty) {
                taxesSemantics = TaxesFeesIncludedLambda(taxesFeesIncluded)
                composer.x(taxesSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val taxesDescription = taxesSemantics as (SemanticsPropertyReceiver) -> Unit
            composer.L()
            TMText(0, 0, 0, 0, 0, 65528, taxesColor, 0L, 0L, 0L, composer,
                TestTagKt.a(SemanticsModifierKt.b(Modifier, false, taxesDescription), "headerText"), taxesStyle, null,
                null, null, null, null, taxesFeesIncluded, null, false)
        }
        composer.L()
        val literals = defaultValues.literals
        // The spacer and divider are drawn on every pass, with or without a header, and use
        // TWValues.Default spacing.
        SpacerKt.a(SizeKt.i(Modifier, literals.dividerSpacing), composer, 0)
        TWDivider(PaddingKt.i(Modifier, 0.0f, literals.dividerPadding, 1), null, null, composer, 0, 6)
        // View plan details
        val rowModifier = SizeKt.g(Modifier, 1.0f)
        composer.C(-1177467823)
        // Using or instead of || makes all three checks run on every pass, even after one of them
        // has returned true.
        val clickChanged = composer.m(isPlanDetailBottomSheetOpen) or composer.F(onEvent) or composer.m(aalJourneyType)
        var planDetailClick = composer.D()
        // If none of the inputs is flagged and the slot is filled, the stored
        // PlanDetailClickLambda keeps its earlier onEvent, journey type and state reference.
        if (clickChanged || planDetailClick === empty) {
            planDetailClick = PlanDetailClickLambda(onEvent, aalJourneyType, isPlanDetailBottomSheetOpen)
            composer.x(planDetailClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onPlanDetailClick = planDetailClick as () -> Unit
        composer.L()
        val clickableRowModifier = PaddingKt.k(ClickableKt.d(rowModifier, false, null, null, onPlanDetailClick, 7), 0.0f,
            defaultValues.paddings.itemPadding, 0.0f, 0.0f, 13)
        val verticalAlignment = Alignment.Companion.k
        composer.C(693286680)
        val rowPolicy = RowKt.a(Arrangement.a, verticalAlignment, composer)
        composer.C(-1323940314)
        val rowKeyHash = ComposablesKt.a(composer)
        val rowLocals = composer.d()
        val rowContent = LayoutKt.c(clickableRowModifier)
        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.i()
        if (composer.s()) {
            composer.I(createNode)
        } else {
            composer.e()
        }
        // The helper writes the policy and locals in one call. A true result, or a composer.D()
        // value that differs from rowKeyHash, triggers the key hash update.
        if (ComposeHelpers.updateNodeAndCheckInserting(composer, rowPolicy, setMeasurePolicy, composer, rowLocals, setLocals) ||
            composer.D() != rowKeyHash
        ) {
            ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        ComposeHelpers.materializeAndStartGroup(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // Title
        val titleWeight = RowScopeInstance.a.a(1.0f, Modifier, true)
        composer.C(-1177467275)
        val titleChanged = composer.m(viewFullPlanDetails)
        var titleSemantics = composer.D()
        if (titleChanged || titleSemantics === empty) {
            titleSemantics = ViewFullPlanDetailsLambda(viewFullPlanDetails)
            composer.x(titleSemantics)
        }
        @Suppress("UNCHECKED_CAST")
        val titleDescription = titleSemantics as (SemanticsPropertyReceiver) -> Unit
        composer.L()
        val titleModifier = TestTagKt.a(SemanticsModifierKt.b(titleWeight, false, titleDescription), "headerText")
        val titleStyle = getHintTextStyle(composer)
        // The title reads its colour directly from LocalTWTheme and uses viewFullPlanDetails as
        // both its text and its content description.
        TMText(0, 0, 0, 0, 0, 65016, (composer.M(LocalTWTheme) as ThemeHolder).currentColours(composer).text.primary,
            0L, 0L, 0L, composer, titleModifier, titleStyle, null, null, null, TextAlign(5), null, viewFullPlanDetails,
            null, false)
        // Icon
        IconKt.a(PainterResources_androidKt.a(R.drawable.ic_chevron_right, composer), null, null, 0L, composer, 56, 12)
        LayoutUtils.endLayoutGroups(composer)
    }
}
