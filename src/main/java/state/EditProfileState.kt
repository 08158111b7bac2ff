package state

import com.valsaro.tmtcore.models.profile.EditProfile
import com.valsaro.tmtcore.util.Resource
import form.FieldErrors
import form.ProfileForm
import form.SaveStatus

data class EditProfileState(
    val editProfileResponse: Resource<EditProfile?> = Resource.idle(),
    val form: ProfileForm = ProfileForm(),
    val saveStatus: SaveStatus = SaveStatus(),
    val fieldErrors: FieldErrors = FieldErrors()
)
