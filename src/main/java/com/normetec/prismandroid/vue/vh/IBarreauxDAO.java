package com.normetec.prismandroid.vue.vh;

import com.normetec.prismcentral.beans.BarreauVH;

import java.util.Vector;

/**
 * Both lookups go by position index; getTronconVH returns the whole group at that index.
 */
public interface IBarreauxDAO {
	/**
	 * Permet de récupérer un barreau en fonction de son index
	 * 
	 */
	public BarreauVH getBarreauxVHGroup(int indexBarreaux);

	/**
	 * Permet de r?cup?rer les barreaux pour un groupe donn?
	 */
	public Vector<BarreauVH> getTronconVH(int indexBarreaux);

}
