/*
 * Draws a spirit-level style gauge: a limit circle and a ring, plus a bubble placed from a
 * two-value reading. Colors and sizes come from XML attributes, and setValuePoint stores a new
 * reading and asks for a redraw. onMeasure fixes the circle center, and onDraw maps the reading to
 * a bubble position. A position whose bounding square is not fully inside the limit circle falls
 * back to the last position drawn. Both circles and the bubble switch to the center color when the
 * reading rounds to zero on both axes.
 */
package com.velnotia.jjdt.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.gaoqingjiejing.ditur.R;

public class LevelView extends View {
  private int ringColor;
  private int bubbleColor;
  private int limitColor;
  private int centerColor;
  private Paint ringPaint;
  private Paint bubblePaint;
  private Paint limitPaint ;
  /**
   * Latest reading set through setValuePoint. Created once in initAttributes and updated in place
   * afterwards.
   */
  private PointF valuePoint;
  /**
   * Last position that passed the limit test. It is null until one does, and until then no bubble
   * is drawn.
   */
  private PointF  lastBubblePoint;
  private float ringRadius = 0.f;
  private float limitRadius = 0.f;
  private float bubbleRadius  = 0.f;
  private float ringStrokeWidth  = 0.f;
  private float limitStrokeWidth  = 0.f;
  private PointF center = new PointF();
  private Paint linePaint;

  public LevelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Only the XML constructor exists, so any attribute missing from the layout leaves its color
    // or size at 0.
    initAttributes(attrs, 0);
  }

  private void initAttributes(AttributeSet attrs, int defStyle) {
    final TypedArray typedArray = getContext().obtainStyledAttributes(
        attrs, R.styleable.LevelView, defStyle, 0);
    ringColor = typedArray.getColor(R.styleable.LevelView_ringColor, ringColor);
    bubbleColor = typedArray.getColor(R.styleable.LevelView_bubbleColor, bubbleColor);
    limitColor = typedArray.getColor(R.styleable.LevelView_limitColor, limitColor);
    centerColor = typedArray.getColor(R.styleable.LevelView_centerColor, centerColor);
    limitRadius = typedArray.getDimension(R.styleable.LevelView_limitRadius, limitRadius);
    bubbleRadius = typedArray.getDimension(R.styleable.LevelView_bubbleRadius, bubbleRadius);
    limitStrokeWidth = typedArray.getDimension(R.styleable.LevelView_limitStrokeWidth, limitStrokeWidth);
    ringStrokeWidth = typedArray.getDimension(R.styleable.LevelView_ringStrokeWidth, ringStrokeWidth);
    ringRadius = typedArray.getDimension(R.styleable.LevelView_ringRadius, ringRadius);
    typedArray.recycle();
    bubblePaint = new Paint();
    bubblePaint.setColor(bubbleColor);
    bubblePaint.setStyle(Paint.Style.FILL);
    bubblePaint.setAntiAlias(true);
    limitPaint = new Paint();
    limitPaint.setStyle(Paint.Style.STROKE);
    limitPaint.setColor(limitColor);
    limitPaint.setStrokeWidth(limitStrokeWidth);
    limitPaint.setAntiAlias(true);
    ringPaint = new Paint();
    ringPaint.setColor(ringColor);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(ringStrokeWidth);
    ringPaint.setAntiAlias(true);
    valuePoint = new PointF();
    linePaint =new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setStrokeWidth(ringStrokeWidth);
    linePaint.setColor(ringColor);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measureCenter(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * The center goes at half the smaller measured value on both axes. With 600 wide and 800 high it
   * is (300, 300), so it sits in a square at the top-left corner.
   */
  private void measureCenter(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
    int height = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
    int size = Math.min(width, height) / 2;
    center.set(size, size);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final int halfWidth = getWidth() / 2;
    final int halfHeight = getHeight() / 2;
    int size = Math.min(halfWidth, halfHeight);
    // A reading such as (0.4, -0.3) rounds to (0, 0) and counts as centered, which recolors both
    // the limit circle and the bubble.
    boolean atCenter = isAtCenter(valuePoint);
    int limitCircleColor = atCenter ? centerColor : limitColor;
    int bubbleFillColor = atCenter ? centerColor : bubbleColor;
    bubblePaint.setColor(bubbleFillColor);
    limitPaint.setColor(limitCircleColor);
    canvas.drawCircle(center.x , center.y , limitRadius, limitPaint);
    canvas.drawCircle(center.x , center.y , ringRadius, ringPaint);
    if (valuePoint == null) {
      return;
    }
    PointF currentBubblePoint = computeBubblePosition(size);
    PointF newPoint;
    // keep the last position if the bubble would leave the limit circle
    if (isInsideCircle(new PointF(currentBubblePoint.x + bubbleRadius, currentBubblePoint.y + bubbleRadius), center, limitRadius) &&
        isInsideCircle(new PointF(currentBubblePoint.x + bubbleRadius, currentBubblePoint.y - bubbleRadius), center, limitRadius) &&
        isInsideCircle(new PointF(currentBubblePoint.x - bubbleRadius, currentBubblePoint.y - bubbleRadius), center, limitRadius) &&
        isInsideCircle(new PointF(currentBubblePoint.x - bubbleRadius, currentBubblePoint.y + bubbleRadius), center, limitRadius)) {
      newPoint = currentBubblePoint;
    } else {
      newPoint = lastBubblePoint;
    }
    lastBubblePoint = newPoint;
    if (lastBubblePoint == null) {
      return;
    }
    canvas.drawCircle(lastBubblePoint.x  , lastBubblePoint.y , bubbleRadius, bubblePaint);
  }

  /**
   * Each value is divided by 90 and scaled by the space between size and ringRadius. With size
   * 300, ringRadius 50 and a reading of (45, 0), the offset is 0.5 × 250 = 125, which gives (175,
   * 300). X is subtracted and Y added, so a positive x moves the bubble left and a positive y
   * moves it down, and the int cast drops any fraction.
   */
  private PointF computeBubblePosition(int size) {
    float percentX = valuePoint.x / 90.0f;
    float percentY = valuePoint.y / 90.0f ;
    float offsetX = percentX * (size - ringRadius);
    float offsetY = percentY * (size - ringRadius);
    int x = (int) (size - offsetX);
    int y = (int) (size + offsetY);
    return new PointF(x, y);
  }

  private boolean isAtCenter(PointF p) {
    if (p == null) {
      return false;
    }
    return Math.round(p.x) == 0 && Math.round(p.y) == 0;
  }

  public void setValuePoint(double x, double y) {
    valuePoint.x = (float) x;
    valuePoint.y = (float) y;
    invalidate();
  }

  /**
   * Compares squared distances, so no square root is needed, and a point exactly on the edge
   * counts as inside.
   */
  private boolean isInsideCircle(PointF target, PointF circle, float radius) {
    double distanceSquare = (Math.pow(target.x - circle.x, 2) + Math.pow(target.y - circle.y, 2));
    return distanceSquare <= Math.pow(radius, 2);
  }
}
