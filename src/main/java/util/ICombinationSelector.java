/*
 * Picks one card set from a set of combinations; FindCombination returns its choice.
 */
package util;

import java.util.Set;

public interface ICombinationSelector
{
  public Set<Card> select(Set<Set<Card>> pCombinations);
}
