/*
 * One callback with no arguments and no result; what init does is left entirely to whoever
 * implements it.
 */
package com.priletec.ads;

/**
 * Handed in by the game through AdController.setInitListener. AdsManager.initSdk calls it.
 */
public interface InitSdkListener {
    void init();
}
