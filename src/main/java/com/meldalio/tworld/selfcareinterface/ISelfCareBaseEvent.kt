/*
 * Declares an empty marker type that plan widgets emit through their onEvent callback.
 */
package com.meldalio.tworld.selfcareinterface

interface ISelfCareBaseEvent
