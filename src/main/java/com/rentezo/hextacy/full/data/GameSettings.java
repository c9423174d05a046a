/*
 * Keeps several on/off switches and a stored id in one private SharedPreferences file, which is
 * opened by name on every call. Each getter gives its own default for a key that was never
 * written: sound is on, and the subtle, distinct and alternate piece set switches are off.
 */
package com.rentezo.hextacy.full.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the preferences "HextacyPreferences". "OnlineEnabled" is the sound switch.
 */
public final class GameSettings
{
    /**
     * Private mode keeps the file readable only by this app.
     */
    private static SharedPreferences settings(Context context)
    {
        return context.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
    }

    private static void put(String key, boolean value, Context context)
    {
        // commit writes the change synchronously on the calling thread before it returns.
        settings(context).edit().putBoolean(key, value).commit();
    }

    public static boolean isSoundEnabled(Context context)
    {
        // Defaults to true, so sound is on until it is first switched off.
        return settings(context).getBoolean("OnlineEnabled", true);
    }

    public static void setSoundEnabled(boolean value, Context context)
    {
        put("OnlineEnabled", value, context);
    }

    /** Returns the literal "" when no id is stored, which HextacyActivity compares with ==. */
    public static String getOnlineId(Context context)
    {
        return settings(context).getString("OnlineId", "");
    }

    public static boolean isSubtleEnabled(Context context)
    {
        return settings(context).getBoolean("Subtle", false);
    }

    public static void setSubtleEnabled(boolean value, Context context)
    {
        put("Subtle", value, context);
    }

    public static boolean isDistinctEnabled(Context context)
    {
        return settings(context).getBoolean("Distinct", false);
    }

    public static void setDistinctEnabled(boolean value, Context context)
    {
        put("Distinct", value, context);
    }

    /** Nothing writes this value. */
    public static boolean usesAlternatePieceSet(Context context)
    {
        return settings(context).getBoolean("AlternatePieceSet", false);
    }
}
