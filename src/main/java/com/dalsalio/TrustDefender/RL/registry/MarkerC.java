/*
 * Empty MarkerBase subclass; its only use is one entry in markerList.
 */
package com.dalsalio.TrustDefender.RL.registry;

public class MarkerC
    extends MarkerBase {
}
