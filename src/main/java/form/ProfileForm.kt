package form

import com.valsaro.tmtcore.models.profile.Avatar
import com.valsaro.tmtcore.models.profile.EditProfile

/**
 * The edit profile form: the display name and bio are the profile's first and last name; month
 * holds the month's name and day its number as typed.
 */
data class ProfileForm(
    val avatarId: String? = null,
    val displayName: String = "",
    val bio: String = "",
    val month: String = "",
    val day: String = "",
    val isBirthdaySet: Boolean = false,
    val avatars: List<Avatar> = emptyList()
)

fun EditProfile.toForm() = ProfileForm(
    avatarId = avatars?.firstOrNull { it.selected == true }?.id,
    displayName = firstName.orEmpty(),
    bio = lastName.orEmpty(),
    month = birthday?.month?.let { Month.values().getOrNull(it - 1)?.name }.orEmpty(),
    day = birthday?.day?.toString().orEmpty(),
    isBirthdaySet = birthday?.month != null && birthday.day != null,
    avatars = avatars.orEmpty()
)
