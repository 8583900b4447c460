/*
 * Reads IG4 business settings from the data loaded at identification, stored under the "ig4" key
 * of getDonneesMetiers(), through one lazily created instance. getRythmes and getModalitesCentre
 * take typed sub-maps out of that configuration and return empty maps when the data or the key is
 * missing. The ...PourSaisie methods turn those maps into lists for input screens.
 */
package com.normetec.prismandroid.vue.util;

import android.util.Log;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ig4.IIG4Data;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe d'acces au données metiers concernant l'IG4. Ces données sont chargée lors de l'identification
 *
 *
 */
public class IG4Utils implements IIG4Data, ConstantesPrismCommun
{

	private static final String LOGCAT = "IG4Utils";

	private static IG4Utils instance = null;

	private IG4Utils()
	{
	}

	public static IG4Utils instanceOf()
	{
		if (instance == null)
			instance = new IG4Utils();
		return instance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Map<?, ?>> getIG4Configuration()
	{
		if (IdentificationControleurFactory.getInstance().getDonneesMetiers() != null)
		{
			// If "ig4" is absent this returns null, which is why the getters below test for null
			// before looking up their keys.
			return (Map<String, Map<?, ?>>) IdentificationControleurFactory.getInstance().getDonneesMetiers().get("ig4");
		}
		else
		{
			Log.e(LOGCAT, "getIG4Configuration getDonneesMetiers() : null");
			// Returns an empty map when no business data is loaded, so callers get no settings
			// rather than null.
			return new HashMap<String, Map<?, ?>>();
		}

	}

	/**
	 * Valeurs et codes standards des rythme
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, String> getRythmes()
	{
		// Each call reads the configuration again; a missing "ig4.rythmes" key gives an empty map
		// instead of null.
		if (getIG4Configuration() != null && getIG4Configuration().containsKey("ig4.rythmes"))
		{
			return (Map<String, String>) getIG4Configuration().get("ig4.rythmes");
		}
		else
		{
			return new HashMap<String, String>();
		}
	}

	/**
	 * Retourne la liste d'ensemble des valeurs possibles d'une modalité pour un centre
	 *
	 * @return
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, List<String>> getModalitesCentre()
	{
		if (getIG4Configuration() != null && getIG4Configuration().containsKey("ig4.modalites"))
		{
			return (Map<String, List<String>>) getIG4Configuration().get("ig4.modalites");
		}
		else
		{
			return new HashMap<String, List<String>>();
		}
	}

	public List<String> getModalitesPourSaisie()
	{
		// When the current centre is not empty its own list is used; otherwise the "*" entry
		// applies. Either lookup returns null if that key is not in the map.
		if (!GLS.estVide(PrismUtils.getCentre()))
			return getModalitesCentre().get(PrismUtils.getCentre());
		else
			return getModalitesCentre().get("*");
	}

	public List<String> getRythmesPourSaisie()
	{
		// Copies the rhythm values into a new list in the map's iteration order, so changes to the
		// list leave the configuration untouched.
		return new ArrayList<String>(getRythmes().values());
	}

}
