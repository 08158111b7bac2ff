package com.evdedex.monitoring.cache

class MonitoringParamsCache(val brandId: String)
