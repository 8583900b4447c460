/*
 * Callback interface whose single method is passed a DonneesSaleuse object.
 */
package com.normetec.prismandroid.service.saleuse;

import com.normetec.prismandroid.model.DonneesSaleuse;

public interface SaleuseListener
{
	public void onDonneeSaleuseReceived (DonneesSaleuse donneesSaleuse);
}
