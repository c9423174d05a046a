/*
 * Owns one static SoundPool that holds the splash sound. load builds the pool from the assets,
 * pause and resume suspend and continue its streams, and unload releases it. Every call does
 * nothing while the pool is null.
 */
package com.rentezo.hextacy.full.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * The sounds. The pool is null while they are unloaded, and then playSplash() plays nothing.
 */
public final class ResourceManager
{
    /**
     * Static and package visible, so GameStorage.save can pause it without an instance.
     */
    static SoundPool pool;
    private static int splash;

    public ResourceManager(Context context)
    {
    }

    public final void load(AssetManager assets)
    {
        // Releasing first means a repeated load never leaves an earlier pool allocated.
        unload();
        pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        try
        {
            splash = pool.load(assets.openFd("sounds/splash.wav"), 1);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static void unload()
    {
        if (pool != null)
        {
            pool.release();
            pool = null;
        }
    }

    public final void resume()
    {
        if (pool != null)
            pool.autoResume();
    }

    static void pause()
    {
        if (pool != null)
            pool.autoPause();
    }

    /** Plays the splash sound. */
    public final void playSplash()
    {
        if (pool != null)
            pool.play(splash, 1F, 1F, 0, 0, 1F);
    }
}
