/*
 * Drawable ids of the SDK's dialogs, taken from the app's R class in one place.
 */
package io.lorrerel.common;

import com.dorvira.cabal.androidtv.R;

/**
 * Drawable resources of the SDK's dialogs.
 */
public class DrawableRes {
    public static final int DIALOG_BACKGROUND = R.drawable.lorrerel_dialog_background;
    public static final int CHECK_UNCHECKED = R.drawable.lorrerel_check_unchecked;
    public static final int CHECK_CHECKED = R.drawable.lorrerel_check_checked;
}
