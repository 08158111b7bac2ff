/*
 * Renders one group member's vehicle as a tappable card in a map bottom sheet.
 * ConnectVehicleBottomSheetItem fills the slots of the generic DriveConnectItem card with
 * DriveCardImage for the round image and DetailDriveDetails for the text, and both choose their
 * content from the member's vehicleStatus string. Members whose status is DEVICE_CLAIMED,
 * NEEDS_TELEMETRY or NEEDS_PERSONALIZATION count as not set up: they get a fixed image plus an
 * IMEI and coming-soon text, and a tap opens the store listing instead of the caller's callback.
 * Other known statuses show the name, state and a relative last-update time. No state is kept;
 * themes, sizes and strings are read from CompositionLocals on every composition.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLinkTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.largeBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import com.valsaro.core.model.util.launchPlayStoreForApp
import timber.log.Timber

/**
 * Wires one member into DriveConnectItem and decides what a tap does, so callers only handle taps
 * on vehicles that are already set up.
 */
@Composable
fun ConnectVehicleBottomSheetItem(groupMember: ConnectDashboard.GroupMember, onItemClicked: (member: ConnectDashboard.GroupMember) -> Unit) {
    // This runs on every recomposition of the item, not just when it first appears, so it can log
    // many times for one card.
    Timber.d("ConnectVehicleBottomSheetItem")
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    DriveConnectItem(
        image = { DriveCardImage(groupMember) } ,
        onItemClicked = {
            // Vehicles that are not set up yet open the Drive app in the store
            if(listOf("DEVICE_CLAIMED", "NEEDS_TELEMETRY", "NEEDS_PERSONALIZATION").contains(groupMember.vehicleStatus)) {
                // This status set matches the one in DriveCardImage and the not-set-up branch of
                // DetailDriveDetails, so the image, the text and the tap behaviour agree; changing
                // one list without the others splits them.
                context.launchPlayStoreForApp("com.valsaro.drive")
            }else{
                // For example, a member with status PARKED or TOW reaches the caller's callback
                // with the same member object.
                onItemClicked(groupMember)
            }
        },
        details = { DetailDriveDetails(groupMember) }
    )

}

/**
 * Generic card layout with three slots: image is centred in a fixed round backdrop, details fill
 * the space to its right, and the optional belowCard gets its own padded row underneath. A tap
 * anywhere on the card calls onItemClicked.
 */
@Composable
fun DriveConnectItem(
    image: @Composable () -> Unit,
    details: @Composable () -> Unit,
    belowCard: (@Composable () -> Unit)? = null,
    onItemClicked: () -> Unit,
) {
    val values = LocalTWValues.current
    val colours = LocalThemeHolder.current.currentColours()

 TWCard(
     modifier =   Modifier
         .fillMaxWidth()
         .padding(horizontal = values.paddings.large, vertical = values.paddings.small),
        onClick = { onItemClicked() }

    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(values.paddings.xLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The CircleShape only shapes the background colour and does not clip the content, so
            // whatever the image slot draws must keep itself within the circle.
            Box(
                Modifier
                    .width(values.images.circularSizeLarge)
                    .height(values.images.circularSizeLarge)
                    .background(color = colours.imageBackGround.color, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                image.invoke()


            }
            Spacer(modifier = Modifier.width(values.margins.medium))
            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {

                // Details are placed inside a Row, so several top-level children of the slot would
                // sit side by side; DetailDriveDetails wraps its lines in its own Column so they
                // stack.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .align(Alignment.Start),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    details.invoke()

                }
            }
        }

        // When belowCard is null no extra row or padding is added; ConnectVehicleBottomSheetItem
        // never passes one.
        if (belowCard != null) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(values.paddings.xLarge),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                belowCard.invoke()

            }
        }
    }

}

/**
 * Builds the text column for a member, choosing lines by vehicleStatus; lastUpdated and address
 * are computed up front even though only some branches show them.
 */
