/*
 * Checks that the generator gives every subset of r indices out of five exactly once, for r from 0
 * to 5, and gives nothing when r exceeds n.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CombinationGeneratorTest
{
  @Test
  void givesEachSubsetOnce()
  {
    // The number of ways to choose r of 5, for r = 0 to 5.
    int[] lExpected = {1, 5, 10, 10, 5, 1};
    for (int r = 0; r <= 5; ++r)
    {
      Set<String> lSeen = new HashSet<String>();
      CombinationGenerator lGenerator = new CombinationGenerator(5, r);
      while (lGenerator.hasMore())
      {
        int[] lIndices = lGenerator.getNext();
        assertEquals(r, lIndices.length);
        assertEquals(r, Arrays.stream(lIndices).distinct().filter(i -> i >= 0 && i < 5).count());
        int[] lSorted = lIndices.clone();
        Arrays.sort(lSorted);
        // A sorted copy is used as the key, and add returns false on a repeat.
        assertTrue(lSeen.add(Arrays.toString(lSorted)));
      }
      assertEquals(lExpected[r], lSeen.size());
    }
    assertFalse(new CombinationGenerator(3, 4).hasMore());
  }
}
