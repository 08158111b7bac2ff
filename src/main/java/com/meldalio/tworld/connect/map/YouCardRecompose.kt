/*
 * Holds the card text, profile and bitmap so that invoking it later calls YouCard with them, in
 * that argument order.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.pelvimex.userprofileinterface.model.UserProfile

internal class YouCardRecompose(
    private val cardText: String,
    private val userProfile: UserProfile?,
    private val currentUserBitmap: Bitmap?
) {
    @Composable
    operator fun invoke() {
        YouCard(cardText, userProfile, currentUserBitmap)
    }
}
