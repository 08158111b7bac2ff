package com.dalsalio.TrustDefender.RL.registry;

public class MarkerD
    extends MarkerBase {
}
