package com.valsaro.tmtprofile.ui.editprofile

import com.valsaro.tmtcore.models.profile.EditProfile
import com.valsaro.tmtcore.util.Resource
import errors.ErrorState
import java.util.regex.Pattern

data class EditProfileState(
    val resource: Resource<EditProfile?> = Resource.idle(),
    val form: FormState = FormState(),
    val fieldErrors: FieldErrors = FieldErrors(),
    val isSaveEnabled: Boolean = true,
    val isSaved: Boolean = false,
    val errorState: ErrorState? = null
)

/**
 * The form's fields; month holds the month's label and day its number as typed.
 */
data class FormState(
    val firstName: String = "",
    val lastName: String = "",
    val month: String = "",
    val day: String = "",
    val avatarId: String? = null,
    val isBirthdaySet: Boolean = false
)

data class FieldErrors(
    var firstName: FieldError? = null,
    var lastName: FieldError? = null,
    var month: FieldError? = null,
    var day: FieldError? = null
)

enum class FieldError {
    NameTooLong,
    LastNameTooLong,
    InvalidCharacters,
    InvalidFirstName,
    InvalidLastName,
    InvalidDate
}

enum class Month(val label: String) {
    JANUARY("January"),
    FEBRUARY("February"),
    MARCH("March"),
    APRIL("April"),
    MAY("May"),
    JUNE("June"),
    JULY("July"),
    AUGUST("August"),
    SEPTEMBER("September"),
    OCTOBER("October"),
    NOVEMBER("November"),
    DECEMBER("December")
}

object NamePatterns {
    // Letters of any script, spaces, apostrophes, hyphens and periods.
    val validName: Pattern = Pattern.compile("[\\p{L} .'-]+")
}

fun EditProfile.toFormState() = FormState(
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    month = birthday?.month?.let { Month.values().getOrNull(it - 1)?.label }.orEmpty(),
    day = birthday?.day?.toString().orEmpty(),
    avatarId = avatars?.firstOrNull { it.selected == true }?.id,
    isBirthdaySet = birthday?.month != null && birthday.day != null
)
