package com.rentezo.hextacy.full;

import com.rentezo.hextacy.full.data.ResourceManager;

//------------------------------------------------------------------------------
//      PureGame
//------------------------------------------------------------------------------
public final class PureGame extends ClassicGame
//------------------------------------------------------------------------------
{
	public PureGame(HextacyActivity activity, ResourceManager resourceManager)
	{
		super(activity, resourceManager);
    	
    	//Set the scene title which is used by the level selection menu.
    	title = "HexFreezePure";
	}
	
	/**
	 * With this empty override, spawnRandomTiles never places bombs or bomb ranges and only
	 * freezes cells.
	 */
	@Override
	protected final void scheduleSpecials()
	{
		//No bomb/bomb range can be spawned.
	}
}
