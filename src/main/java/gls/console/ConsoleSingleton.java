/*
 * Declares ConsoleSingleton, a subclass of ConsoleImp that adds no members.
 */
package gls.console;

import gls.console.imp.ConsoleImp;

public class ConsoleSingleton extends ConsoleImp
{
  
}
