/*
 * Pairs a ZoneSensible with start and end distances and an inside flag.
 */
package com.normetec.prismandroid.service.zonesensible;

import com.normetec.prismandroid.model.ZoneSensible;

public class ZoneSensibleAvecDistance {

    public ZoneSensible z;
    public int distanceDebut;
    public int distanceFin;
    public boolean estDedans;

    /**
     * Delegates to Object.equals, so two instances are equal only when they are the same object.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }
}
