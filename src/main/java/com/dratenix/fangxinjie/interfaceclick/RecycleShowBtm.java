/*
 * Four no-argument callbacks, set up as show and hide pairs for Btm and Top.
 */
package com.dratenix.fangxinjie.interfaceclick;

public interface RecycleShowBtm {
    void onBtmShow();

    void onBtmHid();

    void onTopShow();

    void onTopHid();
}
