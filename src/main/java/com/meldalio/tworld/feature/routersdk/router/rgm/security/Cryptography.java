/*
 * A package-private class with no members, so it adds no behavior.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.security;

class Cryptography {
}
