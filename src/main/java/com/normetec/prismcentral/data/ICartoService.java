package com.normetec.prismcentral.data;

/**
 * Service de cartographie : localisation d'un événement sur le référentiel routier.
 */
public interface ICartoService {

	/**
	 * Échec d'une localisation ; le message est la clé du texte à afficher, par exemple
	 * "localisation.erreurprdebut.message".
	 */
	public static class LocalisationException extends Exception {
		private static final long serialVersionUID = 1L;

		public LocalisationException(String message) {
			super(message);
		}

		public LocalisationException(Exception cause, String message) {
			super(message, cause);
		}
	}
}
