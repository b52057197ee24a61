/*
 * Shows short hint messages and modal dialogs. Toasts reuse one cached custom view and one Toast
 * object held in static fields, and error toasts use a separate cached pair so their red styling
 * stays apart from normal hints. Every dialog overload inflates a fresh layout, fills or hides its
 * title, description lines, buttons and optional image, then shows an AlertDialog whose buttons
 * close it by default. Each button carries the dialog as its view tag, and that tag is how both
 * the default handlers and any handler a caller passes reach the dialog to dismiss it. All methods
 * touch views, so they belong on the UI thread.
 */
package com.torvetec.inside.myutils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.torvetec.inside.R;
import com.torvetec.inside.utils.MyUtils;

import org.apache.commons.lang.StringUtils;

public class HintUtils {
    private static final String TAG = "HintUtils";
    /**
     * Shared by showToast and showToastOnBottom and created from the application context on first
     * use, so both methods always reuse this one Toast object.
     */
    private static Toast toast;
    /**
     * Used only by showError, so the red, error-styled view never appears in normal hints.
     */
    private static Toast toast2;
    /**
     * Toast layout shared by showToast and showToastOnBottom; it is inflated from the application
     * context so the static reference does not hold an activity.
     */
    private static View contentView;
    /**
     * A second copy of the same toast layout, restyled once with the error background and used
     * only by showError.
     */
    private static View contentView2;

