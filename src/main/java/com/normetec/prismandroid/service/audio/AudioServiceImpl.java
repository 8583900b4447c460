/*
 * Plays short alert sounds. Each play first sets the music stream volume to a level derived from
 * the maximum, then creates a MediaPlayer for the raw resource, keeps it in a set while it plays
 * and releases it when it completes.
 */
package com.normetec.prismandroid.service.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.HashSet;
import java.util.Set;

class AudioServiceImpl implements IAudioService{
	
	/**
	 * Holds a reference to every player still playing, so it is not lost before completion; each
	 * player removes itself in its completion listener.
	 */
	private Set<MediaPlayer> mpSet = new HashSet<MediaPlayer>();
	private AudioManager audio;
	
	public AudioServiceImpl() {
	}
	
	@Override
	public void alertEvent() {
		play(R.raw.eventspeek);
	}

	@Override
	public void alertThermosonde(){
		play(R.raw.bip);
	}
	
	private void play(int res) {
		
		checkVolume();
		
		MediaPlayer mp = MediaPlayer.create(PrismUtils.getPrismContext(), res);
	    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	        @Override
	        public void onCompletion(MediaPlayer mp) {
	            mpSet.remove(mp);
	            mp.stop();
	            mp.release();
	        }
	    });
	    mpSet.add(mp);
	    mp.start();
	}
	
	private void checkVolume(){
		
		if ( audio == null ){
			audio =(AudioManager)PrismUtils.getPrismContext().getSystemService(Context.AUDIO_SERVICE);
		}
		
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		// The alert level is computed from the stream's own maximum, so it scales with the
		// device's volume steps.
		int volume = PrismUtils.getVolumeSonoreAlerteEvenement(max);
		
		// Flag 0 sets the volume silently, without showing the system volume UI.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}
	
}
