/*
 * Gives Gson the full generic type of a nullable list of call logs, which a plain class literal
 * cannot express.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

class CallLogListTypeToken : TypeToken<List<CallLogModelWithProfilePic>?>()
