package com.evdedex.infra

/**
 * Marks the SDK's objects that hold per-user state cleared at logout.
 */
interface Clearable
