/*
 * Builds four slide panels of entries, shows panel 0 and sends touches to whichever panel is
 * current. Touch down and move go to that panel as int coordinates. On release the panel returns
 * the type of the selected entry, and c either switches panels through open or calls the matching
 * activity action. The sound entry is kept so its texture can be swapped, and that texture decides
 * which way a click toggles sound.
 */
package com.rentezo.hextacy.full.dialog;

import com.rentezo.hextacy.full.HextacyActivity;
import com.rentezo.hextacy.full.data.GameSettings;
import com.rentezo.hextacy.full.scene.ImageSprite;
import com.rentezo.hextacy.full.scene.Textures;
import com.stickycoding.rokon.at;
import com.stickycoding.rokon.bd;

/**
 * The menu scene: slide panels of entries on a background. An entry's type is its action: 1-3 open
 * the play, scores and options panels (panels[1..3]), 10-12 start a mode, 20-22 show a leaderboard.
 */
public final class GameMenu extends bd
{
    private final HextacyActivity activity;
    /**
     * Index 0 is the main list; indexes 1 to 3 are the panels that entry types 1 to 3 open.
     */
    final SlideMenu[] panels = new SlideMenu[4];
    /**
     * Index of the panel that receives touches; it starts at 0.
     */
    private int current;
    private final DimmableSprite sound;

    public GameMenu(HextacyActivity activity)
    {
        super(1, 32);
        this.activity = activity;
        // In trial mode the hardcore and pure play entries get false as their last constructor
        // argument, and an unlock entry is added to the main list.
        boolean trial = activity.isTrialMode();
        // The x position is 240 hd units divided by the scale, shifted by the activity's
        // horizontal offset.
        a(0, new ImageSprite(240 / activity.getScale() + activity.offsetX, 0, Textures.menuBackground));
        sound = item(GameSettings.isSoundEnabled(activity) ? Textures.menuSoundOn : Textures.menuSoundOff, 31);
        panel(0, item(Textures.menuPlay, 1), item(Textures.menuScores, 2), item(Textures.menuOptions, 3),
                item(Textures.menuHelp, 4), item(Textures.menuCredits, 5));
        if (trial)
        {
            panels[0].addItem(item(Textures.menuUnlock, 6));
        }
        panel(1, item(Textures.menuClassic, 10), new DimmableSprite(Textures.menuHardcore, 11, !trial),
                new DimmableSprite(Textures.menuPure, 12, !trial));
        panel(2, item(Textures.menuClassic, 20), item(Textures.menuHardcore, 21), item(Textures.menuPure, 22),
                item(Textures.menuRank, 23));
        panel(3, item(Textures.menuHaptics, 30), sound, item(Textures.menuReset, 32));
        // Every panel starts offscreen and at alpha 0, and d then opens panel 0.
        for (SlideMenu panel : panels)
        {
            panel.addToScene(this);
            panel.placeOffscreen();
            panel.setAlpha(0); // hidden entries take no touches
        }
        d();
    }

    private static DimmableSprite item(at texture, int type)
    {
        return new DimmableSprite(texture, type);
    }

    private void panel(int i, DimmableSprite... entries)
    {
        panels[i] = new SlideMenu(activity.getScale(), activity.offsetX);
        for (DimmableSprite entry : entries)
        {
            panels[i].addItem(entry);
        }
    }

    /**
     * The leaving panel slides out and hides before current changes. The next panel is reset
     * offscreen first, so it always slides in from the same place, even when it is the panel just
     * left, as in open(0) while current is 0.
     */
    private void open(int next)
    {
        panels[current].slideOut();
        panels[current].hide();
        current = next;
        panels[next].placeOffscreen();
        panels[next].slideIn();
        panels[next].show();
    }

    public final void d()
    {
        open(0);
    }

    /**
     * True when any entry of any panel, shown or not, reports itself active.
     */
    public final boolean handleBackKey()
    {
        for (SlideMenu panel : panels)
        {
            for (Object entry : panel.items)
            {
                if (((DimmableSprite) entry).isActive())
                {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasExpandedPanels()
    {
        return current != 0;
    }

    public final void collapsePanels()
    {
        open(0);
    }

    public final void onSoundEnabled()
    {
        sound.a(Textures.menuSoundOn);
    }

    public final void onSoundDisabled()
    {
        sound.a(Textures.menuSoundOff);
    }

    @Override
    public final void a(float x, float y, int id)
    {
        panels[current].press((int) x, (int) y);
    }

    @Override
    public final void b(float x, float y, int id)
    {
        panels[current].drag((int) x, (int) y);
    }

    @Override
    public final void c(float x, float y, int id)
    {
        int action = panels[current].releaseSelected((int) x, (int) y);
        switch (action)
        {
        case 1:
        case 2:
        case 3:
            open(action);
            break;
        case 4:
            activity.showHelpDialog();
            break;
        case 5:
            activity.showCreditsDialog();
            break;
        case 6:
            activity.showUnlockDialog();
            break;
        case 10:
        case 11:
        case 12:
            // Entry types 10 to 12 map to modes 0 to 2, so 11 becomes 1; types 20 to 22 map to
            // leaderboards 0 to 2 in the same way.
            activity.switchMode(action - 10);
            break;
        case 20:
        case 21:
        case 22:
            activity.showLeaderboard(action - 20);
            break;
        case 23:
            activity.showRankDialog();
            break;
        case 30:
            activity.showOptionsDialog();
            break;
        case 31:
            // The shown icon decides the direction, so the toggle follows what the user sees.
            if (sound.t == Textures.menuSoundOn)
            {
                activity.disableSound();
            }
            else
            {
                activity.enableSound();
            }
            break;
        case 32:
            activity.showResetDialog();
            break;
        }
    }
}
