/*
 * Five router types as enum constants, with ordinals in declaration order.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

enum class RouterType{
    ARCADYAN_TMO_G4AR,
    SERCOMM_TMO_G4SE,
    ARCADYAN_KVD21,
    SAGEMCOM,
    NOKIA
}
