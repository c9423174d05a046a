// Stand-in for the Rokon 2D engine: a texture, sized from a PNG under the activity's texture folder.
package com.stickycoding.rokon;

import java.io.DataInputStream;
import java.io.IOException;

public final class at
{
	public final String file;
	private int width, height;

	public at(String file)
	{
		this.file = RokonActivity.textureFolder + file;
		try (DataInputStream in = new DataInputStream(RokonActivity.instance.getAssets().open(this.file)))
		{
			// A PNG's IHDR chunk holds the width and height at byte 16.
			in.skipBytes(16);
			width = in.readInt();
			height = in.readInt();
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Missing texture " + this.file, e);
		}
	}

	public final int g()
	{
		return width;
	}

	public final int h()
	{
		return height;
	}
}
