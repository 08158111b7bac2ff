/*
 * Groups ten empty nested classes named after steps of the password change and reset flows; none
 * has members.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.analytics

internal class HSIChangeOrResetPasswordAnalytics {
    class MoreSupportScreen
    class ForgotPassword
    class PasswordChangeErrorScreen
    class PasswordResetSuccess
    class ChangeAdminPassword
    class EnterCurrentAdminPassword
    class PasswordChangedSuccess
    class EnterDefaultAdminPassword
    class EnterSecurityPin
    class EnterNewPassword
}
