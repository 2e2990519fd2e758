/*
 * Hosts the tomato-clock screen by giving the base activity its layout, storage name and
 * day-archive flag, and on a first launch adds the main fragment with the relation type and
 * abstract taken from the launching intent.
 */
package com.valrovia.todo.Tomato.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;

public class TomatoActivity extends BaseActivity {
    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tomato;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_TomatoClock";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /// fragment
        if (savedInstanceState == null) {
            // Reached only on a fresh launch; after recreation the fragment manager restores the
            // existing fragment, so adding another would stack a duplicate.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment gets this value when the intent carries no relation type.
            int relateType = Tomato_Main_Fragment.noRelateType;
            Bundle args = new Bundle();
            // The relation that the habit and schedule screens pass on reaches the fragment here.
            args.putInt("relateType", getIntent().getIntExtra("relateType", relateType));
            // Stays null if the intent has no abstract.
            args.putString("relateAbstract", getIntent().getStringExtra("relateAbstract"));
            Fragment tomato_main_fragment = new Tomato_Main_Fragment();
            tomato_main_fragment.setArguments(args);
            // The class-name tag lets the fragment be looked up later by tag.
            transaction.add(R.id.fragmentContainer, tomato_main_fragment,
                            Tomato_Main_Fragment.class.getName())
                    .commit();
        }
    }

}
