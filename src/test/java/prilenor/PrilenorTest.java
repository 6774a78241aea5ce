package prilenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import esp.Printed;

public class PrilenorTest {
    // Runs 2005, 2006, 2007: observed volumes 10, 20, 30 cfs-days; the medians of the nine traces
    // that are not the run's own year, within the forecast period, 40, 50, 90 cfs-days.
    // Slope 500 / 200 = 2.5, intercept 60 - 2.5 * 20 = 10 cfs-days, r² = 500² / (200 * 1400).
    @Test
    public void regressesMedianForecastOnObservedVolumes() throws Throwable {
        // Reads the last printed line that starts with '['.
        double[] coef = Printed.values("[", () -> Main.main(new String[]{Printed.DATA}));
        // The intercept is checked in acre-feet, while slope and r² have no unit. 25 / 28 = 250000
        // / 280000.
        assertArrayEquals(new double[]{10 * Printed.CFSD2ACFT, 2.5, 25.0 / 28}, coef, 1e-9);
    }

    // A dry trace besides the excluded year: the median is that of 40, 10, 30 alone.
    @Test
    public void medianLeavesOutEveryZeroVolume() {
        double[] median = new double[2];
        new GetRegressValues().regr_values(1, 5, new double[]{40, 0, 10, 0, 30}, new int[5], median);
        assertEquals(30, median[1], 0);
    }
}
