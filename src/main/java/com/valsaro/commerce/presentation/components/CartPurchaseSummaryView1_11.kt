/*
 * Composable lambda that lays out a Column of protection rows from CartState: the plan title, an
 * optional recurring cost line and a remove link. The title takes one of two paths. The exact text
 * "Protection<360>®" is rebuilt as an annotated string with a raised tail, and any other text is
 * shown plainly. Each text row gets its own semantics lambda for its content description. The
 * remove link sets the shared isRemoveServiceFromCart state through
 * CartPurchaseSummaryView1_11_1_5.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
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
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartState
import com.valsaro.core.designsystem.theme.TMOTheme
import app.callbacks.FormatUtils
import unnamed.ComposeHelpers
import kotlin.jvm.internal.Ref

/**
 * Composable column with the protection plan name, its optional monthly cost and a remove link.
 */
class CartPurchaseSummaryView1_11(
    private val state: CartState,
    private val showDueMonthlyColumn: Boolean,
    private val languageService: LanguageService,
    private val isRemoveServiceFromCart: Ref.ObjectRef<MutableState<Boolean>>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Drawing runs unless changed masked with 11 equals 2 and composer.b() returns true, in
        // which case only composer.j() runs.
        if ((changed and 11) != 2 || !composer.b()) {
            composer.C(-483455358)
            val baseModifier: Modifier = Modifier
            val measurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
            composer.C(-1323940314)
            val compositeKeyHash = ComposablesKt.a(composer)
            val localMap = composer.d()
            val nodeFactory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.c(baseModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
                throw null
            }
            composer.i()
            // composer.s() chooses between composer.I(nodeFactory) and composer.e(), and the same
            // flag also forces the key hash step below.
            if (composer.s()) {
                composer.I(nodeFactory)
            } else {
                composer.e()
            }
            Updater.c(composer, measurePolicy, ComposeUiNode.Companion.g)
            Updater.c(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            // The key hash goes to ComposeHelpers.emitGroupWithContent when composer.s() is true
            // or when the value from composer.D() differs from it.
            if (composer.s() || composer.D() != compositeKeyHash) {
                ComposeHelpers.emitGroupWithContent(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.invokeLambdaThenEnd(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            // This is an exact string match, so a plan text that differs in case, spacing or
            // symbol falls to the plain TWText branch. Both branches set the same content
            // description text through separate lambda classes.
            if (this.state.protectionPlanText == "Protection<360>®") {
                composer.C(-902010766)
                val titleModifier = SemanticsModifierKt.b(
                    baseModifier,
                    false,
                    CartPurchaseSummaryView1_11_1_1(this.languageService, this.state)
                )
                val builder = AnnotatedString.Builder()
                // The base text is appended without styling, and only the superscript text that
                // follows carries BaselineShift(0.5f).
                builder.d(this.state.protectionPlanBaseText)
                // Superscript span for the trailing part of the plan name
                val superscriptIndex = builder.j(
                    SpanStyle(
                        0L, 0L, null, null, null, null, null, 0L, BaselineShift(0.5f),
                        null, null, 0L, null, null, null, 65279
                    )
                )
                // The finally passes superscriptIndex to builder.g even if the append throws, so
                // the span opened by builder.j always gets its closing call.
                try {
                    builder.d(this.state.protectionPlanSuperScriptText)
                } finally {
                    builder.g(superscriptIndex)
                }
                TWAnnotatedText(
                    builder.m(),
                    titleModifier,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    TMOTheme.getTypeScheme(composer).primaryTextStyle,
                    composer,
                    0,
                    0,
                    65532
                )
                composer.L()
            } else {
                composer.C(-902009504)
                val titleModifier = SemanticsModifierKt.b(
                    baseModifier,
                    false,
                    CartPurchaseSummaryView1_11_1_3(this.languageService, this.state)
                )
                val protectionPlanText = this.state.protectionPlanText
                val titleStyle = TMOTheme.getTypeScheme(composer).primaryTextStyle
                TWText(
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
                    titleModifier,
                    titleStyle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    protectionPlanText,
                    null,
                    false
                )
                composer.L()
            }
            composer.C(-902008854)
            // The cost line is drawn only when showDueMonthlyColumn is false. The remove link
            // below is drawn in both cases.
            if (!this.showDueMonthlyColumn) {
                val costModifier = SemanticsModifierKt.b(
                    baseModifier,
                    false,
                    CartPurchaseSummaryView1_11_1_4(this.state, this.languageService)
                )
                var protectionRecurringCost = this.state.protectionRecurringCost
                // A null cost becomes an empty string, so the row shows only the suffix text
                // instead of "null" followed by it. For example, a cost of "$7.00" gives "$7.00"
                // followed by the fetched suffix.
                if (protectionRecurringCost == null) protectionRecurringCost = ""
                val s = protectionRecurringCost + this.languageService.getFormattedString(2132025995)
                val costStyle = TMOTheme.getTypeScheme(composer).secondaryTextStyle
                TWText(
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
                    costModifier,
                    costStyle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    s,
                    null,
                    false
                )
            }
            composer.L()
            // The click lambda receives the ref itself, not its current value, so it reads element
            // only when clicked.
            CommerceRemoveLink(
                null,
                this.state.removeLabel,
                CartPurchaseSummaryView1_11_1_5(this.isRemoveServiceFromCart),
                composer,
                0,
                1
            )
            FormatUtils.endCompositionGroups(composer)
        } else {
            composer.j()
        }
    }
}
