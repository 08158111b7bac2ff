// Stand-in for the messaging SDK's (com.evdedex) push unregister kind, which no registry serves.
package com.evdedex.infra

enum class PushUnregisterType { ALL, AGENT, NONE }
