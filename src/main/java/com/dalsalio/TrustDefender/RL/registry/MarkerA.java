package com.dalsalio.TrustDefender.RL.registry;

public class MarkerA
    extends MarkerBase {
}
