/*
 * Draws the shipping-address button's content as a column: a header text marked as a semantic
 * heading, with AddressView below it, offset by the theme's small spacing.
 * ShippingAddressButtonContent runs as a (Composer, Int) lambda. It calls composer.C three times,
 * emits the layout node and its children, and ends with ComposerGroups.endColumn, so these calls
 * must keep their order. ShippingAddressButtonLambda instead captures every argument of
 * ShippingAddressButton so that call can be handed on as a composable () -> Unit.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.texts.TMText
import com.valsaro.commerce.domain.model.Address
import com.valsaro.core.designsystem.theme.TMOTheme
import app.callbacks.ComposerGroups
import unnamed.ComposeHelpers
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The header is shown exactly as given. The address may be null and is passed unchanged to
 * AddressView.
 */
internal class ShippingAddressButtonContent(
    private val header: String,
    private val address: Address?
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 11 equals 2 and composer.b() returns true, only composer.j()
        // runs and nothing below is emitted. Any other flag value draws the full column.
        if ((changed and 11) == 2 && composer.b()) {
            composer.j()
        } else {
            composer.C(-483455358)
            val modifier: Modifier = Modifier
            // The measure policy is built from Arrangement.c and Alignment.Companion.m before the
            // node exists, because Updater.c stores it on the node afterwards.
            val measurePolicy: MeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
            composer.C(-1323940314)
            // This hash is compared with composer.D() after the node is set up, to decide whether
            // the setter must run.
            val compositeKeyHash = ComposablesKt.a(composer)
            val localMap: PersistentCompositionLocalMap = composer.d()
            val constructor = ComposeUiNode.Companion.b
            val materializer: ComposableLambdaImpl = LayoutKt.c(modifier)
            // If the composer's applier is not an Applier, ComposablesKt.c() is called and a
            // NullPointerException is thrown before any node is emitted.
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.i()
            // composer.s() decides between composer.I, which builds a node from
            // ComposeUiNode.Companion.b, and composer.e().
            if (composer.s()) {
                composer.I(constructor)
            } else {
                composer.e()
            }
            Updater.c(composer, measurePolicy, ComposeUiNode.Companion.g)
            Updater.c(composer, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            // The hash setter runs when composer.s() is true or when the stored hash differs from
            // the current one, for example stored 7 against current 9.
            if (composer.s() || composer.D() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // The modifier's materializer runs only after the node's measure policy, locals and
            // hash are in place.
            materializer.invoke(SkippableUpdater(composer), composer, 0)
            composer.C(2058660585)
            val headerStyle: TextStyle = TMOTheme.getTypeScheme(composer).headerStyle
            // The header uses the type scheme's header style and the primary text color. Its
            // semantics modifier applies ShippingAddressDescriptionSemantics, so the text is
            // announced as a heading.
            TMText(
                0,
                0,
                0,
                0,
                0,
                65528,
                TMOTheme.getColorScheme(composer, 0).textColors.primary,
                0L,
                0L,
                0L,
                composer,
                SemanticsModifierKt.b(modifier, false, ShippingAddressDescriptionSemantics),
                headerStyle,
                null,
                null,
                null,
                null,
                null,
                header,
                null,
                false
            )
            // The address sits below the header. The spacing scheme's small value is passed as the
            // second padding argument, and the other three are zero.
            AddressView(
                address,
                TMOTheme.getTypeScheme(composer).bodyStyle,
                PaddingKt.k(modifier, 0.0f, TMOTheme.getSpacingScheme(composer).small, 0.0f, 0.0f, 13),
                composer,
                8,
                0
            )
            ComposerGroups.endColumn(composer)
        }
    }
}

/**
 * Forwards each captured value to ShippingAddressButton by name. Unlike in
 * ShippingAddressButtonContent, address here is non-null.
 */
internal class ShippingAddressButtonLambda(
    private val header: String,
    private val address: Address,
    private val languageService: LanguageService,
    private val modifier: Modifier,
    private val showChevron: Boolean,
    private val isClickable: Boolean,
    private val onUpdateShippingAddress: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShippingAddressButton(
            header = header,
            address = address,
            languageService = languageService,
            modifier = modifier,
            showChevron = showChevron,
            isClickable = isClickable,
            onUpdateShippingAddress = onUpdateShippingAddress,
        )
    }
}
