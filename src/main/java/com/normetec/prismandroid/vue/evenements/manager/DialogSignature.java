/*
 * Full-width, non-cancelable dialog around a SignatureView with cancel, clear and save buttons.
 * Save is the only path that produces a result: it closes the dialog and passes the captured image
 * bytes to the SignSaveListener supplied at construction. Cancel closes without notifying anyone,
 * and clear only wipes the drawing area while the dialog stays open.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.ChampSignature;
import com.normetec.prismandroid.vue.SignatureView;

public class DialogSignature extends Dialog implements
		AdapterView.OnItemClickListener {
	private ChampSignature champ;
	private ComposantSignatureManager manager;
	private SignSaveListener listener;

	public void init(ComposantSignatureManager manager, ChampSignature champ) {
		this.champ = champ;
		this.manager = manager;
	}

	public DialogSignature(Context ctxt, final String title, SignSaveListener listener) {
		super(ctxt);
		setTitle(title);
		// With cancel disabled, the back key and outside taps do not close the dialog, so it ends
		// only through the cancel or save buttons.
		setCancelable(false);
		this.listener = listener;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_dialog);
		
		// The window and the drawing area are both stretched to the screen width after
		// setContentView, because the views only exist once the layout has been set.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		
		SignatureView signArea = (SignatureView) findViewById(R.id.sign_area);
		ViewGroup.LayoutParams lpSign = signArea.getLayoutParams();
		lpSign.width = WindowManager.LayoutParams.MATCH_PARENT;
		signArea.setLayoutParams(lpSign);
		
		View signCancel = findViewById(R.id.sign_cancel);
		
		signCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				DialogSignature.this.dismiss();
			}
		});
		
		View signClear = findViewById(R.id.sign_clear);
		
		signClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				SignatureView signArea = (SignatureView) findViewById(R.id.sign_area);
				signArea.clear();
			}
		});
		
		View signSave = findViewById(R.id.sign_save);
		
		signSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				DialogSignature.this.dismiss();
				SignatureView signArea = (SignatureView) findViewById(R.id.sign_area);
				// When getImageData returns null the listener is not called, so the caller sees no
				// result, just as with cancel.
				byte[] signArray = signArea.getImageData();
				if (signArray != null) {
					listener.onSignSaved(signArray);
				}
			}
		});
	}

	/**
	 * Callback that receives the signature bytes from the save button; it is called at most once
	 * per save press and never with null.
	 */
	public interface SignSaveListener {
		void onSignSaved(byte[] signature);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
