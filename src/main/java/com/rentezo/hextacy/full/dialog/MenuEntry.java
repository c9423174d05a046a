package com.rentezo.hextacy.full.dialog;

/**
 * One leaderboard row. Only score is initialised here. Rank stays 0 and the strings stay null
 * until set.
 */
public final class MenuEntry {
	public int rank;
	public String name;
	public String userId;
	public int score = 0;
}
