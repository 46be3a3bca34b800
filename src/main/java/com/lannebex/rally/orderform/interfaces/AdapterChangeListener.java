/*
 * Declares one callback, onAdapterChanged, which takes no arguments and returns nothing.
 */
package com.lannebex.rally.orderform.interfaces;

public interface AdapterChangeListener {
    void onAdapterChanged();
}
