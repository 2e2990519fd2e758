/*
 * Turns an x-axis value into a label: the value is cut to an int index into monthLabels when
 * chartToggleGroup has its month button checked, otherwise into dayLabels. The index must exist in
 * that list.
 */
package com.valrovia.todo.Tomato.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valrovia.todo.R;

class Tomato_Statistics_Overview_Fragment$8 extends ValueFormatter {
    public final Tomato_Statistics_Overview_Fragment fragment;

    public Tomato_Statistics_Overview_Fragment$8(Tomato_Statistics_Overview_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String a(float value) {

        if (fragment.chartToggleGroup.getCheckedButtonId() == R.id.monthButton) {
            return (String) fragment.monthLabels.get((int) value);

        } else {

            // For example, value 3.9 returns dayLabels.get(3).
            return (String) fragment.dayLabels.get((int) value);
        }


    }
}
