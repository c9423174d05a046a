/*
 * Keeps the piece grid, maps touch coordinates to cells, and runs a turn as select, drag, remove
 * and pack. dragTo grows or shrinks the selection along adjacent free pieces of one type.
 * removePieces takes pieces off the board and thaws their locked neighbours. pack drops the
 * remaining pieces down and, with deal, refills the board from the types pool. Removed pieces wait
 * in dying until pack(true) takes them out of the scene.
 */
package com.rentezo.hextacy.full.scene;


import java.util.ArrayList;

/**
 * The hex board: 8 columns of 48 (hd units, divided by the scale) from x 48, odd columns shifted
 * down by half a piece, 11 rows in even columns and 10 in odd ones. Frozen pieces are locked.
 */
public final class BoardLayer {

	private final float scale;
	private final BaseScene scene;
	private float offset = 0;
	private boolean hardcore = false;
	private int moveCount = 0;

	private final PieceSprite[][] tiles = new PieceSprite[8][];
	/**
	 * The pool that deal picks from uniformly by index, so a repeated type is weighted: [1, 1, 2]
	 * gives 1 two times in three.
	 */
	private final ArrayList<Integer> types = new ArrayList<Integer>();
	private ArrayList selection = new ArrayList();
	private ArrayList<PieceSprite> blanks = new ArrayList<PieceSprite>();
	private final ArrayList<PieceSprite> dying = new ArrayList<PieceSprite>();

	public BoardLayer(float scale, BaseScene scene) {
		this.scale = scale;
		this.scene = scene;
		for (int c = 0; c < 8; c++) {
			// Column c gets 11 - c % 2 cells: 11 in column 0, 10 in column 1, and 84 cells in all.
			tiles[c] = new PieceSprite[11 - c % 2];
		}
	}

	/**
	 * Example: scale 2, offset 0 and column 3 give (48 + 144) / 2 = 96.
	 */
	private float cellX(int c) {
		return (48 + c * 48) / scale + offset;
	}

	private float cellY(int c, int r) {
		return (r * 48 + c % 2 * 24) / scale;
	}

	/**
	 * In the same column, rows must be one apart. In a neighbouring column, r2 - r - c % 2 must be
	 * 0 or -1, so even (0, 3) touches rows 2 and 3 of column 1, and odd (1, 3) touches rows 3 and
	 * 4 of column 0.
	 */
	private static boolean adjacent(int c, int r, int c2, int r2) {
		if (c == c2) {
			return Math.abs(r - r2) == 1;
		}
		int d = r2 - r - c % 2;
		return Math.abs(c - c2) == 1 && (d == 0 || d == -1);
	}

	private static boolean free(PieceSprite p) {
		return p != null && !p.isLocked() && p.isMovable();
	}

	/**
	 * Reverses cellX and cellY with floor. At scale 1 and offset 0, x 150 gives column 2 and y 100
	 * gives row 2; an x below 48 gives a negative column and null.
	 */
	private PieceSprite pieceAt(int x, int y) {
		int c = (int) Math.floor(((x - offset) * scale - 48) / 48);
		if (c < 0 || c > 7) {
			return null;
		}
		int r = (int) Math.floor((y * scale - c % 2 * 24) / 48);
		return (r < 0 || r >= tiles[c].length) ? null : tiles[c][r];
	}

	// Returns {column, row} of a piece on the board, or null.
	private int[] find(Object p) {
		for (int c = 0; c < 8; c++) {
			for (int r = 0; r < tiles[c].length; r++) {
				if (tiles[c][r] == p) {
					return new int[] {c, r};
				}
			}
		}
		return null;
	}

	private PieceSprite deal(int c, int r, float y) {
		int type = types.get((int) (Math.random() * types.size()));
		PieceSprite p = new PieceSprite(type, scale);
		p.pieceType = type;
		p.K = cellX(c);
		p.L = y;
		tiles[c][r] = p;
		scene.a(1, p);
		return p;
	}

