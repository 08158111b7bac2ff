/*
 * Interface implemented by PushHandlerAgentImpl; it declares no methods.
 */
package com.valsaro.pushhandlersdk;

public interface PushHandlerAgent {
}
