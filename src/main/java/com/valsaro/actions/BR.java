/*
 * Empty class; DataBinderMapperImpl.BindableKeys holds the known bindable names.
 */
package com.valsaro.actions;

public class BR {
}
