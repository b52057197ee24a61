package com.torvetec.inside.myutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 输入框限制和复制文字
 */
public class TextUtil {

    /**
     * 特殊字符（标点、符号、表情）
     */
    private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{N}\\s]");

    /**
     * 复制到剪贴板，并提示"已复制"
     */
    public static void copyText(Context context, String text) {
        copyText(context, text, true);
    }

    /**
     * 复制到剪贴板
     *
     * @param showToast 是否提示
     */
    public static void copyText(Context context, String text, boolean showToast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        if (showToast) {
            HintUtils.showToast(context, "已复制");
        }
    }

    /**
     * 禁止输入数字
     */
    public static void setEditTextInhibitInputNumber(EditText editText) {
        addFilter(editText, new RemoveFilter(Pattern.compile("\\d")));
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        addFilter(editText, new RemoveFilter(Pattern.compile("\\s")));
    }

    /**
     * 禁止输入特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, new RemoveFilter(SPECIAL));
    }

    /**
     * 禁止输入特殊字符和空格
     */
    public static void setEditTextInhibitInputSpeChatSpace(EditText editText) {
        addFilter(editText, new RemoveFilter(Pattern.compile("[^\\p{L}\\p{N}]")));
    }

    /**
     * 只能输入数字和字母
     */
    public static void setOlnyNumberWord(EditText editText) {
        addFilter(editText, new RemoveFilter(Pattern.compile("[^0-9a-zA-Z]")));
    }

    /**
     * 限制最大输入长度
     */
    public static void setInputMaxLength(EditText editText, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : editText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * 去掉输入中匹配的字符
     */
    private static class RemoveFilter implements InputFilter {
        private final Pattern pattern;

        RemoveFilter(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence input = source.subSequence(start, end);
            if (!pattern.matcher(input).find()) {
                return null;
            }
            return pattern.matcher(input).replaceAll("");
        }
    }
}
