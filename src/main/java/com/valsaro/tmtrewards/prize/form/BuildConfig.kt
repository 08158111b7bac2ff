package com.valsaro.tmtrewards.prize.form

/**
 * The build's settings that the prize form reads (generated code in the app's build).
 */
object BuildConfig {
    const val PRIZE_FORM_EN_FIELDS =
        "{\"fields\":[\"first_name\",\"last_name\",\"phone\",\"email\",\"confirm_email\",\"address1\",\"address2\",\"city\",\"state\",\"postal_code\"]}"
}

// false: the prize form's fields come from BuildConfig, true: from the back end's preferences.
val appMode = false
