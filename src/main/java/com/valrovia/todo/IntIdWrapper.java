/*
 * Wraps an int as a Selectable whose id is the int's decimal text, so 42 has the id "42".
 */
package com.valrovia.todo;

import app.base.SelectableAdapter.Selectable;

public final class IntIdWrapper implements Selectable {
    public final int value;

    public IntIdWrapper(int value) {
        this.value = value;
    }

    @Override
    public final String getId() {
        return value + "";
    }
}
