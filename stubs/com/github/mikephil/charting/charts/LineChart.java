// Remplaçant d'une partie de la bibliothèque de graphiques com.github.mikephil.charting, qu'aucun
// dépôt servi ici ne fournit : une View qui garde les courbes reçues et les trace simplement
// (fond, grille, ligne zéro, courbes, points, remplissage, étiquettes de l'axe x, légende). Elle ne
// réagit pas aux gestes et n'anime rien.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import java.util.List;

/**
 * Keeps the LineData it is given and, on each draw, maps every entry linearly into the view minus
 * fixed margins. The x range comes from the data, and the y range comes from the left or right
 * YAxis as last computed by notifyDataSetChanged.
 */
public class LineChart extends View implements LineDataProvider {

	private static final float MARGE = 30, TEXTE = 24;

	private LineData donnees;

	private final YAxis axeGauche = new YAxis(), axeDroit = new YAxis();

	private final XAxis axeX = new XAxis();

	private final Legend legende = new Legend();

	private final Description description = new Description();

	private boolean fondGrille;

	private final Paint pinceau = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		pinceau.setTextSize(TEXTE);
	}

	public void setData(LineData donnees) {
		this.donnees = donnees;
		notifyDataSetChanged();
	}

	public LineData getData() {
		return donnees;
	}

	/** Recalcule l'étendue des axes d'après les données. */
	public void notifyDataSetChanged() {
		if (donnees != null && donnees.getDataSetCount() > 0) {
			axeGauche.calculer(donnees.getYMin(AxisDependency.LEFT), donnees.getYMax(AxisDependency.LEFT));
			axeDroit.calculer(donnees.getYMin(AxisDependency.RIGHT), donnees.getYMax(AxisDependency.RIGHT));
		}
	}

	public YAxis getAxisLeft() {
		return axeGauche;
	}

	public YAxis getAxisRight() {
		return axeDroit;
	}

	public XAxis getXAxis() {
		return axeX;
	}

	public Legend getLegend() {
		return legende;
	}

	public Description getDescription() {
		return description;
	}

	public void setDrawGridBackground(boolean trace) {
		fondGrille = trace;
	}

	/** Sans effet : la vue ne réagit pas aux gestes. */
	public void setTouchEnabled(boolean actif) {
	}

	/** Sans effet : la vue ne réagit pas aux gestes. */
	public void setDragEnabled(boolean actif) {
	}

	/** Sans effet : la vue ne réagit pas aux gestes. */
	public void setScaleEnabled(boolean actif) {
	}

	/** Sans effet : la vue ne réagit pas aux gestes. */
	public void setPinchZoom(boolean actif) {
	}

	/** Sans animation : la vue est simplement retracée. */
	public void animateX(int duree) {
		invalidate();
	}

	/**
	 * No y-axis value labels and no description text are drawn here, unlike the library, which
	 * draws both by default.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		float gauche = MARGE, droite = getWidth() - MARGE, haut = MARGE, bas = getHeight() - MARGE - 2 * TEXTE;
		if (fondGrille) {
			pinceau.setStyle(Paint.Style.FILL);
			pinceau.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(gauche, haut, droite, bas, pinceau);
		}
		// With no data this stub draws nothing beyond the optional grid background, unlike the
		// library, which shows a no-data text.
		if (donnees == null || donnees.getDataSetCount() == 0 || droite <= gauche || bas <= haut) {
			return;
		}
		float xMin = donnees.getXMin(), xEcart = Math.max(donnees.getXMax() - xMin, 1);
		for (YAxis axe : new YAxis[] { axeGauche, axeDroit }) {
			float ecart = axe.getAxisMaximum() - axe.getAxisMinimum();
			pinceau.setStyle(Paint.Style.STROKE);
			pinceau.setStrokeWidth(1);
			pinceau.setColor(Color.LTGRAY);
			for (int i = 1; axe.isDrawGridLinesEnabled() && i < 4; i++) {
				canvas.drawLine(gauche, haut + (bas - haut) * i / 4, droite, haut + (bas - haut) * i / 4, pinceau);
			}
			if (axe.isDrawZeroLineEnabled() && axe.getAxisMinimum() < 0 && axe.getAxisMaximum() > 0) {
				pinceau.setColor(Color.GRAY);
				float y = bas - (bas - haut) * (0 - axe.getAxisMinimum()) / ecart;
				canvas.drawLine(gauche, y, droite, y, pinceau);
			}
			pinceau.setColor(axe.getAxisLineColor());
			float x = axe == axeGauche ? gauche : droite;
			canvas.drawLine(x, haut, x, bas, pinceau);
		}
		for (int i = 0; i < donnees.getDataSetCount(); i++) {
			LineDataSet courbe = donnees.getDataSetByIndex(i);
			YAxis axe = courbe.getAxisDependency() == AxisDependency.LEFT ? axeGauche : axeDroit;
			float yMin = axe.getAxisMinimum(), yEcart = Math.max(axe.getAxisMaximum() - yMin, 1e-3f);
			List<Entry> points = courbe.getValues();
			if (points.isEmpty()) {
				continue;
			}
			Path ligne = new Path();
			for (Entry e : points) {
				float x = gauche + (droite - gauche) * (e.getX() - xMin) / xEcart;
				float y = bas - (bas - haut) * (e.getY() - yMin) / yEcart;
				if (ligne.isEmpty()) {
					ligne.moveTo(x, y);
				} else {
					ligne.lineTo(x, y);
				}
			}
			if (courbe.isDrawFilledEnabled()) {
				float base = courbe.getFillFormatter() != null
						? courbe.getFillFormatter().getFillLinePosition(courbe, this) : yMin;
				float yBase = bas - (bas - haut) * (base - yMin) / yEcart;
				Path surface = new Path(ligne);
				surface.lineTo(gauche + (droite - gauche) * (points.get(points.size() - 1).getX() - xMin) / xEcart, yBase);
				surface.lineTo(gauche + (droite - gauche) * (points.get(0).getX() - xMin) / xEcart, yBase);
				surface.close();
				canvas.save();
				canvas.clipPath(surface);
				Drawable fond = courbe.getFillDrawable();
				if (fond != null) {
					fond.setBounds((int) gauche, (int) haut, (int) droite, (int) bas);
					fond.draw(canvas);
				} else {
					canvas.drawColor((courbe.getFillColor() & 0x00FFFFFF) | (courbe.getFillAlpha() << 24));
				}
				canvas.restore();
			}
			pinceau.setStyle(Paint.Style.STROKE);
			pinceau.setStrokeWidth(courbe.getLineWidth());
			pinceau.setColor(courbe.getColor());
			canvas.drawPath(ligne, pinceau);
			pinceau.setStyle(Paint.Style.FILL);
			for (Entry e : points) {
				float x = gauche + (droite - gauche) * (e.getX() - xMin) / xEcart;
				float y = bas - (bas - haut) * (e.getY() - yMin) / yEcart;
				pinceau.setColor(courbe.getCircleColor());
				canvas.drawCircle(x, y, courbe.getCircleRadius(), pinceau);
				if (courbe.isDrawCircleHoleEnabled()) {
					pinceau.setColor(Color.WHITE);
					canvas.drawCircle(x, y, courbe.getCircleRadius() / 2, pinceau);
				}
			}
		}
		pinceau.setStyle(Paint.Style.FILL);
		pinceau.setColor(Color.DKGRAY);
		float yEtiquettes = axeX.getPosition() == XAxis.XAxisPosition.BOTTOM ? bas + TEXTE : haut - 4;
		for (int i = 0; i < axeX.getLabelCount(); i++) {
			float valeur = xMin + xEcart * i / Math.max(axeX.getLabelCount() - 1, 1);
			// X labels are rounded to whole numbers here, unlike the library, whose default
			// formatter keeps as many decimals as the axis range needs.
			canvas.drawText(String.valueOf(Math.round(valeur)), gauche + (droite - gauche) * (valeur - xMin) / xEcart, yEtiquettes, pinceau);
		}
		float x = gauche;
		for (int i = 0; i < donnees.getDataSetCount(); i++) {
			LineDataSet courbe = donnees.getDataSetByIndex(i);
			pinceau.setColor(courbe.getColor());
			if (legende.getForm() == Legend.LegendForm.LINE) {
				canvas.drawRect(x, bas + 1.6f * TEXTE, x + TEXTE, bas + 1.6f * TEXTE + 3, pinceau);
			} else {
				canvas.drawRect(x, bas + TEXTE * 1.2f, x + TEXTE / 2, bas + TEXTE * 1.7f, pinceau);
			}
			pinceau.setColor(Color.DKGRAY);
			canvas.drawText(courbe.getLabel(), x + TEXTE * 1.3f, bas + 2 * TEXTE, pinceau);
			x += TEXTE * 2 + pinceau.measureText(courbe.getLabel());
		}
	}
}
