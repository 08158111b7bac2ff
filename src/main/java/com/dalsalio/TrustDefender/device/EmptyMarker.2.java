package com.dalsalio.TrustDefender.device;

/**
 * Has no members, and its only content is its type.
 */
public final class EmptyMarker {
}
