/*
 * Satisfies the ReadWriteBuf read methods without reading anything: each one executes throw null,
 * which raises a NullPointerException, so no call returns a value.
 */
package androidx.text.emoji.flatbuffer;

public class ByteBufferReadWriteBuf  implements ReadWriteBuf{
    @Override
    public double getDouble(int index) {
        throw null;
    }

    @Override
    public int getInt(int index) {
        throw null;
    }

    @Override
    public float getFloat(int index) {
        throw null;
    }

    @Override
    public long getLong(int index) {
        throw null;
    }

    @Override
    public short getShort(int index) {
        throw null;
    }

    @Override
    public String getString(int index, int size) {
        throw null;
    }

    @Override
    public byte get(int index) {
        throw null;
    }
}
