/*
 * Image facet of a Graph item with its pixel height and width, both printed by toString.
 */
package com.normetec.prismandroid.service.onedrive;

public class Image {
    public int height;
    public int width;
	@Override
	public String toString() {
		return "Image [height=" + height + ", width=" + width + "]";
	}
    
    
}
