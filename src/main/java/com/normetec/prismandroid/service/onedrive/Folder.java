/*
 * Folder facet of a Graph item; getFolder recurses into it only when childCount is positive.
 */
package com.normetec.prismandroid.service.onedrive;

public class Folder {
    public int childCount;
}
