/*
 * A single callback with no arguments or result, fired as onEnter.
 */
package com.dratenix.fangxinjie.listener;

public interface OnEnterClickListener {
    void onEnter();
}
