package events;

/**
 * onTick reports elapsed time; apply reports the latest tick at the end.
 */
public interface TickListener {

    /**
     * 已经经过的时间
     *
     * @param time 已经经过的时间
     */
    public void onTick(int time);

    /**
     * 倒计时结束
     *
     * @param index 统计的最新tick
     */
    public void apply(int index);

}
