/*
 * Wraps a byte array as a DataResource. Its size is the array length, and get returns the same
 * array it was given. Recycle releases nothing, so the array stays usable after the resource is
 * dropped.
 */
package app.buffer;

import androidx.activity.CompressAndDayHelper;
import androidx.annotation.NonNull;

import resource.DataResource;

public final class ByteArrayResource implements DataResource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] data) {
        CompressAndDayHelper.v(data);
        this.bytes = data;
    }

    @Override
    public final int getSize() {
        return bytes.length;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return bytes;
    }

    @Override
    public final void recycle() {
    }
}
