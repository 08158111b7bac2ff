package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMTextKt
import com.meldalio.tworld.reusables.texts.textstyles.TextStylesKt
import com.meldalio.tworld.reusables.utils.ModifiersKt
import com.meldalio.tworld.twcore.extensions.LanguageServiceExtKt
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Intrinsics
import unnamed.ComposeOutlines

/**
 * Content of the premium features card: a column holding a logo, a header and three bullet points,
 * with an extraLarge spacer before, between and after them.
 */
class FeaturesCardContentLambda(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colours: TWColours,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // This skips only when the flags report no change and the composer permits skipping.
        // Otherwise the whole column is emitted again.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val traceFunction = ComposerKt.a
            val modifier =
                PaddingKt.i(SizeKt.g(Modifier, 1.0f), values.paddings.extraLarge,
                    0.0f, 2)
            val twValues = values
            val languageService = languageService
            val colours = colours
            // Inlined Column layout
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val groupHash = ComposablesKt.getCurrentCompositeKeyHash(composer)
            val map = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Companion.Constructor
            val impl = LayoutKt.modifierMaterializerOf(modifier)
            // The column node needs an applier; without one, invalidApplier is called before any
            // node is touched.
            if (!(composer.applier is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; later passes reuse the existing one.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.c(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.c(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // value, so a recomposition with an unchanged hash skips the write.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), groupHash)) {
                ComposeOutlines.updateCompositeKeyHash(
                    groupHash,
                    composer,
                    groupHash,
                    setCompositeKeyHash
                )
            }
            // The measure policy and composition locals are set first, and only then is the
            // materialized modifier applied.
            ComposeOutlines.applyMaterializedModifier(0, impl, SkippableUpdater(composer), composer, 2058660585)
            val columnScope = ColumnScopeInstance
            SpacerKt.Spacer(SizeKt.i(Modifier,
                twValues.paddings.extraLarge), composer, 0)
            // Each layout ID string names one element, so changing one changes what a lookup by
            // that ID finds.
            val modifier2 = ModifiersKt.withLayoutId(columnScope.align(SizeKt.z(
                Modifier,
                null,
                false,
                3), Alignment.Companion.CenterHorizontally),
                null,
                null,
                "scamshield_my_account_premium_page_premium_features_area_image_logo",
                false,
                false,
                false,
                null,
                123)
            // The image's content description uses the same string ID as the header below it.
            ImageKt.Image(PainterResources_androidKt.painterResource(2131234497,
                composer), LanguageServiceExtKt.localizedString(languageService,
                2132024642),
                modifier2,
                null,
                null,
                0.0f,
                null,
                composer,
                8,
                120)
            SpacerKt.Spacer(SizeKt.i(Modifier,
                twValues.paddings.extraLarge), composer, 0)
            val headerModifier =
                ModifiersKt.withLayoutId(columnScope.align(Modifier, Alignment.Companion.CenterHorizontally),
                    null,
                    null,
                    "scamshield_my_account_premium_page_premium_features_area_label_header",
                    false,
                    false,
                    false,
                    null,
                    123)
            val headerText = LanguageServiceExtKt.localizedString(languageService,
                2132024642)
            // The header is centred and coloured with colours.text.alertMessage on top of
            // headerTextStyle.
            TMTextKt.TMText(0,
                0,
                0,
                0,
                0,
                65020,
                0L,
                0L,
                0L,
                0L,
                composer,
                headerModifier,
                TextStyle.c(16777214,
                    colours.text.alertMessage,
                    0L,
                    0L,
                    0L,
                    null,
                    TextStylesKt.headerTextStyle(composer),
                    null,
                    null,
                    null,
                    null),
                null,
                null,
                null,
                TextAlign.Center,
                null,
                headerText,
                null,
                false)
            SpacerKt.Spacer(SizeKt.i(Modifier,
                twValues.paddings.extraLarge), composer, 0)
            // All three bullets pass isPremiumCard as true and the same flag value; only the
            // string ID and the layout ID differ.
            BulletPointText(25136,
                composer,
                colours,
                values,
                LanguageServiceExtKt.localizedString(languageService,
                    2132024665),
                "scamshield_my_account_premium_page_premium_features_area_label_first",
                true)
            SpacerKt.Spacer(SizeKt.i(Modifier,
                twValues.paddings.extraLarge), composer, 0)
            BulletPointText(25136,
                composer,
                colours,
                values,
                LanguageServiceExtKt.localizedString(languageService,
                    2132024666),
                "scamshield_my_account_premium_page_premium_features_area_label_second",
                true)
            SpacerKt.Spacer(SizeKt.i(Modifier,
                twValues.paddings.extraLarge), composer, 0)
            BulletPointText(25136,
                composer,
                colours,
                values,
                LanguageServiceExtKt.localizedString(languageService,
                    2132024667),
                "scamshield_my_account_premium_page_premium_features_area_label_third",
                true)
            // Trailing spacer, then closes the column's groups
            ComposeOutlines.endWithSpacer(Modifier, twValues.paddings.extraLarge, composer, 0)
        }
    }
}
