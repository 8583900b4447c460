/*
 * Lazily creates one AudioServiceImpl on the first call and returns that same instance afterwards.
 */
package com.normetec.prismandroid.service.audio;

public abstract class AudioServiceFactory {

	private static IAudioService service;
	
	public static IAudioService getInstance() {
		
		if ( service == null ){
			service = new AudioServiceImpl();
		}
		
		return service;
	}
	
	
}
