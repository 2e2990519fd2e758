/*
 * Supplies MMKV with a handler object that declares no members of its own; the application
 * registers it right after MMKV is initialised.
 */
package com.valrovia.todo.Global;

import com.tencent.mmkv.MMKVHandler;

public final class MmkvHandler implements MMKVHandler {

}
