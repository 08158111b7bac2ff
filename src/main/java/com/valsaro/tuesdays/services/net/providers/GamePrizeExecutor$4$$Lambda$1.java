/*
 * One shared Supplier, returned by lambdaFactory$, always yields the fixed text logged when the
 * content load returns no entries for a game prize.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.activities.Supplier;

final /* synthetic */ class GamePrizeExecutor$4$$Lambda$1 implements Supplier {
    private static final GamePrizeExecutor$4$$Lambda$1 instance = new GamePrizeExecutor$4$$Lambda$1();

    private GamePrizeExecutor$4$$Lambda$1() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    public String get() {
        return "No content data from Cms for game prize";
    }
}
