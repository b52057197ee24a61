/*
 * Draws a price trend chart for up to three series, taken from the loupan, zone and house lists of
 * a BJZSEntity. setBjzsEntity must run before the first draw. Through initData it pads each series
 * with leading zeros to the longest length and finds the lowest and highest real price. onDraw
 * passes the canvas to drawQuoteView, which lays out axes from the sizes fixed in the constructor
 * and maps each price onto five grid rows. For each column it draws a dot, an integer label and a
 * curve segment; the padded lists and the price range are state shared by initData and every later
 * draw.
 */
package com.torvetec.inside.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 楼盘、小区、房源价格走势图
 */
public class HouseQuoteView extends View {

    private String TAG = "HouseQuoteView";
    private BJZSEntity bjzsEntity;
    /**
     * Horizontal origin; the axes are drawn 30 pixels to its right and the Y-axis labels 35 pixels
     * to its left.
     */
    public int XPoint = 40; //原点坐标X
    /**
     * Overwritten in the constructor, so this value lasts only until then.
     */
    public int YPoint = 400; //原点坐标Y

    /**
     * Both scales are reassigned from MyUtils.dip2px values at the start of every drawQuoteView
     * call.
     */
    public int XScale = 50; //X刻度宽度
    /**
     * YScale is the height of one grid row; five rows span the range from minPrice to maxPrice.
     */
    public int YScale = 80;//Y刻度宽度

    /**
     * Both lengths are overwritten in the constructor from the screen width.
     */
    public int XLength = 600;//X轴长度
    public int YLength = 600;//Y轴长度

    public List<String> XLabel;//X的刻度
    public int[] YLabel;//Y轴刻度
    public List<String> Data;//数据

    /**
     * paint draws the grey axes, paint1 the black text, and paint3 the light grid and tick lines.
     */
    Paint paint = new Paint();    // 画笔
    Paint paint1 = new Paint();
    Paint paint3 = new Paint();

    /**
     * fyDanJia draws the house series, zoneAvgPrice the zone series and lpAvgPrice the loupan
     * series; inside the draw loop each switches between FILL for dots and STROKE for curves.
     */
    private final Paint fyDanJia = new Paint();

    private final Paint zoneAvgPrice = new Paint();

    private final Paint lpAvgPrice = new Paint();

    /**
     * priceList gets only real values from all three series, never the padding zeros, so min and
     * max span real prices only, except that equal prices put min at zero. The other three lists
     * are each padded to exactly xNumber entries.
     */
    private List<Double> priceList = new ArrayList<>();
    private List<Double> lpPriceList = new ArrayList<>();
    private List<Double> zonePriceList = new ArrayList<>();
    private List<Double> housePriceList = new ArrayList<>();


    /**
     * Both are set by initData, and every plotted height divides by maxPrice - minPrice.
     */
    private double maxPrice;
    private double minPrice;
    /**
     * Column count: the longest of the three series, and the length each padded list reaches.
     */
    private int xNumber;
    /**
     * Price step per grid row from the latest draw, one fifth of the price range.
     */
    private double avgOfHeight = 0.0;

    public HouseQuoteView(Context context) {
        super(context);
        this.mcontext = context;
        // Width is the screen width less MyUtils.dip2px(mcontext, 50), and height is half the
        // screen width plus MyUtils.dip2px(mcontext, 6); the origin sits MyUtils.dip2px(mcontext,
        // 16) above that height, leaving room for the month labels drawn 20 pixels under the axis.
        XLength = mcontext.getResources().getDisplayMetrics().widthPixels - MyUtils.dip2px(mcontext, 50);
        YLength = mcontext.getResources().getDisplayMetrics().widthPixels / 2 + MyUtils.dip2px(mcontext, 6);
        YPoint = YLength - MyUtils.dip2px(mcontext, 16);
        // Paints are configured once here and reused on every draw.
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads bjzsEntity and the padded lists, so setBjzsEntity must already have run.
        drawQuoteView(canvas);
    }

    Context mcontext;

