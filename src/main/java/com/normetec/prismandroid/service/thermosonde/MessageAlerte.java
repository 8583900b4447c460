package com.normetec.prismandroid.service.thermosonde;

/**
 * Alerte de la thermosonde et sa date de déclenchement.
 */
public class MessageAlerte
{
	private final String message;
	private final long date;

	private MessageAlerte(String message, long date)
	{
		this.message = message;
		this.date = date;
	}

	/**
	 * Alerte déclenchée maintenant.
	 */
	public static MessageAlerte genere(String message)
	{
		return new MessageAlerte(message, System.currentTimeMillis());
	}

	public long getDate()
	{
		return date;
	}

	@Override
	public String toString()
	{
		return message;
	}
}
