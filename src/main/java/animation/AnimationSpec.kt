package animation

/**
 * Where a Lottie animation is read from: a downloaded file or a bundled raw resource.
 */
sealed class AnimationSpec {
    data class FilePath(val path: String) : AnimationSpec()
    data class RawResource(val resId: Int) : AnimationSpec()
}
