// Remplaçant de jsqlite.Exception (liaison Java de SQLite/SpatiaLite qu'aucun dépôt ne sert) :
// l'erreur rendue par Database et Stmt, qui porte celle du pilote JDBC.
package jsqlite;

public class Exception extends java.lang.Exception {

	public Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
