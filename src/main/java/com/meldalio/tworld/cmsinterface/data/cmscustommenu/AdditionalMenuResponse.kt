/*
 * A concrete list type, so Gson can parse a JSON array of menu items without a TypeToken.
 */
package com.meldalio.tworld.cmsinterface.data.cmscustommenu

class AdditionalMenuResponse : ArrayList<AdditionalMenuResponseItem>()
