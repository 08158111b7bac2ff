/*
 * Carries a dialog's title and message resources, optional message text and action.
 */
package action

data class ActionsDialogData(
    // string resource ids
    val titleResourceId: Int = 2132017289,
    val messageResourceId: Int = 2132017288,
    val message: String? = null,
    val action: String? = null
)
