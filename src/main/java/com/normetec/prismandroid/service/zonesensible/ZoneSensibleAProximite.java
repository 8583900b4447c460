/*
 * Holds two ZoneSensibleAvecDistance values, vd and vg, with no behaviour.
 */
package com.normetec.prismandroid.service.zonesensible;

public class ZoneSensibleAProximite {

    public ZoneSensibleAvecDistance vd;
    public ZoneSensibleAvecDistance vg;

}
