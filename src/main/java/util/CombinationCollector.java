/*
 * Enumerates the subsets of a card set within a size range from CombinationGenerator index arrays.
 * The other two methods build on that list: one filters it with an ICombinationValidator, the
 * other hands it to an ICombinationSelector to pick one.
 */
package util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CombinationCollector
{
  public static Set<Set<Card>> CollectAllCombinations(Set<Card> pSet, int pMinSize, int pMaxSize)
  {
    Set<Set<Card>> lCombinations = new HashSet<Set<Card>>();
    // The list gives the set a fixed order, so the generator's indices map to specific cards.
    List<Card> lElements = new ArrayList<Card>(pSet);
    
    // Both bounds are inclusive. If the generator yields each index combination once, 5 cards with
    // sizes 2 to 5 give 10+10+5+1 = 26 sets.
    for (int i = pMinSize; i <= pMaxSize; ++i)
    {
      int[] lIndices;
      CombinationGenerator lGenerator = new CombinationGenerator(pSet.size(), i);
      
      while (lGenerator.hasMore())
      {
        lIndices = lGenerator.getNext();
        List<Card> lResult = new ArrayList<Card>();
        for (int index : lIndices)
        {
          lResult.add(lElements.get(index));
        }
        // Each combination is stored as a set, so equal card groups collapse into one entry of the
        // result.
        lCombinations.add(new HashSet<Card>(lResult));
      }
    }

    return lCombinations;
  }
  
  public static Set<Set<Card>> CollectValidCombinations(Set<Card> pSet, int pMinSize, int pMaxSize, ICombinationValidator pValidator)
  {
    Set<Set<Card>> lCombinations = CollectAllCombinations(pSet, pMinSize, pMaxSize);
    Set<Set<Card>> lValidCombinations = new HashSet<Set<Card>>();
    for (Set<Card> combination : lCombinations)
    {
      if (pValidator.validate(combination))
        lValidCombinations.add(combination);
    }
    return lValidCombinations;
  }

  public static Set<Card> FindCombination(Set<Card> pSet, int pMinSize, int pMaxSize, ICombinationSelector pSelector)
  {
    Set<Set<Card>> lCombinations = CollectAllCombinations(pSet, pMinSize, pMaxSize);
    // The selector receives every combination in the range, and its return value is passed back
    // unchanged.
    return pSelector.select(lCombinations);
  }
  
}
