package app.callback;

import android.util.Log;

import com.iflytek.cloud.InitListener;

/**
 * Init callback of the speech recognizer (kind 25: SpeechActivity). A code other than 0 means the
 * engine could not start; it is logged, and listening then reports its own error.
 */
public final class RecognizerInitCallback implements InitListener {
    public final int kind;

    public RecognizerInitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInit(int code) {
        if (code != 0) {
            Log.e("SpeechActivity", "onInit: 语音识别初始化失败 " + code);
        }
    }
}
