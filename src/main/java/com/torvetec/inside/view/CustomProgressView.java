/*
 * Draws a round progress gauge: a stroked circle centred in the view, a capsule-shaped outline set
 * just below the centre, a filled capsule inside it whose length grows with the progress value,
 * and the percentage as text in the middle. Each constructor first sets the size fields, from XML
 * attributes or from fixed defaults, and only then calls initPaint, because the stroke widths and
 * text size are copied into the Paint objects at that moment. onDraw calls the four drawing
 * helpers in order, and each one works out its geometry again from getWidth(), getHeight() and the
 * size fields. setProgress stores the new value and asks for a redraw.
 */
package com.torvetec.inside.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torvetec.inside.R;

public class CustomProgressView extends View {

    private Context mContext;
    /**
     * Stroke width of the outer circle, in pixels; the capsule also uses it as its horizontal
     * margin from each view edge.
     */
    private int cricleWidth;
    private Paint criclePaint;
    private int progressOutWidth;
    /**
     * Height of the capsule outline; it is also the diameter of each rounded end and part of the
     * capsule's inset from the edges.
     */
    private int progressOutHeight;
    /**
     * Vertical offset of the capsule's top edge below the view's vertical centre.
     */
    private int progressOutMarginTop;
    /**
     * Gap between the capsule outline and the filled bar inside it, kept on every side.
     */
    private int progressOutAndInsidePading;
    private Paint progressPaintOut;
    private Paint progressPaintInside;
    private Paint textPainOfPercent;
    /**
     * Percentage that sets how much of the track is filled.
     */
    private int progress;
    private int percentSize;//百分比字体大小
    /**
     * Holds the last canvas given to onDraw; setProgress uses it only to tell whether the view has
     * been drawn yet.
     */
    private Canvas mCanvas;

    /**
     * Constructor for views built in code, with fixed pixel sizes in place of XML attributes.
     */
    public CustomProgressView(Context context) {
        super(context);
        this.cricleWidth = 20;
        this.progressOutWidth = 2;
        this.progressOutHeight = 20;
        this.progressOutMarginTop = 10;
        this.progressOutAndInsidePading = 2;
        this.progress = 0;
        this.percentSize = 40;
        initPaint(context);
    }

    public CustomProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each attribute that the layout leaves out falls back to the default passed to its
        // getter.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomProgressView,0,0);

