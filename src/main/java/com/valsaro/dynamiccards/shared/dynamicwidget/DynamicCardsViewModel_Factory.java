/*
 * Empty factory class for DynamicCardsViewModel that carries only the scope, qualifier and Dagger
 * marker annotations.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicCardsViewModel_Factory {
}
