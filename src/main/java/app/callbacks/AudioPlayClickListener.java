/*
 * Handles clicks on one audio message row. It reads the AudioPlayer shared through the chat object
 * and flips the message's state field between NONE and PLAYING, keeping the row's icon in step
 * with that state.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.instabug.bug.R;
import com.instabug.chat.model.c;
import com.instabug.chat.ui.chat.g;
import com.instabug.library.internal.media.AudioPlayer;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final g chat;
    public final c message;
    public final String path;
    public final g.j item;

    public AudioPlayClickListener(c message, g.j item, g chat, String path) {
        this.chat = chat;
        this.message = message;
        this.path = path;
        this.item = item;
    }

    // Toggles playback of the audio message and swaps the play/pause icon.
    @Override //OnClickListener
    public final void onClick(View view) {
        // getClass() makes a null chat fail here with a NullPointerException before the player is
        // read.
        chat.getClass();
        AudioPlayer player = chat.b_3;
        // Only NONE starts playback; any other state value counts as playing, so the click stops
        // it.
        if (message.f == c.a_2.NONE) {
            player.e(path);
            message.f = c.a_2.PLAYING;
            ImageView imageView = item.f;
            // Without an icon view the state change still stands; only the icon update is skipped.
            if (imageView == null) {
                return;
            }
            imageView.setImageResource(R.drawable.ibg_chat_ic_pause);
            return;
        }
        player.d();
        message.f = c.a_2.NONE;
        ImageView imageView2 = item.f;
        if (imageView2 == null) {
            return;
        }
        imageView2.setImageResource(R.drawable.ibg_chat_ic_play);
    }
}
