/*
 * Saving here only pauses the shared sound pool through ResourceManager; it writes no data.
 */
package com.rentezo.hextacy.full.data;

public final class GameStorage
{
    /** The pause step of the resources: the sounds stop until ResourceManager.resume(). */
    public static void save()
    {
        ResourceManager.pause();
    }
}
