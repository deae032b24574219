/*
 * Callback taking two typed arguments, A1 then A2, returning nothing.
 */
package util;

public interface IArity2<A1, A2>
{
  public void run (A1 pArg1, A2 pArg2);
}
