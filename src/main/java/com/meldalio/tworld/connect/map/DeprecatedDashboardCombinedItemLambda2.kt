/*
 * Draws one group member's row: an avatar picked from the member's avatar string and thingType,
 * then a column with a name label, a status line and a last-updated time. The body drives the
 * Composer directly. It opens an outer row, a column, a label row and a flow, each nested in the
 * one before, and all of them share one node factory and three setter values fetched at the start.
 * Every text goes through the captured LanguageService, every semantic id ends with index, and the
 * computed time text is written back into groupMember.lastUpdatedTime.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.images.NetworkImageKt
import com.meldalio.tworld.reusables.texts.TMTextKt
import com.meldalio.tworld.reusables.texts.textstyles.TextStylesKt
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import app.callbacks.ComposeLayoutUtils
import app.callbacks.ComposeStringUtils
import java.util.Date
import unnamed.ComposeHelpers

/**
 * you seeds label: it describes the own-profile image and becomes the suffix of the own-profile
 * name. index only feeds the semantic ids. languageService may be null and is still handed to
 * every text lookup; only the tracker branch checks it first.
 */
internal class `DeprecatedDashboardCombinedItemLambda2`(private val values: TWValues, private val groupMember: ConnectDashboard.GroupMember, private val index: Int, private val you: String, private val colors: TWColours, private val languageService: LanguageService?) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        composer!!
        // Worked flags: changed 2 gives 2 and 0xb = 2, so when composer.b() also returns true only
        // composer.j() runs and no row is emitted. changed 3 gives 3 and 0xb = 3, so the full body
        // runs whatever composer.b() returns.
        if ((changed and 0xb) == 2 && composer.b()) {
            composer.j()
        } else {
            // rowModifier wraps values.paddings.itemPadding around the avatar and the text column
            // together.
            val rowModifier = PaddingKt.g(SizeKt.g(Modifier, 1.0F), values.paddings.itemPadding)
            val member = groupMember
            // label still holds you when the own-profile image takes it as its description; the
            // name logic further down rewrites it only after the avatar is drawn.
            var label = you

            // Outer row: avatar followed by the text column
            composer.C(693286680)
            val start = Arrangement.a
            val top = Alignment.Companion.j
            val rowPolicy = RowKt.a(start, top, composer)
            composer.C(-1323940314)
            val rowKeyHash = ComposablesKt.a(composer)
            val rowLocals = composer.d()
            // factory and the three setter values fetched below are read once and reused by the
            // column, label row and flow blocks, so all four layouts share them.
            val factory = ComposeUiNode.Companion.b
            val rowContent = LayoutKt.c(rowModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.i()
            if (composer.s()) {
                composer.I(factory)
            } else {
                composer.e()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            Updater.c(composer, rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            Updater.c(composer, rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.j
            if (composer.s() || composer.D() != rowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            rowContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.C(2058660585)
            val avatar = member.avatar
            // An avatar counts as missing when it is null or empty. A non-empty string reaches
            // NetworkImage unless the member is a tracker.
            val avatarMissing = avatar == null || avatar.length == 0
            val fit = ContentScale.Companion.b
            if (avatarMissing) {
                composer.C(-2061737407)
                // Missing avatar, own profile: a fixed drawable sized by literals.profileImageSize
                // from LocalTWValues, not by values.images.avatarSize like the other avatars.
                if (member.thingType == DashboardCombinedTypes.USER_PROFILE.key) {
                    composer.C(-2061737319)
                    val localValues = LocalTWValues
                    // Each semantic id comes from ComposeStringUtils.concatWithInt with a fixed
                    // prefix and index, so rows are told apart by position.
                    val imageModifier = semanticModifier(SizeKt.v(SizeKt.i(Modifier, (composer.M(localValues) as TWValues).literals.profileImageSize),
                            (composer.M(localValues) as TWValues).literals.profileImageSize), null, null,
                            ComposeStringUtils.concatWithInt("connect_home_sheet_people_image_item_", index), false, false, false, null, 123)
                    ImageKt.a(PainterResources_androidKt.a(2131234063, composer), label, imageModifier, null, null, 0.0F, null,
                            composer, 8, 120)
                    composer.L()
                } else {
                    composer.C(-2061736725)
                    // Missing avatar, tracker: a clipped fixed drawable described as "GYM BAG",
                    // the same one the avatar-present tracker branch draws.
                    if (member.thingType == DashboardCombinedTypes.TRACKER.key) {
                        composer.C(-2061736638)
                        ImageKt.a(PainterResources_androidKt.a(2131234621, composer), "GYM BAG",
                                ClipKt.a(SizeKt.r(Modifier, values.images.avatarSize), RoundedCornerShapeKt.a), null, fit, 0.0F, null,
                                composer, 24632, 104)
                        composer.L()
                    } else {
                        composer.C(-2061736082)
                        // Any other type without an avatar gets a bitmap built from
                        // AppUtils.getInitials(memberName), using the Context read from the
                        // composition. It is drawn on initialsGroundColor1 with an empty
                        // description.
                        ImageKt.b(AndroidImageBitmap_androidKt.b(initialsBitmap(AppUtils.Companion.getInitials(member.memberName),
                                composer.M(AndroidCompositionLocals_androidKt.b) as Context, 110, 42.0F, false, 0L, 0.0F,
                                composer, 96)), "",
                                semanticModifier(BackgroundKt.b(SizeKt.r(Modifier, values.images.avatarSize), colors.imageBackGround.initialsGroundColor1,
                                RoundedCornerShapeKt.a), null, null,
                                ComposeStringUtils.concatWithInt("connect_home_sheet_people_initial_bitmap_item_", index), false, false, false, null,
                                123), null, null, composer, 56, 248)
                        composer.L()
                    }
                    composer.L()
                }
                composer.L()
            } else {
                composer.C(-2061735058)
                // A tracker ignores its avatar string and shows the fixed drawable, so both
                // tracker branches render the same image.
                if (member.thingType == DashboardCombinedTypes.TRACKER.key) {
                    composer.C(-2061734975)
                    ImageKt.a(PainterResources_androidKt.a(2131234621, composer), "GYM BAG",
                            ClipKt.a(SizeKt.r(Modifier, values.images.avatarSize), RoundedCornerShapeKt.a), null, fit, 0.0F, null, composer,
                            24632, 104)
                    composer.L()
                } else {
                    composer.C(-2061734459)
                    // Every other type with an avatar, the own profile included, loads
                    // member.avatar through NetworkImage, with two drawable ids passed alongside
                    // it.
                    NetworkImageKt.NetworkImage(SizeKt.r(Modifier, values.images.avatarSize), member.avatar, 2131234237, 2131234063, null, null,
                            true, 0.0F, false, 0.0F, 0L, null, null, composer, 1572864, 0, 8112)
                    composer.L()
                }
                composer.L()
            }
            SpacerKt.a(SizeKt.v(Modifier, values.margins.avatarSpacing), composer, 0)

            // Text column: name, tracking status and last update time
            val columnModifier = SizeKt.g(Modifier, 1.0F)
            composer.C(-483455358)
            val topArrangement = Arrangement.c
            val startAlignment = Alignment.Companion.m
            val columnPolicy = ColumnKt.a(topArrangement, startAlignment, composer)
            composer.C(-1323940314)
            val columnKeyHash = ComposablesKt.a(composer)
            val columnLocals = composer.d()
            val columnContent = LayoutKt.c(columnModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.i()
            if (composer.s()) {
                composer.I(factory)
            } else {
                composer.e()
            }
            // Unlike the outer row, the policy and locals here go through
            // ComposeHelpers.applyPolicyAndLocals, and its boolean result joins the key-hash
            // check.
            if (ComposeHelpers.applyPolicyAndLocals(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals) || composer.D() != columnKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeHelpers.invokeContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
            val columnScope = ColumnScopeInstance.a
            var memberName = member.memberName
            // The own profile shows the member name followed by the viewer label
            if (member.thingType == DashboardCombinedTypes.USER_PROFILE.key) {
                // Worked example: memberName "M" and you "V" give label "M (V)". An empty name
                // leaves label as you, and any other type shows its plain name.
                if (member.memberName.length != 0) {
                    memberName = memberName + " (" + label + ")"
                    label = memberName
                }
            } else {
                label = memberName
            }
            val labelRowModifier = columnScope.c(SizeKt.g(Modifier, 1.0F), startAlignment)
            composer.C(693286680)
            val labelRowPolicy = RowKt.a(start, top, composer)
            composer.C(-1323940314)
            val labelRowKeyHash = ComposablesKt.a(composer)
            val labelRowLocals = composer.d()
            val labelRowContent = LayoutKt.c(labelRowModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.i()
            if (composer.s()) {
                composer.I(factory)
            } else {
                composer.e()
            }
            if (ComposeHelpers.applyPolicyAndLocals(composer, labelRowPolicy, setMeasurePolicy, composer, labelRowLocals, setLocals) || composer.D() != labelRowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(labelRowKeyHash, composer, labelRowKeyHash, setKeyHash)
            }
            labelRowContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.C(2058660585)
            val labelStyle = TextStylesKt.labelTextStyle(composer)
            // The label row holds only this text, in labelTextStyle; ComposeLayoutUtils.endLayout
            // follows right after it and ends that row.
            TMTextKt.TMText(0, 0, 0, 0, 0, 65532, 0L, 0L, 0L, 0L, composer,
                    semanticModifier(Modifier, null, null, ComposeStringUtils.concatWithInt("connect_home_sheet_people_label_item_", index), false, false, false,
                    null, 123), labelStyle, null, null, null, null, null, label, null, false)
            ComposeLayoutUtils.endLayout(composer)
            val margins = values.margins
            SpacerKt.a(SizeKt.i(Modifier, margins.textSpacing), composer, 0)
            val thingType = member.thingType
            // The network-based check ignores case, while the TRACKER and USER_PROFILE checks use
            // exact ==. A key that differs only in case therefore matches the network branch
            // alone.
            val networkKey = DashboardCombinedTypes.NETWORK_BASED_LOCATION.key
            val status: CharSequence?
            if (!thingType.equals(networkKey, true)) {
                val address = member.address
                // A non-network member with a null or empty address shows the 2132020629 string,
                // whatever its type.
                if (address == null || address.length == 0) {
                    status = languageService.getFormattedString(2132020629)
                } else if (member.thingType == DashboardCombinedTypes.TRACKER.key) {
                    val trackerAddress = member.address
                    if (trackerAddress != null) {
                        if (languageService != null) {
                            status = languageService.getTranslationWithArgs(2132021590, trackerAddress)
                        } else {
                            status = trackerAddress
                        }
                    } else {
                        status = member.address ?: languageService.getFormattedString(2132021590)
                    }
                } else {
                    // Any remaining type, the own profile included, shows its address text
                    // unchanged.
                    val otherAddress = member.address
                    if (otherAddress == null) {
                        status = languageService.getFormattedString(2132021590)
                    } else {
                        status = otherAddress
                    }
                }
            } else {
                // Network-based location ignores the address and shows the 2132019820 string.
                status = languageService.getFormattedString(2132019820)
            }

            val statusText: String = status.toString()
            val statusStyle = TextStylesKt.captionTextStyle(composer)
            TMTextKt.TMText(0, 0, 0, 0, 0, 65532, 0L, 0L, 0L, 0L, composer,
                    semanticModifier(Modifier, null, null, ComposeStringUtils.concatWithInt("connect_home_sheet_people_tracking_status_item_", index), false,
                    false, false, null, 123), statusStyle, null, null, null, null, null, statusText, null, false)
            SpacerKt.a(SizeKt.i(Modifier, margins.textSpacing), composer, 0)
            val timeBaseStyle = TextStylesKt.captionTextStyle(composer)
            // timeStyle starts from the caption style and receives colors.text.secondary as an
            // argument.
            val timeStyle: TextStyle = TextStyle.c(16777214, colors.text.secondary, 0L, 0L, 0L, null, timeBaseStyle, null, null, null, null)
            val flowModifier = SizeKt.g(Modifier, 1.0F)
            composer.C(1098475987)
            val flowPolicy = FlowLayoutKt.c(topArrangement, composer)
            composer.C(-1323940314)
            val flowKeyHash = ComposablesKt.a(composer)
            val flowLocals = composer.d()
            val flowContent = LayoutKt.c(flowModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.i()
            if (composer.s()) {
                composer.I(factory)
            } else {
                composer.e()
            }
            if (ComposeHelpers.applyPolicyAndLocals(composer, flowPolicy, setMeasurePolicy, composer, flowLocals, setLocals) || composer.D() != flowKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(flowKeyHash, composer, flowKeyHash, setKeyHash)
            }
            ComposeHelpers.invokeContent(0, flowContent, SkippableUpdater(composer), composer, 2058660585)
            // lastUpdatedLong becomes a java.util.Date, read as milliseconds since the epoch, and
            // DateUtils.formatRelativeTime turns it into relative text. A null value falls back to
            // the 2132020148 string.
            val lastUpdatedLong = member.lastUpdatedLong
            val lastUpdated: String?
            if (lastUpdatedLong != null) {
                lastUpdated = DateUtils.formatRelativeTime(languageService, Date(lastUpdatedLong.toLong()))
            } else {
                lastUpdated = languageService.getFormattedString(2132020148)
            }

            // This write mutates the shared groupMember on every pass of the body, so other
            // readers of lastUpdatedTime see the text rendered here most recently.
            member.lastUpdatedTime = lastUpdated
            TMTextKt.TMText(0, 0, 0, 0, 0, 65532, 0L, 0L, 0L, 0L, composer,
                    semanticModifier(Modifier, null, null, "connect_home_sheet_people_time_label_item_" + index, false, false, false,
                    null, 123), timeStyle, null, null, null, null, null, lastUpdated, null, false)
            // The three L, f, L, L runs pair with the blocks still open, innermost first: flow,
            // column, outer row. Adding a layout above needs a matching run here.
            composer.L()
            composer.f()
            composer.L()
            composer.L()
            composer.L()
            composer.f()
            composer.L()
            composer.L()
            composer.L()
            composer.f()
            composer.L()
            composer.L()
        }
    }
}
