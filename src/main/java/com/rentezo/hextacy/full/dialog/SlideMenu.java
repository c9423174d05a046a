package com.rentezo.hextacy.full.dialog;

import com.rentezo.hextacy.full.scene.ImageSprite;
import com.stickycoding.rokon.bd;
import com.stickycoding.rokon.bj;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stacks entries in one column, each one after the previous plus a gap, and moves them as a group.
 * All positions and offsets are divided by spacing, so they scale together.
 */
public final class SlideMenu
extends ButtonGroup
{
    private float nextPosition = 0.0f;
    private ArrayList<bj> items2 = new ArrayList<bj>();
    private int baseOffset = 0;

    public SlideMenu(float scale, int offset)
    {
        super(scale);
        baseOffset = offset;
        // The first entry starts at 249/spacing. With spacing 1.5 that is 166.
        nextPosition = 249F / spacing;
    }

    /**
     * Every entry gets the same target that addItem stored in K. Each entry keeps its own L.
     */
    public final void slideIn()
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); sprite.a(78F / spacing + (float)baseOffset, sprite.L, 500L, 1))
            sprite = (bj)iterator.next();

    }

    @Override
    public final void setScale(float f)
    {
        Iterator iterator = items2.iterator();
        do
        {
            if(!iterator.hasNext())
                return;
            bj sprite = (bj)iterator.next();
            sprite.d(f);
        } while(true);
    }

    @Override
    public final void addItem(DimmableSprite sprite)
    {
        // The gap is skipped only while the base class holds no items. Entries added through
        // addRow do not count here.
        if(items.size() != 0)
            nextPosition = nextPosition + 15F / spacing;
        sprite.K = 78F / spacing + (float)baseOffset;
        sprite.L = nextPosition;
        items2.add(sprite);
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
        if(items2.size() != 0)
            nextPosition = nextPosition + 0F / spacing;
        row.K = 78F / spacing + (float)baseOffset;
        row.L = nextPosition;
        items2.add(row);
        nextPosition = nextPosition + row.x();
    }

    @Override
    public final void addToScene(bd scene)
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); scene.a(0, sprite))
            sprite = (bj)iterator.next();

    }

    /**
     * This target is -428/spacing. slideOffscreen and placeOffscreen use +428/spacing, so the two
     * differ only in sign.
     */
    public final void slideOut()
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); sprite.a(-428F / spacing + (float)baseOffset, sprite.L, 500L, 1))
            sprite = (bj)iterator.next();

    }

    /**
     * Works like addItem, but the gap is 60/spacing, four times the 15/spacing gap.
     */
    public final void addSpriteSpaced(DimmableSprite sprite)
    {
        if(items.size() != 0)
            nextPosition = nextPosition + 60F / spacing;
        sprite.K = 78F / spacing + (float)baseOffset;
        sprite.L = nextPosition;
        items2.add(sprite);
        nextPosition = nextPosition + sprite.x();
        super.addItem(sprite);
    }

    public final void slideOffscreen()
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); sprite.a(428F / spacing + (float)baseOffset, sprite.L, 500L, 1))
            sprite = (bj)iterator.next();

    }

    /**
     * Sets K directly with no duration. placeOnscreen restores the value that addItem assigned.
     */
    public final void placeOffscreen()
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); sprite.K = 428F / spacing + (float)baseOffset)
            sprite = (bj)iterator.next();

    }

    public final void placeOnscreen()
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); sprite.K = 78F / spacing + (float)baseOffset)
            sprite = (bj)iterator.next();

    }

    /**
     * A dimmed DimmableSprite entry receives half of this value.
     */
    @Override
    public final void show()
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); sprite.a(1.0F, 500))
            sprite = (bj)iterator.next();

    }

    @Override
    public final void hide()
    {
        bj sprite;
        for(Iterator iterator = items2.iterator(); iterator.hasNext(); sprite.a(0.0F, 500))
            sprite = (bj)iterator.next();

    }
}
