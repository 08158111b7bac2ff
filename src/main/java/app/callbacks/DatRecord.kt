/*
 * Read-only holder for one record's key, label, three timestamps, source, aud list and extras map.
 */
package app.callbacks

import java.util.Date

class DatRecord(
    val key: String?,
    val label: String?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val expiresAt: Date?,
    val source: String?,
    val aud: List<*>,
    val extras: HashMap<*, *>?
)
