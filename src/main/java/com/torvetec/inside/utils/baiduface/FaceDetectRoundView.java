package com.torvetec.inside.utils.baiduface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 人脸采集界面的遮罩：整屏白色蒙层，中间挖出一个圆形取景框，圆框边线在正常时为绿色、出错时为红色。
 * <p>
 * 圆心在水平居中、垂直方向位于中线上方 HEIGHT_RATIO 处，半径为宽度的 WIDTH_RATIO。
 * getPreviewDetectRect 按同样的比例算出该圆在相机预览帧中的外接矩形，供活体检测限定检测区域。
 */
public class FaceDetectRoundView extends View {

    /** 圆半径占视图宽度的比例 */
    private static final float WIDTH_RATIO = 0.33f;
    /** 圆心相对中线上移的距离占视图高度的比例 */
    private static final float HEIGHT_RATIO = 0.1f;
    private static final int COLOR_BG = Color.parseColor("#F2FFFFFF");
    private static final int COLOR_NORMAL = Color.parseColor("#2DC84D");
    private static final int COLOR_ERROR = Color.parseColor("#FF5555");

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mIsErrorState;

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(COLOR_BG);
        mBgPaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mCirclePaint.setColor(COLOR_NORMAL);
    }

    /**
     * 预览帧中检测区域的矩形（竖屏：预览帧的高对应屏幕的宽）
     *
     * @param displayWidth  屏幕宽度（像素）
     * @param previewHeight 预览帧高度
     * @param previewWidth  预览帧宽度
     */
    public static Rect getPreviewDetectRect(int displayWidth, int previewHeight, int previewWidth) {
        float scale = displayWidth == 0 ? 1f : previewHeight / (float) displayWidth;
        float radius = displayWidth * WIDTH_RATIO * scale;
        float centerX = previewHeight / 2f;
        float centerY = previewWidth / 2f - previewWidth * HEIGHT_RATIO;
        return new Rect((int) (centerX - radius), (int) (centerY - radius),
                (int) (centerX + radius), (int) (centerY + radius));
    }

    /**
     * 切换正常/出错状态并重绘圆框颜色
     */
    public void processDrawState(boolean isErrorState) {
        if (mIsErrorState != isErrorState) {
            mIsErrorState = isErrorState;
            mCirclePaint.setColor(isErrorState ? COLOR_ERROR : COLOR_NORMAL);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float centerX = width / 2f;
        float centerY = height / 2f - height * HEIGHT_RATIO;
        float radius = width * WIDTH_RATIO;

        // 蒙层减去圆形区域
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, width, height, Path.Direction.CW);
        mPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(mPath, mBgPaint);
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);
    }
}
