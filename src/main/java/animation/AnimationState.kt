package animation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.tmtcore.common.enums.GameEnums

/**
 * The game intro's bounce: the step it is at, where the piece is and how long the next move
 * takes (ms).
 */
data class AnimationState(
    var counter: Int = 0,
    val offsetY: Dp = 0.dp,
    val duration: Int = 0,
    val delay: Int = 0,
    val mode: GameEnums = GameEnums.SLOW
)
