package com.rentezo.hextacy.full.dialog;

/**
 * Only count is initialised here. Cost stays 0 and the strings stay null until set.
 */
public final class MenuEntry {
	public int cost;
	public String name;
	public String description;
	public int count = 0;
}
