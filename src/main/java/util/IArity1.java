/*
 * Callback taking one argument of type A1 and returning nothing.
 */
package util;

public interface IArity1<A1>
{
  public void run (A1 pArg1);
}
