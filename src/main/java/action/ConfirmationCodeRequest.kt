/*
 * Carries what a confirmation-code call needs: the OAuth parameters, the code and whether to
 * remember the device.
 */
package action

import java.util.HashMap

data class ConfirmationCodeRequest constructor(
    val oauthParams: HashMap<String, String>,
    val code: String,
    val rememberDevice: Boolean
)
