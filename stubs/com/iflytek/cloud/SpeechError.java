/*
 * Stand-in written for this build for the iFlytek speech SDK: a recognition error. The stand-in
 * recognizer never reports one.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
