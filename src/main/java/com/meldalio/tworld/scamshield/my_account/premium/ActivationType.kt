/*
 * Two kinds of account activation: paid premium or trial.
 */
package com.meldalio.tworld.scamshield.my_account.premium

enum class ActivationType {
    PREMIUM,
    TRIAL
}
