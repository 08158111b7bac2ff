// Stand-in for the FIDO UAF client SDK's Charsets (com.dorrotro.android.client.utils), which no registry serves and
// the tree lacks: the one charset the SDK's classes use.
package com.dorrotro.android.client.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