    private void initPaint() {
        // 初始化画笔
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Text sizes are raw pixel values handed to Paint, not scaled by screen density.
        paint.setColor(Color.parseColor("#aaaaaa"));
        paint.setTextSize(16);

        paint1.setStyle(Paint.Style.STROKE);
        paint1.setAntiAlias(true);
        paint1.setColor(Color.parseColor("#000000"));
        paint1.setTextSize(18);

        paint3.setStyle(Paint.Style.STROKE);
        paint3.setAntiAlias(true);
        paint3.setColor(Color.parseColor("#e5e5e5"));
        paint3.setTextSize(5);

        fyDanJia.setColor(Color.parseColor("#33bb77"));
        fyDanJia.setStyle(Paint.Style.FILL);
        fyDanJia.setAntiAlias(true);
        fyDanJia.setTextSize(16);
        // The stroke width matters only for the curves, which are drawn after the style switches
        // to STROKE.
        fyDanJia.setStrokeWidth(3.5f);

        zoneAvgPrice.setColor(Color.parseColor("#00FFFF"));
        zoneAvgPrice.setStyle(Paint.Style.FILL);
        zoneAvgPrice.setAntiAlias(true);
        zoneAvgPrice.setTextSize(16);
        zoneAvgPrice.setStrokeWidth(3.5f);

        lpAvgPrice.setColor(Color.parseColor("#FF8040"));
        lpAvgPrice.setStyle(Paint.Style.FILL);
        lpAvgPrice.setAntiAlias(true);
        lpAvgPrice.setTextSize(16);
        lpAvgPrice.setStrokeWidth(3.5f);


    }

