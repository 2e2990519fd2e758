/*
 * Stand-in written for this build for the BASS audio library (a sound device, not rebuilt): no
 * sound is made, but each channel keeps its state in memory, so that BASS_ChannelIsActive reports
 * playing, paused or stopped as the calls left it. Only the members the app calls.
 */
package com.un4seen.bass;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class BASS {

    public static final int BASS_SAMPLE_LOOP = 4;

    public static final int BASS_ACTIVE_STOPPED = 0;
    public static final int BASS_ACTIVE_PLAYING = 1;
    public static final int BASS_ACTIVE_PAUSED = 3;

    private static final class Channel {
        int flags;
        int state = BASS_ACTIVE_STOPPED;

        Channel(int flags) {
            this.flags = flags;
        }
    }

    private static final Map<Integer, Channel> CHANNELS = new HashMap<>();
    private static boolean initialized;
    private static int nextHandle = 1;

    private BASS() {
    }

    public static synchronized boolean BASS_Init(int device, int freq, int flags) {
        initialized = true;
        return true;
    }

    /** A new stream of the file, stopped; 0 when the device is not initialised or the file is missing. */
    public static synchronized int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        if (!initialized || file == null || !new File(file).isFile()) {
            return 0;
        }
        int handle = nextHandle++;
        CHANNELS.put(handle, new Channel(flags));
        return handle;
    }

    /** Sets the flags under mask and returns the channel's flags, or -1 for an unknown handle. */
    public static synchronized int BASS_ChannelFlags(int handle, int flags, int mask) {
        Channel channel = CHANNELS.get(handle);
        if (channel == null) {
            return -1;
        }
        channel.flags = (channel.flags & ~mask) | (flags & mask);
        return channel.flags;
    }

    public static synchronized boolean BASS_ChannelPlay(int handle, boolean restart) {
        Channel channel = CHANNELS.get(handle);
        if (channel == null) {
            return false;
        }
        channel.state = BASS_ACTIVE_PLAYING;
        return true;
    }

    /** Pauses a playing channel; false when it isn't playing. */
    public static synchronized boolean BASS_ChannelPause(int handle) {
        Channel channel = CHANNELS.get(handle);
        if (channel == null || channel.state != BASS_ACTIVE_PLAYING) {
            return false;
        }
        channel.state = BASS_ACTIVE_PAUSED;
        return true;
    }

    public static synchronized boolean BASS_ChannelStop(int handle) {
        Channel channel = CHANNELS.get(handle);
        if (channel == null) {
            return false;
        }
        channel.state = BASS_ACTIVE_STOPPED;
        return true;
    }

    public static synchronized boolean BASS_ChannelFree(int handle) {
        return CHANNELS.remove(handle) != null;
    }

    public static synchronized int BASS_ChannelIsActive(int handle) {
        Channel channel = CHANNELS.get(handle);
        return channel == null ? BASS_ACTIVE_STOPPED : channel.state;
    }
}
