/*
 * Groups five empty nested classes under one outer class; none carries state or behaviour.
 */
package com.meldalio.tworld.hsi.network.analytics

class HSINetworkAnalytics {
    class Details
    class DeletingNetwork
    class ManageNetwork
    class AddNewNetwork
    class ErrorSaving
}
