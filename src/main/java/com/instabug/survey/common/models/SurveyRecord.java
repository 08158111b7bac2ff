/*
 * Tracks the state of one survey by id: counters for shows, sessions and actions; answered,
 * dismissed, sent and enabled flags; a status; times; a title; and its SurveyConditions. Every
 * method is plain field access with no checks, so callers own any rules about when counters rise
 * or flags change.
 */
package com.instabug.survey.common.models;

import java.io.Serializable;

public class SurveyRecord implements Serializable {
    private boolean answered;
    private int actionCount;
    private SurveyConditions config;
    private boolean dismissed;
    private long duration;
    private boolean enabled;
    private int id;
    private long lastAnsweredAt;
    private boolean sent;
    private int sessionCount;
    private int showCount;
    private SurveyStatus status;
    private String title;
    private long timestamp;

    /**
     * Starts with zero shows, a status of NOT_AVAILABLE, enabled set, a default SurveyConditions,
     * and action and session counts at -1; duration, timestamp and lastAnsweredAt start at 0 and
     * title at null.
     */
    public SurveyRecord(int i) {
        showCount = 0;
        id = i;
        answered = false;
        dismissed = false;
        status = SurveyStatus.NOT_AVAILABLE;
        enabled = true;
        config = new SurveyConditions();
        actionCount = -1;
        sessionCount = -1;
    }

    public int getId() {
        return id;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public long getLastAnsweredAt() {
        return lastAnsweredAt;
    }

    public int getActionCount() {
        return actionCount;
    }

    /**
     * Unlike incrementActionCount, this returns nothing; from -1, a first call leaves 0.
     */
    public void incrementSessionCount() {
        sessionCount = sessionCount + 1;
    }

    /**
     * Returns the new count; from the starting -1, the first call gives 0 and the second gives 1.
     */
    public int incrementActionCount() {
        actionCount = actionCount + 1;
        return actionCount;
    }

    public int getShowCount() {
        return showCount;
    }

    /**
     * Goes through setShowCount, so a subclass override of that setter also sees increments.
     */
    public void incrementShowCount() {
        setShowCount(getShowCount() + 1);
    }

    public void setSessionCount(int i) {
        sessionCount = i;
    }

    public void setActionCount(int i) {
        actionCount = i;
    }

    public void setShowCount(int i) {
        showCount = i;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void setLastAnsweredAt(long l) {
        lastAnsweredAt = l;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long l) {
        duration = l;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long l) {
        timestamp = l;
    }

    public SurveyStatus getStatus() {
        return status;
    }

    public void setStatus(SurveyStatus surveystatus) {
        status = surveystatus;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean flag) {
        answered = flag;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean flag) {
        dismissed = flag;
    }

    /**
     * Returns the held object itself, so changes made through it alter this record's conditions.
     */
    public SurveyConditions getConfig() {
        return config;
    }

    public void setConfig(SurveyConditions surveyconditions) {
        config = surveyconditions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String s) {
        title = s;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean flag) {
        sent = flag;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
