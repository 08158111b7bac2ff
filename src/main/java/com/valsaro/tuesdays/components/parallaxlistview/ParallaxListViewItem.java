/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.valsaro.tuesdays.components.parallaxlistview;

public abstract class ParallaxListViewItem {
}
