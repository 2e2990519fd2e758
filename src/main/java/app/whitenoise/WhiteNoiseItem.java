package app.whitenoise;

import app.base.SelectRecyclerAdapter;

/**
 * One white noise of the focus timer: its title and its sound id (0 is silence), which is also
 * its type and, as text, its selection id.
 */
public final class WhiteNoiseItem implements SelectRecyclerAdapter.Selectable {
    public final String title;
    public final int soundId;
    public final int type;

    public WhiteNoiseItem(String title, int soundId) {
        this.title = title;
        this.soundId = soundId;
        this.type = soundId;
    }

    @Override
    public String getId() {
        return String.valueOf(soundId);
    }
}
