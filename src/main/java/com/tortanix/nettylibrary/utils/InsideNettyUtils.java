/*
 * A lazily created singleton holding client chat helpers: unique nonzero sequence numbers, shared
 * Gson and JsonParser, a repeating heartbeat on the main thread, face-token image spans, and XML
 * message-body parsing. The heartbeat runnable reschedules itself through getInsideNettyUtils, so
 * setNextPing starts the loop and stopNextPing ends it.
 */
package com.tortanix.nettylibrary.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Xml;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.torvetec.inside.myutils.Logger;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.entity.ChatPicture;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InsideNettyUtils {
    private static final String TAG = "InsideNettyUtils";

    /**
     * Every sequence number getSn has handed out. This class only adds to the list, and getSnList
     * returns this same live list.
     */
    private List<Integer> snList = new ArrayList<>();
    private static InsideNettyUtils insideNettyUtils;
    private Random mRandom;
    private Gson mGson;
    private JsonParser jsonParser;
    private PendingIntent pendingIntent;
    public final String PING_ACTION = "inside.action.xmpp.ping";
    private Handler mHandler;
    private Runnable runnable;

    private InsideNettyUtils() {
        mRandom = new Random();
        // Bound to the main Looper, so heartbeats run on the main thread whichever thread calls
        // setNextPing.
        mHandler = new Handler(Looper.getMainLooper());
        // After each ping the runnable re-posts itself, so one setNextPing keeps the chain going
        // until stopNextPing removes the pending post.
        runnable = new Runnable() {
            @Override
            public void run() {
                Logger.d("发送心跳");
                InsideNettyManager.sendPingMessage(false);
                //30秒发送一次心跳
                InsideNettyUtils.getInsideNettyUtils().setNextPing(30 * 1000);
            }
        };
    }

    public static InsideNettyUtils getInsideNettyUtils() {
        if (insideNettyUtils == null) {
            insideNettyUtils = new InsideNettyUtils();
        }
        return insideNettyUtils;
    }

    //获取sn
    public int getSn() {
        // Draws a random int and recurses while it is zero or already in snList. A returned value
        // is therefore nonzero and unique, and it is recorded before return.
        int sn = mRandom.nextInt();
        if (snList.contains(sn) || sn == 0) {
            return getSn();
        } else {
            snList.add(sn);
        }
        return sn;
    }

    public List<Integer> getSnList() {
        return snList;
    }

    public Gson getmGson() {
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .enableComplexMapKeySerialization().
                            create();
        }
        return mGson;
    }

    public JsonParser getJsonParser() {
        if (jsonParser == null) {
            jsonParser = new JsonParser();
        }
        return jsonParser;
    }

    /**
     * Returns null for null content. Otherwise every face_ followed by digits gets a span over
     * exactly that match, such as face_12 in "hi face_12" at characters 3 to 10, and the text
     * itself is unchanged.
     */
    public SpannableStringBuilder prase(Context context, final TextView gifTextView, String content) {

        if (content == null) {
            return null;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        Pattern pattern = Pattern.compile("face_[0-9]+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String resIdStr = matcher.group();
            int resID;
            if (matcher.start() < 0) {
                continue;
            }
            try {
                // getIdentifier gives 0 when no drawable has this name, so openRawResource throws
                // and control moves to the asset fallback below.
                resID = context.getResources().getIdentifier(resIdStr, "drawable", context.getPackageName());
                InputStream is = context.getResources().openRawResource(resID);
                // On each frame step the span repaints the TextView through postInvalidate, which
                // may be called from any thread.
                spannableString.setSpan(new AnimatedImageSpan(new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        gifTextView.postInvalidate();
                    }
                })), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // GifDecoder reads the stream inside the AnimatedGifDrawable constructor, before
                // this close.
                is.close();
            } catch (Exception e) {
                // The fallback loads an asset named exactly like the token, with no extension, as
                // a static ImageSpan. If that also fails, the token stays plain text and both
                // errors are printed.
                String imageName = resIdStr;
                try {
                    InputStream assetStream = context.getAssets().open(imageName);
                    try {
                        spannableString.setSpan(new ImageSpan(context, BitmapFactory.decodeStream(assetStream)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } finally {
                        assetStream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }

        }
        return spannableString;
    }

    //解析淘勿的自定义表情
    public SpannableStringBuilder praseTaowuFace(Context context, final TextView gifTextView, String content) {
        if (content == null) {
            return null;
        }
        // Strips the brackets from [face_1] through [face_24], so "[face_7]" becomes "face_7".
        // [face_25] keeps its brackets, but prase still spans the face_25 inside them.
        content = content.replaceAll("(\\[)(face_(2[0-4]|1\\d|[1-9]))(\\])", "$2");
        return prase(context, gifTextView, content);
    }


    //开启心跳延时
    public void setNextPing(long delayMillis) {
        Logger.d("延时发送心跳:" + delayMillis);
        // Each call posts another copy of the runnable, so two calls without stopNextPing run two
        // heartbeat chains; removeCallbacks later drops all of them.
        mHandler.postDelayed(runnable, delayMillis);
    }

    //关闭心跳
    public void stopNextPing() {
        Logger.d("关闭心跳");
        mHandler.removeCallbacks(runnable);
    }

    /**
     * 解析文本消息中的动画信息
     */
    public List<ChatPicture> getMessageBodyPicture(String content) throws IOException, XmlPullParserException {
        // Parses the body as UTF-8 XML and builds one ChatPicture per sprite element with exactly
        // five attributes, read by position: index from 1, url from 2, width from 3 and height
        // from 4. A non-numeric value makes parseInt throw out of this method.
        List<ChatPicture> pictures = new ArrayList<ChatPicture>();
        ChatPicture picture = null;
        XmlPullParser xmlPullParser = Xml.newPullParser();//创建xml解析器
        xmlPullParser.setInput(new ByteArrayInputStream(content.getBytes("UTF-8")), "UTF-8");//设置输入流
        int eventType = xmlPullParser.getEventType();//初始化事件标记
        String label = "";
        while (eventType != xmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    label = xmlPullParser.getName();
                    if ("text".equals(label)) {
                        eventType = xmlPullParser.next();
                    } else if ("sprites".equals(label)) {
                        eventType = xmlPullParser.next();
                    } else if ("sprite".equals(label)) {
                        if (xmlPullParser.getAttributeCount() == 5) {

                            picture = new ChatPicture();
                            picture.setIndex(Integer.parseInt(xmlPullParser.getAttributeValue(1)));
                            picture.setWidth(Integer.parseInt(xmlPullParser.getAttributeValue(3)));
                            picture.setHeight(Integer.parseInt(xmlPullParser.getAttributeValue(4)));
                            picture.setUrl(xmlPullParser.getAttributeValue(2));

                            pictures.add(picture);
                        }
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
        return pictures;
    }

    /**
     * 解析文本消息中正常文本
     */
    public String getMessageBodyStr(String content) throws IOException, XmlPullParserException {
        // Text without '<' is returned as is. Otherwise the text of the text elements is
        // concatenated, and each two-attribute sprite inserts attribute 0 at the offset given in
        // attribute 1.
        if (!content.contains("<")) {
            return content;
        }
        StringBuilder sb = new StringBuilder();

        XmlPullParser xmlPullParser = Xml.newPullParser();//创建xml解析器
        xmlPullParser.setInput(new ByteArrayInputStream(content.getBytes("UTF-8")), "UTF-8");//设置输入流
        int eventType = xmlPullParser.getEventType();//初始化事件标记
        int allInsert = 0;
        int txtlength = 0;
        String label = "";
        while (eventType != xmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    label = xmlPullParser.getName();
                    if ("text".equals(label)) {
                        eventType = xmlPullParser.next();
                        if (xmlPullParser.getText() != null) {
                            sb.append(xmlPullParser.getText());
                            txtlength = txtlength + xmlPullParser.getText().length();
                        }
                    } else if ("sprites".equals(label)) {
                        eventType = xmlPullParser.next();
                    } else if ("sprite".equals(label)) {
                        if (xmlPullParser.getAttributeCount() == 2) {
                            // Offsets count each earlier sprite as one character. Text "ab" with
                            // sprite "[x]" at 1 gives "a[x]b" and allInsert 2, so a later sprite
                            // "Y" at 2 goes to 4, giving "a[x]Yb".
                            int realSite = Integer.parseInt(xmlPullParser.getAttributeValue(1)) + allInsert;
                            // txtlength always equals sb's length, so an offset beyond the end
                            // appends the sprite instead.
                            if (realSite > txtlength) {
                                realSite = txtlength;
                            }
                            sb.insert(realSite, xmlPullParser.getAttributeValue(0));
                            allInsert = allInsert + xmlPullParser.getAttributeValue(0).length() - 1;
                            txtlength = txtlength + xmlPullParser.getAttributeValue(0).length();
                        }
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
        if (sb.length() == 0) {
            return "";
        } else {
            return sb.toString();
        }

    }
}
