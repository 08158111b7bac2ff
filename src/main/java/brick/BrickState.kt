package brick

import com.airbnb.lottie.compose.LottieCompositionSpec

data class BrickState(
    val introRes: LottieCompositionSpec? = null,
    val animationRes: LottieCompositionSpec? = null
)
