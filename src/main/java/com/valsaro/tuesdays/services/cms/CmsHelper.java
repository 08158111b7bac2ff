package com.valsaro.tuesdays.services.cms;

import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;

/**
 * Reads one zone of a CMS content key.
 */
public class CmsHelper {

    /**
     * The contents of the zone named zoneKey; null when there is no response or no such zone.
     */
    public static String getContent(ContentKeyResponse response, String zoneKey) {
        ZoneResponse zone = response == null ? null : response.getZone(zoneKey);
        return zone == null ? null : zone.getContents();
    }

    /**
     * The heading of the zone named zoneKey; null when there is no response or no such zone.
     */
    public static String getHeading(ContentKeyResponse response, String zoneKey) {
        ZoneResponse zone = response == null ? null : response.getZone(zoneKey);
        return zone == null ? null : zone.getHeading();
    }
}
