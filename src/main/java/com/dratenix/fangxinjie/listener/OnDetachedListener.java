/*
 * A single callback with no arguments or result, fired as onDetach.
 */
package com.dratenix.fangxinjie.listener;

public interface OnDetachedListener {
    void onDetach();
}
