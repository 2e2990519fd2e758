/*
 * Records speech and shows what was recognised. onCreate first shows the waveform and recording
 * group, hides the result group and clears the three text lines and the result map. It then
 * creates the recogniser, sets its dictation parameters and starts listening with a
 * SpeechResultListener bound to this activity. Recognised text, content, date and time flag are
 * public fields left for the listener and the buttons to fill and read. The recogniser is created
 * before the lifecycle observer is added, and every parameter is set before listening starts.
 */
package com.valrovia.todo.Home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.cloud.SpeechRecognizer;
import com.valrovia.todo.R;

import app.callback.RecognizerInitCallback;

import java.util.Calendar;
import java.util.LinkedHashMap;

import me.xfans.lib.voicewaveview.VoiceWaveView;

import speech.SpeechResultListener;

import app.base.BaseActivity;
import app.dispatch.ActionDispatcher;
import app.listener.ClickListener;
import com.google.android.material.color.MaterialColors;

public class SpeechActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
// 讯飞语音识别器
    public SpeechRecognizer speechRecognizer;
    //    声音波形图
    public VoiceWaveView voiceWaveView;
    public Group speechGroup;
    //    语音识别结果显示控件
    public Group resultGroup;
    //    日期标签
    public TextView dateText;
    //    语音识别的文本内容
    public TextView content1Text;
    public TextView content2Text;
    public TextView content3Text;
    //    取消按钮
    public FloatingActionButton cancelButton;
    //    确认按钮
    public FloatingActionButton confirmButton;

    /*---------------------------------------------------数据变量声明区---------------------------------------------------*/
    //    语音识别监听器
    public SpeechResultListener recognizerListener;
    //    总结果集合
    public final LinkedHashMap resultMap = new LinkedHashMap();
    //    当前语音识别结果
    public String recognizedText;
    //    识别出的内容、日期（未说出时为 null）与是否说出了时间
    public String spokenContent;
    public Calendar spokenDate;
    public boolean spokenTime;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_speech;
    }

    @Override
    public final void setupData() {
        voiceWaveView = findViewById(R.id.voiceWaveView);
        speechGroup = findViewById(R.id.group_speech);
        resultGroup = findViewById(R.id.group_result);
        dateText = findViewById(R.id.tv_date);
        content1Text = findViewById(R.id.tv_content1);
        content2Text = findViewById(R.id.tv_content2);
        content3Text = findViewById(R.id.tv_content3);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        设置波形图初始参数
        voiceWaveView.setLineWidth(15f);
        voiceWaveView.setLineSpace(6f);
        voiceWaveView.setDuration(500L);
//        设置波形图默认值
        voiceWaveView.addBody(17);
        voiceWaveView.addBody(57);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(86);
        voiceWaveView.addBody(36);
        voiceWaveView.addBody(16);
        voiceWaveView.addBody(26);
//        设置线条颜色
        voiceWaveView.setLineColor(MaterialColors.getColor(this, R.attr.colorOnPrimary, Color.WHITE));
//        初始化语音识别器
        speechRecognizer = SpeechRecognizer.createRecognizer(this, new RecognizerInitCallback(25));
        // The observer is added after the recogniser exists and receives this activity, so
        // lifecycle events can reach the recogniser.
        getLifecycle().addObserver(new ActionDispatcher(12, this));
//        初始化语音识别监听器
        recognizerListener = new SpeechResultListener(this);
//        语音识别部分可见 结果识别部分不可见
        speechGroup.setVisibility(0);
        resultGroup.setVisibility(8);
//        将用于显示文本的控件内容清空
        content1Text.setText("");
        content2Text.setText("");
        content3Text.setText("");
//        设置 取消按钮点击事件
        cancelButton.setOnClickListener(new ClickListener(19, this));
        confirmButton.setOnClickListener(new ClickByKind(17, this));
//        清空存放结果的集合
        resultMap.clear();
//        设置语音识别参数
        speechRecognizer.setParameter("params", null);
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置方言
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter("vad_eos", "1000");
        // 设置听写结果是否带标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter("asr_ptt", "1");
        //开启动态修正
        speechRecognizer.setParameter("dwa", "wpgs");
        // 设置音频保存格式
        speechRecognizer.setParameter("audio_format", "wav");
        // 设置音频保存路径，语音音频名为iat.wav
        speechRecognizer.setParameter("asr_audio_path", getExternalFilesDir("msc").getAbsolutePath() + "/" + "iat.wav");
//        开始语音识别
        speechRecognizer.startListening(recognizerListener);
    }
}
