/*
 * A single click listener that dispatches on a numeric id and casts target to the type that id
 * expects. Ids 0 to 2 close tomato dialogs, and ids 3 and 4 step the day and month statistics. Id
 * 5 opens a date picker for the year view, and any other id does nothing. An id paired with a
 * target of another type throws ClassCastException.
 */
package com.valrovia.todo.Tomato.dialog

import android.os.Bundle
import android.view.View
import androidx.transition.TransitionManager
import app.callbacks2.MultiListener
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment
import app.dialog2.DateNumberPickerDialog
import dates.DateUtils
import java.util.Calendar

class DialogClickListener(private val id: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                (target as Tomato_dialog_mode).run {
                    TransitionManager.beginDelayedTransition(rootLayout, null)
                    defaultSet.applyTo(rootLayout)
                    // FocusMode is read here, before it is reset to 0 below: the delay is 100 ms
                    // when it was already 0, otherwise 300 ms.
                    delayDismiss(if (mmkv.getInt("FocusMode", 0) == 0) 100L else 300L)

                    mmkv.putInt("FocusMode", 0)
                    val listener = modeListener
                    if (listener != null) {
                        // The mode listener is registered by the main fragment
                        ((listener as MultiListener).target as Tomato_Main_Fragment).updateModeIcon()
                    }
                }
            }

            1 -> {
                (target as TomatoRelateDialog).dismiss()
            }

            2 -> {
                (target as RelateScheduleDialog)
                    .dismissDialog()
            }

            3 -> {
                (target as TomatoDayStatisticsFragment).run {
                    // Works on a clone so the fragment's own calendar stays unchanged; for
                    // example, 31 January becomes 1 February.
                    val cal = (calendar.clone() as Calendar).apply {
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                    updateDay(cal)
                }
            }

            4 -> {
                (target as TomatoStatisticsMonthFragment).run {
                    // apply changes the month object itself, so the fragment's month moves back;
                    // for example, January becomes December of the previous year.
                    val cal = month.apply {
                        add(Calendar.MONTH, -1)
                    }
                    refreshMonth(cal)
                    updateSummary()
                }
            }

            5 -> {
                (target as TomatoYearStatisticsFragment).run {
                    val bundle = Bundle()
                    bundle.putBoolean("UnitMonth", false)
                    bundle.putBoolean("UnitDayOfMonth", false)
                    bundle.putLong("TimeInMillis", calendar.timeInMillis)
                    val now = DateUtils.now()
                    bundle.putLong("MillisMaxValue", now.timeInMillis)
                    // now is reused after its time is stored as the maximum, so the minimum falls
                    // exactly two years before the current time.
                    now.add(Calendar.YEAR, -2)
                    bundle.putLong("MillisMinValue", now.timeInMillis)
                    val dialog = DateNumberPickerDialog(context, bundle)
                    dialog.callback = MultiListener(7, this)
                    dialog.showDialog()
                }
            }
        }
    }
}
