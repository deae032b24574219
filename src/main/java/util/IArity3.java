/*
 * Callback taking three typed arguments, A1, A2, A3, returning nothing.
 */
package util;

public interface IArity3<A1, A2, A3>
{
  public void run (A1 pArg1, A2 pArg2, A3 pArg3);
}
