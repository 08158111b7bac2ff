/*
 * Dagger-generated factory typed to ReviewOrderViewModelNew; it has no fields or constructor, so
 * get gets no injected dependencies.
 */
package com.valsaro.commerce.presentation.screens.revieworder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewOrderViewModelNew_Factory implements Factory<ReviewOrderViewModelNew> {
    @Override
    public ReviewOrderViewModelNew get() {
        throw null;
    }
}
