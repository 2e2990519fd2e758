/*
 * Dialog for changing a habit's icon: iconType 1 shows the emoji list and iconType 2 shows the
 * text input, both drawn on a shared color tint. The constructor reads the starting icon from a
 * Bundle and sets up the matching labels, buttons and picker. It then wires the buttons and the
 * text input to listener objects, starts two background threads and adds a lifecycle observer. The
 * emoji, color and text callbacks in this package write back into the public fields here, so those
 * fields hold the current choice while the dialog is open.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.UiLookups;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;

import app.base.BaseDialog;
import app.habit.ui.ColorAdapter;
import app.habit.ui.EmojiAdapter;
import app.listener.ClickListener;
import app.tasks.ActionRunnable;

public final class HabitIconDialog extends BaseDialog {
    /**
     * View fields are assigned in onInit from the dialog_habit_iconchange layout. The callbacks
     * and watchers in this package reach into them directly.
     */
    public RecyclerView iconRecycler;
    public TextView emojiIconButton;
    public TextView textIconButton;
    public TextView emojiIconLabel;
    public TextView textIconLabel;
    public Group textIconGroup;
    public TextInputEditText contentInput;
    public MaterialButton cancelButton;
    public MaterialButton saveButton;
    public RecyclerView colorRecycler;

    /**
     * 1 selects emoji mode and 2 text mode. Any other value leaves both the emoji list and the
     * text group hidden.
     */
    public int iconType;
    /**
     * Shared by both icon buttons; ColorSelectCallback replaces it on each color pick.
     */
    public ColorStateList iconColorTint;
    /**
     * EmojiSelectCallback overwrites this with the picked emoji's text.
     */
    public String emojiContent;
    /**
     * TextSyncWatcher overwrites this as the user types, storing "文" when the input is empty.
     */
    public String textContent;
    public EmojiAdapter emojiAdapter;
    public ColorAdapter colorAdapter;
    /**
     * Its parameters mirror iconType, emojiContent, textContent and iconColorTint.
     */
    public IconChangeListener iconChangeListener;

    public HabitIconDialog(Context context, Bundle bundle) {
        super(context);
        // Missing keys give null for the two strings and the tint, and 0 for iconType, which hides
        // both pickers.
        emojiContent = bundle.getString("emojiContent");
        textContent = bundle.getString("textContent");
        iconColorTint = bundle.getParcelable("iconColorTint");
        iconType = bundle.getInt("iconType");

        // 初始化UI
        emojiIconLabel.setSelected(iconType == 1);
        emojiIconButton.setText(emojiContent);
        emojiIconButton.setTypeface(UiLookups.currentEmojiTypeface());
        emojiIconButton.setBackgroundTintList(iconColorTint);
        iconRecycler.setVisibility(iconType == 1 ? View.VISIBLE : View.GONE);
        textIconLabel.setSelected(iconType == 2);
        textIconButton.setText(textContent);
        textIconButton.setBackgroundTintList(iconColorTint);
        textIconGroup.setVisibility(iconType == 2 ? View.VISIBLE : View.GONE);
        // The placeholder "文" is not copied into the input, so an untouched text icon starts with
        // an empty field. This runs before TextSyncWatcher is attached, so filling the input here
        // does not rewrite textContent.
        contentInput.setText(textIconButton.getText().equals("文") ? "" : textIconButton.getText());


        //【1】 Emoji图标按钮
        emojiIconButton.setOnClickListener(new HabitFormationDialogClickListener(this,0));
        //【2】 文字图标按钮
        textIconButton.setOnClickListener(new ClickListener(16, this));
        //【3】 取消按钮
        cancelButton.setOnClickListener(new ClickByKind(14, this));
        //【4】 保存按钮
        saveButton.setOnClickListener(new HabitFormationDialogClickListener(this,1));
        // 文字图标内容输入框监听器
        contentInput.addTextChangedListener(new TextSyncWatcher(this));

        // Both runnables run on their own threads, concurrently with the rest of the constructor
        // and with each other, in no fixed order.
        new Thread(new HabitFormationDialogRunnable(this,0)).start();

        new Thread(new ActionRunnable(22, this)).start();

        // mDialog comes from BaseDialog; Dialog_Habit_icon$1 is registered to receive its
        // lifecycle events.
        mDialog.getLifecycle()
                .addObserver(new Dialog_Habit_icon$1(this));
    }

    @Override
    public final void onInit() {
        // Each cast must match the widget type in dialog_habit_iconchange, or a ClassCastException
        // is thrown.
        iconRecycler = (RecyclerView) findView(R.id.rv_icon);
        emojiIconButton = (TextView) findView(R.id.btn_emojiIcon);
        textIconButton = (TextView) findView(R.id.btn_textIcon);
        emojiIconLabel = (TextView) findView(R.id.tv_selectEmojiIcon);
        textIconLabel = (TextView) findView(R.id.tv_selectTextIcon);
        contentInput = (TextInputEditText) findView(R.id.et_textIcon_content);
        colorRecycler = (RecyclerView) findView(R.id.rv_color);
        cancelButton = (MaterialButton) findView(R.id.btn_cancel);
        saveButton = (MaterialButton) findView(R.id.btn_save);
        textIconGroup = (Group) findView(R.id.group_textIcon);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_habit_iconchange;
    }

    @Override
    public final void createBuilder() {
        super.createBuilder();
        // Set after super.createBuilder, so these zero insets replace any set by the base builder.
        builder.setBackgroundInsetTop(0);
        builder.setBackgroundInsetBottom(0);
    }

    @Override
    public final void setupWindow() {
        super.setupWindow();
        // Runs after the base window setup so the full width is applied on top of it. Only the
        // width changes; the height keeps its current value.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * 图标变化的回调接口
     */
    public interface IconChangeListener {
        void onIconChanged(int iconType,
                           String emojiContent,
                           String textContent,
                           ColorStateList colorTint);
    }
}
