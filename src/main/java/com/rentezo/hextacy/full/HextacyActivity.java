package com.rentezo.hextacy.full;

import android.app.Dialog;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;

import com.immersion.uhl.ac;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.GameStorage;
import com.rentezo.hextacy.full.data.ResourceManager;
import com.rentezo.hextacy.full.dialog.BetaExpiredDialog;
import com.rentezo.hextacy.full.dialog.GameMenu;
import com.rentezo.hextacy.full.dialog.LayoutDialog;
import com.rentezo.hextacy.full.dialog.LeaderboardDialog;
import com.rentezo.hextacy.full.dialog.MainMenu;
import com.rentezo.hextacy.full.dialog.OptionsDialog;
import com.rentezo.hextacy.full.dialog.RankDialog;
import com.rentezo.hextacy.full.dialog.ResetDialog;
import com.rentezo.hextacy.full.dialog.ScorePanel;
import com.rentezo.hextacy.full.dialog.UnlockDialog;
import com.rentezo.hextacy.full.scene.BaseScene;
import com.rentezo.hextacy.full.scene.Textures;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.w;

public class HextacyActivity extends RokonActivity
{
    /**
     * 1 means the menu is showing and 0 means a game is running; the back and menu keys branch on
     * this value.
     */
    private int state = 1;
    
    private ClassicGame classicGame;
    private HardcoreGame hardcoreGame;
    private PureGame pureGame;
    private BaseScene currentGame;
    private GameMenu menu;
    
    private float gameWidth;
    private float gameHeight;
    
    private ResourceManager resources;
    
    private boolean mediumScreen = false;
    private boolean smallScreen = false;
    
    public int offsetX = 0;
    
    private boolean finishing = false;
    
    public ac licenseChecker;
    
    private String onlineId = "";
    
    private boolean trialMode = false;
    
    /**
     * Mode 0 is classic, 1 is hardcore and 2 is pure. In trial mode only mode 0 starts; the other
     * modes show the trial dialog, but state is still set to 0. Any other mode keeps the game
     * chosen before.
     */
    public final void switchMode(int mode)
    {
    	//We are no longer in menu
    	state = 0;
    	
    	//If we are not in full version, show the trial dialog
    	if (trialMode == true && mode != 0)
    	{
    		this.showTrialDialog();
    	}
    	else
    	{
    		//If HexFreeze is chosen
        	if (mode == 0)
        	{
        		currentGame = classicGame;
        	}
        	//If HexFreezeHardcore is chosen
        	if (mode == 1)
        	{
        		currentGame = hardcoreGame;
        	}
        	//If HexFreezePure is chosen
        	if (mode == 2)
        	{
        		currentGame = pureGame;
        	}
        	
        	//Bring the chosen game onto the root layer
    		//and reset and start the timer
    		if (RokonActivity.g() != currentGame)
    		{
    			a(currentGame);
    		}
    		currentGame.reset();
    		currentGame.fadeOutOverlay();
    	}
    }
    
    public final boolean isTrialMode()
    {
    	return this.trialMode;
    }
    
    /**
     * Id 0 opens dialog 5 through ShowRestartDialogThread, id 1 opens dialog 6 and id 2 opens
     * dialog 7, which are the classic, hardcore and pure leaderboards.
     */
    public final void showLeaderboard(int id)
    {
    	Thread dialogThread = null;
    	
    	if (id == 0)
    	{
    		dialogThread = new ShowRestartDialogThread(this);
    	}
    	if (id == 1)
    	{
    		dialogThread = new ShowLevelDialogThread(this);
    	}
    	if (id == 2)
    	{
    		dialogThread = new ShowPauseDialogThread(this);
    	}
    	
    	runOnUiThread(dialogThread);
    }
    
    /**
     * This matches the base widths chosen in d(): 480 / 1.0 = 480, 480 / 1.5 = 320 and 480 / 2.0 =
     * 240.
     */
    public final float getScale()
    {
    	if (smallScreen)
    	{
    		return 2.0f;
    	}
    	else if (mediumScreen)
    	{
    		return 1.5f;
    	}
    	else
    	{
    		return 1.0f;
    	}
    }
    
    public final void pauseGame()
    {
    	currentGame.fadeInFromLeft();
    }
    
    public final void restartGame()
    {
    	currentGame.reset();
    	currentGame.fadeOutOverlay();
    }
    
