/*
 * Draws count gray dots in a row and paints a white mark over the selected one. setViewPager keeps
 * selection in step with the pager. While interactive animation is on, scroll callbacks store the
 * fractional page in progress, and the mark either snaps to the nearest dot or, with WORM,
 * stretches between two dots. Measuring, drawing and touch hit-testing share one dot pitch of
 * 2·radius + padding, in pixels.
 */
package pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import indicatoranimation.IndicatorAnimationType;
import indicatorcontrol.IndicatorController;

/**
 * A row of dots, one a page, the selected one white. Radius and the padding between dots are in
 * dp. Tied to a ViewPager it follows the selected page, and with interactive animation the
 * dragging too.
 */
public class DotIndicatorView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF worm = new RectF();
    private int count;
    private int selection;
    /** Page position plus drag offset, while dragging interactively. */
    private float progress = -1;
    private int radius;
    private int padding;
    private boolean interactiveAnimation;
    private IndicatorAnimationType animationType = IndicatorAnimationType.NONE;
    private IndicatorController.ClickListener clickListener;

    public DotIndicatorView(Context context) {
        super(context);
        dotPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.WHITE);
        setRadius(6);
        setPadding(8);
    }

    /**
     * Only adds a listener: count must still be set separately, and the current page reaches
     * selection only at the next onPageSelected.
     */
    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (interactiveAnimation) {
                    // Halfway from page 1 to page 2, position 1 and offset 0.5 give progress 1.5.
                    progress = position + offset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    progress = -1;
                    invalidate();
                }
            }
        });
    }

    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    public void setAnimationType(IndicatorAnimationType animationType) {
        this.animationType = animationType;
    }

    /**
     * This one-argument overload sets only the gap between dots, not View's own padding.
     */
    public void setPadding(int dp) {
        padding = toPixels(dp);
        requestLayout();
    }

    public void setRadius(int dp) {
        radius = toPixels(dp);
        requestLayout();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setSelected(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setClickListener(IndicatorController.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private int toPixels(int dp) {
        // Rounds to the nearest pixel: 6 dp at density 1.5 becomes 9 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private float centerX(float position) {
        // Each dot is 2·radius wide with padding after it, so at radius 12 and padding 16 dot 2 is
        // centred at 12 + 2·40 = 92; fractional positions fall between dots.
        return radius + position * (2 * radius + padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // n dots need n−1 gaps: 3 dots at radius 12 and padding 16 take 72 + 32 = 104 px, and the
        // height is one diameter.
        int width = count == 0 ? 0 : count * 2 * radius + (count - 1) * padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(2 * radius, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(centerX(i), radius, radius, dotPaint);
        }
        if (count == 0) {
            return;
        }
        if (progress < 0) {
            canvas.drawCircle(centerX(selection), radius, radius, selectedPaint);
        } else if (animationType == IndicatorAnimationType.WORM) {
            // The dot stretches towards the next one for the first half of the drag, then
            // pulls its tail after it.
            int from = (int) progress;
            float offset = progress - from;
            // At progress 2.25 from is 2 and offset 0.25, so the head is at 2.5 while the tail
            // stays at 2; at 2.75 the head reaches 3 and the tail is at 2.5.
            float head = centerX(from + Math.min(1, offset * 2));
            float tail = centerX(from + Math.max(0, offset * 2 - 1));
            worm.set(tail - radius, 0, head + radius, 2 * radius);
            canvas.drawRoundRect(worm, radius, radius, selectedPaint);
        } else {
            // Without WORM the mark snaps to the nearest page: progress 1.5 rounds to 2.
            canvas.drawCircle(centerX(Math.round(progress)), radius, radius, selectedPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through when there is no listener or there are no
        // dots.
        if (clickListener == null || count == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Divides by the dot pitch: with a pitch of 40, x = 95 maps to dot 2, and the index is
            // then clamped to 0..count−1. Returning true for DOWN is what lets this UP arrive.
            int position = (int) (event.getX() / (2 * radius + padding));
            clickListener.onIndicatorClicked(Math.max(0, Math.min(count - 1, position)));
        }
        return true;
    }
}
