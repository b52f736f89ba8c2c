/*
 * Ring progress indicator: a grey full circle, with a coloured arc on top that starts at the top
 * and sweeps 360 × currentCount / maxCount degrees. The level text with "%" added is centred
 * inside. Every setter redraws. setCurrentCount caps the value at the maxCount in force when it is
 * called, so set the maximum first.
 */
package com.quarefen.energy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：按 currentCount / maxCount 画弧，中间显示等级文字
 */
public class ProgressView extends View {

    private static final int BG_COLOR = 0xFFE0E0E0;
    private static final int COLOR = 0xFF2DC6A4;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxCount = 100;
    private float currentCount;
    /**
     * Drawn with "%" appended, so setCurrentLevel takes the number alone.
     */
    private String level = "0";

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        textPaint.setColor(COLOR);
        textPaint.setTextSize(28 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        // The cap is not applied again when setMaxCount later lowers the maximum.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    public void setCurrentLevel(String level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting the oval by half its width keeps the
        // ring inside the square of side min(width, height).
        float half = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        arcPaint.setColor(BG_COLOR);
        canvas.drawArc(oval, 0, 360, false, arcPaint);
        arcPaint.setColor(COLOR);
        // Starts at −90° (the top) and runs clockwise, e.g. 30 of 120 sweeps 90°; a maxCount of
        // zero or less draws no arc instead of dividing by it.
        canvas.drawArc(oval, -90, maxCount > 0 ? 360 * currentCount / maxCount : 0, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // drawText positions the baseline; moving it by −(ascent + descent)/2 puts the middle of
        // the glyphs on the view's centre.
        canvas.drawText(level + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
