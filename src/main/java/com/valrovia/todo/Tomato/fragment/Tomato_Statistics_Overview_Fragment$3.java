/*
 * Turns an x-axis value into a label: the value is cut to an int index into weekLabels when
 * trendToggleGroup has its week button checked, otherwise into yearLabels. The index must exist in
 * that list.
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valrovia.todo.R;

class Tomato_Statistics_Overview_Fragment$3 extends ValueFormatter {
    public final Tomato_Statistics_Overview_Fragment fragment;

    public Tomato_Statistics_Overview_Fragment$3(Tomato_Statistics_Overview_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String a(float value) {

        if (fragment.trendToggleGroup.getCheckedButtonId() == R.id.weekButton_home) {
            // For example, value 2.7 returns weekLabels.get(2).
            return (String) fragment.weekLabels.get((int) value);

        } else {
            return (String) fragment.yearLabels.get((int) value);
        }


    }
}
