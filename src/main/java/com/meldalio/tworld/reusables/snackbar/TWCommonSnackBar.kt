/*
 * Draws the current snackbar of a Material 3 host by reading its visuals as CommonSnackBarData and
 * choosing a layout from the integer snackBarType. Each branch's callbacks call back into the same
 * SnackbarData, so dismissing or acting completes the host's pending showSnackbar call.
 */
package com.meldalio.tworld.reusables.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

@Composable
fun TWCommonSnackBar(
    snackBarData: SnackbarData,
) {
    // For any other SnackbarVisuals class this cast yields null, the let block is skipped, and
    // nothing is drawn, not even the fallback Snackbar.
    val commonSnackBarData = snackBarData.visuals as? CommonSnackBarData

    commonSnackBarData?.let {
        when (it.snackBarType) {
            // Type 0 shows only the icon, the message and a dismiss control, and passes no action
            // or colors.
            0 -> {
                TWPrimarySnackBar(
                    message = it.message,
                    leftIconRes = it.leftIconRes,
                    leftIconTintType = it.leftIconTintType,
                    dismissSnackBar = { snackBarData.dismiss() },
                )
            }

            // Type 1 adds the action wiring and forwards the extra bottom padding and all three
            // colors.
            1 -> {
                TWPrimarySnackBar(
                    message = it.message,
                    leftIconRes = it.leftIconRes,
                    leftIconTintType = it.leftIconTintType,
                    actionLabel = it.actionLabel,
                    performAction = { snackBarData.performAction() },
                    dismissSnackBar = { snackBarData.dismiss() },
                    additionalBottomPadding = it.additionalBottomPadding,
                    contentColor = it.contentColor,
                    actionLabelColor = it.actionLabelColor,
                    backgroundColor = it.backgroundColor,
                )
            }

            // Type 2 receives no dismiss callback, only the message and the action.
            2 -> {
                TWAccessibilitySnackBar(
                    message = it.message,
                    actionLabel = it.actionLabel,
                    performAction = { snackBarData.performAction() },
                )
            }

            else -> {
                // Any other value, for example 3, falls back to the stock Material 3 Snackbar.
                Snackbar(snackBarData)
            }
        }
    }
}
