package com.valrovia.todo.Base;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager made from its orientation alone (LinearLayoutManager does not use the
 * context it is given).
 */
public class BaseLinearLayoutManager extends LinearLayoutManager {

    public BaseLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
