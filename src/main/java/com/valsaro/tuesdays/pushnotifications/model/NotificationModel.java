/*
 * Serializable class with no fields or methods of its own.
 */
package com.valsaro.tuesdays.pushnotifications.model;

import java.io.Serializable;

public class NotificationModel implements Serializable {
}
