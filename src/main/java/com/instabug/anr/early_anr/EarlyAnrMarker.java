/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.instabug.anr.early_anr;

public interface EarlyAnrMarker {
}
