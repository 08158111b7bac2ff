/*
 * Declares the class Constants with an empty body.
 */
package com.meldalio.tworld.feature.connectinterface

class Constants {


}
