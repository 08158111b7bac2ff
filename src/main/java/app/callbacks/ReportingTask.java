/*
 * Two-step task. Mode 0 checks the view and its activity, loads the presenter's e list if needed,
 * and, when the list has items, posts a mode 1 copy of itself to that activity's UI thread. Mode 1
 * passes the list to the view's f method.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.instabug.bug.view.reporting.c;
import com.instabug.bug.view.reporting.g;

import java.util.List;

public final class ReportingTask implements Runnable {
    public final int mode;
    public final c reportingPresenter;
    public final g reportingFragment;

    public ReportingTask(c reportingPresenter, g reportingView, int mode) {
        this.mode = mode;
        this.reportingPresenter = reportingPresenter;
        this.reportingFragment = reportingView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        g reportingView = this.reportingFragment;
        c reportingPresenter = this.reportingPresenter;
        switch (mode) {
            case 0:
                // Stops without posting when the view is null, when y1() returns null, or when the
                // Fragment cast from it has no activity.
                if (reportingView != null && reportingView.y1() != null && ((Fragment) reportingView.y1()).getActivity() != null) {
                    // Once e is non-null, later runs reuse it instead of calling g_2.a() again; a
                    // null result is fetched again next time.
                    if (reportingPresenter.e == null) {
                        reportingPresenter.e = reportingPresenter.g_2.a();
                    }
                    List items = reportingPresenter.e;
                    if (items != null && !items.isEmpty()) {
                        ((Fragment) reportingView.y1()).getActivity().runOnUiThread(new ReportingTask(reportingPresenter, reportingView, 1));
                    }
                }
                return;
            default:
                // Reads e again when it runs; mode 0 posts this step only after seeing e
                // non-empty.
                reportingView.f(reportingPresenter.e);
                return;
        }
    }
}
