/*
 * ViewModel factory that always builds a ServerActionViewModel from the application, repository
 * and params map it was given, passing the same map object through.
 */
package action;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.NoSuchElementException;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final Application application;

    public final ActionsWebViewClient repository;

    public final HashMap urlParams;

    public ViewModelFactory(final Application application, final ActionsWebViewClient repository, HashMap params) {
        this.application = application;
        this.repository = repository;
        this.urlParams = params;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        try {
            return new ServerActionViewModel(application, repository, urlParams);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any construction failure is printed and rethrown as NoSuchElementException with the
            // same message, so the original exception type is lost.
            throw new NoSuchElementException(exception.getMessage());
        }
    }
}
