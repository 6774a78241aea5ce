package selteria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import esp.Printed;

public class SelteriaTest {

    // Trace volumes of the 2005 run, in falling order: 300, 90, 75, 60, 45, 40, 36, 30, 24, 15
    // cfs-days, at exceedance ranks 100 * r / 11. The 10% volume lies 0.9 of the way from 90 to
    // 300, the 90% volume 0.1 of the way from 15 to 24; the median is (45 + 40) / 2.
    @Test
    public void exceedanceVolumesFromTraceRanks() throws Throwable {
        double[] prob = Printed.values("fcst_prob:", () -> Main.main(new String[]{Printed.RUN_2005}));
        // Ordered as the 90%, 50% and 10% exceedance volumes: 15 + 0.1 * 9 = 15.9, the median
        // 42.5, and 90 + 0.9 * 210 = 279.
        assertArrayEquals(new double[]{15.9, 42.5, 279.0}, prob, 1e-5);
    }

    // The same volumes summed from the 2005 run's traces and ranked by the Weibull position,
    // in acre-feet.
    @Test
    public void exceedanceVolumesFromSummedTraces() throws Throwable {
        double[] prob = Printed.values("fcst_prob:", () -> MainOrig.main(new String[]{Printed.RUN_2005}));
        double c = Printed.CFSD2ACFT;
        // The same cfs-day values scaled by acre-feet per cfs-day.
        assertArrayEquals(new double[]{15.9 * c, 42.5 * c, 279.0 * c}, prob, 1e-9);
    }

    // Nine traces: the largest volume's rank is exactly 10, so it is the 10% volume.
    @Test
    public void exceedanceVolumesOfNineTraces() {
        List<Main.VolRank> vr = new ArrayList<>();
        for (int r = 1; r <= 9; r++) {
            // Volumes 900 down to 100 at ranks 10 to 90, so ranks 10, 50 and 90 hit 900, 500 and
            // 100 exactly, with nothing to interpolate.
            vr.add(new Main.VolRank(1000 - 100 * r, 10 * r));
        }
        double[] prob = new double[3];
        new GetProbValues().prob_values(9, vr, prob, new int[9]);
        assertArrayEquals(new double[]{100, 500, 900}, prob, 1e-9);
    }

    @Test
    public void regrValuesMedianLeavesOutZeroVolumes() {
        // If the zero were kept, the median of the four values would drop to 15.
        assertEquals(20, new GetRegressValues().regr_values(4, new double[]{30, 0, 10, 20}, new int[4]), 0);
    }
}
