/*
 * Shared helper for the long connection. It hands out random non-zero sequence numbers that do not
 * repeat within the instance, and it schedules a wake-up ping broadcast through AlarmManager. It
 * lazily builds shared Gson and JsonParser objects and turns face_N markers in text into animated
 * or static image spans. It also reads an XML message body either into a list of sprite pictures
 * or into plain text with sprite strings inserted. The instance is made on the first
 * getInsideNettyUtils call and keeps the issued numbers and the ping PendingIntent for its
 * lifetime.
 */
package com.tortanix.kfnettylibrary.utils;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Xml;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.tortanix.nettylibrary.entity.ChatPicture;
import com.tortanix.nettylibrary.utils.AnimatedGifDrawable;
import com.tortanix.nettylibrary.utils.AnimatedImageSpan;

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

/**
 * 长连接的一些默认工具类
 */
public class InsideNettyUtils {
    private final static String TAG = "InsideNettyUtils";
    private static InsideNettyUtils insideNettyUtils;
    private Gson mGson;
    /**
     * Every sn handed out so far; nothing removes entries, and getSnList returns this live list.
     */
    private List<Integer> snList = new ArrayList<>();
    private JsonParser jsonParser;
    private Random mRandom;

    private InsideNettyUtils() {
        mRandom = new Random();
    }

    public static InsideNettyUtils getInsideNettyUtils() {
        if (insideNettyUtils == null) {
            insideNettyUtils = new InsideNettyUtils();
        }
        return insideNettyUtils;
    }


    /**
     * 获取 sn
     *
     * @return 随机生成的 sn
     */
    public int getSn() {
        // Draws any int, negatives included; zero or a value already in snList is rejected and the
        // method calls itself to draw again.
        int sn = mRandom.nextInt();
        if(!snList.contains(sn) && sn != 0){
            // contains scans the whole list, so each call takes time proportional to the numbers
            // already issued.
            snList.add(sn);
        } else {
            sn = getSn();
        }
        return sn;
    }

    public List<Integer> getSnList() {
        return snList;
    }


    /**
     * Made on the first setNextPing call and reused after that, so later calls reschedule the same
     * broadcast.
     */
    private PendingIntent pendingIntent;
    public final String PING_ACTION = "inside.action.xmpp.ping";

