/*
 * Shows live air temperature, ground temperature, dew-point temperature and humidity percentage,
 * and can optionally plot their recent history on a line chart. onResume starts a worker thread
 * that, once per second, posts a task to the UI thread. That task reads the latest record from
 * PrismAndroidActivity's status-bar updater, updates four text views, appends valid values to four
 * bounded lists and, when the chart is enabled, redraws it through setData. onPause calls stop,
 * which sets the stop flag and drops the thread reference so the worker loop ends.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class ThermosondeActivity extends Activity implements Runnable{

	private static final int INTERVALLE_MISEAJOUR_BARRE_ETAT = 1000;
	private static final int DURE_VALIDITE_DONNEE_SALEUSE = 10000;

	/**
	 * Cleared at the start of run and set by stop(); the worker loop ends once it is true.
	 */
	private boolean stop;

	/**
	 * Identifies the current worker thread; run keeps looping only while it is the thread stored
	 * here, so nulling or replacing this ends an older loop after its sleep.
	 */
	private volatile Thread t;

	private TextView tAir;
	private TextView tSol;
	private TextView tRose;
	private TextView pHumid;

	/**
	 * Placeholder text from resources, shown for a missing reading or when no record is available.
	 */
	private String nc = "";
	public static final String LOGCAT_TAG = "ThermosondeActivity";

	
	/**
	 * Oldest values are dropped only once a list already holds more than this many, so each list
	 * levels off at SIZE_MAX + 1 entries.
	 */
	protected static final int SIZE_MAX = 30;
	private ArrayList<Float> qAir;
	private ArrayList<Float> qSol;
	private ArrayList<Float> qRose;
	private ArrayList<Float> qHumid;
	private boolean afficheGraphiqueThermosonde = false;
	private LineChart chart;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.thermosondeactivity);
		tAir = (TextView)findViewById(R.id.textViewTAir);
		tSol = (TextView)findViewById(R.id.textViewTSol);
		tRose = (TextView)findViewById(R.id.textViewTRose);
		pHumid = (TextView)findViewById(R.id.textViewPHumid);
		nc = getString(R.string.nc);

		// Defaults to false, so the chart stays hidden and setData is never called unless the
		// configuration enables it.
		afficheGraphiqueThermosonde = PrismUtils.getBooleanConfig("mce.vh.thermosonde.graphique", false);

		qAir = new ArrayList<Float>(SIZE_MAX);
		qSol = new ArrayList<Float>(SIZE_MAX);
		qRose = new ArrayList<Float>(SIZE_MAX);
		qHumid = new ArrayList<Float>(SIZE_MAX);

		// Any failure while configuring the chart is logged here, so the text readings still work
		// without it.
		try{
		chart = (LineChart) findViewById(R.id.chart1);

		if(afficheGraphiqueThermosonde)
			chart.setVisibility(View.VISIBLE);
		else
			chart.setVisibility(View.GONE);


		// background color
		chart.setBackgroundColor(Color.WHITE);

		// disable description text
		chart.getDescription().setEnabled(false);

		// enable touch gestures
		chart.setTouchEnabled(true);

		chart.setDrawGridBackground(true);

		// disable scaling and dragging
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);

		// force pinch zoom along both axis
		chart.setPinchZoom(true);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);

		xAxis.setLabelCount(3);


		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisLineColor(Color.RED);
		leftAxis.setDrawZeroLine(true);
		leftAxis.setSpaceBottom(10f);
		leftAxis.setSpaceTop(10f);



		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawZeroLine(true);
		rightAxis.setSpaceBottom(10f);
		rightAxis.setSpaceTop(10f);


		// animate calls invalidate()...
		chart.animateX(1500);

		Legend l = chart.getLegend();
		l.setForm(LegendForm.LINE);
		}catch(Exception e)
		{
			Log.e(LOGCAT_TAG,"", e);
		}

	}

	/**
	 * Called with the newest value of each list, with dew point first, and draws all four lists
	 * with the list index as the x value.
	 */
	private void setData(float ptRose,float tAir,float tSol,float pHumidite) {

		// The square root of a square gives the absolute difference; the half-range is the larger
		// gap from dew point to air or ground, plus 5. For example, dew point 2, air 8 and ground
		// 0 give gaps 6 and 2, so ecart is 11.
		float ecart = (float) Math.sqrt((ptRose-tAir)*(ptRose-tAir));
		float ecart1 = (float) Math.sqrt((ptRose-tSol)*(ptRose-tSol));
		ecart = Math.max(ecart, ecart1) + 5;

		ArrayList<Entry> valuesTAir = new ArrayList<Entry>();

		for(int i=0;i<qAir.size();i++)
		{
			valuesTAir.add(new Entry(i, qAir.get(i)));
		}

		ArrayList<Entry> valuesTSol = new ArrayList<Entry>();

		for(int i=0;i<qSol.size();i++)
		{
			valuesTSol.add(new Entry(i, qSol.get(i)));
		}

		ArrayList<Entry> valuesTRose = new ArrayList<Entry>();

		for(int i=0;i<qRose.size();i++)
		{
			valuesTRose.add(new Entry(i, qRose.get(i)));
		}

		ArrayList<Entry> valuesPHumidite = new ArrayList<Entry>();

		// humidity percentage mapped onto the temperature axis range
		for(int i=0;i<qHumid.size();i++)
		{
			// With the example half-range of 11 around dew point 2, 0% maps to -9, 50% to 2 and
			// 100% to 13, so humidity spans the same axis range.
			float valPoucentage = ((float) qHumid.get(i) / 100)*(2*ecart) + (ptRose - ecart);
			valuesPHumidite.add(new Entry(i,valPoucentage));
		}

		// The first call builds the four data sets; later calls reuse them by index 0 to 3, which
		// relies on the order air, ground, dew point, humidity used when they are created.
		if((chart.getData() != null) && (chart.getData().getDataSetCount() > 0)){
			LineDataSet set1 = chart.getData().getDataSetByIndex(0);
			LineDataSet set2 = chart.getData().getDataSetByIndex(1);
			LineDataSet set3 = chart.getData().getDataSetByIndex(2);
			LineDataSet set4 = chart.getData().getDataSetByIndex(3);

			set1.setValues(valuesTAir);
			set2.setValues(valuesTSol);
			set3.setValues(valuesTRose);
			set4.setValues(valuesPHumidite);

			YAxis leftAxis =  chart.getAxisLeft();
			// Both axes are pinned to dew point ± ecart only on updates, and only the newest
			// values set this range, so older points can fall outside it.
			leftAxis.setAxisMaximum(ptRose + ecart);
			leftAxis.setAxisMinimum(ptRose - ecart);


			YAxis rightAxis =  chart.getAxisRight();
			rightAxis.setAxisMaximum(ptRose + ecart);
			rightAxis.setAxisMinimum(ptRose - ecart);

			// let the chart know it's data has changed
			chart.getData().notifyDataChanged();

			chart.notifyDataSetChanged();

			chart.invalidate();

		} else {
			// create a dataset and give it a type
			LineDataSet set1 = new LineDataSet(valuesTAir, "T Air");
			set1.setAxisDependency(AxisDependency.LEFT);
			set1.setColor(Color.rgb(20,240,215));
			set1.setCircleColor(Color.rgb(20,240,215));
			set1.setLineWidth(5f);
			set1.setCircleRadius(2f);
			set1.setFillAlpha(65);
			set1.setFillColor(ColorTemplate.getHoloBlue());
			set1.setHighLightColor(Color.rgb(244, 117, 117));
			set1.setDrawCircleHole(false);

			LineDataSet set2 = new LineDataSet(valuesTSol, "T Sol");
			set2.setAxisDependency(AxisDependency.LEFT);
			set2.setColor(Color.rgb(200,200,200));
			set2.setCircleColor(Color.rgb(200,200,200));
			set2.setLineWidth(5f);
			set2.setCircleRadius(2f);
			set2.setFillAlpha(65);
			set2.setFillColor(Color.RED);
			set2.setDrawCircleHole(false);
			set2.setHighLightColor(Color.rgb(244, 117, 117));

			LineDataSet set3 = new LineDataSet(valuesTRose, "T Rose");
			set3.setAxisDependency(AxisDependency.LEFT);
			set3.setColor(Color.rgb(240,50,210));
			set3.setCircleColor(Color.rgb(240,50,210));
			set3.setLineWidth(5f);
			set3.setCircleRadius(2f);
			set3.setFillAlpha(65);
			set3.setFillColor(ColorTemplate.colorWithAlpha(Color.rgb(240,50,210) , 200));
			set3.setDrawCircleHole(false);
			set3.setHighLightColor(Color.rgb(244, 117, 117));

			LineDataSet set4 = new LineDataSet(valuesPHumidite, "% Humidité");
			set4.setAxisDependency(AxisDependency.LEFT);
			set4.setColor(Color.rgb(40,145,220));
			set4.setCircleColor(Color.WHITE);
			set4.setLineWidth(3f);
			set4.setCircleRadius(2f);
			set4.setFillAlpha(65);
			set4.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW , 200));
			set4.setDrawCircleHole(false);
			set4.setHighLightColor(Color.rgb(244, 117, 117));
			set4.setDrawFilled(true);
			set4.setFillFormatter(new IFillFormatter() {
				@Override
				public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
					// Fills the humidity area down to the left axis minimum, so it reaches the
					// bottom of the plot.
					return chart.getAxisLeft().getAxisMinimum();
				}
			});

			if (Utils.getSDKInt() >= 18) {
				// fill drawable only supported on api level 18 and above
				Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
				set4.setFillDrawable(drawable);
			}
			else {
				set4.setFillColor(Color.BLACK);
			}

			LineData data = new LineData(set1,set2,set3,set4);

			// set data
			chart.setData(data);

			chart.invalidate();

		}
	}

	/**
	 * Ends any previous worker before creating a new one, so at most one loop keeps the identity
	 * check in run.
	 */
	private void start()
	{
		killThread();


		try {
			t = new Thread(this);
			t.start();
		}catch(Exception e)
		{

		}

	}

	/**
	 * join waits at most 100 ms while the worker sleeps 1000 ms, so it may return before the
	 * worker ends. Nulling t is what makes the loop's identity check fail on its next pass.
	 */
	private void killThread() {
		if(t != null)
			try {
				t.join(100);
			} catch (Exception e) {
				Log.e("", "", e);
			} finally {
				t = null;
			}

	}

	@Override
	public void onBackPressed() {

		// Forwards back navigation to the hosting activity, so this activity expects to run
		// embedded inside a parent.
		getParent().onBackPressed();
	}

	public void stop() {
		this.stop = true;
		killThread();
	}

	@Override
	public void run() {

		stop = false;

		while (stop == false && Thread.currentThread() == t) {
			// Text views and the chart must be changed on the UI thread, so each pass posts its
			// work there.
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					try {
							DonneesSaleuse data =null;
						// With no main activity instance, data stays null and all four fields show
						// the placeholder.
						if(PrismAndroidActivity.getInstance() != null)
							data = PrismAndroidActivity.getInstance().getMiseAJourBarreEtat().getDerniereDonneesSaleuse();

						if(data != null) {


							// -1000 marks a missing reading; it is shown as the placeholder and is
							// not added to the history. For example, an air value of -1000 leaves
							// qAir unchanged.
							tAir.setText(""+(data.getTemperatureAir() == -1000?nc:data.getTemperatureAir()));
							if(data.getTemperatureAir() != -1000)
								addCircularQueu(qAir,data.getTemperatureAir());

							tSol.setText(""+(data.getTemperatureSol()==-1000?nc:data.getTemperatureSol()));
							if(data.getTemperatureSol() != -1000)
								addCircularQueu(qSol,data.getTemperatureSol());


							tRose.setText(""+(data.getTemperaturePointRose()==-1000?nc:data.getTemperaturePointRose()));
							if(data.getTemperaturePointRose() != -1000)
								addCircularQueu(qRose,data.getTemperaturePointRose());

							pHumid.setText(""+(data.getTauxHumidite()==-1000?nc:data.getTauxHumidite()));
							if(data.getTauxHumidite() != -1000)
								addCircularQueu(qHumid,data.getTauxHumidite());

							// The last index is the newest value kept in each queue. Until all
							// four queues hold a value, get throws and the catch below logs it, so
							// nothing is drawn.
							if(afficheGraphiqueThermosonde)
								setData(
										qRose.get(qRose.size() - 1),
										qAir.get(qAir.size() - 1), 
										qSol.get(qSol.size() - 1), 
										qHumid.get(qHumid.size() - 1)
										);
							
						}else {

							tAir.setText(nc);
							tSol.setText(nc);
							tRose.setText(nc);
							pHumid.setText(nc);
						}
					} catch (Throwable e) {
						Log.e(LOGCAT_TAG, "", e);
					}
				}
				
				// Appends to the end, so index 0 is the oldest value and the last index is the
				// newest.
				private void addCircularQueu(ArrayList<Float> q,float value) {
					
					if(q.size() > SIZE_MAX)
						q.remove(0);

					q.add(value);
					
				}
			});

			try {
				// Interruption is only printed, and the loop then checks its exit conditions
				// again.
				Thread.sleep(INTERVALLE_MISEAJOUR_BARRE_ETAT);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}


	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

	}
	@Override
	protected void onResume() {

		super.onResume();

		// Each resume starts a fresh worker; onPause stops it, so polling only happens while the
		// activity is in the foreground.
		start();
	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Sets the stop flag and drops the thread reference, so the worker ends after its current
		// sleep.
		stop();

	}
}