    /**
     * 绘制价格走势图
     */
    public void drawQuoteView(Canvas canvas) {
        XScale = MyUtils.dip2px(mcontext, 16);
        YScale = MyUtils.dip2px(mcontext, 26);
        //画Y轴
        canvas.drawLine(XPoint + 30, YPoint - YLength - 10, XPoint + 30, YPoint, paint);
        //画X轴
        canvas.drawLine(XPoint + 30, YPoint, XPoint + XLength, YPoint, paint);
        //标记X Y轴
        canvas.drawText("价格/元", XPoint + 35, 25, paint1);
        canvas.drawText("时间", XPoint + XLength, YPoint, paint1);

        //写X的刻度
        float lineWidth = (XLength - 10)/xNumber;
        // dateAvg is the full price range and heightAvg one fifth of it; prices from 10000 to
        // 20000 give a step of 2000, so the rows read 10000, 12000 and so on up to 20000 at row
        // five.
        double dateAvg = maxPrice - minPrice;
        double heightAvg = dateAvg / 5;
        avgOfHeight = heightAvg;
        // lineWidth comes from integer division before it becomes a float: XLength 1030 with five
        // columns gives 1020 / 5 = 204, so column i's dot sits at XPoint + 30 + 204·i while its
        // tick mark is one column further right, at i + 1.
        for(int i = 0; i < xNumber; i++){
            canvas.drawLine( XPoint + 30 + lineWidth * (i + 1), YPoint, XPoint + 30 + lineWidth * (i + 1), YPoint - 20, paint3);
            // Month labels come from the first series, in loupan, zone, house order, whose length
            // equals xNumber; since xNumber is the longest length, one of them always matches.
            if (bjzsEntity.getData().getLoupan().size() == xNumber) {
                canvas.drawText(bjzsEntity.getData().getLoupan().get(i).getStatimonth(), XPoint + lineWidth * (i + 1) - 135 , YPoint + 20, paint1);
            } else if(bjzsEntity.getData().getZone().size() == xNumber){
                canvas.drawText(bjzsEntity.getData().getZone().get(i).getStatimonth(), XPoint + lineWidth * (i + 1) - 135 , YPoint + 20, paint1);
            } else if(bjzsEntity.getData().getHouse().size() == xNumber){
                canvas.drawText(bjzsEntity.getData().getHouse().get(i).getStatimonth(), XPoint + lineWidth * (i + 1) - 135 , YPoint + 20, paint1);
            }
            // Each list is padded to xNumber entries, so index i is valid in all three.
            double loupanAvgPrice = lpPriceList.get(i);
            double houseAvgPrice = housePriceList.get(i);
            double zoneAvgPriceNum = zonePriceList.get(i);
            // The previous iteration left these paints in STROKE, so FILL is restored before the
            // dots and labels.
            lpAvgPrice.setStyle(Paint.Style.FILL);
            fyDanJia.setStyle(Paint.Style.FILL);
            zoneAvgPrice.setStyle(Paint.Style.FILL);

            //均线上的点
            canvas.drawCircle(  XPoint + lineWidth * i + 30 , (float) (YPoint -YScale * 5 * ((loupanAvgPrice - minPrice) / (maxPrice - minPrice))), 5, lpAvgPrice);
            //均线上的均价
            canvas.drawText(((int)loupanAvgPrice) + "", XPoint + lineWidth * i + 30 , (float) (YPoint -YScale * 5 * ((loupanAvgPrice - minPrice) / (maxPrice - minPrice))) - 10, lpAvgPrice);

            // Height is YPoint - 5·YScale·(p - min)/(max - min), which puts the minimum on the X
            // axis and the maximum five rows up; min 10000, max 20000 and p 15000 give 0.5, so
            // 2.5·YScale above the axis. The label is the price truncated to int, 10 pixels above
            // the dot.
            canvas.drawCircle(  XPoint + lineWidth * i + 30 , (float) (YPoint -5*YScale * ((houseAvgPrice - minPrice) / (maxPrice - minPrice))), 5, fyDanJia);
            canvas.drawText(((int)houseAvgPrice) + "", XPoint + lineWidth * i + 30 , (float) (YPoint -YScale * 5 * ((houseAvgPrice - minPrice) / (maxPrice - minPrice))) - 10, fyDanJia);

            canvas.drawCircle(  XPoint + lineWidth * i + 30 , (float) (YPoint -5*YScale * ((zoneAvgPriceNum - minPrice) / (maxPrice - minPrice))), 5, zoneAvgPrice);
            canvas.drawText(((int)zoneAvgPriceNum) + "", XPoint + lineWidth * i + 30 , (float) (YPoint -YScale * 5 * ((zoneAvgPriceNum - minPrice) / (maxPrice - minPrice))) - 10, zoneAvgPrice);

            lpAvgPrice.setStyle(Paint.Style.STROKE);
            fyDanJia.setStyle(Paint.Style.STROKE);
            zoneAvgPrice.setStyle(Paint.Style.STROKE);

            if (i > 0) {//给起始点一个起始绘制点
                // Each segment joins column i - 1 to column i as a cubic Bezier. Both control
                // points sit at the horizontal midpoint: the first at the previous height, the
                // second halfway between the two heights.
                Path dottedLinePath = new Path();
                dottedLinePath.moveTo( XPoint + lineWidth * (i - 1) + 30 ,(float) (YPoint -YScale * 5 * ((lpPriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))));

                // 使用java 中的贝塞尔曲线
                dottedLinePath.cubicTo(XPoint + lineWidth * (i - 1) + 30 + ((XPoint + lineWidth * i + 30) - (XPoint + lineWidth * (i - 1) + 30)) / 2,
                        (float) (YPoint -5*YScale * ((lpPriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))),
                        XPoint + lineWidth * (i - 1) + 30 + ((XPoint + lineWidth * i + 30) - (XPoint + lineWidth * (i - 1) + 30)) / 2,
                        (float) (YPoint -5*YScale * ((lpPriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))) + ((float) (YPoint - 5*YScale * ((loupanAvgPrice - minPrice) / (maxPrice - minPrice))) -
                                (float)(YPoint - 5*YScale * ((lpPriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))))/2,
                        XPoint + lineWidth * i + 30 ,
                        (float) (YPoint -5*YScale * ((loupanAvgPrice - minPrice) / (maxPrice - minPrice))));
                // A segment is skipped when its start value is not above zero, so the leading zero
                // padding gets dots but no lines, and each curve starts at its first real price.
                if(lpPriceList.get(i - 1)>0){
                    canvas.drawPath(dottedLinePath, lpAvgPrice);
                }
            }

            if (i > 0) {
                // Same segment shape, applied to the zone series.
                Path dottedLinePath2 = new Path();
                dottedLinePath2.moveTo( XPoint + lineWidth * (i - 1) + 30 ,(float) (YPoint -YScale * 5* ((zonePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))));

                // 使用java 中的贝塞尔曲线
                dottedLinePath2.cubicTo(XPoint + lineWidth * (i - 1) + 30+ ((XPoint + lineWidth * i+ 30) - (XPoint + lineWidth * (i - 1)+ 30)) / 2,
                        (float) (YPoint -YScale * 5* ((zonePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))),
                        XPoint + lineWidth * (i - 1) + 30+ ((XPoint + lineWidth * i+ 30) - (XPoint + lineWidth * (i - 1)+ 30)) / 2,
                        (float) (YPoint -YScale * 5* ((zonePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))) +((float) (YPoint -YScale * 5 * ((zoneAvgPriceNum - minPrice) / (maxPrice - minPrice))) -
                                (float) (YPoint -YScale * 5 * ((zonePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice)))) /2,
                        XPoint + lineWidth * i + 30,(float) (YPoint -YScale * 5 * ((zoneAvgPriceNum - minPrice) / (maxPrice - minPrice))));

                if(zonePriceList.get(i - 1) > 0){
                    canvas.drawPath(dottedLinePath2, zoneAvgPrice);
                }
            }

            if (i > 0) {//给起始点一个起始绘制点
                // Same segment shape, applied to the house series.
                Path dottedLinePath1 = new Path();
                dottedLinePath1.moveTo( XPoint + lineWidth * (i - 1) + 30 ,(float) (YPoint -YScale * 5* ((housePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))));

                // 使用java 中的贝塞尔曲线
                dottedLinePath1.cubicTo(XPoint + lineWidth * (i - 1) + 30 + ((XPoint + lineWidth * i+ 30) - (XPoint + lineWidth * (i - 1)+ 30)) / 2,
                        (float) (YPoint -5*YScale * ((housePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))),
                        XPoint + lineWidth * (i - 1) + 30 + ((XPoint + lineWidth * i+ 30) - (XPoint + lineWidth * (i - 1)+ 30)) / 2,
                        (float) (YPoint -5*YScale * ((housePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))) + ((float) (YPoint - 5*YScale * ((houseAvgPrice - minPrice) / (maxPrice - minPrice))) -
                                (float)(YPoint - 5*YScale * ((housePriceList.get(i - 1) - minPrice) / (maxPrice - minPrice))))/2,
                        XPoint + lineWidth * i+ 30 ,
                        (float) (YPoint -5*YScale * ((houseAvgPrice - minPrice) / (maxPrice - minPrice))));
                if(housePriceList.get(i - 1) > 0){
                    canvas.drawPath(dottedLinePath1, fyDanJia);
                }
            }
        }

        //写Y轴刻度
        for (int i = 0; (YScale * i) + 0 < YLength; i++) {
            // Rows are drawn every YScale pixels while YScale·i stays below YLength, so their
            // count is YLength / YScale rounded up; rows past the fifth keep adding heightAvg and
            // so label prices above maxPrice.
            canvas.drawLine(XPoint + 30, YPoint - YScale * i, XPoint + XLength, YPoint - YScale * i, paint3);
            canvas.drawText("" + (int) (minPrice + i * (heightAvg)), XPoint - 35, YPoint - YScale * i, paint1);
        }
    }

