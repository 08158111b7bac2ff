package com.valsaro.tuesdays.services.accounts;

import com.valsaro.tuesdays.contracts.User;
import com.valsaro.tuesdays.services.caches.IDataCache;
import org.androidannotations.annotations.EBean;

/**
 * Holds the signed-in user; the user is kept in the data cache between runs.
 */
@EBean(scope = EBean.Scope.Singleton)
public class UserProvider {

    private static final String CACHE_KEY = "UserProvider.ActiveUser";

    protected IDataCache dataCache;
    private User activeUser = new User();

    public User getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(User user) {
        activeUser = user;
        updateUserInCache();
    }

    public void updateUserInCache() {
        dataCache.put(CACHE_KEY, activeUser);
    }

    /**
     * Takes the user stored in an earlier run; with none stored the current user stays.
     */
    public void retrieveUserFromLocalCache() {
        User cached = dataCache.get(CACHE_KEY, User.class);
        if (cached != null) {
            activeUser = cached;
        }
    }
}
