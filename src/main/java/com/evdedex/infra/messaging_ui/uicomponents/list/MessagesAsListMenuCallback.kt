/*
 * Rebinds every list row after a cell menu action through notifyDataSetChanged, while closing the
 * menu does nothing.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.IMenuCallback

/**
 * Cell menu callback
 */
class MessagesAsListMenuCallback(private val adapter: MessagesAsListAdapter) : IMenuCallback {
    override fun onMenuAction() {
        adapter.notifyDataSetChanged()
    }

    override fun onMenuClosed() {
    }
}
