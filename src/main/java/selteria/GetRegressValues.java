package selteria;

import java.util.Arrays;

public class GetRegressValues {

    /**
     * Same zero-filtering median as in prilenor, but returns it and sizes the array to nyrs.
     */
    public double regr_values(int nyrs, double[] fcst_vol, int[] fcstyrs) {
        int k = 0;

        //fcstyrs of size (nfcstyrs)

        double[] fcst_temp = new double[nyrs];


        System.out.println("FcstArray: " + Arrays.toString(fcst_vol));

        // Remove elements set to zero (padded into vector)
        for (int i = 0; i < nyrs; i++) {
            k = 0;
            for (int j = 0; j < nyrs; j++) {
                if (fcst_vol[j] != 0) {
                    fcst_temp[k] = fcst_vol[j];
                    k++;
                }
            }

        }

        // Compute median of the simulated values
        fcst_temp = Arrays.copyOf(fcst_temp, k);
        Arrays.sort(fcst_temp);
        System.out.println("MedianSort: " + Arrays.toString(fcst_temp));
        double median = this.median(fcst_temp);
        System.out.println("MedianV: " + median);

        return median;
    }

    public static double median(double[] m) {
        int middle = m.length / 2;
        if (m.length % 2 == 1) {
            return m[middle];
        } else {
            return (m[middle - 1] + m[middle]) / 2.0;
        }
    }
}
