/*
 * Callback taking no arguments and returning nothing, invoked through run.
 */
package util;

public interface IArity0
{
  public void run();
}
