package forms

/**
 * The prize form's enabled fields, read from JSON.
 */
data class FormDetails(
    val fields: List<String>? = null
)
