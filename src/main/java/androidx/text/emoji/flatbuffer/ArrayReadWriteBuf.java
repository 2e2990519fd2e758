/*
 * Reads little-endian numbers, single bytes and UTF-8 strings from a plain byte array at absolute
 * offsets given by the caller. getFloat and getDouble reuse getInt and getLong and reinterpret the
 * raw bits, while getString walks the bytes itself and hands multi-byte sequences to the
 * Utf8.DecodeUtil helpers.
 */
package androidx.text.emoji.flatbuffer;

public class ArrayReadWriteBuf implements ReadWriteBuf{
    public byte[] data;

    public ArrayReadWriteBuf() {
        // Starts with a 10-byte array.
        this.data = new byte[10];
    }

    public ArrayReadWriteBuf(int i) {
        data=new byte[i];
    }

    public ArrayReadWriteBuf(byte[] data, int size) {
        // Keeps the caller's array reference rather than a copy, so both sides see the same bytes.
        this.data = data;
    }

    @Override
    public double getDouble(int size) {
        return Double.longBitsToDouble(getLong(size));
    }

    @Override
    public int getInt(int size) {
        // The byte at size is least significant, so bytes 01 02 00 00 give 0x0201 = 513. Masking
        // with 0xff stops negative bytes from sign-extending over the higher bits.
        return ((data[size+3] & 0xff) << 24) |((data[size + 2] & 0xff) << 16)|((data[size + 1] & 0xff)<<8)|(data[size + 0] & 0xff);

    }

    @Override
    public float getFloat(int size) {
        return Float.intBitsToFloat(getInt(size));
    }

    @Override
    public long getLong(int size) {
        // The top byte is left unmasked because shifting by 56 pushes every sign-extended bit out
        // of the long.
        return (data[size + 0] & 0xFFL) |
                (data[size + 1] & 0xFFL) << 8 |
                (data[size + 2] & 0xFFL) << 16 |
                (data[size + 3] & 0xFFL) << 24 |
                (data[size + 4] & 0xFFL) << 32 |
                (data[size + 5] & 0xFFL) << 40 |
                (data[size + 6] & 0xFFL) << 48 |
                ((long) data[size + 7]) << 56;
    }

    @Override
    public short getShort(int size) {
        // The high byte keeps its sign, and the short cast drops everything above bit 15, so bytes
        // 00 80 read as -32768 and FF 7F as 32767.
        return (short) ((data[size + 1] << 8) | (data[size] & 0xff));
    }

    @Override
    public String getString(int index, int size) {
        // ORing index, size and the bytes left after the range gives a negative number if any of
        // the three is negative; with length 10, index 8 and size 4 the remainder is -2, so this
        // throws.
        if ((index | size | data.length - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("buffer length=%d, index=%d, size=%d", data.length, index, size));
        }
        int offset = index;
        final int limit = offset + size;

        // The longest possible resulting String is the same as the number of input bytes, when it is
        // all ASCII. For other cases, this over-allocates and we will truncate in the end.
        char[] resultArr = new char[size];
        int resultPos = 0;

        // Fast path for a leading run of ASCII.
        // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
        while (offset < limit) {
            byte b = data[offset];
            if (!Utf8.DecodeUtil.isOneByte(b)) {
                break;
            }
            offset++;
            resultArr[resultPos++] = (char) b;
        }

        while (offset < limit) {
            byte byte1 = data[offset++];
            if (Utf8.DecodeUtil.isOneByte(byte1)) {
                resultArr[resultPos++] = (char) byte1;

                // Consume any following run of ASCII characters.
                while (offset < limit) {
                    byte b = data[offset];
                    if (!Utf8.DecodeUtil.isOneByte(b)) {
                        break;
                    }
                    offset++;
                    resultArr[resultPos++] = (char) b;
                }
            } else if (byte1 < (byte) 0xE0) {
                // two-byte form
                if (offset >= limit) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                // As signed values, lead bytes 0x80 to 0xDF are -128 to -33, below (byte)0xE0 =
                // -32, so they land here and consume one continuation byte.
                Utf8.DecodeUtil.handleTwoBytes(byte1, data[offset++], resultArr, resultPos++);
            } else if (byte1 < (byte) 0xF0) {
                // three-byte form
                if (offset >= limit - 1) {
                    // A three-byte lead needs two more bytes before limit.
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8.DecodeUtil.handleThreeBytes(byte1, data[offset++], data[offset++], resultArr, resultPos++);
            } else {
                // four-byte form
                if (offset >= limit - 2) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8.DecodeUtil.handleFourBytes(
                        byte1, data[offset++], data[offset++], data[offset++], resultArr, resultPos++);
                // 4-byte case requires two chars.
                resultPos++;
            }
        }

        // Only the filled prefix becomes the String, which trims the over-allocation.
        return new String(resultArr, 0, resultPos);
    }

    @Override
    public byte get(int size) {
        return data[size];
    }
}
