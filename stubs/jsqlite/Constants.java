// Remplaçant de jsqlite.Constants (liaison Java de SQLite/SpatiaLite qu'aucun dépôt ne sert) :
// les drapeaux d'ouverture de Database.open, valeurs de SQLite.
package jsqlite;

public final class Constants {

	public static final int SQLITE_OPEN_READWRITE = 0x00000002;

	public static final int SQLITE_OPEN_CREATE = 0x00000004;

	private Constants() {
	}
}
