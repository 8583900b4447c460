/*
 * Turns one device line into DonneesSaleuse: MapDescription splits the text into name/value pairs,
 * and each known name is sent to its setter after an int or float parse.
 */
package com.normetec.prismandroid.service.saleuse.parseur;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.model.DonneesSaleuse;

import java.util.Map;

/**
 * Ligne "nom=valeur;nom=valeur" dont les noms sont ceux des données de DonneesSaleuse, par exemple
 * "debitSel=20;largeurTravail=6;lameBaissee=1;temperatureSol=-1.5". Une donnée absente vaut -1000 ;
 * un nom inconnu est ignoré, une valeur non numérique lève NumberFormatException.
 */
class ParserDonneesSaleuse implements ISaleuseParser
{
	@Override
	public DonneesSaleuse parse(Object input)
	{
		final DonneesSaleuse d = new DonneesSaleuse();
		// init runs before any setter, so data absent from the line keep the value it gives them.
		d.init();
		// The cast requires a String; any other input type throws ClassCastException.
		for (Map.Entry<String, String> e : MapDescription.parse((String) input).entrySet())
		{
			// Trimming lets " 20 " parse as 20.
			final String v = e.getValue().trim();
			switch (e.getKey())
			{
				// Counts, flags and kilometre values are parsed as int, so "20.5" for debitSel
				// throws NumberFormatException.
				case "debitSel":
					d.setDebitSel(Integer.parseInt(v));
					break;
				case "debitSaumure":
					d.setDebitSaumure(Integer.parseInt(v));
					break;
				case "debitSelDoubleTremie":
					d.setDebitSelDoubleTremie(Integer.parseInt(v));
					break;
				case "embrayageSaleuse":
					d.setEmbrayageSaleuse(Integer.parseInt(v));
					break;
				case "embrayageSaumure":
					d.setEmbrayageSaumure(Integer.parseInt(v));
					break;
				case "largeurTravail":
					// The width, the temperatures and the humidity are floats, so values like
					// "-1.5" or "6.5" are accepted.
					d.setLargeurTravail(Float.parseFloat(v));
					break;
				case "lameBaissee":
					d.setLameBaissee(Integer.parseInt(v));
					break;
				case "kmParcouru":
					d.setKmParcouru(Integer.parseInt(v));
					break;
				case "kmSale":
					d.setKmSale(Integer.parseInt(v));
					break;
				case "vitesseCamion":
					d.setVitesseCamion(Integer.parseInt(v));
					break;
				case "temperature":
					d.setTemperature(Float.parseFloat(v));
					break;
				case "temperatureAir":
					d.setTemperatureAir(Float.parseFloat(v));
					break;
				case "temperatureSol":
					d.setTemperatureSol(Float.parseFloat(v));
					break;
				case "temperaturePointRose":
					d.setTemperaturePointRose(Float.parseFloat(v));
					break;
				case "tauxHumidite":
					d.setTauxHumidite(Float.parseFloat(v));
					break;
				default:
					break;
			}
		}
		return d;
	}
}
