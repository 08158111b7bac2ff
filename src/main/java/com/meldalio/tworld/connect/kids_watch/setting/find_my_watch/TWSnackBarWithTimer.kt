/*
 * Draws a single snackbar row that reports whether a find-my-watch request succeeded and can show
 * a countdown. One success flag taken from the state picks the icon and the status-text colour.
 * When the state's timer flag is set, a determinate circular indicator with the timer text centred
 * on it is added at the end of the row. A null state gives failure styling, empty text and no
 * timer.
 */
package com.meldalio.tworld.connect.kids_watch.setting.find_my_watch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.R
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle

@Composable
fun TWSnackBarWithTimer(
    state: ConnectMapUIState? = null,
    modifier: Modifier = Modifier
) {

    // Read once so that the icon, spacer and timer box all share the same theme spacing.
    val paddings = LocalTWValues.current.paddings

    // Comparing with true turns a null state or a null or false flag into false, so failure is the
    // default look.
    val isKidFindWatchIsSuccess = state?.isKidFindMyWatchAPISuccess == true

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Success shows ic_valid_sim and failure shows ic_failed_outline. The start padding is the
        // horizontal one and the end padding is the smaller inner one, which sets the gap to the
        // text.
        Icon(
            painter = painterResource(
                if (isKidFindWatchIsSuccess) R.drawable.ic_valid_sim else R.drawable.ic_failed_outline
            ),
            tint = if (isKidFindWatchIsSuccess) LocalTWTheme.current.currentColours().snackBar.successTint
            else LocalTWTheme.current.currentColours().snackBar.errorTint,
            contentDescription = null,
            modifier = Modifier.padding(
                start = paddings.horizontal,
                top = paddings.vertical,
                end = paddings.inner,
                bottom = paddings.vertical
            )
        )

        // Weight 1 lets the text fill the space left over, which pushes the timer to the end of
        // the row. When the state or timerStatusText is null, the text is empty.
        TWText(
            modifier = Modifier.weight(1.0f),
            text = state?.timerStatusText?.toString() ?: "",
            style = getSmallAltTextStyle().copy(
                color = if (isKidFindWatchIsSuccess) LocalTWTheme.current.currentColours().snackBar.successTint
                else LocalTWTheme.current.currentColours().snackBar.errorTint
            ),
        )

        // The spacer is drawn even when the timer is hidden, so the text always keeps this margin
        // on its right.
        Spacer(Modifier.width(paddings.horizontal))


        // Passing this check proves the state is non-null, so the block below uses state without
        // safe calls.
        if (state?.isTimerVisible == true) {


            // The centre alignment stacks the indicator and the label on top of each other, so the
            // text sits in the middle of the ring.
            Box(
                modifier = Modifier.padding(end = paddings.horizontal),
                contentAlignment = Alignment.Center
            ) {
                // The parsed value is not used; parsing fails for non-numeric timer text
                state.timerText.toFloat()

                // The ring always uses the success tint, even when the flag reports failure.
                CircularProgressIndicator(
                    progress = state.progress,
                    color = LocalTWTheme.current.currentColours().snackBar.successTint,
                    strokeWidth = 4.dp,
                    trackColor = LocalTWTheme.current.currentColours().progressIndicator.trackColor,
                    strokeCap = StrokeCap.Round
                )

                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    TWText(
                        text = state.timerText,
                        style = getSmallAltTextStyle().copy(fontSize = 16.sp),
                        color = LocalTWTheme.current.currentColours().snackBar.successTint
                    )
                }
            }


        }


    }
}
