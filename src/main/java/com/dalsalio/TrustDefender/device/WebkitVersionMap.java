/*
 * Maps Android release keys defined in BuildVersionInfo to WebKit version strings, filling the map
 * once when the class loads. Several releases share one string: for example, release1 through
 * release4 all map to "533.1", and release11 through release20 map to "537.36".
 */
package com.dalsalio.TrustDefender.device;

import java.util.TreeMap;

public class WebkitVersionMap {
    /**
     * A TreeMap with natural ordering keeps keys sorted, so all keys must be mutually comparable,
     * and a null key would throw from put; the map is public and mutable.
     */
    public static final TreeMap versionMap = new TreeMap<>();

    static {
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release1, "533.1");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release2, "533.1");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release3, "533.1");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release4, "533.1");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release5, "534.13");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release6, "534.30");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release7, "534.30");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release8, "534.30");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release9, "534.30");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release10, "534.30");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release11, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release12, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release13, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release14, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release15, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release16, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release17, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release18, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release19, "537.36");
        versionMap.put(BuildVersionInfo.AndroidVersion.WebkitVersion.release20, "537.36");
    }
}
