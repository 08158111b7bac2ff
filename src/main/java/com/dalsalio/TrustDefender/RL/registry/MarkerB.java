/*
 * Empty MarkerBase subclass, added once to the shuffled marker list.
 */
package com.dalsalio.TrustDefender.RL.registry;

public class MarkerB
    extends MarkerBase {
}
