/*
 * Wraps the app's private "globalConfig" SharedPreferences file and one editor created up front.
 */
package com.valrovia.todo.Global;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class GlobalConfig {
    public static GlobalConfig instance;

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public GlobalConfig(@NonNull Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("globalConfig", Context.MODE_PRIVATE);
        // Edits made through this single shared editor accumulate until apply or commit is called
        // on it.
        editor = preferences.edit();
    }
}
