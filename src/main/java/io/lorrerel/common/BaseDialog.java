/*
 * Base for the SDK's dialogs: the constructor removes the title, makes the window background
 * transparent and sets the subclass's view as content, so subclasses draw their own frame. Clicks
 * come in through View.OnClickListener, which subclasses implement.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

/**
 * A dialog without title or frame whose content the subclass builds in customView.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Activity m_activity;

    public BaseDialog(Activity activity) {
        super(activity);
        // customView runs inside the constructor, before subclass fields are set, so it may rely
        // only on its argument and m_activity, which is assigned here first.
        m_activity = activity;
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(customView(activity));
    }

    public abstract View customView(Activity activity);

    public abstract int getMargin();

    /**
     * dp to pixels on the activity's display.
     */
    public int getConvertDensity(int dp) {
        // Rounds to the nearest pixel, e.g. 16 dp at density 2.0 gives 32 px and 1 dp at 1.5 gives
        // 2 px.
        return Math.round(dp * m_activity.getResources().getDisplayMetrics().density);
    }

    public void setCustomBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