	/**
	 * Also empties the type pool, so addPieceType must refill it before the next deal; with an
	 * empty pool, deal throws.
	 */
	public void clearBoard() {
		removeSprites();
		types.clear();
	}

	private void removeSprites() {
		for (int c = 0; c < 8; c++) {
			for (int r = 0; r < tiles[c].length; r++) {
				if (tiles[c][r] != null) {
					scene.a(tiles[c][r]);
					tiles[c][r] = null;
				}
			}
		}
		for (PieceSprite p : dying) {
			scene.a(p);
		}
		dying.clear();
	}

	public void addPieceType(int type) {
		types.add(type);
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public void enableHardcore() {
		hardcore = true;
	}

	/** Deals a full board of unlocked pieces. */
	public void clear() {
		removeSprites();
		for (int c = 0; c < 8; c++) {
			for (int r = 0; r < tiles[c].length; r++) {
				deal(c, r, cellY(c, r));
			}
		}
		selection = new ArrayList();
		blanks = new ArrayList<PieceSprite>();
		moveCount = 0;
	}

	/**
	 * Replaces the selection without unhighlighting the old one. Locked pieces are refused here,
	 * but pieces that cannot move are not; dragTo checks that.
	 */
	public boolean selectAt(int x, int y) {
		PieceSprite p = pieceAt(x, y);
		selection = new ArrayList();
		if (p == null || p.isLocked()) {
			return false;
		}
		selection.add(p);
		p.setHighlighted(true);
		return true;
	}

	public int dragTo(int x, int y) {
		PieceSprite p = pieceAt(x, y);
		int size = selection.size();
		if (p == null || size == 0) {
			return 0;
		}
		PieceSprite last = (PieceSprite) selection.get(size - 1);
		// Dragging back onto the second-to-last piece drops the last one, so [A, B, C] onto B
		// leaves [A, B]. Hardcore mode never shrinks the selection.
		if (size > 1 && p == selection.get(size - 2)) {
			if (hardcore) {
				return 0;
			}
			last.setHighlighted(false);
			selection.remove(size - 1);
			return 1;
		}
		int[] a = find(last), b = find(p);
		// To grow, the last piece must be on the board and p must be new, free and adjacent to it
		// with the same pieceType. The first piece must also be movable.
		if (a == null || selection.contains(p) || !free(p) || !((PieceSprite) selection.get(0)).isMovable()
				|| p.pieceType != last.pieceType || !adjacent(a[0], a[1], b[0], b[1])) {
			return 0;
		}
		selection.add(p);
		p.setHighlighted(true);
		return 1;
	}

	public ArrayList getSelection() {
		return selection;
	}

	public void clearSelection(ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			((PieceSprite) list.get(i)).setHighlighted(false);
		}
		list.clear();
	}

	/** Fades the pieces out, empties their cells, counts a move and thaws their frozen neighbours. */
	public void removePieces(ArrayList list) {
		ArrayList<int[]> cells = new ArrayList<int[]>();
		for (int i = 0; i < list.size(); i++) {
			PieceSprite p = (PieceSprite) list.get(i);
			int[] cell = find(p);
			if (cell != null) {
				cells.add(cell);
				tiles[cell[0]][cell[1]] = null;
				p.a(0.0f, 300, 2);
				dying.add(p);
			}
		}
		for (int c = 0; c < 8; c++) {
			for (int r = 0; r < tiles[c].length; r++) {
				PieceSprite p = tiles[c][r];
				for (int[] cell : cells) {
					// The lock check sits inside the loop, so a frozen piece touching two removed
					// cells is thawed only once.
					if (p != null && p.isLocked() && adjacent(cell[0], cell[1], c, r)) {
						p.setLocked(false);
						p.a(1.0f, 300, 2);
					}
				}
			}
		}
		// One move per call that removed at least one board piece, however many it removed.
		if (!cells.isEmpty()) {
			moveCount++;
		}
	}

