/*
 * Draws a circular water gauge. setWaterLevel clamps the level to 0..1, and onDraw fills the
 * circle up to that height with a sine-edged polygon clipped to the circle, then strokes the
 * outline on top. startWave posts a main-thread task that shifts the wave phase and redraws every
 * 50 ms until stopWave removes it. The waving flag stops repeated startWave calls from running two
 * loops at once.
 */
package com.quarefen.energy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水位图：圆内按水位（0..1）填充，水面为移动的波浪
 */
public class CircleView extends View {

    private static final int COLOR = 0xFF2DC6A4;
    private static final long FRAME_DELAY = 50;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float mWaterLevel;
    private float waveOffset;
    private boolean waving;

    private final Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            // 0.25 radians per frame, at one frame every 50 ms, moves the wave 5 radians a second.
            waveOffset += 0.25f;
            invalidate();
            // The task reposts itself, so only removeCallbacks in stopWave ends the loop.
            handler.postDelayed(this, FRAME_DELAY);
        }
    };

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        circlePaint.setColor(COLOR);
        wavePaint.setColor(COLOR);
        wavePaint.setAlpha(160);
    }

    /**
     * @param waterLevel 水位 0..1
     */
    public void setWaterLevel(float waterLevel) {
        mWaterLevel = Math.max(0, Math.min(1, waterLevel));
        invalidate();
    }

    public void startWave() {
        if (!waving) {
            waving = true;
            handler.post(waveTask);
        }
    }

    public void stopWave() {
        waving = false;
        handler.removeCallbacks(waveTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the outline inside the view; a view smaller than
        // twice the stroke width draws nothing.
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        // 水面高度与振幅
        float waterY = cy + radius - 2 * radius * mWaterLevel;
        float amplitude = radius / 12;
        wavePath.reset();
        // The polygon starts and ends at the bottom corners of the circle's bounding square, so
        // closing it fills everything under the wave; the clip then trims it to the circle.
        wavePath.moveTo(cx - radius, cy + radius);
        // Samples every 4 px; x/radius·π spans 2π across the diameter, so exactly one sine period
        // fits across the circle.
        for (float x = cx - radius; x <= cx + radius; x += 4) {
            wavePath.lineTo(x, waterY + amplitude * (float) Math.sin(x / radius * Math.PI + waveOffset));
        }
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.close();

        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the clip to the fill alone, so the outline drawn afterwards is not
        // cut off.
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }
}
