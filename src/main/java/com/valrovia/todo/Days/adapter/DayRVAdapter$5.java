/*
 * Keeps a DayRVAdapter in step with DayManager events. Each callback first drops days outside the
 * adapter's type, then adds, reloads or removes the row.
 */
package com.valrovia.todo.Days.adapter;

import androidx.annotation.NonNull;

import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.entity.Day;
import com.valrovia.todo.Days.manager.listener.DayOnChangeListener;

import org.litepal.LitePal;

class DayRVAdapter$5 extends DayOnChangeListener
{
    public final DayRVAdapter adapter;

    public DayRVAdapter$5(DayRVAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onDayCreated(@NonNull Day day)
    {
        // Type 0 accepts every day. Any other type, including -1 for label adapters, needs an
        // equal mType.
        if (adapter.type != 0 && adapter.type != day.mType)
        {
            return;
        }
        adapter.g(day);
    }

    @Override
    public final void onDayChanged(@NonNull Day day)
    {
        if (adapter.type != 0 && adapter.type != day.mType)
        {
            return;
        }
        int index = adapter.b.indexOf(day);
        if (index < 0)
        {
            return;
        }
        // Replaces the matched entry with a fresh Day built from the Table_Day row with the same
        // uuid, then redraws only that position.
        Day newDay = new Day(LitePal.where("uuid = ?", day.uuid).findFirst(Table_Day.class));
        adapter.b.set(index, newDay);
        adapter.notifyItemChanged(index);
    }

    @Override
    public final void onDayDeleted(@NonNull Day day)
    {
        if (adapter.type != 0 && adapter.type != day.mType)
        {
            return;
        }
        adapter.z(adapter.b.indexOf(day));
    }
}
