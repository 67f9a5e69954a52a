/*
 * Draws a round gauge: outer circle, filled inner circle, a progress arc starting at 135° and
 * sweeping 265°, a needle from the center and the value as text near the bottom. setData clamps
 * and stores the progress and the text, then asks for a redraw. On the first draw a two-second
 * animator starts, and each of its frames scales the drawn angle from 0 up to the full progress.
 */
package com.velnotia.jjdt.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velnotia.net.net.util.PublicUtil;

public class ProgressView extends View {
  private Paint arcPaint;//弧线画笔
  private Paint centerDotPaint;//中心点画笔
  private Paint indicatorPaint;//指示线画笔
  private Paint textPaint;//文字画笔
  private int startAngle = 135;//起始角度
  private int sweepAngle = 265;//扫描角度
  private float progress = 0;//当前进度
  private int maxProgress = 120;//最大进度
  private String progressText = "0";//进度文字
  private String unit = "";//进度单位
  /**
   * The value -1000 means the entrance animation has not started yet. onDraw replaces it with 0
   * before starting the animator, so the animator is created only once.
   */
  private float animationFraction = -1000;//动画执行进度
  private Paint outerCirclePaint;
  private Paint innerCirclePaint;
  private Paint ringPaint;

  public ProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }
  private void initPaints() {
    //外层圆环画笔
    outerCirclePaint = new Paint();
    outerCirclePaint.setColor(Color.parseColor("#ffffff"));
    outerCirclePaint.setStyle(Paint.Style.STROKE);
    outerCirclePaint.setAntiAlias(true);
    //内层圆画笔
    innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    innerCirclePaint.setColor(Color.parseColor("#ffffff"));
    //弧线画笔
    arcPaint = new Paint();
    arcPaint.setColor(Color.parseColor("#3780FF"));
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setAntiAlias(true);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    //中心点画笔
    centerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    centerDotPaint.setColor(Color.parseColor("#3780FF"));
    //内层装饰圆环画笔
    ringPaint = new Paint();
    ringPaint.setColor(Color.WHITE);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(Color.parseColor("#3780FF"));
    ringPaint.setAntiAlias(true);
    //指示线
    indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    indicatorPaint.setColor(Color.parseColor("#3780FF"));
    indicatorPaint.setAntiAlias(true);
    indicatorPaint.setStyle(Paint.Style.STROKE);
    indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    //进度数字画笔
    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.parseColor("#989898"));
    textPaint.setTextSize(50f);
  }


  //设置进度
  public void setData(float progress) {
    // The stored progress is kept between 0 and maxProgress, so with the default of 120,
    // setData(-5) draws at 0 and setData(130) draws at 120.
    if(progress < 0) {
       this.progress = 0;
    } else if(progress > maxProgress) {
       this.progress = maxProgress;
    } else {
       this.progress = progress;
    }
    // The text is built from the argument passed to setData through PublicUtil.round with 1,
    // followed by the unit.
    progressText = PublicUtil.round(progress, 1)+ unit;
    //刷新视图
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The halves come from integer division before becoming float, so a 401-pixel width gives a
    // center X of 200.
    float centerX = getWidth() / 2;//获取整个View的中心点横坐标
    float centerY = getHeight() / 2;//获取整个View的中心点纵坐标
    float viewSize = Math.min(centerX, centerY);//获取控件的宽高中的较小值
    //初始化动画效果
    if (animationFraction == -1000) {
      animationFraction = 0;
      ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1);
      progressAnimator.setDuration(2000);
      progressAnimator.addUpdateListener(this::onAnimationUpdate);
      progressAnimator.start();
    }
    //绘制外层圆环
    outerCirclePaint.setStrokeWidth(2f);
    canvas.drawCircle(centerX, centerY, viewSize, outerCirclePaint);
    //绘制内层圆环
    float centerR = 2f;
    canvas.drawCircle(centerX, centerY, viewSize - centerR, innerCirclePaint);
    //弧线与边缘的间距
    float arcSpace = 72f;
    //弧线宽度
    float arcWidth = 19f;
    // For a 400×400 view, viewSize is 200 and the arc radius is 200 − 72 − 2 = 126.
    float arcRadius = viewSize - arcSpace - centerR;
    arcPaint.setStrokeWidth(arcWidth);
    //弧线的外接矩形
    RectF rectF = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
    //当前进度所到达的角度
    float progressEndAngle = (progress / maxProgress) * sweepAngle * animationFraction;
    float moveDistance = 8f;
    //绘制进度弧线（已经经过的弧线）
    float angle = progressEndAngle - moveDistance;
    canvas.drawArc(rectF, startAngle, angle < 0 ? 0 : angle, false, arcPaint);
    //绘制未到达弧线
    float distanceSweepAngle = sweepAngle - progressEndAngle - moveDistance;
    canvas.drawArc(rectF, startAngle + progressEndAngle + moveDistance, distanceSweepAngle < 0 ? 0 : distanceSweepAngle, false, arcPaint);
    //绘制中心点
    canvas.drawCircle(centerX, centerY, 28f, centerDotPaint);
    //绘制指示线
    float indicatorLength = viewSize - 30f;
    indicatorPaint.setStrokeWidth(21f);
    // Uses the same angle as the arc end. Canvas angles and this cos/sin pair both measure
    // clockwise from the positive X axis with Y pointing down, so the needle lines up with the arc
    // gap.
    float indicatorAngle = startAngle + (progress / maxProgress) * sweepAngle * animationFraction;
    float indicatorX = (float) (centerX + indicatorLength * Math.cos(indicatorAngle * Math.PI / 180));
    float indicatorY = (float) (centerY + indicatorLength * Math.sin(indicatorAngle * Math.PI / 180));
    canvas.drawLine(centerX, centerY, indicatorX, indicatorY, indicatorPaint);
    //绘制进度数字
    float progressTxtWidth = measureText(textPaint, progressText);
    float textX = (centerX - progressTxtWidth / 2f);
    // The baseline sits above the bottom by the arc gap plus the arc width, for example 400 − 72 −
    // 19 = 309.
    float baselineY = getHeight() - arcSpace - arcWidth;
    canvas.drawText(progressText, textX, baselineY, textPaint);
  }

  /**
   * Runs for each animator frame. It stores the fraction from 0 to 1 and redraws, so the arc and
   * the needle sweep out over 2000 ms.
   */
  private void onAnimationUpdate(ValueAnimator animation) {
    animationFraction = (float) animation.getAnimatedValue();
    invalidate();
  }

  private float measureText(Paint paint, String txt) {
    return paint.measureText(txt, 0, txt.length());
  }
}
