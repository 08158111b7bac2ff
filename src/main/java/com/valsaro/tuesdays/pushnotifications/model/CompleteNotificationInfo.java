/*
 * Serializable wrapper exposing a DelayModel; DelayModel is itself Serializable, as serializing
 * this field requires.
 */
package com.valsaro.tuesdays.pushnotifications.model;

import java.io.Serializable;

public class CompleteNotificationInfo implements Serializable {
    private DelayModel delayModel;

    public DelayModel getDelayModel() {
        return delayModel;
    }
}
