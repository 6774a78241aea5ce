package selteria;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import esp.Printed;

public class SelteriaTest {

    // Trace volumes of the 2005 run, in falling order: 300, 90, 75, 60, 45, 40, 36, 30, 24, 15
    // cfs-days, at exceedance ranks 100 * r / 11. The 10% volume lies 0.9 of the way from 90 to
    // 300, the 90% volume 0.1 of the way from 15 to 24; the median is (45 + 40) / 2.
    @Test
    public void exceedanceVolumesFromTraceRanks() throws Throwable {
        double[] prob = Printed.values("fcst_prob:", () -> Main.main(new String[]{Printed.RUN_2005}));
        assertArrayEquals(new double[]{15.9, 42.5, 279.0}, prob, 1e-5);
    }
}
