/*
 * Empty abstract class with no fields or methods.
 */
package com.instabug.apm.appflow.log;

public abstract class AppFlowLog {
}
