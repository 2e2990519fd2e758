package com.valrovia.todo.HabitFormation.manager.listener;

/**
 * 定义 习惯表情更改的 监听器接口
 */
public interface EmojiOnchangeListener {
    /**
     * 表情被编辑时调用
     *
     * @param position 表情被编辑的项
     */
    void onEmojiChanged(int position);

    /**
     * 表情被应用时调用
     *
     * @param position 表情被应用的项
     */
    void apply(int position);
}
