package dayevent;

/** A day list scrolled; towardStart is true when it moved back toward its first row. */
public final class ScrollEvent {
    public final boolean towardStart;

    public ScrollEvent(boolean towardStart) {
        this.towardStart = towardStart;
    }
}