    /**
     * 配置 管理器 参数, 在接下来的一个设置周期执行一次
     * @param context activity
     * @param l 设置周期时间
     */
    @TargetApi(23)
    public void setNextPing(Context context, long l){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This is an absolute wall-clock time, not an interval: now plus l milliseconds, so l =
        // 60000 fires one minute from now.
        long pingInterval = System.currentTimeMillis() + l;
        Intent pintIntent = new Intent(PING_ACTION);
        if(pendingIntent == null) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, pintIntent, 0);
        }
        // RTC_WAKEUP wakes the device to deliver the broadcast. Setting an alarm again with the
        // same PendingIntent replaces the one already pending.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, pingInterval, pendingIntent);
    }


    public Gson getmGson() {
        if(mGson == null){
            // enableComplexMapKeySerialization makes Gson write maps with non-primitive keys as
            // arrays of key/value pairs instead of using the keys' toString.
            mGson = new GsonBuilder().enableComplexMapKeySerialization().create();
        }
        return mGson;
    }

    public JsonParser getJsonParser() {
        if(jsonParser == null){
            jsonParser = new JsonParser();
        }
        return jsonParser;
    }

    /**
     * 将文本中的表情标记解析为图片 Span
     */
    public SpannableStringBuilder prase(Context context, TextView gifTextView, String content) {
        // Null content gives null, not an empty builder.
        if (content == null) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Matches face_ followed by digits; in "hi face_12 ok" the match is face_12 at offsets 3
        // to 10.
        String regex = "face_[0-9]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(content);
        while (m.find()) {
            String tempText = m.group();
            if (m.start() < 0) {
                continue;
            }
            try {
                //gif动态显示
                int resId = context.getResources()
                        .getIdentifier(tempText, "drawable", context.getPackageName());
                // The marker text is looked up as a drawable resource name. If no such resource
                // exists, getIdentifier gives 0 and openRawResource throws, which sends control to
                // the asset fallback below.
                InputStream inputStream = context.getResources().openRawResource(resId);
                // The AnimatedGifDrawable constructor reads every frame from the stream, so the
                // stream can be closed afterwards. The span's Handler needs this call to run on a
                // Looper thread. Each frame step posts an invalidate to the text view, which is
                // allowed from any thread.
                AnimatedImageSpan span = new AnimatedImageSpan(new AnimatedGifDrawable(inputStream, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        gifTextView.postInvalidate();
                    }
                }));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                sb.setSpan(span, m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                inputStream.close();
            } catch (Exception e) {
                // The fallback decodes an asset file named exactly like the marker, with no
                // extension, as a static bitmap. If that also fails, the marker stays plain text
                // and both errors are printed.
                String imageName = tempText;
                //普通表情
                try {
                    InputStream assetStream = context.getAssets().open(imageName);
                    try {
                        sb.setSpan(
                                new ImageSpan(context,
                                        BitmapFactory.decodeStream(assetStream)),
                                m.start(),
                                m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } finally {
                        assetStream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return sb;
    }

    /**
     * 解析 多个图片文件
     */
    public List<ChatPicture> getMessageBodyPicture(String str) throws IOException, XmlPullParserException {
        List<ChatPicture> list = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();

        // The body is encoded to UTF-8 bytes and parsed as XML; malformed input throws
        // XmlPullParserException to the caller.
        parser.setInput(new ByteArrayInputStream(str.getBytes("UTF-8")), "UTF-8");
        /* 返回当前事件类型的常量 */
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName;
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    /**
                     * 判断当前事件是否为文档开始事件
                     */
                    break;
                case XmlPullParser.START_TAG:
                    /**
                     * 判断当前事件是否为标签元素开始事件
                     */
                    tagName = parser.getName(); // 获取标签的名字

                        if ("text".equals(tagName)) {
                            // This extra next() steps past the tag's first child event, and the
                            // loop's own next() at the bottom then moves on again.
                            parser.next();
                        }else if("sprites".equals(tagName)){
                            parser.next();
                        }else if ("sprite".equals(tagName)) {
                            // <sprite index="" src="" width="" height="" />
                            if (parser.getAttributeCount() == 5) {
                                ChatPicture chatPicture = new ChatPicture();
                                // Attributes are read by position, not by name. A sprite is kept
                                // only when it has exactly five attributes: index from position 1,
                                // url from 2, width from 3 and height from 4. A non-numeric index,
                                // width or height throws NumberFormatException.
                                chatPicture.setIndex(Integer.parseInt(parser.getAttributeValue(1)));
                                chatPicture.setWidth(Integer.parseInt(parser.getAttributeValue(3)));
                                chatPicture.setHeight(Integer.parseInt(parser.getAttributeValue(4)));
                                chatPicture.setUrl(parser.getAttributeValue(2));
                                list.add(chatPicture);
                            }
                            parser.next();
                        }
                    break;

                case XmlPullParser.END_TAG:
                    /**
                     * 判断当前事件是否为标签元素结束事件
                     */

                    break;
            }
            eventType = parser.next();
        }

        return list;
    }

    /**
     * 获取消息文本body
     */
    public String getMessageBodyStr(String str) throws IOException, XmlPullParserException {
        StringBuilder stringBuilder = new StringBuilder();
        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(new ByteArrayInputStream(str.getBytes("UTF-8")), "UTF-8");
        /* 返回当前事件类型的常量 */
        int eventType = parser.getEventType();
        // moveNum is the shift added to each later sprite offset for the characters already
        // inserted before it.
        int moveNum = 0;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName;
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    /**
                     * 判断当前事件是否为文档开始事件
                     */

                    break;
                case XmlPullParser.START_TAG:
                    /**
                     * 判断当前事件是否为标签元素开始事件
                     */
                    tagName = parser.getName(); // 获取标签的名字

                        if ("text".equals(tagName)) {
                            // After next() the parser sits on the element's text, so getText
                            // returns its content. An empty element leaves the parser on END_TAG,
                            // where getText is null.
                            parser.next();
                            if (parser.getText() != null) {
                                stringBuilder.append(parser.getText());
                            }
                        }else if("sprites".equals(tagName)){
                            parser.next();
                        }else if ("sprite".equals(tagName)) {
                            // Here a sprite must have exactly two attributes, again by position: 0
                            // is the string to insert and 1 is its offset into the text gathered
                            // so far.
                            if (parser.getAttributeCount() == 2) {
                                int offset = Integer.parseInt(parser.getAttributeValue(1)) + moveNum;
                                // An offset outside the current text drops that sprite without an
                                // error.
                                if (offset >= 0 && offset <= stringBuilder.length()) {
                                    stringBuilder.insert(offset, parser.getAttributeValue(0));
                                    // The shift grows by the inserted length minus one. With text
                                    // "ab", sprite "[x]" at offset 1 gives "a[x]b" and moveNum 2,
                                    // so a second sprite at offset 2 lands at position 4, after
                                    // the b.
                                    moveNum = moveNum + parser.getAttributeValue(0).length()-1;
                                }
                            }
                            parser.next();
                        }
                    break;
                case XmlPullParser.END_TAG:
                    /**
                     * 判断当前事件是否为标签元素结束事件
                     */

                    break;
            }
            eventType = parser.next();
        }
        // Both branches return an empty string for empty content, so the result is never null.
        if (stringBuilder.length() == 0) {
            return "";
        } else {
            return stringBuilder.toString();
        }
    }

}
