/*
 * Builds one checkbox per mapsforge layer at construction and shows them in a dialog on demand;
 * ticking or unticking a box sets that layer's visibility directly. The boxes are created once, so
 * their labels, states and indexes match the layers present when the manager was built.
 */
package com.normetec.prismandroid.vue.map;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.map.layer.LayerManager;
import org.mapsforge.map.layer.Layers;

public class LayersManager {
	Context context;
	LayerManager mapsforgeLayerManager;
	
	public LayersManager(Context context, org.mapsforge.map.layer.LayerManager layerManager){
		this.context = context;
		mapsforgeLayerManager = layerManager;
		init();
	}
	private void init(){
		final Layers layers = mapsforgeLayerManager.getLayers();
		cbLayers = new ArrayList<CheckBox>();
		for (int i=0;i<layers.size();i++){
			CheckBox cb = new CheckBox(context);
			cb.setText(layers.get(i).toString());
			cb.setChecked(layers.get(i).isVisible());
			// The tag holds the layer's index at creation, which the listener reads back to find
			// its layer.
			cb.setTag(Integer.valueOf(i));
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					layers.get(Integer.valueOf((Integer)cb.getTag())).setVisible(isChecked);
				}
				
			});
			cbLayers.add(cb);
		}
	}
	private List<CheckBox> cbLayers;

	/** Montre les cases des couches dans un dialogue. */
	public void afficher(){
		LinearLayout liste = new LinearLayout(context);
		liste.setOrientation(LinearLayout.VERTICAL);
		for (CheckBox cb : cbLayers){
			// A view can have only one parent, so boxes still attached to an earlier dialog's
			// layout are detached before being reused.
			if (cb.getParent() != null){
				((ViewGroup) cb.getParent()).removeView(cb);
			}
			liste.addView(cb);
		}
		new AlertDialog.Builder(context).setView(liste).show();
	}
}
