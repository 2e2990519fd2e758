// Replacement for MMKV (com.tencent.mmkv), written for this build: the native library can't run
// on a desktop JVM. The app registers a handler that overrides nothing, and this store has no
// checksum or log events to report, so the interface declares no members.
package com.tencent.mmkv;

public interface MMKVHandler {
}
