/*
 * Declares one callback, onAdapterPositionChange, which takes a single int argument.
 */
package com.lannebex.rally.orderform.interfaces;

public interface OnAdapterChangeListner {

    public void onAdapterPositionChange(int i);
}
