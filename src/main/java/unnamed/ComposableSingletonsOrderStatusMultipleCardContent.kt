/*
 * Provides a parameterless composable that draws the close-outlined design-system icon with a
 * fixed, hard-coded content description.
 */
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

val orderStatusMultipleCardLambda: @Composable () -> Unit = {
    Icon(painter = iconPainter(TMOIcon.CLOSE_OUTLINED), contentDescription = "Iphone 15 ! IMEI: 4545446466")
}
