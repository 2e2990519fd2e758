/*
 * Opens the app-private SharedPreferences file named globalConfig for the given Context and keeps
 * one Editor from it; changes made through editor persist only after apply or commit.
 */
package com.valrovia.todo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class GlobalConfig {
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public GlobalConfig(@NonNull Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("globalConfig",Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }
}
