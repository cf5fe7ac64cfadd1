/*
 * Shows the notice images of a NoticeBundleV1 or NoticeBundleV2 in a full-window dialog: a
 * swipeable pager with a dot indicator, a don't-show-today check box and a close button.
 * customView builds the views under fixed ids. Each constructor calls datasetting right after
 * super, and datasetting looks those views up, so the base dialog must have installed the custom
 * view by then. Tapping a page opens its landing URL, or, if it has none, passes the page's scheme
 * to the listener and closes the dialog. Closing with the box checked stores the current day
 * number in shared preferences.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import indicatoranimation.IndicatorAnimationType;
import indicatorcontrol.IndicatorController;
import noticev1.NoticeBundleV1;
import noticev2.NoticeBundleV2;
import pageindicator.DotIndicatorView;

public class LorreRelNoticeDialog extends BaseDialog {

    /**
     * Receives the landing scheme of a tapped page that has no URL.
     */
    public interface onSchemeListener {
        void onReceive(String scheme);
    }

    /**
     * Shadow allowance around the card background, passed through getConvertDensity. It is added
     * to the landscape width and height, and subtracted from the bottom bar's top margin so the
     * bar tucks up under the card.
     */
    private final int SHADOW_PADDING = 22;

    /**
     * Fixed view ids let datasetting, the page listener and onClick find views with findViewById,
     * and let the RelativeLayout rules place the bottom bar below the card.
     */
    private static final int CONTENTS_ID = 100;
    private static final int VIEWPAGER_ID = 101;
    private static final int PAGERINDICATOR_ID = 102;
    private static final int CHECKBTN_ID = 103;
    private static final int CLOSEBTN_ID = 104;
    private static final int CHECKBTN_TEXT_ID = 105;
    private static final int BOTTOM_LAYOUT_ID = 106;

    /**
     * Holds either bundle version. Every read branches on instanceof, and any other type gives
     * empty landing data and an indicator count of zero.
     */
    private Object noticeApp;
    private onSchemeListener schemeListener;
    private String noticeObjectType;
    private boolean showTodayButton = true;
    private ViewPager mViewPager;

    public LorreRelNoticeDialog(Activity activity, NoticeBundleV1 noticeApp, boolean showTodayButton
            , onSchemeListener schemeListener) {

        super(activity);
        // noticeApp must not be null, because its toString here would throw before anything else
        // runs.
        LorreRelLog.v("LorreRelNoticeDialog - " + showTodayButton + ", " + noticeApp.toString());
        this.noticeApp = noticeApp;
        this.schemeListener = schemeListener;
        this.showTodayButton = showTodayButton;
        datasetting();
    }

    public LorreRelNoticeDialog(Activity activity, NoticeBundleV2 noticeApp, boolean showTodayButton
            , onSchemeListener schemeListener) {

        super(activity);
        LorreRelLog.v("LorreRelNoticeDialog - " + showTodayButton + ", " + noticeApp.toString());
        this.noticeApp = noticeApp;
        this.schemeListener = schemeListener;
        this.showTodayButton = showTodayButton;
        datasetting();
    }

    // 화면 사이즈에 맞는 contents size 산출
    private Point adjustContentsSize(Point displaySize, int margin) {

        // Fits the card to the display: the width is the display width minus the converted margin,
        // capped, and the height follows a fixed ratio. When too little room is left below the
        // card for the close bar, the method recurses with a margin 10 larger. That narrows the
        // card and lowers its height until enough room remains.
        LorreRelLog.d("adjustContentsSize - " + margin);
        int tmpContentWidth = displaySize.x - getConvertDensity(margin);

        int contentsHeight;
        float tmpHeight;

        boolean isLandscape;
        // Only a display wider than it is tall counts as landscape; a square display takes the
        // portrait branch.
        if (displaySize.x > displaySize.y) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }

        if (isLandscape) {
            tmpContentWidth += getConvertDensity(SHADOW_PADDING);

            if (tmpContentWidth > getConvertDensity(1100)) {
                tmpContentWidth = getConvertDensity(1100);
            }
            // In landscape the height is half the width plus the shadow. A converted width of 1000
            // and a shadow of 60 give a height of 560, and the display must be at least the
            // converted 50 taller than that.
            tmpHeight = tmpContentWidth / 2.0f + getConvertDensity(SHADOW_PADDING);

            // 하단에 close 버튼을 오려야 하니 여백을 조금준다.
            if (displaySize.y - tmpHeight < getConvertDensity(50)) {
                LorreRelLog.w("adjust again");
                return adjustContentsSize(displaySize, margin + 10);
            }

        } else {
            if (tmpContentWidth > getConvertDensity(700)) {
                tmpContentWidth = getConvertDensity(700);
            }

            // In portrait the height is width / 0.6, so a converted width of 900 gives 1500, and
            // at least the converted 130 must stay free below it.
            tmpHeight = (float) tmpContentWidth / 0.6f;

            // 하단에 close 버튼을 오려야 하니 여백을 조금준다.
            if (displaySize.y - tmpHeight < getConvertDensity(130)) {
                LorreRelLog.w("adjust again");
                return adjustContentsSize(displaySize, margin + 10);
            }

        }

        // The cast truncates, so any fractional pixel of the height is dropped.
        contentsHeight = (int) tmpHeight;
        LorreRelLog.v("end");
        return new Point(tmpContentWidth, contentsHeight);
    }

    private void datasetting() {

        NoticeImagePagerAdapter adapter = new NoticeImagePagerAdapter(m_activity, noticeApp);
        adapter.setOnItemClickListener(new NoticeImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A URL takes precedence over a scheme. A URL opens through ACTION_VIEW and leaves
                // the dialog open; a scheme goes to the listener and closes the dialog; a scheme
                // with no listener does nothing.
                String url = "";
                String scheme = "";

                if (noticeApp instanceof NoticeBundleV1) {
                    // position indexes the bundle's item list directly, and these lookups sit
                    // outside the try below.
                    url = ((NoticeBundleV1) noticeApp).getItems().get(position).getLanding().getUrl();
                    scheme = ((NoticeBundleV1) noticeApp).getItems().get(position).getLanding().getScheme();
                } else if (noticeApp instanceof NoticeBundleV2) {
                    url = ((NoticeBundleV2) noticeApp).getItems().get(position).getLanding().getUrl();
                    scheme = ((NoticeBundleV2) noticeApp).getItems().get(position).getLanding().getScheme();
                } else {
                    LorreRelLog.e("[datasetting] noticeApp incompatible");
                }

                LorreRelLog.d("url : " + url + ", scheme : " + scheme);

                try {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        m_activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(scheme) && schemeListener != null) {
                        schemeListener.onReceive(scheme);
                        Close();
                    }
                } catch (Exception e) {
                    // A URL that no app can handle throws here, and the user then sees a toast
                    // showing the raw url and scheme.
                    LorreRelLog.e("landing url was failed.", e);
                    LorreRel.getInstance().safetyToast("Data of Click Action was wrong. " + url + ", " + scheme);
                }
            }
        });

        // Both the pager and the indicator created in customView are retrieved by id.
        ViewPager viewPager = findViewById(VIEWPAGER_ID);
        viewPager.setAdapter(adapter);

        // Keep the page indicator in sync with the selected page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                DotIndicatorView tmp = findViewById(PAGERINDICATOR_ID);
                tmp.setSelected(position);
            }
        });

        DotIndicatorView pageIndicatorView = findViewById(PAGERINDICATOR_ID);
        int indicatorSize = 0;
        if (noticeApp instanceof NoticeBundleV1) {
            indicatorSize = ((NoticeBundleV1) noticeApp).getItems().size();
        } else if (noticeApp instanceof NoticeBundleV2) {
            indicatorSize = ((NoticeBundleV2) noticeApp).getItems().size();
        } else {
            LorreRelLog.e("[indicatorSize] noticeApp incompatible");
        }
        // Zero dots are shown when the bundle is of neither version.
        pageIndicatorView.setCount(indicatorSize); // specify total count of indicators
        // Tapping a dot moves the pager, which complements the page-change listener above.
        pageIndicatorView.setClickListener(new IndicatorController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                ((ViewPager) findViewById(VIEWPAGER_ID)).setCurrentItem(position);
            }
        });

        CheckBox checkBox = findViewById(CHECKBTN_ID);
        // GONE also takes the box out of the layout, leaving only the close button in the bar.
        checkBox.setVisibility(showTodayButton ? View.VISIBLE : View.GONE);
    }

    // 다이얼로그를 닫는다.
    public void Close() {



        // runOnUiThread runs at once on the UI thread and posts otherwise, so Close can be called
        // from the scheme listener or a key handler.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dismiss();
            }
        });


    }

    /**
     * Builds the dialog view: the card, centered horizontally and set slightly above the vertical
     * center, holds the pager and the dot indicator. A bottom bar below the card holds the check
     * box on the left and the close button on the right, and the window takes the full display
     * size.
     */
    @Override
    public View customView(Activity activity) {

        Display display = m_activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // The starting margin is 50; adjustContentsSize may increase it in steps of 10 until the
        // card fits.
        Point contentSize = adjustContentsSize(point, 50);
        LorreRelLog.v("contentSize - " + contentSize.x + ", " + contentSize.y);

        Window mWindow = getWindow();
        mWindow.setLayout(point.x, point.y);

        //main layout
        RelativeLayout.LayoutParams initMain = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // 1.RETURN Layout
        RelativeLayout returnLayout = new RelativeLayout(m_activity);
        returnLayout.setLayoutParams(initMain);


        //2.CONTENT Layout
        RelativeLayout.LayoutParams contentsParams = new RelativeLayout.LayoutParams(contentSize.x, contentSize.y);
        // Centers the card vertically, then lifts it by a third of the converted 25 that is the
        // bar's height. A display height of 2000 and a card height of 1500 give 250 minus that
        // lift.
        int top = (point.y / 2) - (contentSize.y / 2) - (getConvertDensity(25) / 3);
        contentsParams.topMargin = top;
        contentsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout contentsLayout = new RelativeLayout(m_activity);
        contentsLayout.setId(CONTENTS_ID);
        contentsLayout.setLayoutParams(contentsParams);
        contentsLayout.setBackgroundResource(DrawableRes.DIALOG_BACKGROUND);

        {
            //2.1 viewpager, add to contentsLayout
            { //subview 101
                mViewPager = new ViewPager(m_activity);
                mViewPager.setId(VIEWPAGER_ID);
                contentsLayout.addView(mViewPager);
            }

            { //subview 102
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                layoutParams.setMargins(0, 0, 0, getConvertDensity(10));

                DotIndicatorView pageIndicatorView =
                        new DotIndicatorView(m_activity);
                pageIndicatorView.setLayoutParams(layoutParams);
                // The indicator is bound to the pager here, and datasetting later adds the
                // listeners that keep the two in step.
                pageIndicatorView.setViewPager(mViewPager);
                pageIndicatorView.setId(PAGERINDICATOR_ID);
                pageIndicatorView.setInteractiveAnimation(true);
                pageIndicatorView.setAnimationType(IndicatorAnimationType.WORM);
                pageIndicatorView.setPadding(10);
                pageIndicatorView.setRadius(5);
                contentsLayout.addView(pageIndicatorView);
            }
        }
        returnLayout.addView(contentsLayout);

        //3.BOTTOM Layout
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(contentSize.x - getConvertDensity(48), getConvertDensity(25));
        // The negative top margin of shadow minus 5 pulls the bar up over the card's shadow. The
        // bar is the converted 48 narrower than the card and 25 tall.
        bottomParams.topMargin = (getConvertDensity(SHADOW_PADDING) * -1) + getConvertDensity(5);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL, CONTENTS_ID);
        bottomParams.addRule(RelativeLayout.BELOW, CONTENTS_ID);

        RelativeLayout bottomLayout = new RelativeLayout(m_activity);
        bottomLayout.setId(BOTTOM_LAYOUT_ID);
        bottomLayout.setLayoutParams(bottomParams);
        returnLayout.addView(bottomLayout);
        {
            // 3.1 checkbutton
            int btnCheckSize = getConvertDensity(20);
            RelativeLayout.LayoutParams checkBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, btnCheckSize);
            checkBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);

            CheckBox checkBtn = new CheckBox(m_activity);
            checkBtn.setId(CHECKBTN_ID);
            checkBtn.setLayoutParams(checkBtnParams);
            checkBtn.setClickable(true);
            checkBtn.setText(LorreRelUtils.getStringByRes(StringKeys.DONT_SHOW_TODAY));
            checkBtn.setTextColor(Color.WHITE);
            checkBtn.setTextSize(15f);
            checkBtn.setPadding(getConvertDensity(5), 0, 0, 0);
            // Clicks on the box reach onClick but match no case. The box toggles itself and is
            // read only when the dialog closes.
            checkBtn.setOnClickListener(this);

            // States are added only after both images decode and scale, so a failure leaves the
            // list empty and the box without a button image.
            StateListDrawable states = new StateListDrawable();
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(m_activity.getResources(), DrawableRes.CHECK_UNCHECKED);
                BitmapDrawable checkoffImage = new BitmapDrawable(m_activity.getResources(),//resize for ldpi and mdpi
                        Bitmap.createScaledBitmap(bitmap, btnCheckSize, btnCheckSize, true));

                bitmap = BitmapFactory.decodeResource(m_activity.getResources(), DrawableRes.CHECK_CHECKED);
                BitmapDrawable checkedImage = new BitmapDrawable(m_activity.getResources(),
                        Bitmap.createScaledBitmap(bitmap, btnCheckSize, btnCheckSize, true));

                states.addState(new int[]{-android.R.attr.state_checked}, checkoffImage);
                states.addState(new int[]{android.R.attr.state_checked}, checkedImage);
            } catch (Exception e) {
                e.printStackTrace();
            }


            checkBtn.setButtonDrawable(states);
            bottomLayout.addView(checkBtn);
        }

        {
            // 3.2 close button
            RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            TextView closeBtn = new TextView(m_activity);
            closeBtn.setPadding(getConvertDensity(10), getConvertDensity(2), getConvertDensity(10), getConvertDensity(2));
            closeBtn.setId(CLOSEBTN_ID);
            closeBtn.setLayoutParams(closeBtnParams);
            closeBtn.setText(LorreRelUtils.getStringByRes(StringKeys.CLOSE));
            closeBtn.setTextColor(Color.parseColor("#FF222222"));
            closeBtn.setTextSize(15f);
            // Long close labels are cut to one line, at most the converted 100 wide, and end with
            // an ellipsis.
            closeBtn.setMaxWidth(getConvertDensity(100));
            closeBtn.setEllipsize(TextUtils.TruncateAt.END);
            closeBtn.setMaxLines(1);
            closeBtn.setOnClickListener(this);

            //background setting
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});

            gradientDrawable.setCornerRadius(getConvertDensity(4));

            setCustomBackground(closeBtn, gradientDrawable);
            bottomLayout.addView(closeBtn);
        }

        return returnLayout;
    }

    @Override
    public int getMargin() {
        // No margin is taken from the base dialog; the card's own margin comes from
        // adjustContentsSize.
        return 0;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case CLOSEBTN_ID:
                CheckBox checkBox = findViewById(CHECKBTN_ID);
                if (checkBox.isChecked()) {
                    // Whole days since the Unix epoch in UTC: for example, 1,700,000,000,000 ms
                    // gives 19675.
                    long curTime = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
                    LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_intro_check_oneday", curTime);
                }
                Close();
                break;
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the dialog and consumes the key; all other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Close();
            return true;
        }

        // Allow super to handle other keys
        return super.onKeyDown(keyCode, event);

    }


}
