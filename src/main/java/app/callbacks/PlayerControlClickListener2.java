/*
 * Sends a click on any view to PlayerControlView.a for the captured control. Every kind value
 * reaches that same call, and the clicked view is not passed on.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class PlayerControlClickListener2 implements View.OnClickListener {
    public final int kind;
    public final PlayerControlView control;
    public PlayerControlClickListener2(PlayerControlView playerControlView,int i) {this.kind=i; this.control=playerControlView;}
    
    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                PlayerControlView.a(control);
        break;
            default:
                PlayerControlView.a(control);
                break;
        }
        
    }
}
