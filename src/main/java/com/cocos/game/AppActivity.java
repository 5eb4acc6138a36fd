/*
 * Keeps the most recently created game screen in a static field, so code without a Context can
 * reach it through getInstance, which returns null until the first onCreate.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏界面: the screen the Cocos engine draws the game on. The script reaches Java through
 * GameApplication, which uses this activity for the UI thread, the clipboard and links.
 */
public class AppActivity extends Activity {

    private static AppActivity instance;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and never cleared, so a finished screen stays reachable until
        // the next one is created.
        instance = this;
    }
}