	@Override
    protected Dialog onCreateDialog(int id)
    {
		com.stickycoding.rokon.h.a();
		Dialog dialog = null;
		// The ids match the showDialog calls in the Show*DialogThread classes. Id 3 and unknown
		// ids return null.
		switch(id)
        {
        case 0:
        	dialog = new LayoutDialog(this, R.layout.dialog_instructions, 0);
        	break;
        case 1:
        	dialog = new LayoutDialog(this, R.layout.dialog_credits, 1);
        	break;
        case 2:
        	// Returns null until a game mode has been chosen, because the menu is built from the
        	// current game's state and title.
        	if (currentGame == null)
        	{
        		dialog = null;
        	}
        	else if (this == null)
        	{
        		dialog = null;
        	}
        	else
        	{
        		dialog = new MainMenu(this, currentGame.getScore(), currentGame.getTitle());
        	}
        	break;
        case 4:
        	dialog = new ScorePanel(this);
        	break;
        case 5:
        	dialog = new LeaderboardDialog(5, "HexFreeze", this);
        	break;
        case 6:
        	dialog = new LeaderboardDialog(6, "HexFreezeHardcore", this);
        	break;
        case 7:
        	dialog = new LeaderboardDialog(7, "HexFreezePure", this);
        	break;
        case 8:
        	dialog = new ResetDialog(this);
        	break;
        case 9:
        	dialog = new BetaExpiredDialog(onlineId, this);
        	break;
        case 10:
        	dialog = new LayoutDialog(this, R.layout.dialog_trial, 10);
        	break;
        case 11:
        	dialog = new UnlockDialog(this);
        	break;
        case 12:
        	dialog = new RankDialog(this);
        	break;
		case 13:
			dialog = new OptionsDialog(this);
			break;
        }
        return dialog;
    }
	
	@Override
    public final void d()
    {
		super.d();
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		i();
		h();
		
		//Store the current display metrics.
		com.stickycoding.rokon.a.a.a(this);
		//Get the width and height as pixels.
		float displayWidth = com.stickycoding.rokon.a.a.b();
		float displayHeight = com.stickycoding.rokon.a.a.c();
		
		//Screens narrower than 480 pixels
		if (displayWidth < 480)
		{
			mediumScreen = true;
		}
		//Screens narrower than 320 pixels
		if (displayWidth < 320)
		{
			smallScreen = true;
		}
		
		w.b("Screen Width: " + Float.toString(displayWidth));
		w.b("Screen Height: " + Float.toString(displayHeight));
		
		//Final width and height of the game.
		float width = 0;
		float height = 0;
		
		//Make 240x360, 320x480 or 480x720 the base dimension
		//depending on the actual display width.
		if (displayWidth < 320)
		{
			width = 240;
			height = 360;
		}
		else if (displayWidth < 480)
		{
			width = 320;
			height = 480;
		}
		else
		{
			width = 480;
			height = 720;
		}
		
		//View scale ratio.
		float viewRatio = displayHeight / displayWidth;
		
		//If we have an exact match to the ratio 3:2,
		//no scaling is needed.
		if (viewRatio == 1.5)
		{
			gameWidth = width;
			gameHeight = height;
		}
		//If the view is taller than 3:2, keep the base width
		//and stretch the height to keep the pixels square.
		else if (viewRatio > 1.5)
		{
			gameWidth = width;
			gameHeight = (width / displayWidth) * displayHeight;
		}
		//If the view is wider than 3:2, keep the base height
		//and stretch the width to keep the pixels square.
		else if (viewRatio < 1.5)
		{
			gameWidth = (height / displayHeight) * displayWidth;
			gameHeight = height;
			
			//Center the extra width by storing half of it.
			//We only need this for the smallest screens.
			if(smallScreen == true)
			{
				// offsetX is added by ClassicGame to the board, the labels and the progress bar,
				// so it shifts all of them together.
				offsetX = (int) ((gameWidth - width) * 0.5f);
			}
		}
		
		w.b("Game Width: " + Float.toString(gameWidth));
		w.b("Game Height: " + Float.toString(gameHeight));
		
		a(gameWidth, gameHeight);
		
		k();
		
		// This folder choice must stay in step with the Textures.load* choice in e().
		if (smallScreen)
		{
			a("textures/ld/");
		}
		else if (mediumScreen)
		{
			a("textures/md/");
		}
		else
		{
			a("textures/hd/");
		}
		
		j();
		
		// If construction fails the error is only logged and licenseChecker stays null.
		try
		{
			licenseChecker = new ac(this);
		}
		catch(Exception e)
		{
			Log.e("My App", "Exception!: " + e.getMessage());
		}
    }
    
