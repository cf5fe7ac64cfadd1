// Stand-in for SDL2's org.libsdl.app.SDLActivity, the activity that hosts the native game: it keeps
// the running activity in mSingleton and gives it a plain layout; no native library is loaded.
package org.libsdl.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class SDLActivity extends Activity {
    public static SDLActivity mSingleton;

    public static Context getContext() {
        return mSingleton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSingleton = this;
        setContentView(new RelativeLayout(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSingleton == this) {
            mSingleton = null;
        }
    }
}
