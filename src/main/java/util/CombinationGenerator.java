package util;

/**
 * Generates every combination of r indices out of 0..n-1, each once, in
 * lexicographic order.
 */
public class CombinationGenerator
{
  private final int aN;
  private int[] aNext;

  /**
   * @param pN The number of elements to choose from.
   * @param pR The number of elements in each combination.
   */
  public CombinationGenerator(int pN, int pR)
  {
    aN = pN;
    if (pR <= pN)
    {
      aNext = new int[pR];
      for (int i = 0; i < pR; ++i)
        aNext[i] = i;
    }
  }

  /**
   * @return Whether a combination remains to be returned.
   */
  public boolean hasMore()
  {
    return aNext != null;
  }

  /**
   * @return The next combination, as indices in increasing order.
   */
  public int[] getNext()
  {
    int[] lResult = aNext.clone();
    int lR = aNext.length;
    int i = lR - 1;
    while (i >= 0 && aNext[i] == aN - lR + i)
      --i;
    if (i < 0)
    {
      aNext = null;
    }
    else
    {
      ++aNext[i];
      for (int j = i + 1; j < lR; ++j)
        aNext[j] = aNext[j - 1] + 1;
    }
    return lResult;
  }
}
