/*
 * Holds twenty-five top-level composable lambda values, each built once by
 * composableLambdaInstance around the INSTANCE singleton of its numbered class. Because they are
 * file-level vals, every reader of, say, connectNavigationLambda7 gets the same ComposableLambda
 * object instead of a new lambda for each composition. Kotlin initializes these vals together when
 * the file's class is first loaded, so no call order is needed to use them.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The first argument is the group key Compose uses to identify this lambda. false is the tracked
 * flag, so no callers are recorded for invalidation. A val's block is never replaced, so nothing
 * would need to be invalidated anyway.
 */
val connectNavigationLambda1 = composableLambdaInstance(619388318, false, `ComposableSingletons$ConnectNavigationKt$1`.INSTANCE)

val connectNavigationLambda2 = composableLambdaInstance(-28127651, false, `ComposableSingletons$ConnectNavigationKt$2`.INSTANCE)

val connectNavigationLambda3 = composableLambdaInstance(-73295609, false, `ComposableSingletons$ConnectNavigationKt$3`.INSTANCE)

val connectNavigationLambda4 = composableLambdaInstance(1720889736, false, `ComposableSingletons$ConnectNavigationKt$4`.INSTANCE)

val connectNavigationLambda5 = composableLambdaInstance(-779892215, false, `ComposableSingletons$ConnectNavigationKt$5`.INSTANCE)

val connectNavigationLambda6 = composableLambdaInstance(1014293130, false, `ComposableSingletons$ConnectNavigationKt$6`.INSTANCE)

val connectNavigationLambda7 = composableLambdaInstance(-1486488821, false, `ComposableSingletons$ConnectNavigationKt$7`.INSTANCE)

val connectNavigationLambda8 = composableLambdaInstance(307696524, false, `ComposableSingletons$ConnectNavigationKt$8`.INSTANCE)

val connectNavigationLambda9 = composableLambdaInstance(2101881869, false, `ComposableSingletons$ConnectNavigationKt$9`.INSTANCE)

val connectNavigationLambda10 = composableLambdaInstance(-398900082, false, `ComposableSingletons$ConnectNavigationKt$10`.INSTANCE)

val connectNavigationLambda11 = composableLambdaInstance(1395285263, false, `ComposableSingletons$ConnectNavigationKt$11`.INSTANCE)

/**
 * Every key in this list is distinct, and the number in each val's name matches the number in its
 * class name, so entries can be paired up by that suffix.
 */
val connectNavigationLambda12 = composableLambdaInstance(-1496708523, false, `ComposableSingletons$ConnectNavigationKt$12`.INSTANCE)

val connectNavigationLambda13 = composableLambdaInstance(-1105496688, false, `ComposableSingletons$ConnectNavigationKt$13`.INSTANCE)

val connectNavigationLambda14 = composableLambdaInstance(-288124762, false, `ComposableSingletons$ConnectNavigationKt$14`.INSTANCE)

val connectNavigationLambda15 = composableLambdaInstance(1506060583, false, `ComposableSingletons$ConnectNavigationKt$15`.INSTANCE)

val connectNavigationLambda16 = composableLambdaInstance(-994721368, false, `ComposableSingletons$ConnectNavigationKt$16`.INSTANCE)

val connectNavigationLambda17 = composableLambdaInstance(799463977, false, `ComposableSingletons$ConnectNavigationKt$17`.INSTANCE)

val connectNavigationLambda18 = composableLambdaInstance(-1701317974, false, `ComposableSingletons$ConnectNavigationKt$18`.INSTANCE)

val connectNavigationLambda19 = composableLambdaInstance(297476822, false, `ComposableSingletons$ConnectNavigationKt$19`.INSTANCE)

val connectNavigationLambda20 = composableLambdaInstance(2091662167, false, `ComposableSingletons$ConnectNavigationKt$20`.INSTANCE)

val connectNavigationLambda21 = composableLambdaInstance(-409119784, false, `ComposableSingletons$ConnectNavigationKt$21`.INSTANCE)

val connectNavigationLambda22 = composableLambdaInstance(1385065561, false, `ComposableSingletons$ConnectNavigationKt$22`.INSTANCE)

val connectNavigationLambda23 = composableLambdaInstance(-1115716390, false, `ComposableSingletons$ConnectNavigationKt$23`.INSTANCE)

val connectNavigationLambda24 = composableLambdaInstance(678468955, false, `ComposableSingletons$ConnectNavigationKt$24`.INSTANCE)

/**
 * A new entry here needs a key not used above and the next class suffix, keeping names and classes
 * in step.
 */
val connectNavigationLambda25 = composableLambdaInstance(-1822312996, false, `ComposableSingletons$ConnectNavigationKt$25`.INSTANCE)
