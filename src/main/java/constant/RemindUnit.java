package constant;

/**
 * Units of a to-do reminder's advance, indexed by the unit code stored with it: 0 minutes,
 * 1 hours, 2 days.
 */
public final class RemindUnit {
    public static final String[] NAMES = {"分钟", "小时", "天"};

    private RemindUnit() {
    }
}
