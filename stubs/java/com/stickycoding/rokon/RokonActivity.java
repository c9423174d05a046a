// Stand-in for the Rokon 2D engine: the activity that sets up the engine view and runs the game loop.
package com.stickycoding.rokon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class RokonActivity extends Activity
{
	static RokonActivity instance;
	static String textureFolder = "";
	private static bd scene;
	private static float width, height;
	public View view;
	private final Handler loop = new Handler(Looper.getMainLooper());
	private boolean loaded;

	private final Runnable frame = new Runnable()
	{
		public void run()
		{
			if (!loaded)
			{
				loaded = true;
				e();
			}
			if (!h.paused && scene != null)
			{
				scene.update(SystemClock.uptimeMillis());
			}
			loop.postDelayed(this, 16);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		scene = null;
		h.paused = false;
		d();
	}

	@Override
	protected void onDestroy()
	{
		loop.removeCallbacks(frame);
		super.onDestroy();
	}

	/** Set-up hook, called from onCreate. */
	public void d()
	{
	}

	/** Load-complete hook, called on the first frame. */
	public void e()
	{
	}

	/** No title bar. */
	public final void i()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** Full screen. */
	public final void h()
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Keeps the screen on while the game runs. */
	public final void k()
	{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public final void a(float gameWidth, float gameHeight)
	{
		width = gameWidth;
		height = gameHeight;
	}

	public final void a(String folder)
	{
		textureFolder = folder;
	}

	/** Creates the engine view, which turns touches into game units, and starts the game loop. */
	public final void j()
	{
		// This view draws nothing, and frames come from a main-thread Handler every 16 ms; Rokon
		// itself renders the scene on an OpenGL surface view.
		view = new View(this)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
				if (scene == null)
				{
					return true;
				}
				int index = event.getActionIndex();
				float sx = width / com.stickycoding.rokon.a.a.b(), sy = height / com.stickycoding.rokon.a.a.c();
				switch (event.getActionMasked())
				{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					scene.a(event.getX(index) * sx, event.getY(index) * sy, event.getPointerId(index));
					break;
				case MotionEvent.ACTION_MOVE:
					for (int i = 0; i < event.getPointerCount(); i++)
					{
						scene.b(event.getX(i) * sx, event.getY(i) * sy, event.getPointerId(i));
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					scene.c(event.getX(index) * sx, event.getY(index) * sy, event.getPointerId(index));
					break;
				}
				return true;
			}
		};
		setContentView(view);
		loop.post(frame);
	}

	public final void a(bd newScene)
	{
		scene = newScene;
	}

	public static bd g()
	{
		return scene;
	}

	public static float b()
	{
		return width;
	}

	public static float c()
	{
		return height;
	}
}
