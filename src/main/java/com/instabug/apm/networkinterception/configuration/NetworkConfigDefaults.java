/*
 * Holds one shared, raw-typed set of the two default keys, application_token and uuid.
 */
package com.instabug.apm.networkinterception.configuration;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class NetworkConfigDefaults {
    public final static Set excludedKeys = ArraysKt.toSet(new String[]{"application_token", "uuid"});
}
