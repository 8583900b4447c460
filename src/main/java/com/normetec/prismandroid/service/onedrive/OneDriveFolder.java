/*
 * Jackson target for a Graph children response: value lists the items, and the JSON key
 * "@odata.context" is mapped onto odataContext.
 */
package com.normetec.prismandroid.service.onedrive;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class OneDriveFolder {
    @JsonProperty("@odata.context")
    public String odataContext;
    public ArrayList<Value> value;
	@Override
	public String toString() {
		return "OneDriveFolder [odataContext=" + odataContext + ", value=" + value + "]";
	}

    
}
