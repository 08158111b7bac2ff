/*
 * Declares an empty class with no members or behaviour.
 */
package com.meldalio.tworld.selfcareinterface

class SelfCareCMSConstants
