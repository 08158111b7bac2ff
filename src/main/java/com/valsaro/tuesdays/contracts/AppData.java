/*
 * Holds app-level ids, a sound flag, onboarding flags and a culture string as plain fields with
 * accessors; implementing Serializable lets the whole object be stored or passed as one value.
 */
package com.valsaro.tuesdays.contracts;

import java.io.Serializable;

public class AppData implements Serializable {

    private String gcmId;
    private String googleAnalyticsUserId;
    private boolean isSound;
    /**
     * These flags start false, so a new instance reports the video as neither watched nor deferred
     * and the carousel as unfinished.
     */
    private boolean videoWatched = false;
    private boolean videoWatchLater = false;
    private boolean carouselFinished = false;
    private boolean isOnDay;
    /**
     * Stays null until setCulture is called, so callers of getCulture must handle null.
     */
    private String culture = null;

    public String getGoogleAnalyticsUserId() {
        return googleAnalyticsUserId;
    }

    public void setGoogleAnalyticsUserId(final String googleAnalyticsUserId) {
        this.googleAnalyticsUserId = googleAnalyticsUserId;
    }

    public void setIsOnDay(final boolean isOnDay) {
        this.isOnDay = isOnDay;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(final String culture) {
        this.culture = culture;
    }

    public boolean isSound() {
        return isSound;
    }

    public void setIsSound(final boolean isSound) {
        this.isSound = isSound;
    }

    public String getGcmId() {
        return gcmId;
    }

    public boolean isVideoWatched() {
        return videoWatched;
    }

    public void setVideoWatched(final boolean videoWatched) {
        this.videoWatched = videoWatched;
    }

    public boolean isVideoWatchLater() {
        return videoWatchLater;
    }

    public void setVideoWatchLater(final boolean videoWatchLater) {
        this.videoWatchLater = videoWatchLater;
    }

    public void setCarouselFinished(final boolean carouselFinished) {
        this.carouselFinished = carouselFinished;
    }

    public boolean isCarouselFinished() {
        return carouselFinished;
    }
}
