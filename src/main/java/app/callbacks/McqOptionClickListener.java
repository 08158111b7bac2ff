/*
 * Records a tapped multiple-choice option: the adapter's e is set to the option's position and the
 * list is redrawn, then the option text plus the localized ib_selected string goes to
 * AccessibilityUtils.b and the text alone is passed to adapter.c.d1.
 */
package app.callbacks;

import android.view.View;

import com.instabug.library.util.AccessibilityUtils;
import com.instabug.survey.R;

public final class McqOptionClickListener implements View.OnClickListener {
    public final com.instabug.survey.ui.survey.mcq.c adapter;
    public final int position;
    public final String text;

    public McqOptionClickListener(com.instabug.survey.ui.survey.mcq.c adapter, int position, String text) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        com.instabug.survey.ui.survey.mcq.c adapter = this.adapter;
        // Set before notifyDataSetChanged so the redraw already sees the new position.
        adapter.e = position;
        adapter.notifyDataSetChanged();
        String text = this.text;
        AccessibilityUtils.b(text + " " + view.getResources().getString(R.string.ib_selected));
        adapter.c.d1(text);
    }
}
