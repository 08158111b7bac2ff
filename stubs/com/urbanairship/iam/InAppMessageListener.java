// Stand-in for the Airship SDK's InAppMessageListener (com.urbanairship.iam), which no registry serves.
package com.urbanairship.iam;

public interface InAppMessageListener {
    void onMessageDisplayed(String scheduleId, InAppMessage message);

    void onMessageFinished(String scheduleId, InAppMessage message, ResolutionInfo resolutionInfo);
}
