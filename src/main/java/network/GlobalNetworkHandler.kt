package network

/**
 * The rewards screens' handler of network state, handed to the settings view models.
 */
class GlobalNetworkHandler
