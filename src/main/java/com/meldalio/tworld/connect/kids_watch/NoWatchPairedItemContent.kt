/*
 * Lays out one member card as a column. The top row holds the avatar beside a column with the name
 * and status text. Below the row, a full-width pair button appears only when the flag check
 * passes. All inputs are read-only constructor values read inside invoke, so each instance always
 * renders the same member; a changed member or flag needs a new instance. Button clicks leave
 * through handleAction rather than being handled here.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext

import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.containsOrdinal
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.AppUtils

/**
 * Draws the card for a group member with no paired watch: avatar, name and status text. An admin
 * also gets a pair-watch button when the pair-watch flag is on.
 */
internal class NoWatchPairedItemContent(
    private val values: TWValues,
    private val isFFPairWatchEnabled: Boolean,
    private val groupMember: ConnectDashboard.GroupMember,
    private val languageService: LanguageService?,
    private val colors: TWColours,
    private val handleAction: (ConnectMapEvents) -> Unit,
) {
    /**
     * Takes no arguments. The outer column pads the whole card by the medium padding and stacks
     * the row above the optional button, starting from the top-left.
     */
    @Composable

    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(values.paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Children go in order (avatar, spacer, text column), all aligned to the top so a
            // two-line text block does not push the avatar down.
            Row(
                modifier = Modifier.fillMaxSize(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // isNullOrEmpty sends both a null and an empty avatar string to the initials
                // branch, so NetworkImage in the else branch only ever gets a non-empty URL.
                if (groupMember.avatar.isNullOrEmpty()) {
                    // User does not have an image, so create a placeholder initials bitmap
                    val initials = AppUtils.getInitials(groupMember.memberName)
                    // Nothing here remembers the bitmap, so createInitialsBitmap runs again on
                    // every recomposition. The circular background is drawn behind it at the
                    // avatar size.
                    Image(
                        bitmap = createInitialsBitmap(
                            initials = initials,
                            context = LocalContext.current
                        ).asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(values.images.avatarSize)
                            .background(
                                color = colors.imageBackGround.background,
                                shape = CircleShape
                            )
                    )
                } else {
                    // Display the image using network image loading library
                    NetworkImage(
                        modifier = Modifier.size(values.images.avatarSize),
                        imageUrl = groupMember.avatar,
                        placeHolder = R.drawable.avatar_placeholder,
                        makeCircular = true
                    )
                }

                Spacer(modifier = Modifier.width(values.margins.default))

                Column(
                    modifier = Modifier.fillMaxSize(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,

                    ) {
                    // A null member name shows as empty text rather than failing.
                    TMText(
                        text = groupMember.memberName.orEmpty(),
                        style = getButtonTextStyle()
                    )
                    Spacer(modifier = Modifier.height(values.margins.xSmall))

                    // When languageService is null the status line falls back to empty text
                    // instead of showing nothing or throwing.
                    TMText(
                        text = languageService?.getFormattedString(R.string.kids30_no_device_paired)
                            ?: "",
                        style = getSmallTextStyle()
                    )
                }
            }

            // Both conditions must hold: the pair-watch flag must be on and the member's flags
            // must contain ADMIN. The == true comparison makes null flags count as not admin. For
            // example, null flags give null == true, which is false, so no spacer or button is
            // drawn.
            if (isFFPairWatchEnabled && groupMember.flags?.containsOrdinal(FlagsEntity.ADMIN) == true) {
                Spacer(modifier = Modifier.height(values.margins.default))
                // fillMaxSize(1.0f) gives the button all the space the column leaves it.
                val pairButtonModifier = Modifier.fillMaxSize(1.0f)
                // The click carries this groupMember's thing id, so the handler knows which watch to
                // pair. The label also falls back to empty text when LanguageService is null.
                TWOutlinedButton(
                    text = languageService?.getFormattedString(com.meldalio.tworld.connect.R.string.title_pair_watch)
                        ?: "",
                    modifier = pairButtonModifier,
                    enabled = true, onClick = PairWatchAction(handleAction, groupMember))
            }
        }
    }
}
