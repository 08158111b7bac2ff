/*
 * Draws one row of a group member notification list: avatar, name, a notification icon reflecting
 * the member's enabled flag and a switch, followed by a divider. The member, its list position and
 * a toggle callback are fixed at construction, and invoke emits the UI. Flipping the switch only
 * reports the position and new state through the callback; groupMember is never changed here, so
 * the row reflects a new state only when it is rebuilt with new data.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.R as IUiR
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.switches.TWSwitch

/**
 * position is the index handed back to groupMemberToggled, so it has to match the member's place
 * in the caller's list.
 */
internal class NotificationListItemContent(
    private val twValues: TWValues,
    private val groupMember: GroupMemberData,
    private val groupMemberToggled: (index: Int, enabled: Boolean) -> Unit,
    private val position: Int
) {
    @Composable
    operator fun invoke() {
        with(twValues.literals) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(itemPadding)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LoadAvatar(groupMember)
                    Spacer(modifier = Modifier.width(avatarSpacing))
                    // A null name is shown as empty text.
                    CustomTextView(
                        text = groupMember.name ?: "",
                        textSize = 17.sp
                    )
                    // Weight 1 makes this spacer take all leftover row width, which pushes the
                    // icon and switch to the trailing edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The active icon appears only when isEnabled is exactly true; both false and
                    // null pick the disabled drawable.
                    Image(
                        painter = if (groupMember.isEnabled == true)
                            painterResource(IUiR.drawable.group_notification_active)
                        else
                            painterResource(IUiR.drawable.group_notifcation_disabled),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(iconSpacing))
                    // A null isEnabled shows the switch as checked. The callback is remembered
                    // against groupMemberToggled and position, so a new lambda is built only when
                    // one of them changes. For example, at position 3, switching off calls
                    // groupMemberToggled(3, false).
                    TWSwitch(
                        isChecked = groupMember.isEnabled ?: true,
                        isEnabled = true,
                        onCheckedChange = remember(groupMemberToggled, position) {
                            { status: Boolean ->
                                groupMemberToggled(
                                    position,
                                    status
                                )
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(dividerSpacing))
                // The colour is read from LocalTWTheme on each composition, so the divider follows
                // whichever theme is in scope.
                Divider(
                    thickness = dividerThickness,
                    color = LocalTWTheme.current
                        .currentColours().divider.color
                )
            }

        }
    }
}
