/*
 * Draws a round gauge inside the largest square that fits the view. It draws a 270-degree grey
 * track, a progress arc over it scaled by value, a bold value text with an optional caption under
 * it near the center, and a label at the bottom opening of the arc. The constructor sets up the
 * five paints once; onDraw works out the stroke width and arc bounds from the current size on each
 * frame. setColor and setLabel call invalidate, but value, valueText and captionText are public
 * fields with no setter, so writing them does not redraw the view by itself.
 */
package com.renmebex.systeminfo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renmebex.systeminfo.R;

import colors.ColorResolver;

public class GaugeView extends View {
    public final Paint captionPaint;
    public final Paint labelPaint;
    /**
     * Null or empty hides both the caption and its gap, so the value text is centered on its own.
     */
    public String captionText;
    public final Paint progressPaint;
    public final Paint trackPaint;
    public final Paint valuePaint;
    public final RectF arcBounds;
    /**
     * A fraction of the 270-degree sweep: 0.5 draws 135 degrees. Null or 0 and below draws no
     * progress arc. No clamp is applied, so 1.2 would sweep 324 degrees.
     */
    public Float value;
    public String valueText;
    public String labelText;

    public GaugeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.captionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcBounds = new RectF();
        this.valueText = "";
        this.labelText = "";
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint.setColor(ColorResolver.getColor(context, R.color.usage_track_color));
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setColor(ColorResolver.getColor(context, R.color.main_color));
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.valuePaint.setColor(ColorResolver.getColor(context, R.color.glance_value_color));
        // The text sizes are in sp, so they scale with the user's font setting.
        this.valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, context.getResources().getDisplayMetrics()));
        this.captionPaint.setTextAlign(Paint.Align.CENTER);
        this.captionPaint.setColor(ColorResolver.getColor(context, R.color.glance_label_color));
        this.captionPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11.0f, context.getResources().getDisplayMetrics()));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setColor(ColorResolver.getColor(context, R.color.glance_label_color));
        this.labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0f, context.getResources().getDisplayMetrics()));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The gauge is a square with the side of the shorter view edge, centered in the view by
        // left and top.
        final float min = Math.min(this.getWidth(), this.getHeight());
        // Nothing is drawn until the view has a non-zero width and height.
        if (min <= 0.0f) {
            return;
        }
        // The stroke is 10% of the side, and the bounds are inset by half a stroke so the whole
        // stroke stays inside the square. For a 200 px side the stroke is 20 px and the arc bounds
        // run from 10 to 190.
        final float strokeWidth = min * 0.1f;
        final float halfStroke = strokeWidth / 2.0f;
        final float left = (this.getWidth() - min) / 2.0f;
        final float top = (this.getHeight() - min) / 2.0f;
        this.trackPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.arcBounds.set(left + halfStroke, top + halfStroke, left + min - halfStroke, top + min - halfStroke);
        // Android measures angles clockwise from 3 o'clock, so starting at 135 degrees (lower
        // left) and sweeping 270 ends at 45 degrees (lower right), leaving a 90-degree opening at
        // the bottom.
        canvas.drawArc(this.arcBounds, 135.0f, 270.0f, false, this.trackPaint);
        if (this.value != null && this.value > 0.0f) {
            canvas.drawArc(this.arcBounds, 135.0f, 270.0f * this.value, false, this.progressPaint);
        }
        final float centerX = this.getWidth() / 2.0f;
        final float centerY = this.getHeight() / 2.0f;
        final boolean empty = TextUtils.isEmpty(this.captionText);
        final float valueSize = this.valuePaint.getTextSize();
        float textSize;
        if (!empty) {
            textSize = this.captionPaint.getTextSize();
        }
        else {
            textSize = 0.0f;
        }
        float gap = 0.0f;
        if (!empty) {
            gap = textSize * 0.4f;
        }
        // Centers the value, gap and caption block on the view's center. With a 60 px value, a 33
        // px caption and a 13.2 px gap, the block is 106.2 px tall, so blockTop is centerY - 53.1.
        final float blockTop = centerY - (valueSize + gap + textSize) / 2.0f;
        // Each baseline sits at 0.85 of its text size below the line's top, which is roughly where
        // the glyph ascent ends.
        canvas.drawText(this.valueText, centerX, blockTop + valueSize * 0.85f, this.valuePaint);
        if (!empty) {
            canvas.drawText(this.captionText, centerX, blockTop + valueSize + gap + textSize * 0.85f, this.captionPaint);
        }
        // The label baseline sits just above the bottom of the square, inside the opening the arc
        // leaves.
        canvas.drawText(this.labelText, centerX, top + min - strokeWidth * 0.2f, this.labelPaint);
    }

    /**
     * The width follows the parent, and the height follows the width unless the parent limits it.
     * With a width of 300 the result is 300 for UNSPECIFIED, min(300, 500) = 300 for AT_MOST 500,
     * and exactly 200 for EXACTLY 200.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        final int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int measureSize = width;
        if (mode != View.MeasureSpec.EXACTLY) {
            if (mode != View.MeasureSpec.AT_MOST) {
                measureSize = width;
            }
            else {
                measureSize = Math.min(width, View.MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        else {
            measureSize = View.MeasureSpec.getSize(heightMeasureSpec);
        }
        this.setMeasuredDimension(width, measureSize);
    }

    /**
     * Only the progress arc changes color; the track keeps its color.
     */
    public void setColor(final int color) {
        this.progressPaint.setColor(color);
        this.invalidate();
    }

    /**
     * Null is stored as "", so drawText in onDraw never receives a null label.
     */
    public void setLabel(final String label) {
        if (label == null) {
            this.labelText = "";
        }
        else {
            this.labelText = label;
        }
        this.invalidate();
    }
}
