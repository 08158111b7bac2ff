package com.evdedex.infra.database

open class BaseDBRepository(tableName: String) {
    protected val store = DBUtilities(tableName)
}
