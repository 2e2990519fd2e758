/*
 * A BaseVector whose constructor only calls Utf8.getDefault() and discards the result.
 */
package androidx.text.emoji.flatbuffer;

public final class StringVector extends BaseVector{
    public StringVector() {
        Utf8.getDefault();
    }
}
