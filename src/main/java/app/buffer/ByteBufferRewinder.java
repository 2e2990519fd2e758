/*
 * Lets a ByteBuffer be read again from its start. rewindAndGet resets the position to zero and
 * returns the same buffer. The nested Factory registers for the ByteBuffer data class and builds
 * one rewinder per buffer.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public final ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Nothing is released because the rewinder only holds the caller's buffer reference, which the
     * constructor stores without copying.
     */
    @Override
    public final void cleanup() {
        // Do nothing.
    }

    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public final DataRewinder<ByteBuffer> build(@NonNull ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
