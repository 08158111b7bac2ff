package com.valsaro.tmte.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The base of the rewards view models.
 */
public abstract class BaseViewModel extends ViewModel {
}