    /**
     * Fills the chart data at once but does not itself request a redraw.
     */
    public void setBjzsEntity(BJZSEntity bjzsEntity) {
        this.bjzsEntity = bjzsEntity;
        initData(bjzsEntity);
    }

    private void initData(BJZSEntity bjzsEntity) {
        // xNumber becomes the largest of the three sizes; on ties the branch taken differs but the
        // value is the same, e.g. sizes 5, 5, 2 take zone's 5.
        int lpNum = bjzsEntity.getData().getLoupan().size();
        int zoneNum = bjzsEntity.getData().getZone().size();
        int houseNum = bjzsEntity.getData().getHouse().size();
        if(lpNum > zoneNum){
            if(lpNum > houseNum){
                xNumber = lpNum;
            }else{
                xNumber = houseNum;
            }
        } else{
            if (zoneNum > houseNum) {
                xNumber = zoneNum;
            } else {
                xNumber = houseNum;
            }
        }
        //楼盘均价
        int lpFullPriceSize = xNumber - bjzsEntity.getData().getLoupan().size();
        // Padding goes at the front, so real values line up at the right end: loupan with 3 of 5
        // months becomes [0, 0, a, b, c].
        for(int i = 0; i < lpFullPriceSize; i++){
            lpPriceList.add(0.0);
        }
        for (int i = 0; i < bjzsEntity.getData().getLoupan().size(); i++) {
            lpPriceList.add(bjzsEntity.getData().getLoupan().get(i).getCommavgprice());
            // Only real prices reach priceList, so padding zeros never pull minPrice down.
            priceList.add(bjzsEntity.getData().getLoupan().get(i).getCommavgprice());
        }
        //小区均价
        int zonePriceSize = xNumber - bjzsEntity.getData().getZone().size();
        for(int i = 0; i < zonePriceSize; i++){
            zonePriceList.add(0.0);
        }
        for (int i = 0; i < bjzsEntity.getData().getZone().size(); i++) {
            zonePriceList.add(bjzsEntity.getData().getZone().get(i).getZoneavgprice());
            priceList.add(bjzsEntity.getData().getZone().get(i).getZoneavgprice());
        }
        //房源均价
        int housePriceSize = xNumber - bjzsEntity.getData().getHouse().size();
        for(int i = 0; i < housePriceSize; i++){
            housePriceList.add(0.0);
        }
        for (int i = 0; i < bjzsEntity.getData().getHouse().size(); i++) {
            housePriceList.add(bjzsEntity.getData().getHouse().get(i).getHouunitprice());
            priceList.add(bjzsEntity.getData().getHouse().get(i).getHouunitprice());
        }
        // Collections.min and max throw NoSuchElementException when all three series are empty.
        minPrice = (double) Collections.min(priceList);
        maxPrice = (double) Collections.max(priceList);
        // Equal prices would give a zero range, so the scale then starts at zero.
        if (maxPrice == minPrice) {
            // With every price at 12000, min becomes 0, so each point maps to 12000 / 12000 = 1,
            // five rows up.
            minPrice = 0.0;
        }
    }
}
