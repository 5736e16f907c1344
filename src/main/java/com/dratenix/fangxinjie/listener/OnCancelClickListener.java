/*
 * A single callback with no arguments or result, fired as onCancel.
 */
package com.dratenix.fangxinjie.listener;

public interface OnCancelClickListener {
    void onCancel();
}
