/*
 * Declares three message-display operations: plain, error and information messages.
 */
package gls.console;

public interface Console
{
  void afficherMessage(String message);
  void afficherMessageErreur(String message);
  void afficherMessageInformation(String message);
}