    /**
     * Short hint placed 360 px above the bottom edge; the duration only counts if this is the
     * first toast shown, as the private overload explains.
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * The view is inflated once, from the application context of the first caller, and kept for every later
     * call. The Toast is also built only once, so the length only takes effect on the very first
     * call. Later calls reuse it and just swap the text.
     */
    private static void showToast(Context context, String text, int length) {
        // A null context silently shows nothing; every public method here does the same.
        if (context == null) {
            return;
        }
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            contentView = inflater.inflate(R.layout.view_toast, null);
        }
        // Looked up on every call because only the root view is cached, not the TextView.
        TextView textView = (TextView) contentView.findViewById(R.id.toastText);
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, length);
        }
        // setView runs every time, but it always passes the same cached view, so the toast keeps
        // one layout.
        toast.setView(contentView);
        textView.setText(text);
        // Gravity is reset on each call because showToastOnBottom moves the same shared toast to
        // offset 150; without this, the next plain toast would appear at whichever offset was set
        // last.
        toast.setGravity(Gravity.BOTTOM, 0, 360);
        toast.show();
    }

    /**
     * Uses the same shared toast and view as showToast but sits lower, 150 px from the bottom; if
     * this is the first toast call, the toast is created with the short duration and keeps it for
     * showToast calls too.
     */
    public static void showToastOnBottom(Context context, String text) {
        if (context == null) {
            return;
        }
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            contentView = inflater.inflate(R.layout.view_toast, null);
        }
        TextView textView = (TextView) contentView.findViewById(R.id.toastText);
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        toast.setView(contentView);
        textView.setText(text);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.show();
    }

    /**
     * Error toast with its own cached view and toast; the toast is created with the long duration
     * on first use.
     */
    public static void showError(Context context, String text) {
        if (context == null) {
            return;
        }
        if (contentView2 == null) {
            LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            contentView2 = inflater.inflate(R.layout.view_toast, null);
            LinearLayout toastLL = (LinearLayout) contentView2.findViewById(R.id.toastLL);
            // Context.getDrawable(int) exists only from API 21, so older devices keep the layout's
            // normal background and get only the red text.
            if (Build.VERSION.SDK_INT >= 21) {
                toastLL.setBackground(context.getDrawable(R.drawable.shape_toast_error));
            }
        }
        TextView textView = (TextView) contentView2.findViewById(R.id.toastText);
        // Applied on every call; this is harmless because contentView2 is never shared with the
        // normal toast.
        textView.setTextColor(Color.RED);
        if (toast2 == null) {
            toast2 = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        }
        toast2.setView(contentView2);
        textView.setText(text);
        toast2.setGravity(Gravity.BOTTOM, 0, 360);
        toast2.show();
    }

    /**
     * Passes no listener, so the button just closes the dialog; the chain ends in the
     * five-argument overload with a fixed default title and an empty second line, which is
     * therefore hidden.
     */
    public static void showDialog(Context context, String error) {
        showDialog(context, error, null);
    }

    public static void showDialog(Context context, String error, View.OnClickListener listener) {
        showDialog(context, "温馨提示", error, "", listener);
    }

    /**
     * Single-button dialog with a title, up to two description lines and a close button whose
     * label comes from the layout.
     */
    public static void showDialog(Context context, String title, String error, String des2, View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // Inflated from the caller's context rather than the application context, because the
        // AlertDialog built below needs a window from that context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.error_view, null);
        Button closeBtn = (Button) contentView.findViewById(R.id.error_btn2);
        TextView decritionTv = (TextView) contentView.findViewById(R.id.error_view_decrition1);
        TextView decritionTv2 = (TextView) contentView.findViewById(R.id.error_view_decrition2);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        // Lets long description text scroll inside its TextView instead of growing the dialog;
        // only this overload sets it.
        decritionTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        decritionTv2.setMovementMethod(ScrollingMovementMethod.getInstance());
        // StringUtils.isNotBlank treats null, empty and whitespace-only text alike, and any of
        // these hides the line with GONE so it takes no space; for example, error "  " hides the
        // first line.
        if (StringUtils.isNotBlank(error)) {
            decritionTv.setVisibility(View.VISIBLE);
            decritionTv.setText(error);
        } else {
            decritionTv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(des2)) {
            decritionTv2.setVisibility(View.VISIBLE);
            decritionTv2.setText(des2);
        } else {
            decritionTv2.setVisibility(View.GONE);
        }
        // A blank title leaves the title view at its layout visibility and shows a fixed
        // placeholder text instead.
        if (StringUtils.isNotBlank(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else
            titleTv.setText("标题");

        if (context != null) {
            // show() can throw, for example a BadTokenException when the context is an activity
            // that is already finishing; the exception is printed and no dialog appears.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // With cancelable false, neither the back key nor an outside touch can cancel the
                // dialog, so the button is the only way to close it.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.setView(contentView);
                dialog.show();
                // The tag is set before any click can happen, so handlers that read v.getTag()
                // always find the dialog.
                closeBtn.setTag(dialog);
                // A caller-supplied listener replaces the default dismiss; it receives the button
                // as v and must dismiss through (AlertDialog) v.getTag() itself, or the dialog
                // stays open.
                if (listener == null) {

                    closeBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    closeBtn.setOnClickListener(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates to the next overload with cancel set to false.
     */
    public static void showDialog(Context context, String okMsg, String title, String des1, String des2, View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        showDialog(context, okMsg, title, des1, des2, listener, false);
    }

    /**
     * Works like the five-argument version but takes a custom button label and a cancelable flag
     * from the caller; its descriptions get no scrolling movement method.
     */
    public static void showDialog(Context context, String okMsg, String title, String des1, String des2, View.OnClickListener listener, boolean cancel) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.error_view, null);
        Button closeBtn = (Button) contentView.findViewById(R.id.error_btn2);
        TextView decritionTv = (TextView) contentView.findViewById(R.id.error_view_decrition1);
        TextView decritionTv2 = (TextView) contentView.findViewById(R.id.error_view_decrition2);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        if (StringUtils.isNotBlank(des1)) {
            decritionTv.setVisibility(View.VISIBLE);
            decritionTv.setText(des1);
        } else {
            decritionTv.setVisibility(View.GONE);
        }
        // A blank okMsg keeps the layout's default button label.
        if (StringUtils.isNotBlank(okMsg)) {
            closeBtn.setText(okMsg);
        }
        if (StringUtils.isNotBlank(des2)) {
            decritionTv2.setVisibility(View.VISIBLE);
            decritionTv2.setText(des2);
        } else {
            decritionTv2.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else
            titleTv.setText("标题");

        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // When cancel is true, the back key also dismisses the dialog, and the button
                // listener is bypassed.
                builder.setCancelable(cancel);
                final AlertDialog dialog = builder.create();
                dialog.setView(contentView);
                dialog.show();
                closeBtn.setTag(dialog);
                if (listener == null) {

                    closeBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    closeBtn.setOnClickListener(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two-button dialog with an optional map image: btnOK and a second button, which is made
     * visible here, each close the dialog by default.
     */
    public static void showDialog(Context context, String okMsg, String closeMsg, String title, String des1, String des2, View.OnClickListener listener, View.OnClickListener listener2,
                                  boolean iv, BDLocation location) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.error_view, null);
        Button btnOK = (Button) contentView.findViewById(R.id.error_btn2);
        Button btnClose = (Button) contentView.findViewById(R.id.error_btn3);
        btnClose.setVisibility(View.VISIBLE);
        TextView decritionTv = (TextView) contentView.findViewById(R.id.error_view_decrition1);
        TextView decritionTv2 = (TextView) contentView.findViewById(R.id.error_view_decrition2);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.errorViewImageView);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        // The image appears only when iv is true and a location exists; otherwise it keeps its
        // layout visibility.
        if (iv && location != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Requests a 600 by 150 static map at zoom 18, centred on the location with a marker
            // at the same point; longitude comes before latitude in both pairs, so longitude 121.5
            // and latitude 31.2 give center=121.5,31.2.
            String url = "http://api.map.baidu.com/staticimage?width=600&height=150&center=" + location.getLongitude() + ","
                    + location.getLatitude() + "&zoom=18&markers=" + location.getLongitude() + ","
                    + location.getLatitude() + "&markerStyles=l,,0xFF0000,";
            // The image loads asynchronously, so the dialog can show the placeholder before the
            // map arrives; because the URL starts with http, ImgLoader takes its MyGlideUrl
            // branch.
            ImgLoader.loadImagePlaceholder(context, url, imageView);
        }
        if (StringUtils.isNotBlank(des1)) {
            decritionTv.setVisibility(View.VISIBLE);
            decritionTv.setText(des1);
        } else {
            decritionTv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(okMsg)) {
            btnOK.setText(okMsg);
        }
        if (StringUtils.isNotBlank(closeMsg)) {
            btnClose.setText(closeMsg);
        }
        if (StringUtils.isNotBlank(des2)) {
            decritionTv2.setVisibility(View.VISIBLE);
            decritionTv2.setText(des2);
        } else {
            decritionTv2.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else
            titleTv.setText("标题");

        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.setView(contentView);
                dialog.show();
                // Called after show(); it makes the window's default frame transparent so only the
                // inflated layout's own background shows.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                btnOK.setTag(dialog);
                btnClose.setTag(dialog);
                if (listener == null) {
                    btnOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    btnOK.setOnClickListener(listener);
                }
                // listener2 follows the same rule as listener: passing one removes the automatic
                // dismiss from the second button.
                if (listener2 == null) {

                    btnClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    btnClose.setOnClickListener(listener2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same two-button layout, but the image slot shows a bitmap generated from content instead of
     * a map.
     */
    public static void showDialog(Context context, String okMsg, String closeMsg, String title, String des1, String des2,
                                  View.OnClickListener listener, View.OnClickListener listener2,
                                  String content) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.error_view, null);
        Button btnOK = (Button) contentView.findViewById(R.id.error_btn2);
        Button btnClose = (Button) contentView.findViewById(R.id.error_btn3);
        btnClose.setVisibility(View.VISIBLE);
        TextView decritionTv = (TextView) contentView.findViewById(R.id.error_view_decrition1);
        TextView decritionTv2 = (TextView) contentView.findViewById(R.id.error_view_decrition2);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.errorViewImageView);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        // Unlike the isNotBlank checks below, isNotEmpty accepts whitespace-only content, so "  "
        // still produces an image.
        if (StringUtils.isNotEmpty(content)) {
            imageView.setVisibility(View.VISIBLE);
            // Both sides use MyUtils.dip2px(context, 150), which gives a square bitmap; it is
            // built synchronously on the calling thread before the dialog shows.
            imageView.setImageBitmap(ImgUtils.createQRCodeBitmap(content, MyUtils.dip2px(context, 150), MyUtils.dip2px(context, 150)));
        }
        if (StringUtils.isNotBlank(des1)) {
            decritionTv.setVisibility(View.VISIBLE);
            decritionTv.setText(des1);
        } else {
            decritionTv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(okMsg)) {
            btnOK.setText(okMsg);
        }
        if (StringUtils.isNotBlank(closeMsg)) {
            btnClose.setText(closeMsg);
        }
        if (StringUtils.isNotBlank(des2)) {
            decritionTv2.setVisibility(View.VISIBLE);
            decritionTv2.setText(des2);
        } else {
            decritionTv2.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else
            titleTv.setText("标题");

        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.setView(contentView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                btnOK.setTag(dialog);
                btnClose.setTag(dialog);
                if (listener == null) {
                    btnOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    btnOK.setOnClickListener(listener);
                }
                if (listener2 == null) {

                    btnClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    btnClose.setOnClickListener(listener2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Extends the map overload: showButton2 shows or hides the closeButton image button, listener3
     * is wired to it, and long button labels are shrunk.
     */
    public static void showDialog(Context context, String okMsg, String closeMsg, String title, String des1, String des2,
                                  View.OnClickListener listener, View.OnClickListener listener2,
                                  boolean iv, BDLocation location, boolean showButton2, View.OnClickListener listener3) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.error_view, null);
        Button btnOK = (Button) contentView.findViewById(R.id.error_btn2);
        Button btnClose = (Button) contentView.findViewById(R.id.error_btn3);
        btnClose.setVisibility(View.VISIBLE);
        TextView decritionTv = (TextView) contentView.findViewById(R.id.error_view_decrition1);
        TextView decritionTv2 = (TextView) contentView.findViewById(R.id.error_view_decrition2);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.errorViewImageView);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        ImageButton button = (ImageButton) contentView.findViewById(R.id.closeButton);
        // Visibility is set explicitly in both cases, so the layout's default for closeButton has
        // no effect here.
        if (showButton2) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        if (iv && location != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = "http://api.map.baidu.com/staticimage?width=600&height=150&center=" + location.getLongitude() + ","
                    + location.getLatitude() + "&zoom=18&markers=" + location.getLongitude() + ","
                    + location.getLatitude() + "&markerStyles=l,,0xFF0000,";
            ImgLoader.loadImagePlaceholder(context, url, imageView);
        }

        if (StringUtils.isNotBlank(des1)) {
            decritionTv.setVisibility(View.VISIBLE);
            decritionTv.setText(des1);
        } else {
            decritionTv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(okMsg)) {
            // Labels longer than four characters drop to 12 sp with 10 px padding on every side,
            // replacing the layout padding; a five-character label is shrunk, while a
            // four-character one keeps the layout size.
            if (okMsg.length() > 4) {
                btnOK.setTextSize(12);
                btnOK.setPadding(10, 10, 10, 10);
            }
            btnOK.setText(okMsg);
        }
        if (StringUtils.isNotBlank(closeMsg)) {
            if (closeMsg.length() > 4) {
                btnClose.setTextSize(12);
                btnClose.setPadding(10, 10, 10, 10);
            }
            btnClose.setText(closeMsg);
        }
        if (StringUtils.isNotBlank(des2)) {
            decritionTv2.setVisibility(View.VISIBLE);
            decritionTv2.setText(des2);
        } else {
            decritionTv2.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else
            titleTv.setText("标题");

        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.setView(contentView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                btnOK.setTag(dialog);
                btnClose.setTag(dialog);
                // All three buttons carry the dialog, so each default handler and any caller
                // listener can dismiss it through getTag().
                button.setTag(dialog);
                if (listener == null) {
                    btnOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    btnOK.setOnClickListener(listener);
                }
                if (listener2 == null) {

                    btnClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    btnClose.setOnClickListener(listener2);
                }
                if (listener3 == null) {

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AlertDialog dialog = (AlertDialog) v.getTag();
                            dialog.dismiss();
                        }
                    });
                } else {
                    button.setOnClickListener(listener3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses layout error_view2 with a close icon and three text buttons; unlike the other
     * overloads, texts are applied as given, with no blank checks and no placeholder title.
     */
    public static void showDialog(Context context, String openMsg, String btn1Msg, String btn2Msg, String title, String des,
                                  View.OnClickListener listener, View.OnClickListener listener2,
                                  View.OnClickListener listener3) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.error_view2, null);
        ImageButton btnClose = (ImageButton) contentView.findViewById(R.id.closeButton);
        Button btnOpen = (Button) contentView.findViewById(R.id.error_btn1);
        Button btn1 = (Button) contentView.findViewById(R.id.error_btn2);
        Button btn2 = (Button) contentView.findViewById(R.id.error_btn3);
        TextView decritionTv = (TextView) contentView.findViewById(R.id.error_view_decrition);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title);
        titleTv.setText(title);
        decritionTv.setText(des);
        btnOpen.setText(openMsg);
        btn1.setText(btn1Msg);
        btn2.setText(btn2Msg);

        if (context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.setView(contentView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                btnClose.setTag(dialog);
                btnOpen.setTag(dialog);
                btn1.setTag(dialog);
                btn2.setTag(dialog);
                // The close icon always dismisses the dialog, whatever listeners are passed.
                btnClose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AlertDialog dialog = (AlertDialog) v.getTag();
                        dialog.dismiss();
                    }
                });

                // These listeners are set as given and never wrapped, so a null one leaves its
                // button with no click action, and none of them closes the dialog unless the
                // listener dismisses it through v.getTag().
                btnOpen.setOnClickListener(listener);
                btn1.setOnClickListener(listener2);
                btn2.setOnClickListener(listener3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
