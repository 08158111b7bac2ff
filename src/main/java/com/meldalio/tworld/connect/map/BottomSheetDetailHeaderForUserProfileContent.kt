/*
 * Renders a group member's profile header by giving the member and the current user's bitmap to
 * bottomSheetDetailHeaderForUserProfile; the bitmap is nullable and goes through unchecked.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

private class BottomSheetDetailHeaderForUserProfileContent(
    private val data: ConnectDashboard.GroupMember,
    private val currentUserBitmap: Bitmap?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        bottomSheetDetailHeaderForUserProfile(thing = data, bitMap = currentUserBitmap)
    }
}
