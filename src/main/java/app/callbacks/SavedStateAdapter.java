/*
 * When the registry asks for state, returns the Bundle that SavedStateHandle.a builds from the
 * held handle.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateAdapter implements SavedStateRegistry.SavedStateProvider {
    public final int type;
    public final SavedStateHandle handle;

    public SavedStateAdapter(SavedStateHandle savedStateHandle, int type) {
        this.type = type;
        this.handle = savedStateHandle;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle a() {
        int type = this.type;
        SavedStateHandle savedStateHandle = this.handle;
        // Both branches call the same helper, so the type tag does not affect the Bundle returned.
        switch (type) {
            case 0:
                return SavedStateHandle.a(savedStateHandle);
            default:
                return SavedStateHandle.a(savedStateHandle);
        }
    }
}
