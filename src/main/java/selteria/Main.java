/*
 * Reads one ESP result file and takes each trace's volume and exceedance rank from its column info
 * rather than summing rows. It sorts the traces by rank and hands them to GetProbValues, which
 * writes the 90, 50 and 10 percent exceedance volumes into fcst_prob[0], [1] and [2]. The ranked
 * list carries volumes in cfs-days, while the printed arrays also show acre-feet.
 */
package selteria;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import oms3.io.CSProperties;
import oms3.io.CSTable;
import oms3.io.DataIO;
import oms3.util.Statistics;

public class Main {

    /**
     * Pairs one trace's volume with its exceedance rank in percent. The fields are
     * package-private, so GetProbValues reads them directly.
     */
    public static class VolRank {

        double vol;
        double rank;

        public VolRank(double vol, double rank) {
            this.vol = vol;
            this.rank = rank;
        }

        /**
         * @see Object#toString()
         */
        @Override
        public String toString() {
            // Prints the rank before the volume.
            return "(" + rank + "," + vol + ")";
        }
    }

    public static void main(String[] args) throws IOException, ParseException {
        int fcstyr_beg = 0;
        int fcstyr_end;
        double cfsd2acft = 1.9834710743801653;
        //!  Hard code for testing
        String summary = "esp-results.csv";
        String prj = "C:/oms3/oms3prms/output/";

        String simname = "TetonEsp/0000";

        File out = new File(prj + File.separatorChar + "output" + File.separatorChar + simname);


        //!  Fetch table and key stuff
        String result = "c:/oms3/oms3prms/output/TetonEsp/0000/esp-results.csv";
        if (args.length > 0) result = args[0];
        CSProperties p = DataIO.properties(new File(result), "esp");

        //! Get years for historical traces (simulation run)
        String y = p.getInfo().get("historical_years");
        String[] yrs = y.split("~");


        fcstyr_beg = Integer.parseInt(yrs[0]);
        fcstyr_end = Integer.parseInt(yrs[1]);

        int nyr = fcstyr_end - fcstyr_beg + 1;

        int[] fcst_years = new int[nyr];

        CSTable t_trace = DataIO.table(new File(result), "esp-traces");
        CSTable t_obs = DataIO.table(new File(result), "esp-obs");

        System.out.println(t_trace.getName());
        System.out.println(t_obs.getName());

        String fc_start = t_trace.getInfo().get("date_start");
        String fc_end = t_trace.getInfo().get("date_end");

        System.out.println(fc_start);
        System.out.println(fc_end);

        SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
        Date start_date = df3.parse(fc_start);
        Date end_date = df3.parse(fc_end);

        // Get forecast traces for yyyy-mm to yyyy-mm
        int[] rowsStartEndT = DataIO.sliceByTime(t_trace, 1, start_date, end_date);

        // Only the width of the first row is used here: its field count minus two gives the number
        // of traces.
        List<String[]> rowsT = DataIO.extractRows(t_trace, rowsStartEndT[0], rowsStartEndT[1]);

        double[] fcstvol_cfsdays = new double[rowsT.get(0).length - 2];
        double[] fcstvol_acft = new double[rowsT.get(0).length - 2];

        //! Dynamically allocate the loop based on the fcst years from the above
        int nfcstyrs = fcstvol_cfsdays.length;
        fcst_years = new int[fcstvol_cfsdays.length];
        double[] fcst_prob = new double[3];

        // The list is filled in column order and then sorted by ascending rank. prob_values needs
        // that order because it scans forward for the first rank at or above 10, and at or above
        // 90, and interpolates with the entry before it.
        List<VolRank> vrlist = new ArrayList<VolRank>();

        // Volume and exceedance rank of each trace, taken from the column info
        for (int i = 2; i <= t_trace.getColumnCount(); i++) {
            // Trace column i is stored at index i - 2, which matches the n - 2 array length. The
            // loop runs up to and including getColumnCount().
            String volcfsd = t_trace.getColumnInfo(i).get("Volume [cfs/days]");
            String rank = t_trace.getColumnInfo(i).get("Volume Exceedance");
            VolRank vr = new VolRank(Double.parseDouble(volcfsd), Double.parseDouble(rank));
            fcstvol_cfsdays[i - 2] = vr.vol;
            fcstvol_acft[i - 2] = vr.vol * cfsd2acft;
            vrlist.add(vr);
        }

        // Sort by exceedance rank, ascending
        Collections.sort(vrlist, new Comparator<VolRank>() {
            @Override
            public int compare(VolRank t, VolRank t1) {
                return (t.rank - t1.rank < 0 ? -1 : 1);
            }
        });

        System.out.println("List " + vrlist);
        System.out.println("List " + vrlist.size());

        System.out.println("FcstVolAf  " + Arrays.toString(fcstvol_acft));
        System.out.println("FcstVolCfsd  " + Arrays.toString(fcstvol_cfsdays));
        System.out.println("Mean: " + Statistics.mean(fcstvol_acft));
        System.out.println("Median: " + Statistics.median(fcstvol_acft));

        GetProbValues probvals = new GetProbValues();
        // Interpolation example: ranks 9.1 and 18.2 with volumes 500 and 400 give a slope of 100 /
        // 9.1 ≈ 10.99 per percent. The 10 percent volume is then 400 + 8.2 × 10.99 ≈ 490.1.
        probvals.prob_values(nfcstyrs, vrlist, fcst_prob, fcst_years);
        System.out.println("fcst_prob: " + Arrays.toString(fcst_prob));
    }
}
