/*
 * Sprite sized from its texture that carries an integer type, returned by b(), and a dimmed state
 * set at construction. Both overridden fade overloads halve the target alpha while dimmed.
 */
package com.rentezo.hextacy.full.dialog;

import com.stickycoding.rokon.at;
import com.stickycoding.rokon.bj;
import com.stickycoding.rokon.w;

public final class DimmableSprite extends bj
{
    private int type;
    private boolean dimmed;

    public DimmableSprite(at texture, int type)
    {
        super(0.0f, 0.0f, texture.g(), texture.h());
        dimmed = false;
        this.type = type;
        a(texture);
        dimmed = false;
    }

    /**
     * With enabled false the sprite starts dimmed and its alpha is set to 0.5 at once.
     */
    public DimmableSprite(at texture, int type, boolean enabled)
    {
        super(0.0f, 0.0f, texture.g(), texture.h());
        dimmed = false;
        this.type = type;
        a(texture);
        dimmed = !enabled;
        if(dimmed)
            d(0.5f);
    }

    public final void highlight()
    {
        a(1.0f, 0.4f, 0.0f);
    }

    // a dimmed sprite only ever reaches half the requested alpha
    @Override
    public final void a(float alpha, int ms)
    {
        if(dimmed)
            super.a(0.5f * alpha, ms);
        else
            super.a(alpha, ms);
    }

    /**
     * The three-argument overload halves the target the same way and passes the easing value
     * through unchanged.
     */
    @Override
    public final void a(float alpha, int ms, int easing)
    {
        if(dimmed)
            super.a(0.5f * alpha, ms, easing);
        else
            super.a(alpha, ms, easing);
    }

    @Override
    public final int b()
    {
        // The type is fixed at construction, and nothing in this class changes it.
        return type;
    }

    public final boolean isActive()
    {
        w.b(Boolean.toString(J));
        return J || k;
    }
}
