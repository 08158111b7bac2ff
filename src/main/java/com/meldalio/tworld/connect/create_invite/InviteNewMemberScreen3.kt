/*
 * Renders the invite-new-member form as a Compose content lambda: a full-screen column with a top
 * app bar above an inner column. The inner column holds an image, a title, a first-name field, a
 * country spinner, a phone-number field and a Next button. Every value shown comes from the
 * captured uiState, and every edit is routed to the view model through small callback objects. The
 * screen itself keeps only two remembered interaction sources for focus tracking. The same pass
 * decides whether the contact-number sheet, the permission sheet and the dialog are visible, and
 * it sends the invite message when uiState.shareInvite is set.
 */
package com.meldalio.tworld.connect.create_invite

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.FocusInteractionKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.SheetValue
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
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.headlineTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import app.callbacks.FormatUtils
import app.callbacks.LayoutUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import unnamed.ComposeHelpers

/**
 * Holds labels, theme values, the view model, the context and both activity launchers as fields.
 * invoke only reads them and never reassigns any of them.
 */
internal class InviteNewMemberScreen3(
    private val colours: TWColours,
    private val values: TWValues,
    private val padding: com.meldalio.tworld.reusables.appearance.values.Padding,
    private val uiState: InviteNewMemberUIState,
    private val btnNext: String,
    private val viewModel: InviteNewMemberViewModel,
    private val languageService: LanguageService,
    private val btnOk: String,
    private val context: Context,
    private val btnImportContact: String,
    private val importContactsResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val contactRequestLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val btnCancel: String,
    private val labelInviteANewPerson: String,
    private val labelFirstName: String,
    private val labelCountry: String,
    private val labelPhoneNumber: String,
    private val cdClearFirstName: String,
    private val cdClearPhoneNumber: String,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Compose packs parameter-change bits into changed. When they report no change and the
        // composer allows skipping, the whole body is skipped and the previously emitted UI stays
        // as it is.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifierBase = Modifier.Companion
        val screenModifier = BackgroundKt.c(SizeKt.e(modifierBase, 1.0f), colours.background.primary)

        // Outer column: app bar on top, form content below
        composer.startReplaceableGroup(-483455358)
        val horizontalAlignment = Alignment.Companion.m
        // The outer column is measured with Arrangement.SpaceBetween, so its children are spread
        // over the full height instead of stacking at the top.
        val policy: MeasurePolicy = ColumnKt.a(Arrangement.SpaceBetween, horizontalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val keyHash = ComposablesKt.a(composer)
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = LayoutKt.c(screenModifier)
        // The layout node can only be emitted through the composer's applier. If the applier check
        // fails, the exception thrown here aborts composition.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On the first composition, a new node is built from the ComposeUiNode constructor; on
        // recomposition, the existing node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.c(composer, policy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.c(composer, localMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only for a new node or when the remembered value differs, so an
        // unchanged node is not touched again.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeHelpers.invokeMaterializer(0, materializer, SkippableUpdater(composer), composer, 2058660585)
        val columnScopeInstance = ColumnScopeInstance

        // Both launchers are handed to the import action, together with the view model and context
        // it needs to run.
        val importContactAction = ComposableLambdaKt.b(
            composer,
            -894241149,
            ImportContactAction(values, btnImportContact, viewModel, context, importContactsResult, contactRequestLauncher),
        )
        val cancelAction = ComposableLambdaKt.b(composer, -158138464, CancelAction(values, btnCancel, viewModel))
        // Only the import and cancel actions are given to the configuration; the remaining slots
        // are null, false or zero.
        TWTopAppBar(
            TWAppBarConfiguration(null, null, importContactAction, null, false, cancelAction, null, null, null, false, 0.0f, 16311),
            false,
            composer,
            8,
            2,
        )

        val contentModifier = LayoutUtils.spacedFullWidth(modifierBase, values.literal.spacingMedium, composer, 0, modifierBase, 1.0f)
        val horizontalPadding = padding.large
        val modifier3 = PaddingKt.k(contentModifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)

        // Inner column holding the form
        composer.startReplaceableGroup(-483455358)
        val m: MeasurePolicy = ColumnKt.a(Arrangement.c, horizontalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val contentKeyHash = ComposablesKt.a(composer)
        val contentLocalMap = composer.currentCompositionLocalMap
        val b = LayoutKt.c(modifier3)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        if (ComposeHelpers.updateNode(composer, m, setMeasurePolicy, composer, contentLocalMap, setLocals) ||
            composer.rememberedValue() != contentKeyHash
        ) {
            ComposeHelpers.setKeyHash(contentKeyHash, composer, contentKeyHash, setKeyHash)
        }
        b.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        // The Empty sentinel means this slot has never stored a value. A new interaction source is
        // created and remembered once, and later recompositions get the same instance back, so
        // focus tracking is not reset.
        composer.startReplaceableGroup(-492369756)
        var firstNameSource = composer.rememberedValue()
        val empty = Composer.Empty
        if (firstNameSource === empty) {
            firstNameSource = InteractionSourceKt.a()
            composer.updateRememberedValue(firstNameSource)
        }
        composer.endReplaceableGroup()
        val focusInteractionSource = firstNameSource as MutableInteractionSource
        // The focus State is passed into FirstNameTrailing together with uiState, so the trailing
        // content can react to whether the field currently has focus.
        val firstNameFocused = FocusInteractionKt.a(focusInteractionSource, composer, 6)

        // The phone-number source uses its own remembered slot, so it never shares an instance
        // with the first-name field.
        composer.startReplaceableGroup(-492369756)
        var phoneNumberSource = composer.rememberedValue()
        if (phoneNumberSource === empty) {
            phoneNumberSource = InteractionSourceKt.a()
            composer.updateRememberedValue(phoneNumberSource)
        }
        composer.endReplaceableGroup()
        val phoneNumberInteractionSource = phoneNumberSource as MutableInteractionSource
        val phoneNumberFocused = FocusInteractionKt.a(phoneNumberInteractionSource, composer, 6)

        val painter = PainterResources_androidKt.a(2131234329, composer)
        // labelInviteANewPerson serves both as the image's content description and, below, as the
        // title text.
        ImageKt.a(painter, labelInviteANewPerson, null, null, null, 0.0f, null, composer, 8, 124)
        val literal = values.literal
        SpacerKt.a(SizeKt.i(modifierBase, literal.spacingLarge), composer, 0)
        val titleStyle = headlineTextStyle(composer)
        val titleModifier = SizeKt.g(modifierBase, 1.0f)
        TWText(
            0, 0, 0, 48, 0, 65528, colours.text.primary, 0L, 0L, 0L, composer, titleModifier, titleStyle,
            null, null, null, null, null, labelInviteANewPerson, null, false,
        )
        val spacing = literal.spacingMedium
        SpacerKt.a(SizeKt.i(modifierBase, spacing), composer, 0)
        // The shown text is always uiState.firstName. Typing goes to FirstNameChanged, so a change
        // appears only after the view model writes it back into state.
        TWTextField(
            SizeKt.g(modifierBase, 1.0f), uiState.firstName, null, FirstNameChanged(viewModel), labelFirstName, 40,
            false, false, focusInteractionSource, false, null, null, null, null, null, false, null, null,
            ComposableLambdaKt.b(composer, 1914046469, FirstNameTrailing(uiState, firstNameFocused, viewModel, cdClearFirstName)),
            composer, 100859910, 100663296, 261828,
        )
        // The spinner lists viewModel.countryList with uiState.selectedCountryPosition selected.
        // Choosing an entry is reported through CountryCodeSelected rather than stored here.
        TWSpinner(
            labelCountry,
            LayoutUtils.spacedFullWidth(modifierBase, spacing, composer, 0, modifierBase, 1.0f),
            viewModel.countryList,
            uiState.selectedCountryPosition,
            false,
            false,
            CountryCodeSelected(viewModel),
            composer,
            560,
            48,
        )
        SpacerKt.a(SizeKt.i(modifierBase, spacing), composer, 0)
        val keyboardOptions = KeyboardOptions(0, false, 4, 0, 11)
        // This field uses the separate phone-number interaction source and the keyboardOptions
        // built above. As with the first name, edits only reach the screen through
        // PhoneNumberChanged and the next uiState.
        TWTextField(
            SizeKt.g(modifierBase, 1.0f), uiState.phoneNumber, null, PhoneNumberChanged(viewModel), labelPhoneNumber, 10,
            false, false, phoneNumberInteractionSource, false, null, keyboardOptions, null, null, null, false, null, null,
            ComposableLambdaKt.b(composer, -1137530372, PhoneNumberTrailing(uiState, phoneNumberFocused, viewModel, cdClearPhoneNumber)),
            composer, 100859910, 100663344, 259780,
        )
        val buttonModifier = LayoutUtils.fullWidth(composer, modifierBase, 1.0f)
        val buttonPadding = padding.regular
        // The screen performs no checks of its own: the button is enabled exactly when
        // uiState.isNextEnabled is true, and clicks go to NextClick.
        TWPrimaryButton(
            btnNext,
            columnScopeInstance.a(1.0f, PaddingKt.j(buttonModifier, buttonPadding, buttonPadding, buttonPadding, padding.large), false),
            uiState.isNextEnabled,
            null,
            null,
            null,
            null,
            null,
            NextClick(viewModel),
            composer,
            0,
            248,
        )
        // A sheet is reported as visible only when its SheetValue in uiState equals Expanded. Any
        // other value, such as Hidden or PartiallyExpanded, passes false.
        val expanded = SheetValue.Expanded
        ShowContactNumberBottomSheet(uiState.contactNumberSheetValue == expanded, viewModel, languageService, composer, 576)
        ContactPermissionBottomSheet(uiState.permissionSheetValue == expanded, viewModel, languageService, composer, 576)
        // The dialog sits in its own replaceable group, so it can appear or disappear when
        // showDialog changes without shifting the slots of later calls.
        composer.startReplaceableGroup(824527625)
        if (uiState.showDialog) {
            val text = uiState.dialogMessage
            val dismissAction = DialogDismiss(viewModel)
            // The dialog text is uiState.dialogMessage, and its single action is labelled btnOk.
            // Both dismissing and confirming are routed to the view model.
            TWDialog(
                null,
                text,
                null,
                TMODialogAction(btnOk, dismissAction, null),
                null,
                null,
                DialogConfirm(viewModel),
                composer,
                0,
                53,
            )
        }
        composer.endReplaceableGroup()
        // This runs in the composable body whenever the current uiState has shareInvite set. The
        // state update is issued first, and then the message is sent to uiState.phoneNumber with
        // the text "message".
        if (uiState.shareInvite) {
            viewModel.updateState(ShareInviteFlagUpdate(viewModel))
            AppUtils.sendMessage(context, uiState.phoneNumber, "message")
        }
        // Called after every child of the inner column has been emitted, to close the groups
        // opened for the two columns.
        FormatUtils.endColumnGroups(composer)
    }

    companion object {
        /**
         * Both helpers just return the current value of a focus State.
         */
        @JvmStatic
        internal fun isFirstNameFocused(state: State<Boolean>): Boolean = state.value

        @JvmStatic
        internal fun isPhoneNumberFocused(state: State<Boolean>): Boolean = state.value
    }
}
