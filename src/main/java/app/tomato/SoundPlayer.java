/*
 * Wraps one looping BASS stream behind the static instance. The constructor initializes BASS once
 * and opens a stream. select() frees the current stream and opens the file for a new sound id,
 * while play() and pause() act on heHandle. A soundId of 0 means no sound: its path is null and
 * play() skips it.
 */
package app.tomato;

import androidx.appcompat.widget.UiLookups;

import com.un4seen.bass.BASS;

import app.maintenance.StoragePaths;
import app.toolkit.FileUtils;

//白噪音播放器(单例)
public final class SoundPlayer {

    public static SoundPlayer instance = null;

    //防止多次init
    public static boolean initialized = false;

    /**
     * A type of 1 sets the stream handle; any other type sets soundId.
     */
    public void setHandle(int handle, int type) {
        if (type == 1) {
            heHandle = handle;
        } else {
            soundId = handle;
        }
    }

    public void clearHandle(int type) {
        if (type == 1) {
            heHandle = 0;
        } else {
            soundId = 0;
        }
    }

    public void pause() {
        if (BASS.BASS_ChannelIsActive(heHandle) == BASS.BASS_ACTIVE_PLAYING) {
            //只有playing状态才能暂停
            BASS.BASS_ChannelPause(heHandle);
        }
    }

    /**
     * Creates a player with no file, which still runs BASS initialization on first use, and sets
     * soundId to 0.
     */
    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer(null);
            instance.soundId = 0;
        }
        return instance;
    }

    /**
     * On an existing instance, a new stream is opened only when the id is nonzero and the file is
     * on disk. soundId is set to the requested id even when no stream was opened.
     */
    public static SoundPlayer select(int soundWaveId) {
        //文件路径
        String filePath = getFilePath(soundWaveId);

        //创建实例
        if (instance == null) {
            //创建实例
            instance = new SoundPlayer(filePath);
        } else {
            //停止之前的音乐
            instance.free();
            //soundId!=0表示当前播放的是有效音乐
            if (soundWaveId != 0 && FileUtils.fileExists(filePath)) {
                //加载流
                instance.heHandle = BASS.BASS_StreamCreateFile(filePath, 0, 0,
                        BASS.BASS_SAMPLE_LOOP);
                //设置循环播放
                BASS.BASS_ChannelFlags(instance.heHandle, BASS.BASS_SAMPLE_LOOP, BASS.BASS_SAMPLE_LOOP);
            }
        }
        //更新soundId
        instance.soundId = soundWaveId;
        return instance;
    }

    /**
     * Example: id 2 gives whiteNoiseDir + "/" + WHITE_NOISE_FILES[2] + ".ogg".
     */
    public static String getFilePath(int soundWaveId) {
        return soundWaveId == 0 ? null
                : StoragePaths.whiteNoiseDir + "/" + UiLookups.WHITE_NOISE_FILES[soundWaveId] + ".ogg";
    }

    public SoundPlayer() {
    }

    public int soundId;
    public int heHandle;

    public SoundPlayer(String filePath) {
        //初始化
        if (!initialized) {
            // initialized stays false when BASS_Init fails, so the next construction tries again.
            initialized = BASS.BASS_Init(-1, 44100, 0);
        }
        //加载流
        if (FileUtils.fileExists(filePath)) {
            heHandle = BASS.BASS_StreamCreateFile(filePath, 0, 0,
                    BASS.BASS_SAMPLE_LOOP);
            //设置循环播放
            BASS.BASS_ChannelFlags(heHandle, BASS.BASS_SAMPLE_LOOP, BASS.BASS_SAMPLE_LOOP);
        }
    }

    /**
     * Clears soundId but leaves heHandle holding the freed handle's value.
     */
    public void free() {
        if (initialized) {
            //使用AUTOFREE就不需要手动调用来释放空间了
            BASS.BASS_ChannelFree(heHandle);
            soundId = 0;
        }
    }

    /**
     * Passing true restarts the stream from its beginning rather than resuming.
     */
    public void play() {
        //音乐播放
        if (soundId != 0)
            BASS.BASS_ChannelPlay(heHandle, true);
    }
}
