/*
 * Two alert sounds that callers can trigger: a generic event alert and a thermosonde alert.
 */
package com.normetec.prismandroid.service.audio;

public interface IAudioService {

	void alertEvent();
	void alertThermosonde();
	
}
