/*
 * Content hash of a Graph file item, holding its quickXorHash value.
 */
package com.normetec.prismandroid.service.onedrive;

public class Hashes {
    public String quickXorHash;
}
