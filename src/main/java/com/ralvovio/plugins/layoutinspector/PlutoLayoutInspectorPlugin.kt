/*
 * Layout inspector plugin class with only a companion object.
 */
package com.ralvovio.plugins.layoutinspector

class PlutoLayoutInspectorPlugin {

    companion object
}
