/*
 * Holds one nullable ExoPlayer per view-model scope, shared by everything injected there.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

@ViewModelScoped
class GPAExoPlayerInstance @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Starts null until a caller assigns a player, so readers must handle null.
     */
    var exoPlayer: ExoPlayer? = null
}
