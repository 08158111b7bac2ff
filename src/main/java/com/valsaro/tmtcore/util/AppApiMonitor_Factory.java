/*
 * Supplies AppApiMonitor objects through a javax.inject Provider, each built around a
 * TMTGlobalInfo taken from its provider during get.
 */
package com.valsaro.tmtcore.util;

import javax.inject.Provider;

public final class AppApiMonitor_Factory implements Provider<AppApiMonitor> {
  private final Provider<TMTGlobalInfo> tmtGlobalInfoProvider;

  public AppApiMonitor_Factory(Provider<TMTGlobalInfo> tmtGlobalInfoProvider) {
    this.tmtGlobalInfoProvider = tmtGlobalInfoProvider;
  }

  @Override
  public AppApiMonitor get() {
    // The TMTGlobalInfo is fetched on each call rather than stored at construction, and each call
    // returns a new AppApiMonitor.
    return newInstance(tmtGlobalInfoProvider.get());
  }

  public static AppApiMonitor_Factory create(Provider<TMTGlobalInfo> tmtGlobalInfoProvider) {
    return new AppApiMonitor_Factory(tmtGlobalInfoProvider);
  }

  public static AppApiMonitor newInstance(TMTGlobalInfo tmtGlobalInfo) {
    return new AppApiMonitor(tmtGlobalInfo);
  }
}
