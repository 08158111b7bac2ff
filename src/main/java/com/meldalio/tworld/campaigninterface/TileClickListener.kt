package com.meldalio.tworld.campaigninterface

import com.meldalio.tworld.campaigninterface.data.models.Tile

/**
 * Interface for handling tile card interactions
 */
interface TileClickListener : CampaignClickListener {
    /**
     * Handles when user clicks on a tile
     */
    fun onTileClick(tile: Tile)

    /**
     * Handles when user clicks the tile's secondary ctaTarget
     */
    fun onTileAction(tile: Tile)
}
