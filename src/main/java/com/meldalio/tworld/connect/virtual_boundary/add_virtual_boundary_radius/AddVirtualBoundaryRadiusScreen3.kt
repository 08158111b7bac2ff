package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.bodyStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import app.callbacks.ComposeGroupHelpers
import unnamed.ComposeNodeHelpers

/**
 * Composable body of the radius screen. All state and callbacks come in through the constructor,
 * and the layout branches on uiState.isInputFocused.
 */
internal class AddVirtualBoundaryRadiusScreen3(
    private val uiState: AddVirtualBoundaryRadiusScreenState,
    private val literals: Literal,
    private val colours: TWColours,
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val interactionSource: MutableInteractionSource,
    private val isFocused: State<Boolean>,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val focusManager: FocusManager
) : Function2<Composer?, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // The composer is consulted only when the masked change flags equal 2. Any other flag
        // value always runs the full layout below.
        if ((changed and 0xb) == 2 && composer!!.b()) {
            composer.j()
        } else {
            // Screen column, padded by the top and bottom window insets
            val bottomPadding = WindowInsetsKt.d(WindowInsets_androidKt.a(composer), composer).a()
            val screenModifier = SizeKt.f(
                PaddingKt.k(
                    Modifier.Companion.c, 0.0f,
                    WindowInsetsKt.d(WindowInsets_androidKt.b(composer), composer).d(), 0.0f, bottomPadding, 5
                )
            )
            composer!!.C(-483455358)
            val topArrangement = Arrangement.c
            val startAlignment = Alignment.Companion.m
            val screenPolicy = ColumnKt.a(topArrangement, startAlignment, composer)
            composer.C(-1323940314)
            val screenKeyHash = ComposablesKt.a(composer)
            val screenLocals = composer.d()
            // This node factory and the three setters below are shared by every nested column and
            // box in this method.
            val nodeFactory = ComposeUiNode.Companion.b
            val screenContent = LayoutKt.c(screenModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.i()
            if (composer.s()) {
                composer.I(nodeFactory)
            } else {
                composer.e()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            Updater.c(composer, screenPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            Updater.c(composer, screenLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.j
            // The key hash is written only on the s() path or when the stored one differs, so an
            // unchanged hash costs no write.
            if (composer.s() || composer.D() != screenKeyHash) {
                ComposeNodeHelpers.updateCompositeKeyHash(screenKeyHash, composer, screenKeyHash, setKeyHash)
            }
            ComposeNodeHelpers.materializeAndStartGroup(0, screenContent, SkippableUpdater(composer), composer, 2058660585)

            // Weighted column holding the input and the content below it
            val weightedModifier = ColumnScopeInstance.a.a(1.0f, SizeKt.e(Modifier.Companion.c, 1.0f), true)
            composer.C(-483455358)
            val weightedPolicy = ColumnKt.a(topArrangement, startAlignment, composer)
            composer.C(-1323940314)
            val weightedKeyHash = ComposablesKt.a(composer)
            val weightedLocals = composer.d()
            val weightedContent = LayoutKt.c(weightedModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.i()
            if (composer.s()) {
                composer.I(nodeFactory)
            } else {
                composer.e()
            }
            if (ComposeNodeHelpers.applyMeasurePolicyAndLocals(
                    composer, weightedPolicy, setMeasurePolicy, composer, weightedLocals, setLocals
                ) || composer.D() != weightedKeyHash
            ) {
                ComposeNodeHelpers.updateCompositeKeyHash(weightedKeyHash, composer, weightedKeyHash, setKeyHash)
            }
            ComposeNodeHelpers.materializeAndStartGroup(0, weightedContent, SkippableUpdater(composer), composer, 2058660585)
            RadiusHeader(uiState, viewModel, literals, composer, 72)
            RadiusTextField(
                uiState.radiusText, interactionSource, viewModel,
                AddVirtualBoundaryRadiusScreen3111(viewModel, isFocused),
                AddVirtualBoundaryRadiusScreen3112(viewModel), composer, 560
            )
            // Read once and reused for the shadow colour, the suggestions overlay and the footer,
            // so all three agree within one pass.
            val inputFocused = uiState.isInputFocused
            if (inputFocused) {
                // Each shadow branch has its own group key, and only the colour differs: accent
                // while focused, neutral otherwise. Alpha and height stay the same.
                composer.C(1500179563)
                BottomShadow(colours.accent.main, 0.15f, literals.shadowHeight, composer, 48)
                composer.L()
            } else {
                composer.C(1500179787)
                BottomShadow(colours.neutral.secondary, 0.15f, literals.shadowHeight, composer, 48)
                composer.L()
            }

            // Box with the radius content and, while the input is focused, the suggestions
            val boxModifier = SizeKt.e(Modifier.Companion.c, 1.0f)
            val boxPolicy = ComposeNodeHelpers.startBoxGroup(composer, 733328855, Alignment.Companion.e, false, composer, -1323940314)
            val boxKeyHash = ComposablesKt.a(composer)
            val boxLocals = composer.d()
            val boxContent = LayoutKt.c(boxModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.i()
            if (composer.s()) {
                composer.I(nodeFactory)
            } else {
                composer.e()
            }
            if (ComposeNodeHelpers.applyMeasurePolicyAndLocals(
                    composer, boxPolicy, setMeasurePolicy, composer, boxLocals, setLocals
                ) || composer.D() != boxKeyHash
            ) {
                ComposeNodeHelpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            boxContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.C(2058660585)
            val onOptionSelected = AddVirtualBoundaryRadiusScreen31131(viewModel)
            // Options and info are placed first. The suggestions column is added after them in the
            // same box, so it is drawn on top while the input is focused.
            RadiusOptions(uiState, values, colours, viewModel, onOptionSelected, composer, 4616)
            RadiusInfo(uiState.radiusInfo, values, colours, viewModel, languageService, composer, 37376)
            composer.C(1500180828)
            val centerAlignment = Alignment.Companion.n
            val background = colours.background
            if (inputFocused) {
                // The opaque surface background over the whole box hides the options and info
                // underneath the suggestions.
                val suggestionsModifier = SizeKt.f(BackgroundKt.b(Modifier.Companion.c, background.surface, RectangleShapeKt.a))
                composer.C(-483455358)
                val suggestionsPolicy = ColumnKt.a(topArrangement, centerAlignment, composer)
                composer.C(-1323940314)
                val suggestionsKeyHash = ComposablesKt.a(composer)
                val suggestionsLocals = composer.d()
                val suggestionsContent = LayoutKt.c(suggestionsModifier)
                if (composer.u() !is Applier<*>) {
                    ComposablesKt.c()
                }
                composer.i()
                if (composer.s()) {
                    composer.I(nodeFactory)
                } else {
                    composer.e()
                }
                if (ComposeNodeHelpers.applyMeasurePolicyAndLocals(
                        composer, suggestionsPolicy, setMeasurePolicy, composer, suggestionsLocals, setLocals
                    ) || composer.D() != suggestionsKeyHash
                ) {
                    ComposeNodeHelpers.updateCompositeKeyHash(suggestionsKeyHash, composer, suggestionsKeyHash, setKeyHash)
                }
                suggestionsContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.C(2058660585)
                // The suggestion handler gets the focus manager as well as the view model.
                val onSuggestionClick = AddVirtualBoundaryRadiusScreen311321(focusManager, viewModel)
                SuggestionList(uiState.suggestions, onSuggestionClick, composer, 8)
                composer.L()
                composer.f()
                composer.L()
                composer.L()
            }
            // This run unwinds the box and the weighted column opened above. Adding or removing a
            // nesting level means keeping these calls in step with the openings.
            composer.L()
            composer.L()
            composer.f()
            composer.L()
            composer.L()
            composer.L()
            composer.f()
            composer.L()
            composer.L()

            // Footer with the label and the save button, shown while the input is not focused
            composer.C(1323832653)
            // The footer sits outside the weighted column, so hiding it while focused hands its
            // height to the column above.
            if (!inputFocused) {
                val horizontal = literals.horizontalPadding
                val vertical = literals.verticalPadding
                val footerModifier = SizeKt.h(
                    BackgroundKt.c(
                        SizeKt.y(PaddingKt.j(Modifier.Companion.c, horizontal, vertical, horizontal, vertical), null, 3),
                        background.surface
                    )
                )
                composer.C(-483455358)
                val footerPolicy = ColumnKt.a(topArrangement, centerAlignment, composer)
                composer.C(-1323940314)
                val footerKeyHash = ComposablesKt.a(composer)
                val footerLocals = composer.d()
                val footerContent = LayoutKt.c(footerModifier)
                if (composer.u() !is Applier<*>) {
                    ComposablesKt.c()
                }
                composer.i()
                if (composer.s()) {
                    composer.I(nodeFactory)
                } else {
                    composer.e()
                }
                if (ComposeNodeHelpers.applyMeasurePolicyAndLocals(
                        composer, footerPolicy, setMeasurePolicy, composer, footerLocals, setLocals
                    ) || composer.D() != footerKeyHash
                ) {
                    ComposeNodeHelpers.updateCompositeKeyHash(footerKeyHash, composer, footerKeyHash, setKeyHash)
                }
                ComposeNodeHelpers.materializeAndStartGroup(0, footerContent, SkippableUpdater(composer), composer, 2058660585)
                // String resource id
                val label = languageService.getFormattedString(2132021323)
                val baseStyle = bodyStyle(composer)
                val labelStyle = TextStyle.c(16777214, colours.text.main, 0L, 0L, 0L, null, baseStyle, null, null, null, null)
                TextKt.b(
                    0, 0, 0, 48, 0, 65532, 0L, 0L, 0L, 0L, composer, SizeKt.A(Modifier.Companion.c, null, 3), labelStyle,
                    null, null, null, null, null, label, null, false
                )
                composer.C(328687336)
                // While loading, the button is left out entirely rather than disabled. The label
                // above it still shows.
                if (!uiState.isLoading) {
                    val buttonModifier = PaddingKt.k(
                        SizeKt.y(SizeKt.g(Modifier.Companion.c, 1.0f), null, 3), 0.0f, literals.buttonTopPadding, 0.0f, 0.0f,
                        13
                    )
                    val shape = RoundedCornerShapeKt.c(literals.cornerRadius)
                    // A disabled button keeps contentColor for its content.
                    val enabled = uiState.isSaveEnabled
                    val padding = literals.buttonPadding
                    // The same padding is applied on all four sides.
                    val contentPadding = PaddingValuesImpl(padding, padding, padding, padding)
                    val containerColor = colours.accent.main
                    val contentColor = colours.onAccent.main
                    val buttonColors = ButtonDefaults.e(containerColor, contentColor, Color.e, contentColor, composer, 0)
                    ButtonKt.a(
                        AddVirtualBoundaryRadiusScreen3121(viewModel),
                        buttonModifier, enabled, shape, buttonColors, null, null, contentPadding, null,
                        ComposableLambdaKt.b(
                            composer, 715003128,
                            AddVirtualBoundaryRadiusScreen3122(languageService, colours)
                        ), composer, 805306368, 352
                    )
                }
                // Closes the footer's layout groups. The call after the if closes the screen
                // column for both branches.
                ComposeGroupHelpers.endLayoutGroups(composer)
            }
            ComposeGroupHelpers.endLayoutGroups(composer)
        }
    }
}
