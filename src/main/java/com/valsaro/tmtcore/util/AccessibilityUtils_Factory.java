/*
 * Supplies AccessibilityUtils objects through a javax.inject Provider, resolving a Context and a
 * TMTGlobalInfo from their providers whenever get is called.
 */
package com.valsaro.tmtcore.util;

import android.content.Context;

import javax.inject.Provider;

public final class AccessibilityUtils_Factory implements Provider<AccessibilityUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<TMTGlobalInfo> tmtGlobalInfoProvider;

  public AccessibilityUtils_Factory(Provider<Context> contextProvider,
      Provider<TMTGlobalInfo> tmtGlobalInfoProvider) {
    this.contextProvider = contextProvider;
    this.tmtGlobalInfoProvider = tmtGlobalInfoProvider;
  }

  @Override
  public AccessibilityUtils get() {
    // If tmtGlobalInfoProvider is a TMTGlobalInfo_Factory with no caching around it, each call
    // here also builds a new TMTGlobalInfo with all six of its dependencies.
    return newInstance(contextProvider.get(), tmtGlobalInfoProvider.get());
  }

  public static AccessibilityUtils_Factory create(Provider<Context> contextProvider,
      Provider<TMTGlobalInfo> tmtGlobalInfoProvider) {
    return new AccessibilityUtils_Factory(contextProvider, tmtGlobalInfoProvider);
  }

  public static AccessibilityUtils newInstance(Context context, TMTGlobalInfo tmtGlobalInfo) {
    return new AccessibilityUtils(context, tmtGlobalInfo);
  }
}
