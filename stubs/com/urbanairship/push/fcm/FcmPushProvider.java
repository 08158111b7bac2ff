// Stand-in for the Airship SDK's FcmPushProvider (com.urbanairship.push.fcm), which no registry serves: it
// only names the push provider when tokens and pushes are handed to PushProviderBridge.
package com.urbanairship.push.fcm;

public class FcmPushProvider {
}
