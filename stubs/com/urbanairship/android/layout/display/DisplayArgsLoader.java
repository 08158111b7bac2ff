// Stand-in for the Airship SDK's DisplayArgsLoader (com.urbanairship.android.layout.display), which no
// registry serves: the app only names its class when it reads the loader back from an intent.
package com.urbanairship.android.layout.display;

public final class DisplayArgsLoader {
}
