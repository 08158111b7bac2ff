/*
 * Describes one action entry: its name, its auth method lists, an email, a captcha flag stored as
 * a string, and linked Msisdn and SecurityQuestion lists.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep

@Keep
data class Action(
    val action: String,
    val auth_methods: List<String>,
    val email: String,
    val is_captcha_required: String,
    val msisdns: List<Msisdn>,
    val security_questions: List<SecurityQuestion>,
    val user_preferred_auth_methods: List<String>
)
