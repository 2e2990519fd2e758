/*
 * On a click, opens an input dialog titled "自定义标题" to edit the poster card's title. The confirm
 * action goes to an ActionClickListener2 with code 5, given both this listener and the dialog.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.view.View;

import app.listeners.ActionClickListener2;
import listener.SafeClickListener;
import app.dialog2.InputDialog;

/**
 * PosterCardFragment 的标题点击监听器
 */
public final class PosterTitleClickListener extends SafeClickListener {
    public final PosterCardFragment posterFragment;

    public PosterTitleClickListener(PosterCardFragment posterFragment) {
        this.posterFragment = posterFragment;
    }

    @Override
    public final void onSafeClick(View v) {
        Bundle configs = new Bundle();
        configs.putString("Title", "自定义标题");
        // The current title text fills both the editable content and the hint, so the hint shows
        // the old title if the field is cleared.
        configs.putString("Content", posterFragment.tvTitle.getText().toString());
        configs.putString("Hint", posterFragment.tvTitle.getText().toString());
        // Empty input is accepted, so the user can confirm a blank title.
        configs.putBoolean("AllowEmpty", true);
        InputDialog addDaysSubtitle = new InputDialog(posterFragment.requireContext(), configs);
        addDaysSubtitle.confirmListener = new ActionClickListener2(5, this, addDaysSubtitle);
        addDaysSubtitle.showDialog();
    }
}
