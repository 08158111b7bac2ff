package com.meldalio.tworld.feature.connectinterface.models.core.group

import androidx.annotation.Keep

/**
 * request body
 * [
 *   {
 *     "op": "replace",
 *     "path": "/name",
 *     "value": "EditNameGruppe1"
 *   }
 * ]
 */

@Keep
class EditGroupNameRequest : ArrayList<EditGroupNameRequestItem>()
