/*
 * Holds fixed string labels for analytics events, screens, actions and attribute keys, grouped by
 * feature area such as landing page, games, prizes, offers and My Stuff. Each one is a const val
 * in an internal object, so its value is inlined into every caller in this module at compile time,
 * and those callers must be rebuilt when a value changes. Several constants share one value, and
 * the groups mix Title Case labels with lowercase snake_case keys. The literal string, not the
 * constant name, decides which label a caller produces.
 */
package com.valsaro.core.model.util

/**
 * @suppress
 */
/*
    This object defines the event, screen and attribute names reported through MQTT.
 */
internal object MQTTKey {

    /**
     * Carries the same value as DEFAULT_SCREEN, so either constant yields the label Screen.
     */
    const val SCREEN: String = "Screen"
    /*LANDING PAGE */
    const val LANDING_PAGE_EVENT_IMPRESSION: String = "Landing Page Impression"

    /**
     * The value is just Module Interaction, without the Landing Page prefix its neighbours use, so
     * nothing in the text ties it to this screen.
     */
    const val LANDING_PAGE_MODULE_INTERACTION: String = "Module Interaction"

    const val LANDING_PAGE_SCREEN = "Landing Page"

    /**
     * Differs from LANDING_PAGE_SCREEN only by the trailing word Screen, so choose by the exact
     * value the receiver expects.
     */
    const val LANDING_PAGE_EVENT_SCREEN = "Landing Page Screen"

    /*FORM VALIDATION */
    const val ERROR_CORRECT_DESCRIPTION = "Correction Error"

    /*ERROR */
    const val ERROR_RETRY_BUTTON: String = "Error Retry Button"

    /*USER LOCATION */
    const val USE_MY_LOCATION: String = "Use my location"

    /*MY_STUFF */
    const val MY_STUFF_SCREEN = "My Stuff"
    const val MY_STUFF_ACCORDIAN = "Accordion"

    const val INVALID_ADDRESS_BACK_EVENT_ACTION = "Prize Redemption Invalid Address Back Click"

    const val MY_STUFF_EVENT = "My Stuff-Screen"

    /**
     * This value and the next are lowercase snake_case, unlike the Title Case My Stuff labels
     * above.
     */
    const val MY_STUFF_INELIGIBLE_SCREEN = "my_stuff_ineligible"

    const val MY_STUFF_UNAUTH_SCREEN = "my_stuff_unauth"

    /*GAMES */

    const val GAME: String = "Game"

    const val GAME_SCREEN: String = "Game Screen"

    const val GAME_WON: String = "Game Won"

    const val GAME_LOSE_SCREEN: String = "Game Lose"

    const val GAME_ALREADY_PLAYED: String = "Game Already Played"

    const val GAME_PLAY_CLICK: String = "Game Play Click"

    /* PRIZE*/
    const val PRIZE_AFFIDAVIT_SCREEN_ACTION = "Prize Redemption Affidavit Screen"

    const val PRIZE_CLAIMED_EVENT_ACTION: String = "Prize Redeem Screen"

    const val PRIZE_FORM_FORM_ERROR_EVENT_ACTION = "Prize Redemption Form Error"

    const val PRIZE_AFFIDAVIT_CLOSE_ACTION = "Prize Redemption Affidavit Close"

    const val PRIZE_CLICK = "Prizes Click"

    /* GAME ERROR */
    const val GAME_ERROR_BACK_ACTION: String = "Game Error Back"

    const val GAME_ERROR_ACTION = "Game Error"

    const val GAME_ERROR_TRY_AGAIN_ACTION = "Game Error Try Again"

    /**
     * The value ends with a space, and any exact string comparison against it must include that
     * space.
     */
    const val GAME_ERROR_SCREEN = "Unable To Load Game "

    const val PRIZE_FORM_NEXT_EVENT_ACTION = "Prize Redemption Form Next Click"

    const val GAME_LOSE_HOME: String = "Game Lose Home"

