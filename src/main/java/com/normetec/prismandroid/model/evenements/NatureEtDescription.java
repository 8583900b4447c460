/*
 * Immutable pair of codes that works as a value key. equals and hashCode both treat the two codes
 * as null-safe, so equal pairs hash alike and can serve as map keys or set members.
 */
package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;

/**
 * Un code de nature et une de ses descriptions ; deux couples égaux désignent le même type
 * d'événement.
 */
public class NatureEtDescription implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String codeNature;
	private final String codeDescription;

	public NatureEtDescription(String codeNature, String codeDescription) {
		this.codeNature = codeNature;
		this.codeDescription = codeDescription;
	}

	public String getCodeNature() {
		return codeNature;
	}

	public String getCodeDescription() {
		return codeDescription;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof accepts subclasses, so a NatureEtDescriptionScoop with the same codes equals
		// a plain pair.
		if (!(o instanceof NatureEtDescription)) {
			return false;
		}
		NatureEtDescription autre = (NatureEtDescription) o;
		return egal(codeNature, autre.codeNature) && egal(codeDescription, autre.codeDescription);
	}

	private static boolean egal(String a, String b) {
		// null equals only null. Otherwise String.equals compares the exact text.
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Example: codes null and "D" give 0 * 31 + 68 = 68, since "D".hashCode() is 68.
		return (codeNature == null ? 0 : codeNature.hashCode()) * 31
				+ (codeDescription == null ? 0 : codeDescription.hashCode());
	}
}
