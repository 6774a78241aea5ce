/*
 * Drops the zero entries from one run's trace volumes, sorts the rest and stores their median in
 * median[it]. Each call fills one slot of the caller's per-run array. The zero filter is what
 * keeps a trace the caller has zeroed out of that median.
 */
package prilenor;

import java.util.Arrays;

public class GetRegressValues {
    public void regr_values(int it, int nyrs, double[] fcst_vol, int[] fcstyrs, double[] median) {
        int k = 0;
        int nyrs1 = nyrs-1;

        //fcstyrs of size (nfcstyrs)

        double[] fcst_temp = new double[nyrs1];
        double[] obs_temp = new double[nyrs1];

        System.out.println("FcstArray: "+Arrays.toString(fcst_vol));

        // Remove elements set to zero (padded into vector)
        for (int i=0; i<nyrs; i++) {
            k=0;
            for (int j=0; j<nyrs; j++) {
                if (fcst_vol[j] != 0) {
                    fcst_temp[k]=fcst_vol[j];
                    k++;
                }
            }

        }

        // Compute median of the simulated values
        fcst_temp = Arrays.copyOf(fcst_temp, k);
        Arrays.sort(fcst_temp);
        System.out.println("MedianSort: "+Arrays.toString(fcst_temp));
        median[it] = this.median(fcst_temp);
        System.out.println("MedianV: "+median[it]);

    }

    public static double median(double[] m) {
        int middle = m.length/2;
        if (m.length%2 == 1) {
            return m[middle];
        } else {
            // An even count averages the two middle values. For {1, 3, 5, 7}, middle is 2 and the
            // result is (3 + 5) / 2 = 4.
            return (m[middle-1] + m[middle]) / 2.0;
        }
    }
}