	/** Drops pieces into the empty cells below; with deal, fills every empty cell with new pieces. */
	public void pack(boolean deal) {
		if (deal) {
			// Faded pieces leave the scene here, on the game loop, not on the touch thread.
			dying.removeIf(p -> {
				if (p.J) {
					return false;
				}
				scene.a(p);
				return true;
			});
			blanks = new ArrayList<PieceSprite>();
			moveCount = 0;
		}
		for (int c = 0; c < 8; c++) {
			// dest is the lowest cell not yet filled; walking up the column, each piece moves to
			// dest. Example: in an 11-cell column with rows 9 and 10 empty, rows 0 to 8 move down
			// to 2 to 10 and dest ends at 1.
			int dest = tiles[c].length - 1;
			for (int r = dest; r >= 0; r--) {
				PieceSprite p = tiles[c][r];
				if (p != null) {
					tiles[c][r] = null;
					tiles[c][dest] = p;
					if (r != dest) {
						p.dropTo(cellY(c, dest) + 24 / scale);
					}
					dest--;
				}
			}
			for (int r = dest; deal && r >= 0; r--) {
				// New pieces start dest + 1 cells above their own cell, which stacks them above
				// the board before they drop in.
				PieceSprite p = deal(c, r, cellY(c, r) - (dest + 1) * 48 / scale);
				p.dropTo(cellY(c, r) + 24 / scale);
				blanks.add(p);
			}
		}
	}

	public ArrayList<PieceSprite> getBlanks() {
		return blanks;
	}

	/**
	 * A flood fill from (c, r) that counts free, adjacent pieces of the same pieceType. seen is
	 * shared, so each piece is counted once, and every step scans the whole board.
	 */
	private int group(int c, int r, boolean[][] seen) {
		seen[c][r] = true;
		int n = 1;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				if (!seen[i][j] && free(tiles[i][j]) && tiles[i][j].pieceType == tiles[c][r].pieceType
						&& adjacent(c, r, i, j)) {
					n += group(i, j, seen);
				}
			}
		}
		return n;
	}

	/** True if a connected group of 3 or more unlocked pieces of one type is left. */
	public boolean hasMoves() {
		// Sized by the longest column; the search stops at the first group of three.
		boolean[][] seen = new boolean[8][11];
		for (int c = 0; c < 8; c++) {
			for (int r = 0; r < tiles[c].length; r++) {
				if (!seen[c][r] && free(tiles[c][r]) && group(c, r, seen) >= 3) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean hasFrozenTiles() {
		return getPiecesOfType(-1).stream().anyMatch(p -> p.isLocked());
	}

	/** True if a piece is in the given state (specials keep the pieceType they replaced). */
	public boolean containsType(int state) {
		return getPiecesOfType(-1).stream().anyMatch(p -> p.state == state);
	}

	public int getMoveCount() {
		return moveCount;
	}

	public PieceSprite[][] getTiles() {
		return tiles;
	}

	/** The pieces of the given pieceType; -1 gives every piece. */
	public ArrayList<PieceSprite> getPiecesOfType(int type) {
		ArrayList<PieceSprite> list = new ArrayList<PieceSprite>();
		for (int c = 0; c < 8; c++) {
			for (PieceSprite p : tiles[c]) {
				if (p != null && (type == -1 || p.pieceType == type)) {
					list.add(p);
				}
			}
		}
		return list;
	}

	/** Sprites draw from their own state, so nothing is left to update here. */
	public void updatePiece(PieceSprite piece) {
	}

	public boolean isAnimating() {
		return getPiecesOfType(-1).stream().anyMatch(p -> p.J) || dying.stream().anyMatch(p -> p.J);
	}

	public boolean isMoving() {
		return getPiecesOfType(-1).stream().anyMatch(p -> p.k);
	}
}
