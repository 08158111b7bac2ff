/*
 * Record of one captured screenshot in a session replay. The constructor stores the bitmap and
 * metadata and sets the log type to "SCREENSHOT". getSrJsonRep turns only the metadata into a JSON
 * object, so the bitmap is left out of that representation.
 */
package com.instabug.library.sessionreplay.model;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenshotLog implements SessionReplayLogItem {
    public final String screenshotIdentifier;
    public final String screenName;
    public final String screenLongName;
    public final boolean isFlagSecure;
    public final String orientation;
    public final long timestamp;
    public final String logType;
    /**
     * The only non-final field, so the bitmap reference can be reassigned after construction while
     * the metadata cannot.
     */
    public Bitmap screenshot;

    public ScreenshotLog(final Bitmap screenshot,
              final String screenshotIdentifier,
              final String screenName,
              final String screenLongName,
              final boolean isFlagSecure,
              final String orientation,
              final long timestamp) {
        this.screenshotIdentifier = screenshotIdentifier;
        this.screenName = screenName;
        this.screenLongName = screenLongName;
        this.isFlagSecure = isFlagSecure;
        this.orientation = orientation;
        this.timestamp = timestamp;
        this.screenshot = screenshot;
        // Set the same way for every instance, so getLogType and the JSON "log_type" entry both
        // read "SCREENSHOT".
        this.logType = "SCREENSHOT";
    }

    @Override
    public String getLogType() {
        return logType;
    }

    @Override
    public JSONObject getSrJsonRep() throws JSONException {
        final JSONObject screenShotDetails = new JSONObject();
        screenShotDetails.put("timestamp", timestamp);
        screenShotDetails.put("log_type", logType);
        screenShotDetails.put("screenshot_identifier", screenshotIdentifier);
        screenShotDetails.put("screen_name", screenName);
        screenShotDetails.put("screen_long_name", screenLongName);
        screenShotDetails.put("orientation", orientation);
        screenShotDetails.put("is_flag_secure", isFlagSecure);
        return screenShotDetails;
    }

    public static final class ScreenshotLogBuilder {
        public String builderScreenName;
        public String builderScreenLongName;
        public long builderTimestamp;
        public boolean builderIsFlagSecure;

        public ScreenshotLogBuilder(final Bitmap screenshot) {
        }
    }
}