    const val PRIZE_REDEEMED_INTERACTION = "Prize Redemption Redeem Click"

    /*DEAL DETAIL SCREEN*/
    const val DEAL_DETAIL_SCREEN: String = "Deal Detail Screen"

    const val HOME = "Home"

    const val IMPRESSION = "Impression"
    const val INTERACTION = "Interaction"
    /**
     * A lowercase snake_case key, in contrast to the Title Case IMPRESSION and INTERACTION labels
     * beside it.
     */
    const val MODULE_TYPE = "module_type"

    // Prizes
    const val PRIZE_AFFIDAVIT_SCREEN = "Prize Redemption Deal Saved"

    const val PRIZE_FORM_SCREEN = "Prize Redemption Form"

    const val PRIZE_IMPRESSION = "Prizes Homescreen Impression"

    const val YOU_WON_SCREEN = "You Won"

    const val PRIZE_CAROUSEL_INTERACTION = "Prizes-Carousel Interaction"

    const val PRIZE_GAMES_IMPRESSION = "Prizes-Games Impression"

    const val PRIZE_LINK_INTERACTION = "Prizes-Link Interaction"

    const val PRIZE_GAMES_SWIPE = "Prizes-Games Swipe"

    const val PRIZES_GAME_WON = "Prizes-Game Won"

    const val PRIZES_GAME_LOSE = "Prizes-Game Lose"

    const val PRIZE_CLAIMED_SCREEN_NAME = "Prize Redeem Landing"

    /* Rule Name */
    const val RULE_NAME = "Rule Name"
    /**
     * Holds the same value as PRIZE_AFFIDAVIT_SCREEN, so the two constants produce an identical
     * screen name.
     */
    const val PRIZE_REDEEMED_DRAWER_SCREEN_NAME: String = "Prize Redemption Deal Saved"

    const val PRIZE_REDEEMED_SCREEN_NAME = "Prize Redemption Successful"

    const val INVALID_ADDRESS_POPUP_EVENT_ACTION = "Prize Redemption Invalid Address Popup"

    const val PRIZE_REDEEM = "Prize Redeem"
    const val MY_STUFF_LOGIN_CLICK_EVENT: String = "My Stuff-Log In Click"

    const val INVALID_ADDRESS_USE_ADDRESS_EVENT_ACTION = "Prize Redemption Invalid Address Use Click"

    const val ERROR_SUBMIT_DESCRIPTION = "Error submitting form"

    // LOAD
    const val LOAD = "Load"
    /**
     * The value My_stuff differs from the My Stuff value of MY_STUFF_SCREEN in both case and
     * separator, so the two are distinct labels.
     */
    const val SCREEN_MyStuff = "My_stuff"

    const val PRIZE_CTA = "Prize CTA"
    const val PRIZES = "Prizes"

    const val OFFER_CTA = "Offer CTA"
    const val OFFER_COPY_CODE = "Offer Copy Code"
    const val OFFER_LOAD = "Offer Load"

    const val OFFER_IMPRESSIONS = "Offer Impressions"
    const val OFFER_INTERACTION = "Offer Interaction"
    const val OFFER_DEAL_VIDEO = "Offer Deal Video"
    const val OFFER_SAVE = "Offer Save"
    const val OFFER_DEAL_DRAWER = "Offer Deal Drawer"
    const val OFFER_REDEEM = "Offer Redeem"

    /**
     * Uses a hyphen after Offer, unlike the space-separated offer labels above.
     */
    const val OFFER_START_COUNT_DOWN = "Offer-Start Countdown"

    const val OFFER_REDEEMED = "Offer Redeemed"

    // AFFIDAVIT
    const val YOUR_ACCOUNT_ISNT_ELIGIBLE = "Your account isn't eligible"

    const val AFFIDAVIT = "Affidavit"
    const val NON_AFFIDAVIT = "Non Affidavit"
    const val PRIZE_REDEEMED_DRAWER_ACTION: String = "Prize Redemption Deal Saved Drawer"

