/*
 * Holds one shared MMKV store, "mmkv_FocusInterrupt", opened when the class first loads.
 */
package app.tomato;

import com.tencent.mmkv.MMKV;

public final class FocusInterruptStore {
    public static final MMKV store = MMKV.mmkvWithID("mmkv_FocusInterrupt");
}
