// Stand-in for the Cocos engine's Cocos2dxActivity, which no registry serves: an Activity with only
// what AppActivity calls. There is no GL renderer here, so GL-thread work runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
