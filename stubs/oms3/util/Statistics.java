// Stand-in for the OMS library's oms3.util.Statistics: hands the work on to commons-math3.
package oms3.util;

import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.descriptive.rank.Median;
import org.apache.commons.math3.stat.regression.SimpleRegression;

public class Statistics {

    public static double mean(double[] v) {
        return StatUtils.mean(v);
    }

    public static double median(double[] v) {
        return new Median().evaluate(v);
    }

    /**
     * Least-squares line y = intercept + slope * x, as {intercept, slope, r²}.
     */
    public static double[] linearReg(double[] x, double[] y) {
        SimpleRegression r = new SimpleRegression();
        for (int i = 0; i < x.length; i++) {
            r.addData(x[i], y[i]);
        }
        return new double[]{r.getIntercept(), r.getSlope(), r.getRSquare()};
    }
}
