/*
 * Stand-in written for this build for the iFlytek speech SDK: told when a recognizer is ready
 * (code 0).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
