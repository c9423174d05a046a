package com.rentezo.hextacy.full.dialog;

import com.rentezo.hextacy.full.scene.ImageSprite;
import com.stickycoding.rokon.bd;
import com.stickycoding.rokon.bj;

import java.util.ArrayList;

/**
 * Stacks entries in one column, each one after the previous plus a gap, and moves them as a group.
 * All positions and offsets are divided by scale, so they scale together.
 */
public final class SlideMenu
extends ButtonGroup
{
    private float nextPosition = 0.0f;
    private ArrayList<bj> entries = new ArrayList<bj>();
    private int baseOffset = 0;

    public SlideMenu(float scale, int offset)
    {
        super(scale);
        baseOffset = offset;
        // The first entry starts at 249/scale. With scale 1.5 that is 166.
        nextPosition = 249F / scale;
    }

    /**
     * Every entry gets the same target that addItem stored in K. Each entry keeps its own L.
     */
    public final void slideIn()
    {
        for(bj sprite : entries)
            sprite.a(78F / scale + baseOffset, sprite.L, 500L, 1);
    }

    @Override
    public final void setAlpha(float alpha)
    {
        for(bj sprite : entries)
            sprite.d(alpha);
    }

    @Override
    public final void addItem(DimmableSprite sprite)
    {
        // The gap is skipped only while the base class holds no items. Entries added through
        // addRow do not count here.
        if(items.size() != 0)
            nextPosition = nextPosition + 15F / scale;
        sprite.K = 78F / scale + baseOffset;
        sprite.L = nextPosition;
        entries.add(sprite);
        // The next entry starts after this one plus its gap. For example, L 20 with x() 30 puts
        // the next entry at 50 before the gap.
        nextPosition = nextPosition + sprite.x();
        super.addItem(sprite);
    }

    /**
     * Rows are placed and moved with the other entries but are never passed to super.addItem.
     */
    public final void addRow(ImageSprite row)
    {
        if(entries.size() != 0)
            nextPosition = nextPosition + 0F / scale;
        row.K = 78F / scale + baseOffset;
        row.L = nextPosition;
        entries.add(row);
        nextPosition = nextPosition + row.x();
    }

    @Override
    public final void addToScene(bd scene)
    {
        for(bj sprite : entries)
            scene.a(0, sprite);
    }

    /**
     * This target is -428/scale. slideOffscreen and placeOffscreen use +428/scale, so the two
     * differ only in sign.
     */
    public final void slideOut()
    {
        for(bj sprite : entries)
            sprite.a(-428F / scale + baseOffset, sprite.L, 500L, 1);
    }

    /**
     * Works like addItem, but the gap is 60/scale, four times the 15/scale gap.
     */
    public final void addSpriteSpaced(DimmableSprite sprite)
    {
        if(items.size() != 0)
            nextPosition = nextPosition + 60F / scale;
        sprite.K = 78F / scale + baseOffset;
        sprite.L = nextPosition;
        entries.add(sprite);
        nextPosition = nextPosition + sprite.x();
        super.addItem(sprite);
    }

    public final void slideOffscreen()
    {
        for(bj sprite : entries)
            sprite.a(428F / scale + baseOffset, sprite.L, 500L, 1);
    }

    /**
     * Sets K directly with no duration. placeOnscreen restores the value that addItem assigned.
     */
    public final void placeOffscreen()
    {
        for(bj sprite : entries)
            sprite.K = 428F / scale + baseOffset;
    }

    public final void placeOnscreen()
    {
        for(bj sprite : entries)
            sprite.K = 78F / scale + baseOffset;
    }

    /**
     * A dimmed DimmableSprite entry receives half of this value.
     */
    @Override
    public final void show()
    {
        for(bj sprite : entries)
            sprite.a(1.0F, 500);
    }

    @Override
    public final void hide()
    {
        for(bj sprite : entries)
            sprite.a(0.0F, 500);
    }
}
