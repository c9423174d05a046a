package com.rentezo.hextacy.full;

import com.rentezo.hextacy.full.data.ResourceManager;

//------------------------------------------------------------------------------
//      HardcoreGame
//------------------------------------------------------------------------------
public final class HardcoreGame extends ClassicGame
//------------------------------------------------------------------------------
{
	/**
	 * Same rules and piece set as ClassicGame; only the title and the layer's hardcore switch
	 * differ.
	 */
	public HardcoreGame(HextacyActivity activity, ResourceManager resourceManager)
	{
		super(activity, resourceManager);
    	
    	//Set the scene title which is used by the level selection menu.
    	title = "HexFreezeHardcore";
    	
    	layer.enableHardcore();
	}
}
