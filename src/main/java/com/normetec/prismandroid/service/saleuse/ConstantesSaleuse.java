/*
 * Defines the content provider authority for images and the content URI built on it.
 */
package com.normetec.prismandroid.service.saleuse;

import android.net.Uri;

public interface ConstantesSaleuse
{
    static final String PROVIDER_NAME = "jekes.contentdemo.images";
    static final Uri CONTENT_URI = Uri
	    .parse("content://" + PROVIDER_NAME + "/images");
}
