/*
 * Defers a DiskUtils.b call on a fixed file until run_2 is invoked, then returns that call's
 * result.
 */
package app.callbacks;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.util.DiskUtils;

import java.io.File;

public final class DiskUtilsCallable implements ReturnableRunnable {
    public final int type;
    public final File file;

    public DiskUtilsCallable(File file, int type) {
        this.type = type;
        this.file = file;
    }

    @Override // com.instabug.library.apichecker.ReturnableRunnable
    public final Object run_2() {
        int type = this.type;
        File file = this.file;
        // Both branches make the same call, so the type tag does not change the result.
        switch (type) {
            case 0:
                return DiskUtils.b(file);
            default:
                return DiskUtils.b(file);
        }
    }
}
