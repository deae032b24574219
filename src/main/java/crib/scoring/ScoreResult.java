package crib.scoring;

import java.util.ArrayList;
import java.util.List;

/**
 * A count built up one scoring combination at a time.
 */
class ScoreResult implements IScoreResult {

    /**
     * The total points.
     */
    private int aScore = 0;

    /**
     * One line for each scoring combination.
     */
    private List<String> aDetails = new ArrayList<>();

    /**
     * Add a scoring combination.
     *
     * @param pDetail The combination in words.
     * @param pPoints Its points.
     */
    void add(String pDetail, int pPoints) {
        aScore += pPoints;
        aDetails.add(pDetail);
    }

    @Override
    public int getScore() {
        return aScore;
    }

    @Override
    public List<String> getDetails() {
        return aDetails;
    }
}
