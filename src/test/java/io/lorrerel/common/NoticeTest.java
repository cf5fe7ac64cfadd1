/*
 * Exercises the notice dialog that showNotice opens: one ViewPager page per notice served by
 * LorreRelServer, language-based image choice with a default fallback, the dot indicator, taps on
 * a landing, and the don't-show-today option. Notices and images are seeded in the server before
 * show, which calls showNotice and polls for up to a second for a new dialog, returning null if
 * none appears. Schemes the dialog hands back are collected in schemes, and loadedWidth waits for
 * a page's image and returns its width so tests can tell which PNG was chosen.
 */
package io.lorrerel.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import pageindicator.DotIndicatorView;
import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    // The dialog's view ids
    private static final int PAGER = 101, DOTS = 102, CHECK = 103, CLOSE = 104;

    private final List<String> schemes = new ArrayList<>();
    private LorreRelServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new LorreRelServer();
        System.setProperty("lorrerel.url", server.url());
        LorreRel.getInstance().setup(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds one notice: a landing with url and scheme, and content holding the given images.
     */
    private static JSONObject item(String url, String scheme, JSONObject... images) throws Exception {
        return new JSONObject().put("landing", new JSONObject().put("url", url).put("scheme", scheme))
                .put("content", new JSONObject().put("images", new JSONArray(Arrays.asList(images))));
    }

    private static JSONObject image(String url, boolean isDefault, String... languages) throws Exception {
        return new JSONObject().put("url", url).put("isDefault", isDefault).put("languages", new JSONArray(Arrays.asList(languages)));
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** showNotice, then the dialog it shows within a second, or null. */
    private LorreRelNoticeDialog show() throws InterruptedException {
        // The previous dialog is remembered so that a new one is recognised by identity rather
        // than by any dialog being present.
        Dialog before = ShadowDialog.getLatestDialog();
        LorreRel.getInstance().showNotice(activity, true, schemes::add);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            if (ShadowDialog.getLatestDialog() != before) {
                return (LorreRelNoticeDialog) ShadowDialog.getLatestDialog();
            }
        }
        return null;
    }

    private static int loadedWidth(View page) throws InterruptedException {
        // Waits at most 100 rounds of 20 ms for the image to load as a BitmapDrawable; if it times
        // out, the cast below fails.
        for (int i = 0; i < 100 && !(((ImageView) page).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void showsAPagePerNoticeWithTheImageInTheServersLanguageAndDotsFollowing() throws Exception {
        server.images.put("ko.png", png(2, 2));
        server.images.put("en.png", png(4, 2));
        server.images.put("default.png", png(3, 3));
        // Three notices whose images load as widths 4, 3 and 2, showing that en is chosen over the
        // default, the default over ko, and ko only when it is the sole image.
        server.notices.add(item("", "", image("ko.png", false, "ko"), image("en.png", false, "en"), image("default.png", true)));
        server.notices.add(item("", "", image("ko.png", false, "ko"), image("default.png", true)));
        server.notices.add(item("", "", image("ko.png", false, "ko")));

        LorreRelNoticeDialog dialog = show();
        ViewPager pager = dialog.findViewById(PAGER);
        assertEquals(4, loadedWidth(pager.getChildAt(0)));
        assertEquals(3, loadedWidth(pager.getChildAt(1)));

        // After moving to the last page only two children remain, because the pager keeps just the
        // neighbouring pages, so the third notice is child 1.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getChildCount());
        assertEquals(2, loadedWidth(pager.getChildAt(1)));
        assertEquals(2, ((DotIndicatorView) dialog.findViewById(DOTS)).getSelection());
    }

    @Test
    public void aTapOpensTheLandingUrlOrHandsTheSchemeOverAndCloses() throws Exception {
        server.notices.add(item("https://example.com/event", "", image("a.png", true)));
        server.notices.add(item("", "game://gift", image("a.png", true)));

        LorreRelNoticeDialog dialog = show();
        ViewPager pager = dialog.findViewById(PAGER);
        // A landing url opens an ACTION_VIEW intent and leaves the dialog open, while a scheme
        // goes to the listener and closes the dialog.
        pager.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/event", opened.getDataString());
        assertTrue(dialog.isShowing());

        pager.getChildAt(1).performClick();
        assertEquals(Arrays.asList("game://gift"), schemes);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyCloseWithDontShowTodayTickedHidesTheNoticesForTheDay() throws Exception {
        server.notices.add(item("", "", image("a.png", true)));

        LorreRelNoticeDialog dialog = show();
        // Close alone only dismisses the dialog, so the notice shows again.
        dialog.findViewById(CLOSE).performClick();
        assertFalse(dialog.isShowing());

        dialog = show();
        dialog.findViewById(CHECK).performClick();
        // Back with the box ticked also only dismisses.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());

        dialog = show();
        dialog.findViewById(CHECK).performClick();
        dialog.findViewById(CLOSE).performClick();
        // The ticked box followed by close hides notices for the day, so show finds no dialog.
        assertNull(show());
    }

    @Test
    public void nothingIsShownWithoutNoticesOrServer() throws Exception {
        // Neither an empty notice list nor a stopped server produces a dialog.
        assertNull(show());
        server.stop();
        assertNull(show());
    }
}
