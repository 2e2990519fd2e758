/*
 * Shows a dialog for editing a habit icon, which is either an emoji (iconType 1) or a short text
 * (iconType 2) on a tinted background. The constructor loads the starting values from a Bundle,
 * fills both previews and shows the panel for the current type; tapping a preview switches type.
 * The emoji and color lists are built on worker threads and attached on the UI thread, and
 * listener classes $2 to $4 write user choices back into the public fields. The confirm button
 * hands iconType, both strings and iconColor to iconChangeListener, while the cancel button only
 * dismisses.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.HabitFormation.adapter.ColorRVAdapter;
import com.valrovia.todo.HabitFormation.adapter.EmojiRVAdapter;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Habit_icon extends BaseAlertDialog
{
    public RecyclerView emojiRecycler, colorRecycler;
    public TextView emojiView, textView, emojiTab, textTab;
    public TextInputEditText textInput;
    public MaterialButton firstButton, secondButton;
    public Group textGroup;

    public OnIconChangeListener iconChangeListener;

    //图标相关
    public String emojiContent;
    public String textContent;
    public ColorStateList iconColor;
    /**
     * 1 shows the emoji list, 2 shows the text input group; any other value, such as the 0 a
     * missing Bundle key yields, hides both and selects neither tab.
     */
    public int iconType;

    public ColorRVAdapter colorAdapter;
    public EmojiRVAdapter emojiAdapter;

    @Override
    public final int getLayoutId()
    {
        return R.layout.dialog_habit_modify_icon;
    }

    @Override
    public final void resetPadding()
    {
        super.resetPadding();
        // Runs after the base reset so these zero values replace whatever it set.
        DialogConfig.padding.top = 0;
        DialogConfig.padding.bottom = 0;   //解除上下padding限制
    }

    @Override
    public final void setWindowSize()
    {
        //窗口宽高设置
        Window window = dialog.getWindow();
        // The window spans the full width and takes only the height its content needs.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public final void findViews()
    {
        emojiRecycler = (RecyclerView) findView(R.id.dialog_habit_modify_icon_emoji_rv);
        emojiView = (TextView) findView(R.id.dialog_habit_modify_icon_emoji);
        textView = (TextView) findView(R.id.dialog_habit_modify_icon_text);
        emojiTab = (TextView) findView(R.id.dialog_habit_modify_icon_tab_emoji);
        textTab = (TextView) findView(R.id.dialog_habit_modify_icon_tab_text);
        textInput = (TextInputEditText) findView(R.id.dialog_habit_modify_icon_text_input);
        colorRecycler = (RecyclerView) findView(R.id.dialog_habit_modify_icon_color_rv);
        firstButton = (MaterialButton) findView(R.id.dialog_habit_modify_icon_button_first);
        secondButton = (MaterialButton) findView(R.id.dialog_habit_modify_icon_button_second);
        textGroup = (Group) findView(R.id.dialog_habit_modify_icon_group_text);
    }

    public Dialog_Habit_icon(Context activity, @NonNull Bundle bundle)
    {
        super(activity);
        // A missing key gives a null string or tint here, which reaches the listener unchanged
        // unless the user changes that value.
        emojiContent = bundle.getString("emojiContent");
        textContent = bundle.getString("textContent");
        iconColor = bundle.getParcelable("iconColorTint");
        iconType = bundle.getInt("iconType");

        //选中emoji
        emojiTab.setSelected(iconType == 1);
        emojiView.setText(emojiContent);
        emojiView.setTypeface(EmojiUtil.getEmojiTypeface(context));
        emojiView.setBackgroundTintList(iconColor);
        emojiRecycler.setVisibility(iconType == 1 ? View.VISIBLE : View.GONE);

        //选中文字
        textTab.setSelected(iconType == 2);
        textView.setText(textContent);
        textView.setBackgroundTintList(iconColor);
        textGroup.setVisibility(iconType == 2 ? View.VISIBLE : View.GONE);

        textInput.setText(textView.getText().equals("文") ? "" : textView.getText());

        emojiView.setOnClickListener(v ->
        {
            emojiTab.setSelected(true);
            textTab.setSelected(false);
            emojiRecycler.setVisibility(View.VISIBLE);
            textGroup.setVisibility(View.GONE);

            // Re-reads the preview so emojiContent matches what is shown when the type switches.
            emojiContent = emojiView.getText().toString();
            iconType = 1;
        });

        textView.setOnClickListener(v ->
        {
            emojiTab.setSelected(false);
            textTab.setSelected(true);
            emojiRecycler.setVisibility(View.GONE);
            textGroup.setVisibility(View.VISIBLE);

            textContent = textView.getText().toString();
            iconType = 2;
        });

        firstButton.setOnClickListener(v -> dialog.dismiss());

        secondButton.setOnClickListener(
                v ->
                {
                    // Both strings are passed whatever the type, so the receiver must use iconType
                    // to pick one; the dialog closes even when no listener is set.
                    if (iconChangeListener != null){
                        iconChangeListener.onIconChanged(iconType, emojiContent, textContent, iconColor);
                    }
                    dialog.dismiss();
                }
        );

        // Each keystroke updates textContent and the text preview through Dialog_Habit_icon$2.
        textInput.addTextChangedListener(new Dialog_Habit_icon$2(this));

        //emoji加载
        new Thread(
                () ->
                {
                    // Loading every emoji and building the adapter run off the UI thread; only
                    // attaching it is posted back, since a RecyclerView must be changed on the UI
                    // thread.
                    List<EmojiRVAdapter.EmojiItem> mEmoji = EmojiUtil.getAllEmojis();
                    emojiAdapter = new EmojiRVAdapter(mEmoji, true, new GridLayoutManager(activity, 5));
                    //emoji选择变化监听
                    emojiAdapter.setOnSelectChangeListener(new Dialog_Habit_icon$3(this));
                    emojiRecycler.post(
                            () ->
                            {
                                //设置适配器
                                emojiRecycler.setAdapter(emojiAdapter);
                                // Selection happens after setAdapter inside the same runnable and
                                // uses emojiContent as it stands when the runnable runs.
                                emojiAdapter.selectItem(new EmojiRVAdapter.EmojiItem(emojiContent));
                            }
                    );
                }
        ).start();

        //color加载
        new Thread(
                () ->
                {
                    List<ColorRVAdapter.ColorItem> mColors = new ArrayList<>();
                    int[] colors = TFConfig.TF_COLOR_SUITABLE;
                    for (int color : colors)
                    {
                        // One ColorItem per configured color, in array order, shown five per row;
                        // unlike the emoji list, no color is preselected.
                        mColors.add(new ColorRVAdapter.ColorItem(color));
                    }
                    colorAdapter = new ColorRVAdapter(mColors, true, new GridLayoutManager(activity, 5));
                    //颜色选择监听
                    colorAdapter.setOnSelectChangeListener(new Dialog_Habit_icon$4(this));
                    colorRecycler.post(
                            () ->
                            {
                                //设置适配器
                                colorRecycler.setAdapter(colorAdapter);
                            }
                    );
                }
        ).start();

        //在 lifecycle ON——RESUME 时调整emoji recycler约束
        dialog.d().a(new Dialog_Habit_icon$1(this));
    }

    public interface OnIconChangeListener
    {
        /**
         * Receives the final choice from the confirm button; only one of the two strings matches
         * iconType, yet both are always passed.
         */
        void onIconChanged(int iconType, String emojiContent, String textContent, ColorStateList colorStateList);
    }
}
