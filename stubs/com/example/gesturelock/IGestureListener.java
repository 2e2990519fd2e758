// Replacement written for this build: the gesture-lock view is not served here.
// Own code, from what the app calls; not the library's source.
package com.example.gesturelock;

/** What GestureUnlock reports when a drawn pattern ends. */
public interface IGestureListener {
    /** Set-up mode: a pattern of enough points was drawn; key is its points in order, 1 to 9. */
    void onPatternSet(String key);

    /** Too few points, or (unlock mode) a pattern other than the key. */
    void onPatternError();

    /** Unlock mode: the pattern matched the key. */
    void onPatternFinish();
}
