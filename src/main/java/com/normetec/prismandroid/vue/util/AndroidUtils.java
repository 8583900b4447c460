package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

import gls.geometry.Geometry;

import java.util.List;
import java.util.Vector;

/**
 * Utilitaires Android : réseau, distances entre positions GPS, tronçon du circuit le plus proche,
 * photos.
 */
public class AndroidUtils
{
	private static final String LOGCAT_TAG = "AndroidUtils";

	/**
	 * @return vrai si un réseau est connecté
	 */
	public static boolean estConnecte()
	{
		NetworkInfo reseau = getReseauActif();
		return reseau != null && reseau.isConnected();
	}

	/**
	 * Les mises à jour doivent se faire en WIFI (paramètre forceMiseAJourWIFI) et le réseau
	 * connecté n'est pas le WIFI.
	 */
	public static boolean doitEtreConfigureEnWIFIPourMiseAAJour()
	{
		if (!ConfigurationControleurFactory.getInstance().isForceMiseAJourWIFI())
			return false;
		NetworkInfo reseau = getReseauActif();
		return reseau == null || !reseau.isConnected() || reseau.getType() != ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getReseauActif()
	{
		ConnectivityManager cm = (ConnectivityManager) PrismApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm != null ? cm.getActiveNetworkInfo() : null;
	}

	/**
	 * Distance en mètres entre deux positions (x longitude, y latitude, en degrés).
	 */
	public static double distance2(Position p1, Position p2)
	{
		return distance2(p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	public static double distance2(double x1, double y1, double x2, double y2)
	{
		return Geometry.distanceLL(y1, x1, y2, x2);
	}

	/**
	 * Cherche le tronçon du circuit courant le plus proche de la position. À distance égale, le
	 * tronçon précédent est gardé.
	 *
	 * @return le tronçon le plus proche, ou un résultat vide sans circuit ni tronçon
	 */
	public static TronconProche getTronconPlusProcheCircuit(Position position, TronconProche precedent)
	{
		TronconProche plusProche = new TronconProche();
		Circuit circuit = IdentificationControleurFactory.getInstance().getCircuit();
		if (position == null || circuit == null || circuit.getTroncons() == null)
			return plusProche;
		List<Troncon> troncons = circuit.getTroncons();
		if (precedent != null && !precedent.estNul() && precedent.indice >= 0 && precedent.indice < troncons.size()
				&& troncons.get(precedent.indice) == precedent.troncon)
		{
			plusProche = new TronconProche(precedent.troncon, precedent.indice, distance(position, precedent.troncon));
		}
		for (int i = 0; i < troncons.size(); i++)
		{
			double d = distance(position, troncons.get(i));
			if (d < plusProche.distance)
				plusProche = new TronconProche(troncons.get(i), i, d);
		}
		return plusProche;
	}

	/**
	 * Distance en mètres de la position à la géométrie du tronçon (parties multiples, sinon X/Y).
	 */
	private static double distance(Position p, Troncon t)
	{
		double min = Double.MAX_VALUE;
		if (t == null)
			return min;
		Vector<double[]> xs = t.getXs();
		Vector<double[]> ys = t.getYs();
		if (xs != null && ys != null)
		{
			for (int k = 0; k < xs.size(); k++)
				min = Math.min(min, distance(p, xs.get(k), ys.get(k)));
		}
		else if (t.getX() != null && t.getY() != null)
		{
			float[] x = t.getX();
			float[] y = t.getY();
			double[] dx = new double[x.length];
			double[] dy = new double[y.length];
			for (int i = 0; i < x.length; i++)
			{
				dx[i] = x[i];
				dy[i] = y[i];
			}
			min = distance(p, dx, dy);
		}
		return min;
	}

	/**
	 * Distance à une ligne brisée : chaque segment est projeté dans un plan local autour de la
	 * position (longitudes réduites par le cosinus de la latitude).
	 */
	private static double distance(Position p, double[] x, double[] y)
	{
		double min = Double.MAX_VALUE;
		if (x == null || y == null || x.length == 0)
			return min;
		double cos = Math.cos(Math.toRadians(p.getY()));
		if (x.length == 1)
			return distance2(p.getX(), p.getY(), x[0], y[0]);
		for (int i = 0; i < x.length - 1; i++)
		{
			double ax = (x[i] - p.getX()) * cos, ay = y[i] - p.getY();
			double bx = (x[i + 1] - p.getX()) * cos, by = y[i + 1] - p.getY();
			double lg = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
			double r = lg == 0 ? 0 : Math.max(0, Math.min(1, -(ax * (bx - ax) + ay * (by - ay)) / lg));
			min = Math.min(min, distance2(p.getX(), p.getY(), x[i] + r * (x[i + 1] - x[i]), y[i] + r * (y[i + 1] - y[i])));
		}
		return min;
	}

	/**
	 * Charge la photo et la tourne selon son orientation EXIF.
	 */
	public static Bitmap rotateBitmap(String chemin)
	{
		Bitmap bitmap = BitmapFactory.decodeFile(chemin);
		if (bitmap == null)
			return null;
		int angle = 0;
		try
		{
			switch (new ExifInterface(chemin).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
			{
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			Log.e(LOGCAT_TAG, "Lecture de l'orientation de " + chemin, e);
		}
		if (angle == 0)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

}
