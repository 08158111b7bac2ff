/*
 * Empty marker interface: it declares no methods, so implementing classes gain no behavior.
 */
package org.garviren;

public interface ReactiveMarker {}
