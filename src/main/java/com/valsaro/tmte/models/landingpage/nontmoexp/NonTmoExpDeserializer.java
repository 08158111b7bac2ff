/*
 * Builds a NonTmoExp from JSON by picking, for each named group, the page key whose carrier entry
 * matches the device carrier. deserialize walks the top-level keys, hands each group's objectMap
 * array to findCarrierMatch, and stores the result plus the group's defaultPage in an NTEGroup.
 * Groups without a match keep an empty key, so NTEGroup.getPageKey falls back to the default page.
 * The nte field holds the object under construction so findCarrierMatch can call setCarrierMatch
 * on it; deserialize therefore creates nte before any lookup.
 */
package com.valsaro.tmte.models.landingpage.nontmoexp;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.tmte.utils.FeatureUsageLogger;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NonTmoExpDeserializer implements JsonDeserializer<NonTmoExp> {
    /**
     * Read once when the class loads, then compared case-insensitively with each entry's carrier.
     */
    private static final String CARRIER = FeatureUsageLogger.getCarrierName();
    private static final String TAG_CARRIER = "carrier";
    private static final String TAG_DEFAULT_PAGE = "defaultPage";
    private static final String TAG_OBJECT_MAP = "objectMap";
    private static final String TAG_PAGE_KEY = "pageKey";
    private NonTmoExp nte;

    /**
     * Scans entries in order and returns the pageKey of the first entry whose carrier equals
     * CARRIER (ignoring case) and that has a pageKey. A matching entry without a pageKey calls
     * setCarrierMatch and the scan goes on. Returns "" when no entry yields a key.
     */
    private String findCarrierMatch(JsonArray objectMap) {
        Iterator<JsonElement> it = objectMap.iterator();
        while (it.hasNext()) {
            JsonElement item = it.next();
            if (item.getAsJsonObject().has("carrier") && item.getAsJsonObject().get("carrier").getAsString().equalsIgnoreCase(CARRIER)) {
                if (item.getAsJsonObject().has(TAG_PAGE_KEY)) {
                    return item.getAsJsonObject().get(TAG_PAGE_KEY).getAsString();
                }
                this.nte.setCarrierMatch();
            }
        }
        return "";
    }

    @Override
    public NonTmoExp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = object.entrySet();
        this.nte = new NonTmoExp();
        NTEGroup nonTmoGroup = new NTEGroup();
        NTEGroup messagesGroup = new NTEGroup();
        NTEGroup myStuffGroup = new NTEGroup();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String groupName = entry.getKey();
            JsonArray objectMap = object.getAsJsonObject(groupName).getAsJsonArray(TAG_OBJECT_MAP);
            String defaultPage = object.getAsJsonObject(groupName).has(TAG_DEFAULT_PAGE) ? object.getAsJsonObject(groupName).get(TAG_DEFAULT_PAGE).getAsString() : "";
            switch (groupName) {
                case "nonTmo":
                    nonTmoGroup.setPageKey(findCarrierMatch(objectMap));
                    nonTmoGroup.setDefaultPage(defaultPage);
                    break;
                case "messages":
                    messagesGroup.setPageKey(findCarrierMatch(objectMap));
                    messagesGroup.setDefaultPage(defaultPage);
                    break;
                case "myStuff":
                    myStuffGroup.setPageKey(findCarrierMatch(objectMap));
                    myStuffGroup.setDefaultPage(defaultPage);
                    break;
                // Only the effect on nte matters for this group; the returned key is dropped.
                case "tmoExpCarriers":
                    findCarrierMatch(objectMap);
                    break;
                default:
                    break;
            }
        }
        this.nte.setNonTmo(nonTmoGroup);
        this.nte.setMessages(messagesGroup);
        this.nte.setMyStuff(myStuffGroup);
        return this.nte;
    }
}
