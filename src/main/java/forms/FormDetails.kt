package forms

/**
 * The prize form's enabled fields, read from JSON; a field left out is not shown.
 */
data class FormDetails(
    val fields: List<String>? = null
)
