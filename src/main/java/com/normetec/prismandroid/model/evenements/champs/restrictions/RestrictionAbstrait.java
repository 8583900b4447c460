/*
 * Base for restrictions built from a RestrictionDefinition. The constructor reads the shared keys,
 * then calls initialisationValeur, which runs before the subclass constructor body does.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

public abstract class RestrictionAbstrait extends Restriction {

	private static final long serialVersionUID = -4202417328370333877L;

	public RestrictionAbstrait(RestrictionDefinition resdef) {
		super();
		initialisation(resdef);

	}

	protected void initialisation(RestrictionDefinition resdef) {
		nomChamp = resdef.get("nom");
		code = resdef.get("code");
		// If there is no "operateur" key, the restriction means equality. Any text other than
		// "egal" means inequality.
		if (resdef.containsKey("operateur"))
			equal = resdef.get("operateur").equals("egal");
		else
			equal = true;
		initialisationValeur(resdef.get("valeur"));
	}

	public abstract void initialisationValeur(String valeur);
}
