package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.texts.textstyles.TextStylesKt
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonKt
import com.valsaro.core.designsystem.view.divider.TMODividerKt
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkKt
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.utils.extensions.AddressDetailExtensionKt
import com.valsaro.prospectexperience.domain.utils.extensions.NetworkPassProfileDataExtensionKt
import com.valsaro.prospectexperience.presentation.components.profileAddressDetails.ContactLineContentKt
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.BusinessProfileDetailsSheetKt
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.IndividualAddressDetailsSheetKt
import com.valsaro.prospectexperience.presentation.utils.StringExtensionKt
import app.callbacks.ColumnNodeHelper
import app.callbacks.ConstrainHelper
import app.callbacks.GroupEndHelper
import app.callbacks.GroupStartHelper
import app.callbacks.SpacerHelper
import app.callbacks.StringConcatHelper
import java.util.Locale
import unnamed.LayoutNodeHelper

/**
 * Content of the ConstraintLayout: the scrolling details column and the bottom column holding the
 * continue button.
 */
class ProfileBusinessAddressDetailsConstraintLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val businessAddressProfileDetailsState: AddressProfileDetailsState,
    private val literals: Literal,
    private val isProfileSheetOpen: MutableState<Boolean>,
    private val businessUserProfileState: UserProfileState,
    private val businessProfileEvent: (Any?) -> Unit,
    private val updateNPProfile: (NetworkPassProfileData) -> Unit,
    private val onNavigationWebView: (Any?) -> Unit,
    private val dirty: Int,
    private val dirty1: Int,
    private val isAddressSheetOpen: MutableState<Boolean>,
    private val businessAddressState: AddressState,
    private val businessAddressEvent: (Any?) -> Unit,
    private val updateNPAddressData: (NetworkPassAddressData) -> Unit,
    private val businessAddressProfileDetailsEvent: (Any?) -> Unit,
    private val context: Context,
    private val navigateNext: (Any?) -> Unit,
    private val onError: (Any?) -> Unit
) : (Composer, Int) -> Unit {

    /**
     * Body of the ConstraintLayout content. It builds two children: the details column constrained
     * to contentRef, and the bottom column with the continue button constrained to bottomRef.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body is skipped only when the bits under mask 11 equal exactly 2 and the composer
        // allows skipping. For example, flags 2 skip, while flags 3 or 10 recompose.
        if (((changedFlags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val constraintScope = scope
            // The hash is read before reset() so that, once all constraints are rebuilt, it can be
            // compared at the end and onHelpersChanged fired only when it differs.
            val previousHelpersHashCode = constraintScope.helpersHashCode
            // Clears the previous pass's references, so createRefs hands out the same two refs
            // again in the same order.
            constraintScope.reset()
            val references = scope.createRefs()
            val contentRef = references.component1()
            val bottomRef = references.component2()
            val baseModifier = Modifier
            val modifier = GroupStartHelper.startGroupWith(
                composer,
                PaddingKt.i(SizeKt.g(baseModifier, 1.0f), TMOTheme.dimensions(composer).screenPadding, 0f, 2),
                1511851401
            )
            // The content constraints depend only on bottomRef. The lambda is rebuilt when that
            // ref changes or when nothing has been remembered yet. Otherwise the remembered
            // instance is reused across recompositions.
            val contentConstraintsChanged = composer.changed(bottomRef)
            var contentConstraints: Any? = composer.rememberedValue()
            val empty = Composer.Empty
            if (contentConstraintsChanged || contentConstraints === empty) {
                contentConstraints =
                    `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$1$1`(bottomRef)
                composer.updateRememberedValue(contentConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val contentModifier = ConstrainHelper.constrainInGroup(
                composer,
                modifier,
                contentRef,
                contentConstraints as (ConstrainScope) -> Unit,
                -483455358
            )
            val topArrangement = Arrangement.Top
            val startAlignment = Alignment.Start
            val columnPolicy = ColumnKt.a(topArrangement, startAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = ComposablesKt.a(composer)
            val columnLocalMap = composer.d()
            val constructor = ComposeUiNode.Companion.b
            val columnMaterializer = LayoutKt.c(contentModifier)
            // A node is only emitted when the applier is an Applier. Otherwise ComposablesKt.c()
            // runs and an exception ends composition.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created. On later passes the existing node
            // is reused and only updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            Updater.c(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            Updater.c(composer, columnLocalMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.j
            // The key hash is only written on insertion or when it differs from the remembered
            // value, so unchanged passes skip the update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                LayoutNodeHelper.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            LayoutNodeHelper.materializeAndStartGroup(
                0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585
            )
            val columnScope = ColumnScopeInstance
            val titleModifier = SizeKt.g(baseModifier, 1.0f)
            val titleContent = businessAddressProfileDetailsState.aemContent
            // A null aemContent renders an empty title rather than failing. The same fallback to
            // "" is used for every content string below.
            val title = titleContent?.title ?: ""
            TextKt.b(
                0, 0, 0, 48, 0, 65532, 0L, 0L, 0L, 0L, composer, titleModifier,
                TMOTheme.typography(composer).headline, null, null, null, null, null, title, null, false
            )

            // Profile section header with its edit link
            val profileHeaderModifier =
                SpacerHelper.spacerThenFillWidth(baseModifier, literals.itemSpacing, composer, 0, baseModifier, 1.0f)
            val profileHeaderLiterals = literals
            // The whole header row is marked with Role.Button for accessibility. The edit link
            // inside it has its own click handler built further down.
            val profileHeaderClickable = ClickableKt.d(
                PaddingKt.k(
                    profileHeaderModifier, profileHeaderLiterals.startInset, 0f, profileHeaderLiterals.endInset, 0f, 10
                ),
                false,
                null,
                Role.Button,
                `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$1`.INSTANCE,
                3
            )
            // Opens the groups for the profile header Box. Each start here is matched, in reverse
            // order, by the ends after the Box content. Adding or removing a start without its end
            // unbalances composition.
            composer.startReplaceableGroup(733328855)
            val topStart = Alignment.TopStart
            val profileBoxPolicy = BoxKt.c(topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val profileBoxKeyHash = ComposablesKt.a(composer)
            val profileBoxLocalMap = composer.d()
            val profileBoxMaterializer = LayoutKt.c(profileHeaderClickable)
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
            if (LayoutNodeHelper.updatePolicyAndLocals(
                    composer, profileBoxPolicy, setMeasurePolicy, composer, profileBoxLocalMap, setLocalMap
                ) || composer.rememberedValue() != profileBoxKeyHash
            ) {
                LayoutNodeHelper.updateCompositeKeyHash(profileBoxKeyHash, composer, profileBoxKeyHash, setKeyHash)
            }
            LayoutNodeHelper.materializeAndStartGroup(
                0, profileBoxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585
            )
            val boxScope = BoxScopeInstance
            // The section title takes 70% of the Box width, leaving room for the edit link aligned
            // TopEnd. For example, a 300dp box gives a 210dp title.
            val profileDetailsModifier = SizeKt.g(baseModifier, 0.7f)
            val profileDetailsContent = businessAddressProfileDetailsState.aemContent
            val profileDetails = profileDetailsContent?.profileDetails ?: ""
            TextKt.b(
                0, 0, 0, 48, 0, 65532, 0L, 0L, 0L, 0L, composer, profileDetailsModifier,
                TMOTheme.typography(composer).sectionTitle, null, null, null, null, null, profileDetails, null, false
            )
            SpacerKt.a(SizeKt.v(baseModifier, literals.linkGap), composer, 0)
            composer.startReplaceableGroup(369669153)
            val profileEditBuilder = AnnotatedString.Builder()
            val profileEditColor = TMOTheme.colors(composer, 0).palette.linkColor
            val underline = TextDecoration.Underline
            val profileEditStyle =
                profileEditBuilder.pushStyle(SpanStyle(color = profileEditColor, textDecoration = underline))
            // The finally makes sure the pushed span style is always popped, even if append
            // throws. This keeps the builder's style stack balanced before toAnnotatedString.
            try {
                val editContent = businessAddressProfileDetailsState.aemContent
                val editButton = editContent?.editButton ?: ""
                profileEditBuilder.append(editButton)
            } finally {
                profileEditBuilder.pop(profileEditStyle)
            }
            val profileEditText = profileEditBuilder.toAnnotatedString()
            composer.endReplaceableGroup()
            val topEnd = Alignment.TopEnd
            val profileEditModifier = with(boxScope) { baseModifier.align(topEnd) }
            composer.startReplaceableGroup(1511853563)
            // This uses `or`, not `||`, so both changed checks always run. Each call reads and
            // stores its own slot, and short-circuiting would shift the slots read by later calls.
            val profileEditChanged = composer.changed(isProfileSheetOpen) or
                composer.changedInstance(businessAddressProfileDetailsEvent)
            var profileEditClick: Any? = composer.rememberedValue()
            // The click lambda captures the sheet state and the event callback. It is rebuilt only
            // when one of them changes, or on first composition.
            if (profileEditChanged || profileEditClick === empty) {
                val sheetOpen = isProfileSheetOpen
                val detailsEvent = businessAddressProfileDetailsEvent
                profileEditClick =
                    `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$2$1$1`(
                        sheetOpen,
                        detailsEvent
                    )
                composer.updateRememberedValue(profileEditClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onProfileEditClick = profileEditClick as () -> Unit
            composer.endReplaceableGroup()
            TextKt.c(
                profileEditText, ClickableKt.d(profileEditModifier, false, null, null, onProfileEditClick, 7),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                TMOTheme.typography(composer).body, composer, 0, 0, 131068
            )
            // Closes the Box groups in reverse order of opening, with endNode between the inner
            // and outer ends.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Profile edit sheet
            SpacerHelper.spacerThenStartGroup(
                baseModifier, TMOTheme.dimensions(composer).verticalSpacing, composer, 0, -1476283122
            )
            // The profile sheet is composed only while the flag is true. The surrounding group is
            // still ended unconditionally after the if, so the group structure stays the same
            // either way.
            if (isProfileSheetOpen.value) {
                val profileSheetModifier =
                    PaddingKt.k(baseModifier, 0f, 0f, 0f, TMOTheme.dimensions(composer).verticalSpacing, 7)
                val profileState = businessUserProfileState
                val profileEvent = businessProfileEvent
                composer.startReplaceableGroup(1511854580)
                val profileSheetChanged =
                    composer.changedInstance(updateNPProfile) or composer.changed(isProfileSheetOpen)
                var profileUpdated: Any? = composer.rememberedValue()
                // The update callback is rebuilt only when updateNPProfile or the sheet state
                // instance changes.
                if (profileSheetChanged || profileUpdated === empty) {
                    val sheetOpen = isProfileSheetOpen
                    val updateProfile = updateNPProfile
                    profileUpdated =
                        `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$3$1`(
                            sheetOpen,
                            updateProfile
                        )
                    composer.updateRememberedValue(profileUpdated)
                }
                @Suppress("UNCHECKED_CAST")
                val onProfileUpdated = profileUpdated as (NetworkPassProfileData) -> Unit
                composer.endReplaceableGroup()
                val profileWebView = onNavigationWebView
                // This moves bits 13–15 of dirty down to bits 7–9 and always sets 0x40. For
                // example, dirty 0xE000 gives 0x380 | 0x40 = 0x3C0. The call below also moves bits
                // 4–6 of dirty1 up to bits 13–15, so dirty1 0x70 gives 0xE000.
                val profileSheetFlags = dirty shr 6 and 0x380 or 0x40
                BusinessProfileDetailsSheetKt.BusinessProfileDetailsSheet(
                    profileSheetModifier, profileState, profileEvent, onProfileUpdated, profileWebView, composer,
                    dirty1 shl 9 and 0xe000 or profileSheetFlags, 0
                )
            }
            composer.endReplaceableGroup()

            // Address edit sheet
            composer.startReplaceableGroup(-1476282364)
            // The address sheet has its own group and flag, so it can be open independently of the
            // profile sheet.
            if (isAddressSheetOpen.value) {
                val addressSheetModifier =
                    PaddingKt.k(baseModifier, 0f, 0f, 0f, TMOTheme.dimensions(composer).verticalSpacing, 7)
                val detailsState = businessAddressProfileDetailsState
                val addressState = businessAddressState
                val addressEvent = businessAddressEvent
                composer.startReplaceableGroup(1511855397)
                val addressSheetChanged =
                    composer.changedInstance(updateNPAddressData) or composer.changed(isAddressSheetOpen)
                var addressUpdated: Any? = composer.rememberedValue()
                if (addressSheetChanged || addressUpdated === empty) {
                    val sheetOpen = isAddressSheetOpen
                    val updateAddress = updateNPAddressData
                    addressUpdated =
                        `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$4$1`(
                            sheetOpen,
                            updateAddress
                        )
                    composer.updateRememberedValue(addressUpdated)
                }
                @Suppress("UNCHECKED_CAST")
                val onAddressUpdated = addressUpdated as (NetworkPassAddressData) -> Unit
                composer.endReplaceableGroup()
                val addressWebView = onNavigationWebView
                // This moves bits 16–18 of dirty down to bits 10–12 and ORs in the fixed 0xd80240.
                // For example, dirty 0x70000 gives 0x1C00 | 0xD80240 = 0xD81E40. In the call
                // below, dirty1 shl 12 and 0x70000 moves bits 4–6 of dirty1 to bits 16–18.
                val addressSheetFlags = dirty shr 6 and 0x1c00 or 0xd80240
                IndividualAddressDetailsSheetKt.IndividualAddressDetailsSheet(
                    addressSheetModifier, detailsState, addressState, addressEvent, onAddressUpdated,
                    addressWebView, true, false, composer, dirty1 shl 12 and 0x70000 or addressSheetFlags, 0
                )
            }
            composer.endReplaceableGroup()

            // Contact details
            val contactInfoContent = businessAddressProfileDetailsState.aemContent
            val contactInfo = contactInfoContent?.contactInfo ?: ""
            TextKt.b(
                0, 0, 0, 0, 0, 65534, 0L, 0L, 0L, 0L, composer, null,
                TMOTheme.typography(composer).label, null, null, null, null, null, contactInfo, null, false
            )
            SpacerKt.a(SizeKt.i(baseModifier, TMOTheme.dimensions(composer).smallSpacing), composer, 0)
            val nameLiterals = literals
            val nameModifier = PaddingKt.k(baseModifier, nameLiterals.startInset, nameLiterals.itemSpacing, 0f, 0f, 12)
            // When networkPassProfileData is null, the name line shows an empty string.
            val nameProfileData = businessAddressProfileDetailsState.addressData.networkPassProfileData
            val displayName =
                (if (nameProfileData != null) NetworkPassProfileDataExtensionKt.displayName(nameProfileData) else null)
                    ?: ""
            ContactLineContentKt.ContactLineContent(nameModifier, displayName, 2131234857, null, composer, 0, 8)
            val phoneLiterals = literals
            val phoneModifier =
                PaddingKt.k(baseModifier, phoneLiterals.startInset, phoneLiterals.itemSpacing, 0f, 0f, 12)
            val phoneProfileData = businessAddressProfileDetailsState.addressData.networkPassProfileData
            val phoneNumber = phoneProfileData?.phoneNumber
            // formatPhoneNumber is only called for a non-null number. Otherwise the line is empty.
            val formattedPhone =
                (if (phoneNumber != null) StringExtensionKt.formatPhoneNumber(phoneNumber) else null) ?: ""
            ContactLineContentKt.ContactLineContent(phoneModifier, formattedPhone, 2131234855, null, composer, 0, 8)
            val emailLiterals = literals
            val emailModifier =
                PaddingKt.k(baseModifier, emailLiterals.startInset, emailLiterals.itemSpacing, 0f, 0f, 12)
            val emailAddressData = businessAddressProfileDetailsState.addressData
            val email = emailAddressData?.networkPassProfileData?.email ?: ""
            ContactLineContentKt.ContactLineContent(emailModifier, email, 2131234851, null, composer, 0, 8)
            SpacerKt.a(SizeKt.i(baseModifier, TMOTheme.dimensions(composer).verticalSpacing), composer, 0)

            // Business details
            val businessInfoContent = businessAddressProfileDetailsState.aemContent
            val businessInfo = businessInfoContent?.businessInfo ?: ""
            TextKt.b(
                0, 0, 0, 0, 0, 65534, 0L, 0L, 0L, 0L, composer, null,
                TMOTheme.typography(composer).label, null, null, null, null, null, businessInfo, null, false
            )
            SpacerKt.a(SizeKt.i(baseModifier, TMOTheme.dimensions(composer).smallSpacing), composer, 0)
            val businessNameLiterals = literals
            val businessNameModifier = PaddingKt.k(
                baseModifier, businessNameLiterals.startInset, businessNameLiterals.itemSpacing, 0f, 0f, 12
            )
            val businessNameData = businessAddressProfileDetailsState.addressData
            val businessName = businessNameData?.networkPassProfileData?.businessDetails?.businessName ?: ""
            ContactLineContentKt.ContactLineContent(
                businessNameModifier, businessName, 2131234862, null, composer, 0, 8
            )
            val businessPhoneLiterals = literals
            val businessPhoneModifier = PaddingKt.k(
                baseModifier, businessPhoneLiterals.startInset, businessPhoneLiterals.itemSpacing, 0f, 0f, 12
            )
            val businessPhoneData = businessAddressProfileDetailsState.addressData
            val businessPhoneNumber =
                businessPhoneData?.networkPassProfileData?.businessDetails?.businessPhoneNumber
            val formattedBusinessPhone =
                (if (businessPhoneNumber != null) StringExtensionKt.formatPhoneNumber(businessPhoneNumber) else null)
                    ?: ""
            ContactLineContentKt.ContactLineContent(
                businessPhoneModifier, formattedBusinessPhone, 2131234855, null, composer, 0, 8
            )
            val businessEmailLiterals = literals
            val businessEmailModifier = PaddingKt.k(
                baseModifier, businessEmailLiterals.startInset, businessEmailLiterals.itemSpacing, 0f, 0f, 12
            )
            val businessEmailData = businessAddressProfileDetailsState.addressData
            val businessEmailAddress =
                businessEmailData?.networkPassProfileData?.businessDetails?.businessEmailAddress ?: ""
            ContactLineContentKt.ContactLineContent(
                businessEmailModifier, businessEmailAddress, 2131234851, null, composer, 0, 8
            )
            val businessSizeLiterals = literals
            val businessSizeModifier = PaddingKt.k(
                baseModifier, businessSizeLiterals.startInset, businessSizeLiterals.itemSpacing, 0f, 0f, 12
            )
            val businessSizeData = businessAddressProfileDetailsState.addressData
            val businessSize = businessSizeData?.networkPassProfileData?.businessDetails?.businessSize ?: ""
            ContactLineContentKt.ContactLineContent(
                businessSizeModifier, businessSize, 2131234853, null, composer, 0, 8
            )
            val businessTypeLiterals = literals
            val businessTypeModifier = PaddingKt.k(
                baseModifier, businessTypeLiterals.startInset, businessTypeLiterals.itemSpacing, 0f, 0f, 12
            )
            val businessTypeContent = businessAddressProfileDetailsState.aemContent
            val myBusinessIs = businessTypeContent?.myBusinessIs ?: ""
            val businessTypeData = businessAddressProfileDetailsState.addressData
            val businessType = businessTypeData?.networkPassProfileData?.businessDetails?.businessType
            // Locale.ROOT keeps the lowercasing independent of the device language. For example,
            // "LLC" becomes "llc" on every locale, including ones with special casing rules for I.
            val lowercaseBusinessType: String? = businessType?.lowercase(Locale.ROOT)
            ContactLineContentKt.ContactLineContent(
                businessTypeModifier,
                StringConcatHelper.concat(myBusinessIs, " ", lowercaseBusinessType),
                2131234863,
                null,
                composer,
                0,
                8
            )
            SpacerKt.a(SizeKt.i(baseModifier, literals.endInset), composer, 0)
            TMODividerKt.TMODivider(SizeKt.g(baseModifier, 1.0f), null, null, composer, 6, 6)

            // Address section header with its edit link
            val addressHeaderModifier =
                SpacerHelper.spacerThenFillWidth(baseModifier, literals.endInset, composer, 0, baseModifier, 1.0f)
            val addressHeaderLiterals = literals
            val addressHeaderClickable = ClickableKt.d(
                PaddingKt.k(
                    addressHeaderModifier, addressHeaderLiterals.startInset, 0f, addressHeaderLiterals.endInset, 0f, 10
                ),
                false,
                null,
                Role.Button,
                `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$5`.INSTANCE,
                3
            )
            // Opens the address header Box with the same group keys and alignment as the profile
            // header Box opened above.
            val addressBoxPolicy =
                LayoutNodeHelper.startBoxPolicy(composer, 733328855, topStart, false, composer, -1323940314)
            val addressBoxKeyHash = ComposablesKt.a(composer)
            val addressBoxLocalMap = composer.d()
            val addressBoxMaterializer = LayoutKt.c(addressHeaderClickable)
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
            if (LayoutNodeHelper.updatePolicyAndLocals(
                    composer, addressBoxPolicy, setMeasurePolicy, composer, addressBoxLocalMap, setLocalMap
                ) || composer.rememberedValue() != addressBoxKeyHash
            ) {
                LayoutNodeHelper.updateCompositeKeyHash(addressBoxKeyHash, composer, addressBoxKeyHash, setKeyHash)
            }
            LayoutNodeHelper.materializeAndStartGroup(
                0, addressBoxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585
            )
            // As in the profile header, 70% of the width goes to the title and the remainder to
            // the TopEnd edit link.
            val addressTitleModifier = SizeKt.g(baseModifier, 0.7f)
            val addressTitleContent = businessAddressProfileDetailsState.aemContent
            val address = addressTitleContent?.address ?: ""
            TextKt.b(
                0, 0, 0, 48, 0, 65532, 0L, 0L, 0L, 0L, composer, addressTitleModifier,
                TMOTheme.typography(composer).sectionTitle, null, null, null, null, null, address, null, false
            )
            SpacerKt.a(SizeKt.v(baseModifier, literals.itemSpacing), composer, 0)
            composer.startReplaceableGroup(369676761)
            val addressEditBuilder = AnnotatedString.Builder()
            val addressEditColor = TMOTheme.colors(composer, 0).palette.linkColor
            val addressEditStyle =
                addressEditBuilder.pushStyle(SpanStyle(color = addressEditColor, textDecoration = underline))
            try {
                val editContent = businessAddressProfileDetailsState.aemContent
                val editButton = editContent?.editButton ?: ""
                addressEditBuilder.append(editButton)
            } finally {
                addressEditBuilder.pop(addressEditStyle)
            }
            val addressEditText = addressEditBuilder.toAnnotatedString()
            composer.endReplaceableGroup()
            val addressEditModifier = with(boxScope) { baseModifier.align(topEnd) }
            composer.startReplaceableGroup(1511861171)
            // Uses a non-short-circuit `or` for the same slot reason as the profile edit link.
            val addressEditChanged = composer.changed(isAddressSheetOpen) or
                composer.changedInstance(businessAddressProfileDetailsEvent)
            var addressEditClick: Any? = composer.rememberedValue()
            if (addressEditChanged || addressEditClick === empty) {
                val sheetOpen = isAddressSheetOpen
                val detailsEvent = businessAddressProfileDetailsEvent
                addressEditClick =
                    `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$6$1$1`(
                        sheetOpen,
                        detailsEvent
                    )
                composer.updateRememberedValue(addressEditClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onAddressEditClick = addressEditClick as () -> Unit
            composer.endReplaceableGroup()
            TextKt.c(
                addressEditText, ClickableKt.d(addressEditModifier, false, null, null, onAddressEditClick, 7),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                TMOTheme.typography(composer).body, composer, 0, 0, 131068
            )
            // Must close every group and the node opened for the address header Box since
            // startBoxPolicy.
            GroupEndHelper.endLayoutGroups(composer)

            // Main address
            val streetAddressModifier =
                SpacerHelper.spacerThenFillWidth(baseModifier, literals.sectionGap, composer, 0, baseModifier, 1.0f)
            val streetAddressContent = businessAddressProfileDetailsState.aemContent
            val streetAddress = streetAddressContent?.streetAddress ?: ""
            TextKt.b(
                0, 0, 0, 48, 0, 65532, 0L, 0L, 0L, 0L, composer, streetAddressModifier,
                TMOTheme.typography(composer).body, null, null, null, null, null, streetAddress, null, false
            )
            val mainAddressModifier =
                SpacerHelper.spacerThenFillWidth(baseModifier, literals.itemSpacing, composer, 0, baseModifier, 1.0f)
            // The main address is read from addressData without a null check, unlike the profile
            // fields above.
            val mainAddressText =
                AddressDetailExtensionKt.toDisplayText(businessAddressProfileDetailsState.addressData.mainAddress)
            TextKt.b(
                0, 0, 0, 48, 0, 65532, 0L, 0L, 0L, 0L, composer, mainAddressModifier,
                TextStylesKt.regularTextStyle(composer), null, null, null, null, null, mainAddressText, null, false
            )
            SpacerKt.a(SizeKt.i(baseModifier, literals.itemSpacing), composer, 0)
            // When the entered address matches the main address, the label is only shown once it is verified
            val addressVerified: String =
                if (AddressDetailExtensionKt.isSameAs(
                        businessAddressProfileDetailsState.addressData.mainAddress,
                        businessAddressState.enteredAddress
                    )
                ) {
                    // For a matching address that is not yet verified, the label is blank.
                    if (!businessAddressState.isAddressVerified) {
                        ""
                    } else {
                        businessAddressProfileDetailsState.aemContent?.addressVerified ?: ""
                    }
                } else {
                    // When the entered address differs from the main address, the label from
                    // content is shown regardless of the verification flag.
                    businessAddressProfileDetailsState.aemContent?.addressVerified ?: ""
                }
            com.valsaro.prospectexperience.presentation.components.TextKt.StatusText(
                0, 1, composer, null, addressVerified
            )
            val detailsAddressState = businessAddressState
            // isDetailsHidden is inverted, so the details animate in when it is false.
            val showAddressDetails = !detailsAddressState.isDetailsHidden
            val detailsLiterals = literals
            val detailsState = businessAddressProfileDetailsState
            // The composable lambda is keyed so the same instance is reused across recompositions.
            // Its captured literals and states are read when it recomposes.
            AnimatedVisibilityKt.d(
                columnScope, showAddressDetails, null, null, null, null,
                ComposableLambdaKt.b(
                    composer, 1056196817,
                    `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$7`(
                        detailsLiterals,
                        detailsState,
                        detailsAddressState
                    )
                ),
                composer, 1572870, 30
            )
            val showWarning = businessAddressState.isWarningVisible
            val warningLiterals = literals
            val warningState = businessAddressProfileDetailsState
            // The warning block animates in and out with isWarningVisible, independently of the
            // address details block above.
            AnimatedVisibilityKt.d(
                columnScope, showWarning, null, null, null, null,
                ComposableLambdaKt.b(
                    composer, -1422868294,
                    `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$8`(
                        warningLiterals,
                        warningState
                    )
                ),
                composer, 1572870, 30
            )
            // A fixed 32 spacing here, unlike the theme or literal values used elsewhere in the
            // column.
            SpacerKt.a(SizeKt.i(baseModifier, 32f), composer, 6)

            // Privacy notice and link
            val privacyContent = businessAddressProfileDetailsState.aemContent
            val privacy = privacyContent?.privacy ?: ""
            TextKt.b(
                0, 0, 0, 0, 0, 65534, 0L, 0L, 0L, 0L, composer, null,
                TMOTheme.typography(composer).caption, null, null, null, null, null, privacy, null, false
            )
            val privacyLinkContent = businessAddressProfileDetailsState.aemContent
            val privacyLink = privacyLinkContent?.privacyLink ?: ""
            val linkSize = TMOLinkSize.MEDIUM
            val linkScheme = TMOLinkColorScheme.BRANDED
            val privacyEvent = businessAddressProfileDetailsEvent
            val privacyState = businessAddressProfileDetailsState
            val privacyContext = context
            TMOLinkKt.TMOLink(
                privacyLink,
                `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$2$9`(
                    privacyEvent,
                    privacyState,
                    privacyContext
                ),
                null, true, linkScheme, linkSize, composer, 224256, 4
            )
            SpacerKt.a(SizeKt.i(baseModifier, literals.bottomGap), composer, 0)
            // Closes the details column's groups and node, matching the starts at the top of
            // invoke.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Bottom column with the continue button
            val bottomModifier = ConstraintLayoutScope.g(
                BackgroundKt.c(baseModifier, TMOTheme.colors(composer, 0).palette.background),
                bottomRef,
                `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$3`.INSTANCE
            )
            val bottomPolicy = ColumnNodeHelper.startColumnPolicy(
                composer, -483455358, topArrangement, startAlignment, composer, -1323940314
            )
            val bottomKeyHash = ComposablesKt.a(composer)
            val bottomLocalMap = composer.d()
            val bottomConstructor = ComposeUiNode.Companion.a()
            val bottomMaterializer = LayoutKt.c(bottomModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(bottomConstructor)
            } else {
                composer.useNode()
            }
            val bottomSetKeyHash = ColumnNodeHelper.updateColumnNode(
                composer, composer, bottomPolicy, composer, bottomLocalMap
            )
            // As above, the key hash is only rewritten on insertion or when the remembered value
            // differs.
            if (composer.inserting || composer.rememberedValue() != bottomKeyHash) {
                LayoutNodeHelper.updateCompositeKeyHash(bottomKeyHash, composer, bottomKeyHash, bottomSetKeyHash)
            }
            SkippableUpdater.b(composer)
            bottomMaterializer.invoke(SkippableUpdater.a(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val buttonBaseModifier = SizeKt.h(baseModifier)
            val buttonVerticalPadding = TMOTheme.dimensions(composer).verticalSpacing
            val buttonModifier =
                PaddingKt.h(buttonBaseModifier, TMOTheme.dimensions(composer).buttonPadding, buttonVerticalPadding)
            val buttonContent = businessAddressProfileDetailsState.aemContent
            val button = buttonContent?.button ?: ""
            // The E911 address must be verified too when it differs from the main address
            val isButtonEnabled = businessAddressProfileDetailsState.addressData.addressVerified &&
                (if (!AddressDetailExtensionKt.isSameAs(
                        businessAddressProfileDetailsState.addressData.mainAddress,
                        businessAddressProfileDetailsState.addressData.e911Address
                    )
                ) {
                    // `== true` treats a null e911AddressVerified as unverified. For example, if
                    // the main address differs from the E911 address and the flag is null, the
                    // button stays disabled.
                    businessAddressProfileDetailsState.addressData.e911AddressVerified == true
                } else {
                    // When both addresses are the same, only addressVerified decides.
                    true
                })
            composer.startReplaceableGroup(1511867802)
            // All three callbacks are checked with non-short-circuit `or`, so each slot is always
            // read. The click lambda is rebuilt when any of them changes.
            val buttonChanged = composer.changedInstance(businessAddressProfileDetailsEvent) or
                composer.changedInstance(navigateNext) or
                composer.changedInstance(onError)
            var buttonClick: Any? = composer.rememberedValue()
            if (buttonChanged || buttonClick === empty) {
                val detailsEvent = businessAddressProfileDetailsEvent
                val next = navigateNext
                val error = onError
                buttonClick = `ProfileBusinessAddressDetailsScreenKt$ProfileBusinessAddressDetailsScreen$2$4$1$1`(
                    detailsEvent,
                    next,
                    error
                )
                composer.updateRememberedValue(buttonClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onButtonClick = buttonClick as () -> Unit
            composer.endReplaceableGroup()
            TMOPrimaryButtonKt.TMOPrimaryButton(
                button, onButtonClick, buttonModifier, null, null, null, isButtonEnabled, null, composer, 0, 184
            )
            // Closes the bottom column's groups and node.
            GroupEndHelper.endLayoutGroups(composer)
            // Fires only when building the constraints in this pass changed the helpers hash
            // captured before reset().
            if (scope.helpersHashCode != previousHelpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
