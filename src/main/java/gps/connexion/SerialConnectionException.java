/*
 * Checked exception that carries an optional message text.
 */
package gps.connexion;

public class SerialConnectionException extends Exception {
  public SerialConnectionException(String str) {
    super(str);
  }
  public SerialConnectionException() {}
}
