/*
 * Abstract base for feature request networking that has no members.
 */
package com.instabug.featuresrequest.network;

public abstract class FeatureRequestNetworkBase {
}
