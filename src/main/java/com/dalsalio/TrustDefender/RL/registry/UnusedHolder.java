/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.dalsalio.TrustDefender.RL.registry;

public class UnusedHolder {
}
