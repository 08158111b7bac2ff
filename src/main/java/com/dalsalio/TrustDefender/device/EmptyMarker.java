package com.dalsalio.TrustDefender.device;

/**
 * Empty marker class.
 */
public class EmptyMarker {
}
