/*
 * Replacement written for this build, part of the XXPermissions replacement: a fragment without a
 * view that asks Android for the permissions (first the overlay settings screen where needed, then
 * the runtime permission dialog) and reports the outcome to the app's callback.
 */
package com.hjq.permissions;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionRequestFragment extends Fragment {

    private static final int SETTINGS_CODE = 1026;
    private static final int RUNTIME_CODE = 1027;

    private List<String> permissions = Collections.emptyList();
    private OnPermissionCallback callback;
    private boolean settingsAsked;

    static void start(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Rebuilt by the system without its request: nothing to report to.
            remove();
            return;
        }
        askNext();
    }

    private void askNext() {
        if (!settingsAsked) {
            for (String name : permissions) {
                if (XXPermissions.isSpecial(name) && !XXPermissions.isGranted(requireContext(), name)) {
                    settingsAsked = true;
                    startActivityForResult(XXPermissions.settingsIntent(requireContext(), permissions), SETTINGS_CODE);
                    return;
                }
            }
        }
        List<String> runtime = new ArrayList<>();
        for (String name : permissions) {
            if (!XXPermissions.isSpecial(name) && !XXPermissions.isGranted(requireContext(), name)) {
                runtime.add(name);
            }
        }
        if (runtime.isEmpty()) {
            report();
        } else {
            requestPermissions(runtime.toArray(new String[0]), RUNTIME_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == SETTINGS_CODE) {
            askNext();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        if (requestCode == RUNTIME_CODE) {
            report();
        }
    }

    private void report() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String name : permissions) {
            if (XXPermissions.isGranted(requireContext(), name)) {
                granted.add(name);
            } else {
                denied.add(name);
                // A refused runtime permission with no rationale to show, like a refused overlay
                // permission, can only be granted in the system settings now.
                if (XXPermissions.isSpecial(name) || !shouldShowRequestPermissionRationale(name)) {
                    doNotAskAgain = true;
                }
            }
        }
        OnPermissionCallback target = callback;
        remove();
        if (!granted.isEmpty()) {
            target.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            target.onDenied(denied, doNotAskAgain);
        }
    }

    private void remove() {
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
