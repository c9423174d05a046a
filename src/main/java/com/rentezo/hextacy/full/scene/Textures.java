/*
 * Holds every image as a public static field, so any scene or test reads them without passing
 * references around. The three size-specific loaders all delegate to the same load(), which
 * reassigns every field to a new object built from a fixed file name. Until one of the loaders has
 * run, the single fields are null and the digits array holds only nulls.
 */
package com.rentezo.hextacy.full.scene;

import com.stickycoding.rokon.at;

public final class Textures {

	public static at backgroundTexture, iconTexture, backgroundLeft, backgroundRight, backgroundBottom;
	/**
	 * Fields exist only for piece types 0, 1, 3, 6, 7, 9 and 10, each with a matching highlighted
	 * variant below.
	 */
	public static at piece0, piece1, piece3, piece6, piece7, piece9, piece10;
	public static at piece0Highlighted, piece1Highlighted, piece3Highlighted, piece6Highlighted,
			piece7Highlighted, piece9Highlighted, piece10Highlighted;
	/**
	 * Indexed by digit value: load() builds entry i from "digit" + i + ".png", so index 7 comes
	 * from digit7.png.
	 */
	public static at[] digits = new at[10];
	public static at menuBackground, menuPlay, menuScores, menuOptions, menuHelp, menuCredits, menuUnlock,
			menuClassic, menuHardcore, menuPure, menuRank, menuHaptics, menuSoundOn, menuSoundOff, menuReset;

	// The folder (hd, md or ld) is chosen by RokonActivity.a(String) before these run.
	public static void loadHdTextures() {
		load();
	}

	public static void loadMdTextures() {
		load();
	}

	public static void loadLdTextures() {
		load();
	}

	/**
	 * Each call replaces every field, so running any loader again leaves the fields pointing at
	 * new objects.
	 */
	private static void load() {
		backgroundTexture = new at("crack.png");
		iconTexture = new at("level.png");
		backgroundLeft = new at("bg_left.png");
		backgroundRight = new at("bg_right.png");
		backgroundBottom = new at("bg_bottom.png");
		piece0 = new at("piece0.png");
		piece1 = new at("piece1.png");
		piece3 = new at("piece3.png");
		piece6 = new at("piece6.png");
		piece7 = new at("piece7.png");
		piece9 = new at("piece9.png");
		piece10 = new at("piece10.png");
		piece0Highlighted = new at("piece0_hl.png");
		piece1Highlighted = new at("piece1_hl.png");
		piece3Highlighted = new at("piece3_hl.png");
		piece6Highlighted = new at("piece6_hl.png");
		piece7Highlighted = new at("piece7_hl.png");
		piece9Highlighted = new at("piece9_hl.png");
		piece10Highlighted = new at("piece10_hl.png");
		for (int i = 0; i < 10; i++) {
			digits[i] = new at("digit" + i + ".png");
		}
		menuBackground = new at("menu_bg.png");
		menuPlay = new at("menu_play.png");
		menuScores = new at("menu_scores.png");
		menuOptions = new at("menu_options.png");
		menuHelp = new at("menu_help.png");
		menuCredits = new at("menu_credits.png");
		menuUnlock = new at("menu_unlock.png");
		menuClassic = new at("menu_classic.png");
		menuHardcore = new at("menu_hardcore.png");
		menuPure = new at("menu_pure.png");
		menuRank = new at("menu_rank.png");
		menuHaptics = new at("menu_haptics.png");
		menuSoundOn = new at("menu_sound_on.png");
		menuSoundOff = new at("menu_sound_off.png");
		menuReset = new at("menu_reset.png");
	}
}
