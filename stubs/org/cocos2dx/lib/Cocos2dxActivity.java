// Stand-in for the cocos2d-x engine's Cocos2dxActivity (the game engine is not rebuilt here):
// an Activity whose runOnGLThread queues work for the engine's one GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs the runnable later on the GL thread, never on the caller's. */
    public void runOnGLThread(Runnable runnable) {
        // A daemon executor thread, unlike cocos2d-x, which queues onto its GLSurfaceView.
        GL_THREAD.execute(runnable);
    }
}
