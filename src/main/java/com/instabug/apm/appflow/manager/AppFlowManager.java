/*
 * Empty interface with no methods, which AppFlowManagerImpl implements.
 */
package com.instabug.apm.appflow.manager;

public interface AppFlowManager {
}
