/*
 * Empty MarkerBase subclass, added first to markerList before the shuffle.
 */
package com.dalsalio.TrustDefender.RL.registry;

public class MarkerE
    extends MarkerBase {
}
