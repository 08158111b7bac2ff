/*
 * Keeps the constructor arguments until the ViewModelProvider asks for an instance; each view
 * model created gets the same params map and adds its defaults to it.
 */
package push;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

// creates the BioPushViewModel with the given context, repository and params
public final class BioPushViewModelFactory implements ViewModelProvider.Factory {

    public final Context context;
    public final PushRepository manager;
    public final Map params;

    public BioPushViewModelFactory(Context context, PushRepository repository, HashMap params) {
        this.context = context;
        this.manager = repository;
        this.params = params;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Ignores modelClass and always returns a BioPushViewModel.
        return new BioPushViewModel(context, manager, params);
    }
}