    // TMT Login event
    const val MY_STUFF_LOGIN_ATTR_TMT = "Log In To See Deals"
    /**
     * A lowercase snake_case key like MODULE_TYPE, not a display label.
     */
    const val OFFER_PARTNER = "offer_partner"

    // Global
    const val EventAttribute: String = "Event Attribute"
    const val DEBUG_ATTRIBUTE: String = "Debug Attribute"
    /**
     * Same value as EventAttribute, so the two are interchangeable wherever only the string
     * matters.
     */
    const val EVENT_ATTRIBUTE: String = "Event Attribute"

    // Error
    const val ERROR_RETRY: String = "Error Retry"
    const val LOGIN_SCREEN = "Login Screen"

    // MY_STUFF
    const val MY_STUFF_EXPIRED_EVENT = "My Stuff -Expired Accordion"

    const val PRIZE_CLAIMED_INTERACTION: String = "Prize Redeem Start Click"

    // Deal Picker
    const val DEAL_PICKER_OFFER = "Deal Picker Offer"
    /**
     * Extends the value of DEAL_PICKER_OFFER with the word Select.
     */
    const val DEAL_PICKER_SELECT = "Deal Picker Offer Select"

    // Method and Target Url
    const val METHOD = "method"
    /**
     * Both keys are lowercase, and TARGET_URL uses snake_case.
     */
    const val TARGET_URL = "target_url"

    // Mystuff state
    const val MY_STUFF_OFFER_IMP_EVENT = "My Stuff-Offer Impression"
    const val MY_STUFF_OFFER_CLICK_EVENT = "My Stuff-Offer Click"
    const val MY_STUFF_LOGIN_SCREEN_EVENT = "My Stuff-Log In Screen"

    // Verify address
    const val VERIFY_ADDRESS_POPUP_EVENT_ACTION = "Prize Redemption Address Verification Popup"

    const val VERIFY_ADDRESS_CONFIRM_EVENT_ACTION = "Prize Redemption Address Confirm Click"

    const val VERIFY_ADDRESS_CLOSE_EVENT_ACTION = "Prize Redemption Address Close Click"

    // Tuesdays Details
    const val TUESDAYS = "Tuesdays"

    const val TUESDAY_INELIGIBLE_SCREEN = "Tuesday Ineligible Screen"
    const val PRIZE_REDEEMED_EVENT_ACTION = "Prize Redemption Successful Screen"
    const val FEATURED = "Featured"
    const val SORRY = "Sorry"

    const val PRIZE_FORM_EVENT_ACTION = "Prize Redemption Form Screen"

    /**
     * INELIGIBLE and DEAL_DETAIL are lowercase, while ALREADY_ENTERED between them is Title Case.
     */
    const val INELIGIBLE = "ineligible"
    const val ALREADY_ENTERED: String = "Already Entered"
    const val DEAL_DETAIL = "deal_detail"
    const val COLLAPSE_LABEL = "Collapse"
    const val EXPAND_LABEL = "Expand"

    // default screen and button
    const val DEFAULT_SCREEN = "Screen"
    /**
     * BUTTON and BUTTONS differ only in case, button versus Button, so a case-sensitive receiver
     * sees two different labels.
     */
    const val BUTTON = "button"
    const val BUTTONS = "Button"
    const val POPUP = "Popup"
    const val EMPTY_LABEL = "Empty"
    const val NOTIFICATION_BELL = "Notification Bell"

    const val PRIZES_SWIPE = "Prizes Swipe"

    const val PRIZE_FORM_ERROR_EVENT_ACTION = "Prize Redemption Form Correction"

    const val ERROR: String = "Error"

    // Local Bonus
    internal const val LOCAL_BONUS_PERMISSION_ACCEPTED = "Local Bonus Permission-Accepted"

    /**
     * Declared internal like the line above, but the enclosing object is already internal, so
     * these two reach no further than the other constants.
     */
    internal const val LOCAL_BONUS_PERMISSION_DECLINED = "Local Bonus Permission-Declined"
}
