// Stand-in for the Cocos engine's Java-to-JS bridge, which no registry serves: there is no JS engine
// here, so the script that the game's JS would run is logged under this class's name instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
