/*
 * Starts the application from an empty pre-initialisation and sets the event alert volume to 40 in
 * the configuration map. Each MediaPlayer that Robolectric creates is recorded, then both alerts
 * fire. The test checks each player's sound resource and the resulting music stream volume.
 */
package com.normetec.prismandroid.service.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import com.normetec.prismandroid.PreinitDeTest;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceFactoryTest {

	/**
	 * L'alerte d'événement et celle de la thermosonde jouent chacune leur son, au volume réglé par
	 * la configuration (40 % du maximum).
	 */
	@Test
	public void sonAuVolumeConfigure() throws Exception {
		Context app = PreinitDeTest.demarrer(new PreInitReponse());
		IdentificationControleurFactory.getInstance().getConfigurationMap().put("mce.alerte.evenement.volume", "40");
		List<ShadowMediaPlayer> lecteurs = new ArrayList<ShadowMediaPlayer>();
		// The shadow player needs media info for each data source, so every source gets an empty
		// one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Players are recorded in creation order, so index 0 belongs to alertEvent and index 1 to
		// alertThermosonde.
		ShadowMediaPlayer.setCreateListener((mp, ombre) -> lecteurs.add(ombre));

		AudioServiceFactory.getInstance().alertEvent();
		AudioServiceFactory.getInstance().alertThermosonde();

		assertEquals(2, lecteurs.size());
		assertEquals(R.raw.eventspeek, lecteurs.get(0).getSourceResId());
		assertEquals(R.raw.bip, lecteurs.get(1).getSourceResId());
		assertEquals(State.STARTED, lecteurs.get(1).getState());
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Integer division: with a maximum of 15, 15 * 40 / 100 = 600 / 100 = 6.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 40 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
