// Stand-in for Android's launcher on a device: starts the app's launcher activity under Robolectric,
// with the scores-server stand-in reachable, and tells what runs. Run: mvn -q test -Dtest=Launch
package com.rentezo.hextacy.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.server.ScoresServer;
import com.stickycoding.rokon.RokonActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		ScoresServer.startAsProxy();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// A device launcher lists every activity that answers this intent, while this launcher
		// starts only the first one the package manager returns.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		System.out.println("Showing " + splash.getClass().getSimpleName());
		Thread.sleep(2200);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		HextacyActivity game = Robolectric.buildActivity(HextacyActivity.class, next).setup().get();
		for (int i = 0; i < 50 && GameSettings.getOnlineId(game).isEmpty(); i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		System.out.println("Running " + game.getClass().getSimpleName() + " with the scene "
				+ RokonActivity.g().getClass().getSimpleName() + ", online id " + GameSettings.getOnlineId(game));
	}
}