@Composable
fun DetailDriveDetails(member: ConnectDashboard.GroupMember) {
    LocalThemeHolder.current.currentColours()
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    // With a timestamp this is a relative time from DateUtils; without one the generic
    // last-updated label is shown alone.
    val lastUpdated = member.lastUpdatedAt?.let { DateUtils.formatRelativeTime(languageService, it) } ?: languageService.getFormattedString(
        R.string.lbl_last_updated)
    // The localised near word is added unless the address already starts with the English word
    // near in any case, e.g. "Main St" becomes the near label followed by "Main St", while "Near
    // Main St" stays as it is; a null address gives the not-available label.
    val address = member.address?.let {
        if (it.lowercase().startsWith("near")) {
            member.address
        }else {
            languageService.getFormattedString(R.string.lbl_near) + " " + member.address
        }
    } ?: languageService.getFormattedString(R.string.lbl_address_not_available)

        Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(), verticalArrangement = Arrangement.Center
    ) {

            // Status strings are matched exactly and are case-sensitive; any status not listed,
            // including null, falls to the empty else branch and leaves the column blank.
            when(member.vehicleStatus) {
                //message - Device on tow
                "TOW" -> {
                    TWText(text = member.name, style = smallAltTextStyle)
                    Spacer(Modifier.height(values.margins.small))
                    TWText(
                        text = languageService.getFormattedString(R.string.lbl_vehicle_is_on_tow) ,
                        style = smallTextStyle
                    )
                    Spacer(Modifier.height(values.margins.small))
                    TWText(text = lastUpdated, style = largeBodyTextStyle)

                }
                // Device linked but the vehicle is not set up yet
                "NEEDS_PERSONALIZATION", "NEEDS_TELEMETRY", "DEVICE_CLAIMED" -> {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            Modifier.fillMaxHeight()
                        ) {
                            // The IMEI line and its spacer appear only when deviceId is neither
                            // null nor empty, otherwise the coming-soon text moves to the top.
                            if (!member.deviceId.isNullOrEmpty()) {
                                TWText(text = "IMEI ${member.deviceId}", style = smallTextStyle)
                                Spacer(Modifier.height(values.margins.small))
                            }

                            TWText(
                                text = languageService.getFormattedString(R.string.lbl_drive_is_coming_soon),
                                style = smallTextStyle
                            )

                        }
                        // SpaceBetween in the enclosing Row pushes this link icon to the far
                        // right, away from the IMEI and coming-soon text.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_link),
                            contentDescription = languageService.getFormattedString(R.string.lbl_link)
                        )


                    }
                }

                // Vehicle is moving
                "TRIP_IN_PROGRESS" -> {
                    TWText(text = member.name, style = smallAltTextStyle)
                    Spacer(Modifier.height(values.margins.small))
                    TWText(
                        text = languageService.getFormattedString(R.string.lbl_on_the_move) ,
                        style = smallTextStyle
                    )
                    Spacer(Modifier.height(values.margins.small))
                    TWText(text = lastUpdated, style = largeBodyTextStyle)
                }


                // Vehicle status with address and time of the last update
                "OFFLINE", "PARKED", "UNPLUGGED" -> {
                    // Turns the status into its label, e.g. PARKED gives the parked string, which
                    // is then paired with lastUpdated below.
                    val status = when(member.vehicleStatus) {
                        "PARKED" -> stringResource(id = R.string.lbl_parked)
                        "OFFLINE" -> stringResource(id = R.string.lbl_offline)
                        "UNPLUGGED" -> stringResource(id = R.string.lbl_unplugged)
                        else -> stringResource(id = R.string.lbl_last_updated)            }

                    TWText(text = member.name, style = smallAltTextStyle)
                    Spacer(Modifier.height(values.margins.small))
                    TWText(text = address, style = getLinkTextStyle())
                    Spacer(Modifier.height(values.margins.small))
                    // For example, a parked member updated a few minutes ago shows the parked
                    // label then the relative time; with no timestamp it shows the parked label
                    // followed by the last-updated label.
                    TWText(text = "$status $lastUpdated", style = largeBodyTextStyle)

                }

                else -> {

                }
            }


    }
}

/**
 * Chooses the round image for a member: a fixed not-linked picture for not-set-up statuses, the
 * avatar from the network when one is set, and otherwise a bitmap of the member's initials. A null
 * member gets a null status and takes the initials path.
 */
@Composable
fun DriveCardImage(member: ConnectDashboard.GroupMember?) {
    val colours = LocalThemeHolder.current.currentColours()
    val languageService = LocalLanguageService.current
    val carImageDescription = languageService.getFormattedString(R.string.lbl_car_image)
    val values = LocalTWValues.current

       // Same not-set-up status set as in ConnectVehicleBottomSheetItem, so these members show
       // this picture and open the store when tapped.
       if (listOf("DEVICE_CLAIMED", "NEEDS_TELEMETRY", "NEEDS_PERSONALIZATION").contains(member?.vehicleStatus)) {
           Image(
                   painter = painterResource(
                   id = R.drawable.img_drive_not_linked
               ),
                   contentDescription = stringResource(id = R.string.lbl_parked)
               )
      }  else {

       // Exactly one of these two values is filled by the branch below: the bitmap when there is
       // no avatar, the URL when there is one.
       val image: ImageBitmap?
       val imageUrl: String?
       // Without an avatar the member's initials are drawn instead
       if (member?.avatar.isNullOrEmpty()) {
           // The bitmap is not wrapped in remember, so it is built again on every recomposition of
           // this image.
           image = createInitialsBitmap(
               AppUtils.getInitials(member?.name),
               LocalContext.current,
               110,
               42f,
               false,
               Color.Transparent,
               0f,
           ).asImageBitmap()
           imageUrl = null
       } else {
           imageUrl = member?.avatar
           image = null
       }

               // An empty or null URL means the initials bitmap is drawn; the out-of-network
               // drawable is the fallback if no bitmap exists either.
               if (imageUrl.isNullOrEmpty()) {
                   if (image == null) {
                       Image(
                           painter = painterResource(
                               id = R.drawable.img_out_of_network_state

                           ),
                           contentDescription = carImageDescription,
                           modifier = Modifier
                               .height(LocalTWValues.current.literals.large)
                               .width(LocalTWValues.current.literals.large)
                       )
                   } else {
                       Image(
                           bitmap = image,
                           contentDescription = "",
                           modifier = Modifier
                               .size(values.images.circularSizeLarge)
                               .background(color = colours.imageBackGround.color, shape = CircleShape)
                       )
                   }
               } else {
                   // The avatar URL is loaded with a placeholder shown meanwhile and the
                   // out-of-network drawable shown if loading fails, and circular rendering is
                   // requested to match the round backdrop.
                   NetworkImage(
                            modifier = Modifier
                               .size(values.images.circularSizeLarge),
                           imageUrl = imageUrl,
                       placeHolder = R.drawable.img_placeholder,
                       errorPlaceholder = R.drawable.img_out_of_network_state ,
                       makeCircular = true,

                   )
               }


    }
}
