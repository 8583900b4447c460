/*
 * File facet of a Graph item, with its MIME type and content hashes.
 */
package com.normetec.prismandroid.service.onedrive;

public class File {
    public String mimeType;
    public Hashes hashes;
}
