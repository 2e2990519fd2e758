/*
 * Stand-in written for this build for the iFlytek speech recognizer (a speech service, not
 * rebuilt). It hears nothing: each run of startListening reports the start and end of speech and
 * then, as the final result, the text that a run or a test gives it (setResultText, or the system
 * property speech.text; empty when neither is set), in the recognizer's JSON result shape:
 * {"sn":1,"ls":true,"pgs":"apd","ws":[{"cw":[{"w":TEXT}]}]}.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpeechRecognizer {

    private static String resultText;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    /** Sets the text that the next runs hand back; null falls back to the system property speech.text. */
    public static synchronized void setResultText(String text) {
        resultText = text;
    }

    static synchronized String resultText() {
        return resultText != null ? resultText : System.getProperty("speech.text", "");
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /** Accepts every parameter; none changes what the stand-in hands back. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        String text = resultText();
        handler.post(() -> {
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(resultJson(text)), true);
        });
        return 0;
    }

    static String resultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            JSONArray words = new JSONArray();
            if (!text.isEmpty()) {
                words.put(segment);
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("pgs", "apd").put("ws", words).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
