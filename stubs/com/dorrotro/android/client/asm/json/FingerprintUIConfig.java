// Stand-in for the FIDO UAF client SDK's FingerprintUIConfig (com.dorrotro.android.client.asm.json), which no
// registry serves and the tree lacks: the fingerprint dialog's settings, here the defaults (a plain dialog and no
// device-specific mode).
package com.dorrotro.android.client.asm.json;

import android.content.Context;

public class FingerprintUIConfig {
    public boolean useBottomSheetDialog = false;

    public static FingerprintUIConfig getConfig(Context context) {
        return new FingerprintUIConfig();
    }

    public String getModeForDeviceIfExists(Context context) {
        return "";
    }
}
