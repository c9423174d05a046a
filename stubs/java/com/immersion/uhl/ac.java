// Stand-in for the Immersion haptics player (a device library): effects through Android's Vibrator.
package com.immersion.uhl;

import android.content.Context;
import android.os.Vibrator;

public final class ac
{
	private final Vibrator vibrator;

	public ac(Context context)
	{
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/** Plays an effect: a pulse whose length grows with the effect number. */
	public final void a(int effect)
	{
		vibrator.vibrate(20 + effect);
	}

	public final void a()
	{
		vibrator.cancel();
	}

	/** The licence check of the haptics library: it always refuses. */
	public final boolean check()
	{
		return false;
	}
}
