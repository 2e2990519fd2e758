/*
 * Declares reads of primitive values, bytes and strings at buffer offsets.
 */
package androidx.text.emoji.flatbuffer;

public interface ReadBuf {
    double getDouble(int size);
    int getInt(int size);
    float getFloat(int size);
    long getLong(int size);
    short getShort(int size);
    String getString(int offset,int size);
    byte get(int size);
}
