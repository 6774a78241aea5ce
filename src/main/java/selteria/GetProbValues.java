package selteria;

import java.util.List;

public class GetProbValues {
    /**
     * Fills fcst_prob as [90% volume, median, 10% volume]; vr must be sorted by ascending rank.
     */
    public void prob_values(int nyrs, List<Main.VolRank> vr, double[] fcst_prob, int[] fcstyrs) {

        double[] prob = new double[nyrs];

        // Get median volume
        double median = median(vr);
        fcst_prob[1] = median;

        int n = nyrs + 1;
        double r;

        // Get probabilities
        for (int i = 0; i < nyrs; i++) {
            r = i + 1;
            // Weibull plotting position: with 9 years, the first gets 1 - 1/10 = 0.9.
            prob[i] = 1 - (r / n);
        }

        // get vol for 10 exceedance prob and interpolate if that prob does not exist
        for (int i = 0; i < nyrs; i++) {
            if (vr.get(i).rank >= 10.0) {
                // With nine or fewer traces the first entry is already at or above 10, and there
                // is none before it to interpolate from, so its volume is taken.
                if (i == 0) {
                    fcst_prob[2] = vr.get(i).vol;
                    break;
                }
                double prob_diff = vr.get(i).rank - vr.get(i - 1).rank;
                double tmp = ((vr.get(i - 1).vol - vr.get(i).vol) / prob_diff);
                // Linear interpolation: ranks 8 and 12 with volumes 500 and 300 give 300 + 2 * 50
                // = 400.
                fcst_prob[2] = vr.get(i).vol + ((vr.get(i).rank - 10.0) * tmp);
                break;
            }
        }


        // get vol for 90 exceedance prob and interpolate if that prob does not exist
        for (int i = 0; i < nyrs; i++) {
            if (vr.get(i).rank >= 90.0) {
                double prob_diff = vr.get(i).rank - vr.get(i - 1).rank;
                double tmp = ((vr.get(i - 1).vol - vr.get(i).vol) / prob_diff);
                fcst_prob[0] = vr.get(i).vol + ((vr.get(i).rank - 90.0) * tmp);
                break;


            }
        }
    }
    // Compute median of the simulated values

    public static double median(List<Main.VolRank> m) {

        int middle = m.size() / 2;
        if (m.size() % 2 == 1) {
            return m.get(middle).vol;
        } else {
            return (m.get(middle - 1).vol + m.get(middle).vol) / 2.0;
        }
    }
}
