// Stand-in for the cocos2d-x engine's activity. There is no GL thread here: runOnGLThread runs its
// work on the main thread, and a plain view stands where the engine's GL view draws the game.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Unlike the engine's activity, onCreate starts no renderer and only shows an empty view.
 */
public class Cocos2dxActivity extends Activity
{
    private View mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mGLSurfaceView = new View(this);
        setContentView(mGLSurfaceView);
    }

    public View getGLSurfaceView()
    {
        return mGLSurfaceView;
    }

    public void runOnGLThread(Runnable runnable)
    {
        runOnUiThread(runnable);
    }
}
