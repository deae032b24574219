package crib.scoring;

import java.util.List;

/**
 * The points of a count and the combinations that make them.
 */
public interface IScoreResult {

    /**
     * @return The total points.
     */
    public int getScore();

    /**
     * @return One line for each scoring combination; empty when the score is 0.
     */
    public List<String> getDetails();
}
