package com.normetec.prismandroid.service.gps;

import com.normetec.prismandroid.model.Position;

/**
 * Reçoit les positions d'un GPS externe (bluetooth).
 */
public interface ExternalGpsListener
{
	void onLocationReceived(Position position);
}
