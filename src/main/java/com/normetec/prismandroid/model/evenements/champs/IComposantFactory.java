/*
 * Builds a view object for each field type, with one createView overload per concrete Champ class.
 * Fields call back into the factory, as ChampVraiFaux.getView does by passing itself, so the
 * overload for the field's own class is chosen without casts. The return type is Object, so
 * callers cast the result to whatever the implementation produces.
 */
package com.normetec.prismandroid.model.evenements.champs;

public interface IComposantFactory {
	public Object createView(ChampAlternat champAlternat);

	public Object createView(ChampChoixImage champChoixImage);

	public Object createView(ChampChoixImageMultiple champChoixImageMultiple);

	public Object createView(ChampCoucheBox champCoucheBox);

	public Object createView(ChampDate champDate);

	public Object createView(ChampDateHeure champDateHeure);

	public Object createView(ChampDecimal champDecimal);

	public Object createView(ChampDocuments champDocuments);

	public Object createView(ChampDropListe champDropListe);

	public Object createView(ChampEntier champEntier);

	public Object createView(ChampHeure champHeure);

	public Object createView(ChampImages champImages);

	public Object createView(ChampLabel champLabel);

	public Object createView(ChampLocalisation champLocalisation);

	public Object createView(ChampMultiCheckBox champMultiCheckBox);

	public Object createView(ChampMultiple champMultiple);

	public Object createView(ChampOneDrive champOneDrive);

	public Object createView(ChampPatrouilleProcedure champPatrouilleProcedure);

	public Object createView(ChampRadioBouton champRadioBouton);

	public Object createView(ChampTexte champTexte);

	public Object createView(ChampVehiculeEnCause champVehiculeEnCause);

	public Object createView(ChampVraiFaux champVraiFaux);

	public Object createView(ChampSignature champSignature);

	/**
	 * Unlike the createView methods, this takes no field. It sets a single read-only flag on the
	 * factory as a whole.
	 */
	public void setChampLectureSeule(boolean isLectureSeule);
}
