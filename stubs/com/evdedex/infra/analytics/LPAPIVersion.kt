// Stand-in for the messaging SDK's (com.evdedex) API version tag of its analytics, which no registry serves.
package com.evdedex.infra.analytics

enum class LPAPIVersion { VERSION_1, VERSION_2, VERSION_3 }
