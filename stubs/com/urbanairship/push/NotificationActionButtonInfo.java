// Stand-in for the Airship SDK's NotificationActionButtonInfo (com.urbanairship.push), which no registry
// serves.
package com.urbanairship.push;

public class NotificationActionButtonInfo {
    private final String buttonId;

    public NotificationActionButtonInfo(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }
}
