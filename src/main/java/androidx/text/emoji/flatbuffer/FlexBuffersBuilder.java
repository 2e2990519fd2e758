package androidx.text.emoji.flatbuffer;

import java.util.ArrayList;
import java.util.HashMap;

public class FlexBuffersBuilder {
    public final ReadWriteBuf buffer;
    public FlexBuffersBuilder() {
        // The backing store starts as a 256-byte array buffer.
        buffer = new ArrayReadWriteBuf(256);
        new ArrayList<>();
        new HashMap<>();
        new HashMap<>();
    }
    public static class Value {
        // Offset of the key's zero-terminated bytes in the buffer.
        public int key;
    }
}
