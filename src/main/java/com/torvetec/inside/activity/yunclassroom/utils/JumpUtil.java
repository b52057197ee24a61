package com.torvetec.inside.activity.yunclassroom.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转：新页面叠在当前页面之上（context 可为 Application，故带 NEW_TASK）
 */
public class JumpUtil {

    public static void overlay(Context context, Class<?> target) {
        overlay(context, target, null);
    }

    public static void overlay(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
