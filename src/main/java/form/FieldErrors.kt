package form

enum class FieldError {
    InvalidCharacters,
    DisplayNameRejected,
    BioRejected,
    InvalidDate,
    DisplayNameTooLong,
    BioTooLong
}

data class FieldErrors(
    var displayNameError: FieldError? = null,
    var bioError: FieldError? = null,
    var dayError: FieldError? = null,
    var monthError: FieldError? = null
)

data class SaveStatus(
    val isSaved: Boolean = false,
    val isSaving: Boolean = false
)
