/*
 * Catalogs analytics events as category/item TrackValue pairs. Each nested key class holds a
 * category NAME and methods that pair it with a fixed or formatted item. One instance per key
 * class sits in a static field behind a getter, so callers write
 * TrackKeys.getReveals().getPlayedReveal(name). EventKey instead holds label templates whose Id
 * token the key/value reportEvent of the Google Analytics tracker can replace.
 */
package com.valsaro.tuesdays.services.tracking;

public class TrackKeys {
    private final static UserKey USER_KEY = new UserKey();

    public static UserKey getUser() {
        return USER_KEY;
    }

    private final static PrizeEngineKey prizeEngineKey = new PrizeEngineKey();

    public static PrizeEngineKey getPrizeEngine() {
        return prizeEngineKey;
    }

    private final static RevealsKey revealsKey = new RevealsKey();

    public static RevealsKey getReveals() {
        return revealsKey;
    }

    private final static SocialKey socialKey = new SocialKey();

    public static SocialKey getSocialKey() {
        return socialKey;
    }

    private final static EventKey eventKey = new EventKey();

    public static class UserKey {

        /**
         * NAME is public, static and not final, so an assignment anywhere changes the category of
         * every TrackValue built afterwards.
         */
        public static String NAME = "User";

        public final TrackValue getNewUser() {
            return createTrack(NAME, "New User Appeared");
        }
    }

    public static class PrizeEngineKey {

        public static String NAME = "Prize Engine";

        public final TrackValue getNextRewardsFailed() {
            return createTrack(NAME, "Loading next rewards failed");
        }

        public final TrackValue getAvailableRewardsFailed() {
            return createTrack(NAME, "Loading available rewards failed");
        }

        public final TrackValue getPrizeRedeemed() {
            return createTrack(NAME, "Prize Redemeed");
        }

        public final TrackValue getPrizeRedeemedFailed() {
            return createTrack(NAME, "Prize Redemeed Failed");
        }

        public final TrackValue getPrizeGifted() {
            return createTrack(NAME, "Prize Gifted");
        }

        public final TrackValue getPrizeGiftFailed() {
            return createTrack(NAME, "Prize Gift Failed");
        }

    }

    public static class EventKey {
        /**
         * These are label templates. With key "OfferId" and value "7", the first becomes
         * "OfferRedeem_7_Success".
         */
        public static String  EVENT_PL_OfferRedeem_OfferId_Success = "OfferRedeem_OfferId_Success";
        public static String  EVENT_PL_OfferRedeem_OfferId_Failure =  "OfferRedeem_OfferId_Failure";
        public static String  EVENT_PL_PrizeRedeem_PrizeId_Success =  "PrizeRedeem_PrizeId_Success";
        public static String  EVENT_PL_PrizeRedeem_PrizeId_Failure =  "PrizeRedeem_PrizeId_Failure";
    }

    public static class RevealsKey {

        public static String NAME = "Reveals";

        public final TrackValue getPlayedReveal(String itemName) {
            // The item name is wrapped in single quotes, so "Gold" gives "Playing 'Gold'" and a
            // null itemName gives "Playing 'null'".
            return createTrack(NAME, String.format("Playing '%s'", itemName));
        }

        public final TrackValue getRevealFinished(String itemName) {
            return createTrack(NAME, String.format("Finished '%s'", itemName));
        }
    }

    public static class SocialKey {

        public static String NAME = "Social";

        public final TrackValue getGloated(String appName) {
            // appName is inserted unquoted, so "Mail" gives "Gloated to Mail".
            return createTrack(NAME, String.format("Gloated to %s", appName));
        }
    }

    /**
     * Each call builds a new TrackValue. Nothing is cached, so repeated calls return distinct
     * objects with the same content.
     */
    private static TrackValue createTrack(String key, String item) {
        return new TrackValue(key, item);
    }

}