    @Override
	public final void e()
	{
        resources = new ResourceManager(this);
        
        if (smallScreen)
        {
        	Textures.loadLdTextures();
        }
        else if (mediumScreen)
        {
        	Textures.loadMdTextures();
        }
        else
        {
            Textures.loadHdTextures();
        }
		
		//Create a game menu.
		menu = new GameMenu(this);
		
		//Create the different modes/games.
        classicGame = new ClassicGame(this, resources);
        hardcoreGame = new HardcoreGame(this, resources);
        pureGame = new PureGame(this, resources);
		
		//Bring the menu to the root layer.
		a(menu);
		
		//If sound is enabled.
		if (GameSettings.isSoundEnabled(this) == true)
		{
			//Load the resources.
			resources.load(this.getAssets());
		}
		else
		{
			//Make sure the resources are unloaded.
			ResourceManager.unload();
		}
		
		//If we are not in trial mode.
		if (!trialMode)
		{
			//Get the online user id.
			String onlineId = GameSettings.getOnlineId(this);
			//If the online user id is blank, we are running a fresh install.
			if (onlineId == "")
			{
				//Create a new online user id and store it in the preferences.
				runOnUiThread(new GenerateUserIdThread(this));
			}
			//Else we are already set up.
			else
			{
				w.b("ONLINE ID EXISTS: " + onlineId);
			}
		}
	}
    
    public final void showMenu()
    {
    	state = 1;
    	// With state 1, the back key closes dialogs and panels or finishes the activity.
    	a(menu);
    	menu.d();
    }
    
    //Dialogs are shown through runOnUiThread,
    //that is why they are started from these functions.
	public final void showResetDialog()
	{
		runOnUiThread(new ShowMenuDialogThread(this));
	}
    
	public final void showHelpDialog()
	{
		runOnUiThread(new ShowHelpDialogThread(this));
	}
	
	public final void showCreditsDialog()
	{
		runOnUiThread(new ShowCreditsDialogThread(this));
	}
	
	public final void showTrialDialog()
	{
		runOnUiThread(new ShowTrialDialogThread(this));
	}
	
	public final void showUnlockDialog()
	{
		runOnUiThread(new ShowUnlockDialogThread(this));
	}
	
	public final void showRankDialog()
	{
		runOnUiThread(new ShowRankDialogThread(this));
	}
	
	public final void showOptionsDialog()
	{
		runOnUiThread(new ShowExtraDialogThread(this));
	}
	
	public final void showGameOverDialog()
	{
		runOnUiThread(new ShowConnectionDialogThread(this));
	}
    
    /**
     * This mirrors the sound branch of e(), keeping the stored flag and the loaded resources in
     * step.
     */
    public final void enableSound()
	{
		GameSettings.setSoundEnabled(true, this);
		resources.load(this.getAssets());
    	menu.onSoundEnabled();
	}
    
    public final void disableSound()
	{
		GameSettings.setSoundEnabled(false, this);
		ResourceManager.unload();
		menu.onSoundDisabled();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;

        // During a game, back never leaves the activity; at most it pauses the current game.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	//If we are ingame.
        	if (state == 0)
        	{
        		if (currentGame.isBusy() == false)
        		{
        			currentGame.fadeInFromLeft();
        		}
        	}
        	//If we are in menu.
        	else if (state == 1)
        	{
            	if (menu == null)
            	{
            		return true;
            	}
            	//If the back key was consumed by the top dialog, return immediately
            	if (menu.handleBackKey())
            	{
            		return true;
            	}
            	//If the back key was not consumed, and we have panels that are still expanded,
            	//then collapse the panels, else close the application.
            	if (menu.hasExpandedPanels())
            	{
            		menu.collapsePanels();
            	}
            	else if (!finishing)
            	{
            		
            		finish();
            		finishing = true;
            	}
        	}
        	handled = true;
        }
        else if(keyCode == KeyEvent.KEYCODE_MENU)
        {
        	//Only show the menu dialog when we are in-game.
        	if (state == 0)
        	{
        		// This shows dialog 4, the score panel.
        		runOnUiThread(new ShowNoticeDialogThread(this));
        	}
        	handled = true;
        }

        // Back and menu are always reported as handled; every other key goes to the superclass.
        if (!handled)
        {
        	return super.onKeyDown(keyCode, event);
        }
        
        return true;
    }
    
    @Override
    protected void onRestart()
    {
    	super.onRestart();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // resources is null until e() runs, so callbacks that come before it skip resume, save and
        // unload.
        if (resources != null)
        {
        	resources.resume();
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        if (resources != null)
        {
            GameStorage.save();
        }
    }
    
    @Override
    public void onDestroy()
    {
        if (resources != null)
        {
        	ResourceManager.unload();
        }
        super.onDestroy();
    }
}
