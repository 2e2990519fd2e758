/*
 * Both methods are abstract, so each subclass must implement both selection and loading.
 */
package com.valrovia.todo.Days.manager.listener;

public abstract class CoverSelectListener {
    //返回结果
    public abstract void onCoverSelected(String coverType, String selectResult);

    public abstract void onCoversLoaded(String[] coverList);
}
