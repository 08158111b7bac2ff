/*
 * Supplies a do-nothing click handler for the success screen preview.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.reset_password_success

internal val HSIResetPasswordSuccessScreenPreviewOnContinue = {}
