package com.rentezo.hextacy.full;

import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.data.ResourceManager;
import com.rentezo.hextacy.full.scene.BaseScene;
import com.rentezo.hextacy.full.scene.BoardLayer;
import com.rentezo.hextacy.full.scene.CounterLabel;
import com.rentezo.hextacy.full.scene.ImageSprite;
import com.rentezo.hextacy.full.scene.PieceSprite;
import com.rentezo.hextacy.full.scene.Textures;
import com.stickycoding.rokon.bj;

import java.util.ArrayList;

//------------------------------------------------------------------------------
//      ClassicGame
//------------------------------------------------------------------------------
public class ClassicGame extends BaseScene
//------------------------------------------------------------------------------
{
	/**
	 * Holds the pieces collected by a bomb-range tap; they are removed in j() once animations have
	 * stopped.
	 */
	private ArrayList selectedList;
	
	private bj progressBar;
	
	private CounterLabel levelLabel;
	private CounterLabel scoreLabel;
	
	/**
	 * These are the stages of the turn pipeline in j(). While any of the six that isInputLocked()
	 * checks is set, touch input is ignored.
	 */
	private boolean needsRedraw = false;
	
	private boolean waitingForRefill = false;
	
	private boolean shuffleRequested = false;
	
	private boolean bombTriggered = false;
	
	private boolean pendingClear = false;
	
	private boolean refillPending = false;
	
	/**
	 * Set by scheduleSpecials() and consumed by the next spawnRandomTiles(). If both are set, the
	 * bomb range is spawned first and the bomb waits for a later refill.
	 */
	private boolean spawnBombRange = false;
	
	private boolean spawnBomb = false;
	
	public ClassicGame(HextacyActivity activity, ResourceManager resourceManager)
	{
		super(activity, resourceManager);
    	
    	//Set the scene title which is used by the level selection menu.
    	title = "HexFreeze";
		
		//Initiate the main game scene layer.
    	layer = new BoardLayer(activity.getScale(), this);
    	
		//Clear the main games scene layer from any previous sprites.
		layer.clearBoard();
		
		// This piece set is repeated in reset(), and both places must change together.
		if (GameSettings.usesAlternatePieceSet(activity) == true)
    	{
			layer.addPieceType(7);
			layer.addPieceType(0);
			layer.addPieceType(6);
    	}
		else
		{
			layer.addPieceType(7);
			layer.addPieceType(1);
			layer.addPieceType(3);
		}
		
		//Apply aspect ratio correction if applicable.
		layer.setOffset(activity.offsetX);
		
		//Calculate score position.
		float scoreTextY = 630.0f / scaleFactor;
		//Calculate level position.
		float levelTextY = 633.0f / scaleFactor;
		//Calculate level text sprite position.
		float progressTextY = 681.0f / scaleFactor;
		//Calculate score position.
		float scoreTextX = (459.0f / scaleFactor) + activity.offsetX;
		//Calculate level position.
		float levelTextX = (60.0f / scaleFactor) + activity.offsetX;
		
		//Initiate background progress bar/cracked sprite.
		progressBar = new bj(0, 0, Textures.backgroundTexture.g(),
    			Textures.backgroundTexture.h());
		progressBar.a(Textures.backgroundTexture);
    	progressBar.K = activity.offsetX;
    	progressBar.L = 420.0f / scaleFactor;
		
		//Initiate the level counter label.
    	levelLabel = new CounterLabel(levelTextX, levelTextY, 1, 3);
		//Initiate the score counter label.
    	scoreLabel = new CounterLabel(scoreTextX + (3.0f / scaleFactor), scoreTextY, 2, 6);
		
		//Initial level text.
    	ImageSprite levelTextSprite = new ImageSprite(levelTextX, progressTextY, Textures.iconTexture);
		
		//Apply margin compensation.
		//This is because the size of the numbers textures is slightly bigger than the actual number.
		//This would make the anchor values off, so they need some compensation.
		scoreLabel.setMargin(-12.0f / scaleFactor);
		levelLabel.setMargin(-6.0f / scaleFactor);
		levelLabel.refresh();
		
		//Set level to 1.
		levelLabel.setValue(1);
		//Set score to 0.
		scoreLabel.setValue(0);
		
		a(1, levelTextSprite);
		
		//Add the level and score numbers to the main game scene layer.
		addAllItems(levelLabel);
		addAllItems(scoreLabel);
	}
	
	//Dims a tile so it appears to be disabled.
	private static void dimTile(PieceSprite tile)
	{
		tile.setLocked(true);
		tile.a(0.4f, 300, 2);
	}

	//Brightens a tile so it appears to be enabled.
	private static void brightenTile(PieceSprite tile)
	{
		tile.setLocked(false);
		tile.a(1.0f, 300, 2);
	}

	//Called when the player has no more moves left.
	private void advanceTurn()
	{
		if (layer.hasFrozenTiles())
		{
			//If no special tiles are left.
			if (!layer.containsType(9) &&
					!layer.containsType(10) &&
					!layer.containsType(11))
			{
				//End the game.
				markReady();
				
				//Unhide the progress bar.
				a(2, progressBar);
				progressBar.a(1.0f, 1000, 4);
			}
		}
		else
		{
			//Add the score the player made.
			score += (30 - (layer.getMoveCount())) * 25 *
				((int) Math.ceil(level / 10.0f));
			//Update the score text.
			scoreLabel.setValue(score);
			
			//Increase the next level.
			level++;
			//Update the next level text.
			levelLabel.setValue(level);
			
			//Check if any special tiles should be spawned.
			scheduleSpecials();
			
			//Update the board.
			needsRedraw = true;
		}
	}
	
	//Brightens possible tiles that the player could move.
	private void brightenMovable()
	{
		PieceSprite tiles[][] = layer.getTiles();
		//Checks if there are freezed areas still in game.
		for (int i = 0; i < tiles.length; i++)
		{
			for (int j = 0; j < tiles[i].length; j++)
			{
				PieceSprite tile = tiles[i][j];
				if (tile != null)
				{
					if (tile.state != 9 &&
							tile.state != 10 &&
							tile.state != 11)
					{
						if (tile.isLocked())
						{
							//Brighten the tile.
							brightenTile(tile);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs after the level increment. Levels 30 and 60 set the bomb; 10, 20 and 40 set the bomb
	 * range; level 5 also sets the bomb range. At most one flag is set per level.
	 */
	protected void scheduleSpecials()
	{
		//Add a bomb every 30 levels.
		if (level % 30 == 0)
		{
			spawnBomb = true;
		}
		//Add a bomb range every 10 levels.
		else if (level % 10 == 0)
		{
			spawnBombRange = true;
		}
		//Add an initial bomb range at level 5.
		else if (level == 5)
		{
			spawnBombRange = true;
		}
	}
	
	//Refills the game when unfreeeing.
	private void spawnRandomTiles()
	{
		layer.pack(true);
		
		//Get the blanks.
		ArrayList blanks = layer.getBlanks();
		//Get the number of blanks.
		int blankNumber = blanks.size();
		//Get the random number range and force it to be between 0 and 0.3.
		float rangeNumber = 0;
		if (level > 2)
		{
			rangeNumber = level / 200.0f;
		}
		if (rangeNumber > 0.3)
		{
			rangeNumber = 0.3f;
		}
		
		//Spawn the bomb range.
		if (spawnBombRange == true)
		{
			//Randomize which of the blanks will be randomized.
			int bombRange = (int) (Math.floor(Math.random() * blankNumber));
			((PieceSprite) blanks.get(bombRange)).setState(9);
			spawnBombRange = false;
		}
		//Spawn the bomb.
		else if (spawnBomb == true)
		{
			//Randomize which of the blanks will be randomized.
			int bomb= (int) (Math.floor(Math.random() * blankNumber));
			((PieceSprite) blanks.get(bomb)).setState(10);
			spawnBomb = false;
		}
		
		//If there are more than three blanks.
		if (blankNumber > 3)
		{
			//Compute the number of freeze areas to spawn.
			int freezeNumber = Math.round(level / 10);
			int ammountFreezed = 0;//This is required because the freeze will not be applied to all blanks.
			
			//This will mathematically randomize the amount of freeze.
			for(int i = 0; i < blankNumber - 3; i++)
			{
				if (Math.random() < rangeNumber)
				{
					ammountFreezed++;
				}
			}
			//Cap the ammount freezed at the number of freeze areas.
			if (ammountFreezed > freezeNumber)
			{
				ammountFreezed = freezeNumber;
			}
			
			//This will physically freeze the cells.
			for(int i = 0; i < ammountFreezed; i++)
			{
				//Randomize which of the blank will be freezed.
				int blankRange = (int) (Math.floor(Math.random() * blankNumber));
				//This will make sure that no bomb range/bomb is destroyed with the freeze.
				if (((PieceSprite) blanks.get(blankRange)).state != 9 &&
						((PieceSprite) blanks.get(blankRange)).state != 10 &&
						((PieceSprite) blanks.get(blankRange)).state != 11)
				{
					((PieceSprite) blanks.get(blankRange)).d(0.99f);
				}
			}
		}
	}
	
	/**
	 * True while any stage of the turn pipeline in j() is pending; all touch handlers ignore input
	 * then.
	 */
	private boolean isInputLocked()
	{
		return bombTriggered ||
				pendingClear ||
				shuffleRequested ||
				needsRedraw ||
				waitingForRefill ||
				refillPending;
	}
	
	@Override
	public final void onFingerDown(float x, float y)
	{
		//If the game has just ended.
		if (ready == true)
		{
			//Handle what happens when the mouse/finger is up and is not over a piece
			fadeInFromRight();
		}
		//If we can accept input.
		else
		{
			if (!isInputLocked())
			{
				//If a piece was toggled.
				if (layer.selectAt((int) x, (int) y))
				{
					//Play the splash sound.
					sounds.playSplash();
					
					if (leftAligned)
					{
						activity.licenseChecker.a(24);
					}
					else if (rightAligned)
					{
						activity.licenseChecker.a(0);
					}
				}
			}
		}
	}
	@Override
	public final void onFingerDrag(float x, float y)
	{
		//If a show currently is not taking place.
		if (ready == false)
		{
			if (!isInputLocked())
			{
				//If a piece was toggled.
				if (layer.dragTo((int) x, (int) y) > 0)
				{
					//Play the splash sound.
					sounds.playSplash();
					
					if ((leftAligned == true) || (rightAligned == true))
					{
						activity.licenseChecker.a();
					}
					
					if (leftAligned)
					{
						activity.licenseChecker.a(26);
					}
					else if (rightAligned)
					{
						activity.licenseChecker.a(2);
					}
				}
			}
		}
	}
	
	@Override
	public final void onFingerUp()
	{
		if (ready == false)
		{
			if (!isInputLocked())
			{
				ArrayList list = layer.getSelection();
				// Three or more selected pieces are cleared. A single piece may be a bomb range
				// (9) or a bomb (10). Anything else is just deselected.
				if (list.size() > 2)
				{
					layer.removePieces(list);
					layer.pack(false);
				}
				else if (list.size() == 1)
				{
					PieceSprite piece = (PieceSprite) list.get(0);
					//Activate bomb range state.
					if (piece.state == 9)
					{
						// Gathers every piece of the tapped piece's type, leaving out other
						// specials but keeping the tapped piece. Removal is deferred to j() until
						// the layer stops animating.
						ArrayList bombList = layer.getPiecesOfType(piece.pieceType);
						selectedList = new ArrayList();
						for (int i = 0; i < bombList.size(); i++)
						{
							PieceSprite currentPiece = (PieceSprite) bombList.get(i);
							if(currentPiece.state == 9 || currentPiece.state == 10)
							{
								if (currentPiece == piece)
								{
									selectedList.add(currentPiece);
									currentPiece.setHighlighted(false);
									currentPiece.a(0.0f, 300, 2);
									layer.updatePiece(currentPiece);
								}
							}
							else
							{
								selectedList.add(currentPiece);
								currentPiece.setHighlighted(false);
								currentPiece.a(0.0f, 300, 2);
								layer.updatePiece(currentPiece);
							}
						}
						
						pendingClear = true;
						// Like the bomb, the move check waits for j(), after the removal.
						return;
					}
					//Activate bomb state.
					else if (piece.state == 10)
					{
						//Activate the bomb by enabling to clear possible cells.
						layer.removePieces(list);
						layer.pack(false);
						//Make all cells clearable.
						brightenMovable();
						//Indicate a bomb clear.
						bombTriggered = true;
						// Returns before the move check; j() runs that check through bombTriggered
						// once animations stop.
						return;
					}
					else
					{
						layer.clearSelection(list);
					}
				}
				else
				{
					layer.clearSelection(list);
				}
				
				if (!layer.hasMoves())
				{
					advanceTurn();
				}
			}
		}
	}
	
	@Override
	public final void reset()
	{
		//Clear the main games scene layer from any previous sprites.
		layer.clearBoard();
		
		if (GameSettings.usesAlternatePieceSet(activity) == true)
    	{
			layer.addPieceType(7);
			layer.addPieceType(0);
			layer.addPieceType(6);
    	}
		else
		{
			layer.addPieceType(7);
			layer.addPieceType(1);
			layer.addPieceType(3);
		}
		
		// Alignment is read on every reset, so a changed setting applies from the next game.
		if (GameSettings.isSubtleEnabled(activity) == true)
		{
			leftAligned = true;
			rightAligned = false;
		}
		else if (GameSettings.isDistinctEnabled(activity) == true)
		{
			leftAligned = false;
			rightAligned = true;
		}
		else
		{
			leftAligned = false;
			rightAligned = false;
		}
		
		//Reset the base game state and prepare for timer activation.
		super.reset();
		
		a(progressBar);
		// The labels are set after super.reset() so they show the values it leaves in score and
		// level.
		scoreLabel.setValue(score);
		levelLabel.setValue(level);
		progressBar.d(0.0f);
		
		// Every stage flag is cleared, so a level change still running does not carry into the new game.
		shuffleRequested = false;
		needsRedraw = waitingForRefill = refillPending = pendingClear = bombTriggered = false;
		spawnBombRange = spawnBomb = false;
	}
	
	@Override
	public final void j()
	{
		super.j();
		
		//If we have cleared pieces and the systems are idle, now process the piece removal.
		if (pendingClear && layer.isAnimating() == false)
		{
			//Remove all list items, which triggers the dying animation.
			layer.removePieces(selectedList);
			//Cause a board pack once all animations are complete.
			layer.pack(false);
			pendingClear = false;
			
			//If no more moves were available.
			if (!layer.hasMoves())
			{
				advanceTurn();
			}
		}
		//If we have removed pieces and the systems are idle.
		if (bombTriggered && layer.isAnimating() == false)
		{
			bombTriggered = false;
			
			//If no more moves were available.
			if (!layer.hasMoves())
			{
				advanceTurn();
			}
		}

		//If we have removed pieces and the systems are idle.
		if (needsRedraw)
		{
			// Waits until pieces stop moving, then flips every non-special tile, so frozen tiles
			// thaw and open tiles freeze.
			if (!layer.isMoving())
			{
				PieceSprite tiles[][] = layer.getTiles();
				//Checks if there are freezed areas still in game.
				for (int i = 0; i < tiles.length; i++)
				{
					for (int j = 0; j < tiles[i].length; j++)
					{
						PieceSprite tile = tiles[i][j];
						
						if (tile != null)
						{
							//Bombs should never been freezed.
							if (tile.state != 9 &&
									tile.state != 10 &&
									tile.state != 11)
							{
								if (tile.isLocked())
								{
									//Brighten the tile.
									brightenTile(tile);
								}
								else
								{
									//Dim the tile.
									dimTile(tile);
								}
								layer.updatePiece(tile);
							}
						}
					}
				}
				
				needsRedraw = false;
				waitingForRefill = true;
				// Returning here starts the refill on a later frame.
				return;
			}
		}
		else if (shuffleRequested)
		{
			//Spawn new cells.
			spawnRandomTiles();
			shuffleRequested = false;
			
			refillPending = true;
		}
		//If we have spawned  pieces and the systems are idle.
		else if (waitingForRefill)
		{
			if (layer.isAnimating() == false)
			{
				//Spawn new cells.
				spawnRandomTiles();
				waitingForRefill = false;
				
				refillPending = true;
				
				if (leftAligned)
				{
					activity.licenseChecker.a(117);
				}
				else if (rightAligned)
				{
					activity.licenseChecker.a(114);
				}
			}
		}
		else if (refillPending && layer.isMoving() == false)
		{
			ArrayList pieces = layer.getBlanks();
			for(int i = 0; i < pieces.size(); i++)
			{
				PieceSprite currentPiece = (PieceSprite) pieces.get(i);
				if (currentPiece.p() < 1)
				{
					//Dim the tile.
					dimTile(currentPiece);
				}
			}
			
			// The final move check runs only after the pieces stop moving, so advanceTurn sees the
			// settled board.
			if ((leftAligned == true) || (rightAligned == true))
			{
				activity.licenseChecker.a();
			}
			
			refillPending = false;
			
			//If no more moves were available.
			if (!layer.hasMoves())
			{
				advanceTurn();
			}
		}
	}
}
