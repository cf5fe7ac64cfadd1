/*
 * Draws a round-capped 270-degree arc of radius centerRadius around the centre of the bounds.
 * Before start it stays still at angle 0. After start, each draw takes its angle from the uptime
 * clock and calls invalidateSelf, so the host keeps redrawing it and it spins. Sizes are in pixels
 * and don't depend on the bounds.
 */
package progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A spinning arc shown while something loads. Sizes are in pixels; once started it keeps asking
 * for the next frame while it is drawn.
 */
public class ProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float centerRadius = 20;
    private boolean running;

    /**
     * The context is not used; the stroke starts 4 px wide.
     */
    public ProgressDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4);
    }

    public void start() {
        running = true;
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidateSelf();
    }

    public void setCenterRadius(float radius) {
        centerRadius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        arc.set(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius);
        // One turn a second.
        float start = running ? (SystemClock.uptimeMillis() % 1000) * 0.36f : 0;
        canvas.drawArc(arc, start, 270, false, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because everything around the arc is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
