/*
 * Lists the action kinds a TMTVolatileAction can carry; NONE is its default.
 */
package com.valsaro.core.model.util

enum class VolatileAction {
    NONE, PUSH_NOTIFICATION, PLAY_GAME, LANDING_PAGE_INTERACTIVE_REFRESH, LANDING_PAGE_REACTION_NAVIGATION, EDIT_FAVORITE, REDEMPTION_CLAIM_OFFER
}
