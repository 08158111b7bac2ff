/*
 * Response modelled as a bare JSON array of InitServiceResponseItem entries.
 */
package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models

import androidx.annotation.Keep

@Keep
class InitServiceResponse : ArrayList<InitServiceResponseItem>()