        this.cricleWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_cricleWidth,20);
        this.progressOutWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutWidth,2);
        this.progressOutHeight = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutHeight,50);
        this.progressOutMarginTop = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutMarginTop,50);
        this.progressOutAndInsidePading = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutAndInsidePading,2);
        this.progress = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progress,0);
        this.percentSize = typedArray.getDimensionPixelSize(R.styleable.CustomProgressView_percentSize,100);

        typedArray.recycle();
        // Must run after the fields are set, because the paints read cricleWidth, progressOutWidth
        // and percentSize.
        initPaint(context);

    }

   public CustomProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomProgressView,0,0);

        this.cricleWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_cricleWidth,20);
        this.progressOutWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutWidth,2);
        this.progressOutHeight = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutHeight,50);
        this.progressOutMarginTop = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutMarginTop,50);
        this.progressOutAndInsidePading = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progressOutAndInsidePading,2);
        this.progress = typedArray.getDimensionPixelOffset(R.styleable.CustomProgressView_progress,0);
        this.percentSize = typedArray.getDimensionPixelSize(R.styleable.CustomProgressView_percentSize,100);


        typedArray.recycle();//xml中定义属性后，在使用android的TypedArray手动的数据清理

    initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Kept so that later setProgress calls know a canvas exists and can invalidate.
        mCanvas = canvas;

        //画外圆
        drawOutCricle(canvas,criclePaint);
        //画外部进度
        drawOutProgress(canvas,progressPaintOut);
        //画内部进度
        drawInsideProgress(canvas,progressPaintInside,progress);
        //显示百分比
        setPercentText(canvas,textPainOfPercent,progress);

    }

    private void drawOutCricle(Canvas canvas,Paint paint){
        if (paint == null){
            return;
        }

        int x = getWidth()/2;
        int y = getHeight()/2;

        //半径取较短的一边，减去画笔宽度的一半，使外圈完整显示
        if (getWidth() > getHeight()){

            // For a 300x200 view with cricleWidth 20, the radius is 100 - 10 = 90, so the stroke
            // runs from 80 to 100 px out from the centre and stays inside the shorter side.
            canvas.drawCircle(x,y,y - cricleWidth / 2,paint);


        }else {
            canvas.drawCircle(x,y,x - cricleWidth / 2,paint);
        }

    }
    private void drawOutProgress(Canvas canvas,Paint paint){
        if (paint == null){
            return;
        }

        // Each end box is a square with sides of progressOutHeight. With cricleWidth 20,
        // progressOutHeight 50 and a width of 400, the left box spans x 70..120 and the right box
        // spans x 280..330.
        RectF rectF1 = new RectF(cricleWidth+progressOutHeight,getHeight()/2 + progressOutMarginTop,cricleWidth+progressOutHeight*2,getHeight()/2 +  progressOutHeight + progressOutMarginTop);
        RectF rectF2 = new RectF(getWidth() - cricleWidth - progressOutHeight * 2,getHeight() / 2 + progressOutMarginTop,getWidth() - cricleWidth - progressOutHeight,getHeight() / 2 + progressOutHeight + progressOutMarginTop);
        //左半圆
        canvas.drawArc(rectF1,90,180,false,paint);
        //右半圆
        canvas.drawArc(rectF2,270,180,false,paint);
        //上边线
        canvas.drawLine(cricleWidth+progressOutHeight  + progressOutHeight / 2,getHeight() / 2 + progressOutMarginTop,getWidth() - cricleWidth - progressOutHeight - progressOutHeight / 2,getHeight() / 2 +progressOutMarginTop,paint);
        //下边线
        canvas.drawLine(cricleWidth+progressOutHeight + progressOutHeight / 2,getHeight() / 2 +  progressOutHeight  + progressOutMarginTop,getWidth() - cricleWidth - progressOutHeight - progressOutHeight / 2,getHeight() / 2 + progressOutHeight + progressOutMarginTop,paint);
    }

    private void drawInsideProgress(Canvas canvas,Paint paint,int progress){
    if (paint== null){
        return;
    }
        // Track length used for 100%. With a width of 400, cricleWidth 20, progressOutHeight 50
        // and both the padding and the outline width at 2, it is 400 - 40 - 150 - 4 - 4 = 202.
        int totalLength = getWidth() - cricleWidth*2 - progressOutHeight * 3 - progressOutAndInsidePading *2 - progressOutWidth * 2;

        int distance = 0;
        if (progress == 0){
            distance = 0;
        }else {
            // The multiplication comes before the division, so integer division does not lose the
            // fraction early; at 50%, distance is 202 * 50 / 100 = 101.
            distance = totalLength * progress / 100;
        }

        progressPaintInside.setTextSize(progressOutHeight - progressOutWidth *2 - progressOutAndInsidePading * 2);
        //左半圆
        RectF rectF1 = new RectF(cricleWidth+ progressOutHeight + progressOutWidth + progressOutAndInsidePading , getHeight() / 2 + progressOutMarginTop + progressOutWidth + progressOutAndInsidePading,
                cricleWidth + progressOutHeight *2 + progressOutWidth + progressOutAndInsidePading,getHeight() / 2 + progressOutHeight + progressOutMarginTop - progressOutWidth - progressOutAndInsidePading);
        // The paint has FILL style and the arc does not use its centre, so each half arc is filled
        // up to its chord and forms a solid rounded end.
        canvas.drawArc(rectF1,90,180,false,paint);
        //右半圆
        RectF rectF2 = new RectF(cricleWidth+ progressOutHeight + progressOutWidth + progressOutAndInsidePading + distance,getHeight() / 2 + progressOutMarginTop + progressOutWidth + progressOutAndInsidePading,
                cricleWidth + progressOutHeight + progressOutWidth + progressOutAndInsidePading + distance + progressOutHeight,getHeight() / 2 + progressOutHeight + progressOutMarginTop - progressOutWidth - progressOutAndInsidePading);
        canvas.drawArc(rectF2,270,180,false,paint);
        //中间矩形
        //起始点取决于左边圆，宽度随进度变化。
        canvas.drawRect(cricleWidth+ progressOutHeight + progressOutWidth + progressOutAndInsidePading  + progressOutHeight / 2,getHeight() / 2 + progressOutMarginTop + progressOutWidth + progressOutAndInsidePading,
                cricleWidth + progressOutHeight *2 + distance - progressOutHeight / 2+progressOutAndInsidePading + progressOutWidth, getHeight() / 2 + progressOutHeight + progressOutMarginTop - progressOutWidth - progressOutAndInsidePading,paint);


    }

    private void setPercentText(Canvas canvas,Paint paint,int progress){
        if (paint == null){
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);

        // With CENTER alignment the x coordinate is the middle of the text, and y is its baseline,
        // so the text sits just above the view's vertical centre.
        canvas.drawText(progress + "%",getWidth() / 2,getHeight() / 2,paint);

    }

    public void setProgress(int progress){
        // The value is kept even before the first draw, which then shows it. mCanvas is set only
        // in onDraw, so no redraw is asked for until the view has been drawn once.
        this.progress = progress;
        if (mCanvas == null){
            return;
        }
        invalidate();
    }

    /**
     * The stroke widths and text size are copied from the fields once, here, so later draws use
     * the sizes set at construction.
     */
    private void  initPaint(Context context){
        criclePaint = new Paint();
        criclePaint.setColor(Color.parseColor("#33bb77"));
        criclePaint.setStyle(Paint.Style.STROKE);
        criclePaint.setAntiAlias(true);
        criclePaint.setStrokeWidth(cricleWidth);

        progressPaintOut = new Paint();
        progressPaintOut.setColor(Color.parseColor("#33bb77"));
        progressPaintOut.setStyle(Paint.Style.STROKE);
        progressPaintOut.setAntiAlias(true);
        progressPaintOut.setStrokeWidth(progressOutWidth);



        progressPaintInside = new Paint();
        progressPaintInside.setColor(Color.parseColor("#33bb77"));
        // With FILL, the arcs and the rectangle in drawInsideProgress are drawn as solid shapes
        // instead of outlines.
        progressPaintInside.setStyle(Paint.Style.FILL);//内进度条为填充状态
        progressPaintInside.setAntiAlias(true);//去锯齿

        textPainOfPercent = new Paint();
        textPainOfPercent.setColor(Color.parseColor("#33bb77"));
        textPainOfPercent.setAntiAlias(true);
        // percentSize comes from getDimensionPixelSize, so it is already in pixels when it is used
        // as the text size.
        textPainOfPercent.setTextSize(percentSize);

    }

}
