package com.torvetec.inside.myutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.torvetec.inside.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlyVoice {
    private static final String TAG = "FlyVoice";

    /**
     * Created once. Later getInstance calls change only mContext, which toasts and dialogs use.
     * The recognizer keeps the context it was created with.
     */
    private static FlyVoice instance;
    private String totalMsg = "";
    private String curMsg = "";
    private EditText curEditText;
    private View bgView;
    private ImageView imageView;
    // 语音听写对象
    private SpeechRecognizer mIat;

    private SharedPreferences mSharedPreferences;

    // 引擎类型
    private static String mEngineType = "cloud";
    public static final String PREFER_NAME = "com.iflytek.setting";
    private static Context mContext;
    private static String xflyId = "";

    /**
     * Reads the static mContext and xflyId, so init must run before the first getInstance. An id
     * set later does not reach the utility already created.
     */
    public FlyVoice() {
        // 请勿在“=”与appid之间添加任何空字符或者转义符
        SpeechUtility.createUtility(mContext, "appid" + "=" + xflyId);
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);

        mSharedPreferences = mContext.getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE);
        setParam();
    }

    /**
     * 获取语音识别实例
     *
     * @param context 上下文
     */
    public static FlyVoice getInstance(Context context) {
        // Set before construction because the constructor reads it.
        mContext = context;
        if (instance == null) {
            instance = new FlyVoice();
        }
        return instance;
    }

    /**
     * 初始化科大讯飞语音服务
     *
     * @param appId appid
     */
    public static void init(String appId) {
        xflyId = appId;
    }


    /**
     * 绑定编辑框
     */
    public FlyVoice bindEditText(EditText editText) {
        this.curEditText = editText;
        totalMsg = "";
        curMsg = "";
        return this;
    }

    /**
     * 设置自定义语音识别界面
     *
     * @param bgView    背景布局
     * @param imageView 音量图标
     */
    public void setDiyUI(View bgView, ImageView imageView) {
        this.bgView = bgView;
        this.imageView = imageView;
    }

    /**
     * 显示语音识别弹框
     */
    public void show() {
        show(false);
    }

    /**
     * 显示语音识别弹框
     *
     * @param replace 是否替换输入框原有内容
     */
    public void show(final boolean replace) {
        if (StringUtils.isEmpty(xflyId)) {
            showToast("请设置AppId");
            return;
        }
        curMsg = "";
        if (curEditText != null) {
            totalMsg = curEditText.getText().toString();
            curEditText.setSelection(totalMsg.length());
        } else {
            showToast("未绑定输入框");
        }
        mIat.startListening(null);

        //2.通过Dialog听写
        RecognizerDialog iatDialog = new RecognizerDialog(mContext, mInitListener);
        iatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                if (recognizerResult == null) {
                    return;
                }
                curMsg += getVoiceText(recognizerResult.getResultString());
                // curMsg grows across results in one session. Once it holds any text, the original
                // content is dropped and only the recognized text stays.
                if (replace && StringUtils.isNotEmpty(curMsg)) {
                    totalMsg = "";
                }
                if (curEditText != null) {
                    curEditText.setText(totalMsg + curMsg);
                    // Keeps the cursor at the end of the combined text.
                    curEditText.setSelection(totalMsg.length() + curMsg.length());
                }
                Logger.d(TAG, "onResult: " + curMsg + "---" + recognizerResult.getResultString());

            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });

        iatDialog.show();
    }

    /**
     * 使用自定义界面进行语音识别
     */
    public void show2() {
        if (StringUtils.isEmpty(xflyId)) {
            showToast("请设置AppId");
            return;
        }
        curMsg = "";
        if (curEditText != null) {
            totalMsg = curEditText.getText().toString();
            curEditText.setSelection(totalMsg.length());
        } else {
            showToast("未绑定输入框");
        }

        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger.d("onVolumeChanged:", i);
                // Volume maps to six icon levels. For example, 7 falls in 5 to 9 and shows voice2,
                // and 18 or above shows voice5.
                if (i < 1) {
                    imageView.setImageResource(R.drawable.voice0);
                } else if (i < 5) {
                    imageView.setImageResource(R.drawable.voice1);
                } else if (i < 10) {
                    imageView.setImageResource(R.drawable.voice2);
                } else if (i < 15) {
                    imageView.setImageResource(R.drawable.voice3);
                } else if (i < 18) {
                    imageView.setImageResource(R.drawable.voice4);
                } else {
                    imageView.setImageResource(R.drawable.voice5);
                }
            }

            @Override
            public void onBeginOfSpeech() {
                bgView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.voice0);
            }

            @Override
            public void onEndOfSpeech() {
                bgView.setVisibility(View.GONE);
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                if (recognizerResult == null) {
                    return;
                }
                curMsg += getVoiceText(recognizerResult.getResultString());
                if (curEditText != null) {
                    curEditText.setText(totalMsg + curMsg);
                    curEditText.setSelection(totalMsg.length() + curMsg.length());
                }
                Logger.d(TAG, "onResult: " + curMsg + "---" + recognizerResult.getResultString() + "===" + b);
                // The custom background is hidden after every result, not only at end of speech.
                bgView.setVisibility(View.GONE);
            }

            @Override
            public void onError(SpeechError speechError) {
                bgView.setVisibility(View.GONE);
                showToast(speechError.getPlainDescription(true));
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
    }


    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Logger.d("Ifly", "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };


    /**
     * Joins the first candidate word of each entry in "ws". For example,
     * {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab". On a JSON error it returns the
     * text gathered up to that point.
     */
    private String getVoiceText(String results) {
        String text = "";
        try {
            JSONObject resultJson = new JSONObject(results);
            JSONArray words = resultJson.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray wordsBody = new JSONObject(words.get(i).toString()).getJSONArray("cw");
                JSONObject wordBody = new JSONObject(wordsBody.get(0).toString());
                text += wordBody.getString("w");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text;
    }


    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // Any value other than "en_us" is passed as the accent with Chinese as the language. The
        // default is "mandarin".
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存路径
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");

        //开启动态修正功能
        String s = mSharedPreferences.getString("iat_dwa_preference",
                "0");
        mIat.setParameter("asr_dwa", s);
    }


    private void showToast(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
    }

}
