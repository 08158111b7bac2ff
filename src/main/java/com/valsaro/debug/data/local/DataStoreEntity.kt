package com.valsaro.debug.data.local

data class DataStoreEntity<T>(val entityData: T?)
