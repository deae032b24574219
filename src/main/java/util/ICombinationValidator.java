/*
 * Yes-or-no test on one combination; CollectValidCombinations keeps those passing it.
 */
package util;

import java.util.Set;

public interface ICombinationValidator
{
	public boolean validate(Set<Card> pCombination);
}
