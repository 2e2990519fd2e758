package comparator;

import androidx.core.util.Pair;

import com.valrovia.todo.DataBase.Table_Habit_SignRecord;

import java.util.Comparator;

/**
 * The list orders the app sorts with, chosen by kind.
 * <ul>
 * <li>4 and 5: reminder times of the habit add and edit screens, (hour, minute) pairs in time
 * order; the null entry, the list's add button, stays last.</li>
 * <li>7: check-in notes of the habit detail screen, newest date first.</li>
 * </ul>
 */
public final class ComparatorDescending implements Comparator<Object> {
    public final int kind;

    public ComparatorDescending(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 4:
            case 5: {
                if (o1 == null || o2 == null) {
                    return o1 == null ? (o2 == null ? 0 : 1) : -1;
                }
                Pair<Integer, Integer> a = (Pair<Integer, Integer>) o1;
                Pair<Integer, Integer> b = (Pair<Integer, Integer>) o2;
                int byHour = Integer.compare(a.first, b.first);
                return byHour != 0 ? byHour : Integer.compare(a.second, b.second);
            }
            case 7:
                return ((Table_Habit_SignRecord) o2).getDate().compareTo(((Table_Habit_SignRecord) o1).getDate());
            default:
                return 0;
        }
    }
}
