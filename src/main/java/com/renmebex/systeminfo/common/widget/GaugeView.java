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
    public String captionText;
    public final Paint progressPaint;
    public final Paint trackPaint;
    public final Paint valuePaint;
    public final RectF arcBounds;
    public Float value;
    public String valueText;
    public String labelText;

    public GaugeView(final Context context, final AttributeSet set) {
        super(context, set);
        // Paint flag 1 is ANTI_ALIAS_FLAG.
        this.trackPaint = new Paint(1);
        this.progressPaint = new Paint(1);
        this.valuePaint = new Paint(1);
        this.captionPaint = new Paint(1);
        this.labelPaint = new Paint(1);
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
        // Unit 2 is COMPLEX_UNIT_SP, so the text sizes scale with the user's font setting.
        this.valuePaint.setTextSize(TypedValue.applyDimension(2, 20.0f, context.getResources().getDisplayMetrics()));
        this.captionPaint.setTextAlign(Paint.Align.CENTER);
        this.captionPaint.setColor(ColorResolver.getColor(context, R.color.glance_label_color));
        this.captionPaint.setTextSize(TypedValue.applyDimension(2, 11.0f, context.getResources().getDisplayMetrics()));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setColor(ColorResolver.getColor(context, R.color.glance_label_color));
        this.labelPaint.setTextSize(TypedValue.applyDimension(2, 12.0f, context.getResources().getDisplayMetrics()));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Everything is drawn in the largest centered square; a zero width or height draws
        // nothing.
        final float min = Math.min(this.getWidth(), this.getHeight());
        if (min <= 0.0f) {
            return;
        }
        // Stroke is 10% of the square and the arc is inset by half of it so the stroke stays
        // inside. Example: a 200×300 view gives stroke 20 and bounds (10, 60, 190, 240).
        final float strokeWidth = min * 0.1f;
        final float n = strokeWidth / 2.0f;
        final float n2 = (this.getWidth() - min) / 2.0f;
        final float n3 = (this.getHeight() - min) / 2.0f;
        this.trackPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.arcBounds.set(n2 + n, n3 + n, n2 + min - n, n3 + min - n);
        // The sweep starts at 135° and spans 270°, leaving the gap at the bottom; value scales it,
        // so 0.5 draws 135°. Null or non-positive shows the track only.
        canvas.drawArc(this.arcBounds, 135.0f, 270.0f, false, this.trackPaint);
        if (this.value != null && this.value > 0.0f) {
            canvas.drawArc(this.arcBounds, 135.0f, 270.0f * this.value, false, this.progressPaint);
        }
        final float n4 = this.getWidth() / 2.0f;
        final float n5 = this.getHeight() / 2.0f;
        final boolean empty = TextUtils.isEmpty((CharSequence)this.captionText);
        final float n6 = this.valuePaint.getTextSize();
        float textSize;
        if (!empty) {
            textSize = this.captionPaint.getTextSize();
        }
        else {
            textSize = 0.0f;
        }
        float n8;
        final float n7 = n8 = 0.0f;
        if (!empty) {
            n8 = n7 + textSize * 0.4f;
        }
        // Value and caption are centered as one block: value size, a gap of 40% of caption size,
        // then caption size; 0.85 of each size sets its baseline.
        final float n9 = n5 - (n6 + n8 + textSize) / 2.0f;
        canvas.drawText(this.valueText, n4, n9 + n6 * 0.85f, this.valuePaint);
        if (!empty) {
            canvas.drawText(this.captionText, n4, n9 + n6 + n8 + textSize * 0.85f, this.captionPaint);
        }
        // The label baseline sits just above the bottom edge of the square, inside the arc's gap.
        canvas.drawText(this.labelText, n4, n3 + min - strokeWidth * 0.2f, this.labelPaint);
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        // Width follows its spec; height is the spec size under EXACTLY, capped at the width under
        // AT_MOST, and equal to the width otherwise.
        final int n3 = View.getDefaultSize(this.getSuggestedMinimumWidth(), n);
        final int mode = View.MeasureSpec.getMode(n2);
        int measureSize = n3;
        if (mode != 1073741824) {
            if (mode != Integer.MIN_VALUE) {
                measureSize = n3;
            }
            else {
                measureSize = Math.min(n3, View.MeasureSpec.getSize(n2));
            }
        }
        else {
            measureSize = View.MeasureSpec.getSize(n2);
        }
        this.setMeasuredDimension(n3, measureSize);
    }

    public void setColor(final int color) {
        this.progressPaint.setColor(color);
        this.invalidate();
    }

    /**
     * Null becomes empty so drawText is never handed a null label.
     */
    public void setLabel(final String s) {
        if (s == null) {
            this.labelText = "";
        }
        else {
            this.labelText = s;
        }
        this.invalidate();
    }
}
