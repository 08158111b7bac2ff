package screen

/**
 * Changes the title of the screen that hosts a view.
 */
fun interface ScreenTitleHandler {
    fun changeTitle(title: String)
}
