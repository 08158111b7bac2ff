/*
 * Early crash networking interface that declares no methods.
 */
package com.instabug.early_crash.network;

public interface EarlyCrashNetwork {
}
