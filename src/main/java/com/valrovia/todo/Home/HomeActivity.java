/*
 * Entry activity that installs the splash screen and then runs the normal creation path.
 */
package com.valrovia.todo.Home;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

public class HomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, as the splash library requires.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
    }
}
