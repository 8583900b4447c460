package gls.console;

import javax.swing.JComponent;

/** Cette classe abstraite peut être dérivée et doit implémenter
 * le GUI de la classe correspondante (Impl)
 *
 */
public abstract class ConsoleUI extends JComponent
{
  
}
