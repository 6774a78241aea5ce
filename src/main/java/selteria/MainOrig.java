/*
 * Computes the same three exceedance volumes as Main, but derives them from the trace rows instead
 * of the column info. Each trace is summed over the forecast window, converted to acre-feet,
 * sorted and given a Weibull rank, and the ranked list goes to GetProbValues. Here fcst_prob
 * therefore ends up in acre-feet, in the order 90, 50 and 10 percent exceedance.
 */
package selteria;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import oms3.io.CSProperties;
import oms3.io.CSTable;
import oms3.io.DataIO;
import oms3.util.Statistics;

public class MainOrig {
    public static void main(String[] args) throws IOException, ParseException {
        int fcstyr_beg = 0;
        int fcstyr_end;
        // Converts cfs-days to acre-feet as 86400 / 43560.
        double cfsd2acft = 1.9834710743801653;
        //!  Hard code for testing
        String summary =  "esp-results.csv";
        String prj = "C:/oms3/oms3prms/output/";

        String simname = "TetonEsp/0000";

        File out = new File(prj+File.separatorChar+"output"+File.separatorChar+simname);


        //!  Fetch table and key stuff
            String result =  "c:/oms3/oms3prms/output/TetonEsp/0000/esp-results.csv";
            if (args.length > 0) result = args[0];
            CSProperties p = DataIO.properties(new File(result), "esp");

            //! Get years for historical traces (simulation run)
            String y = p.getInfo().get("historical_years");
            String [] yrs = y.split("~");


            fcstyr_beg = Integer.parseInt(yrs[0]);
            fcstyr_end = Integer.parseInt(yrs[1]);

            int nyr = fcstyr_end - fcstyr_beg + 1;

            int [] fcst_years = new int[nyr];

            CSTable t_trace = DataIO.table(new File(result),"esp-traces");
            CSTable t_obs = DataIO.table(new File(result),"esp-obs");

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

            List<String[]> rowsT = DataIO.extractRows(t_trace, rowsStartEndT[0], rowsStartEndT[1]);

            // The first two fields of each row are not traces, so trace col is read from field col
            // + 2.
            double[] fcstvol_cfsdays = new double[rowsT.get(0).length-2];
            double[] fcstvol_acft = new double[rowsT.get(0).length-2];

            //! Dynamically allocate the loop based on the fcst years from the above
            int nfcstyrs = fcstvol_cfsdays.length;
            fcst_years = new int[fcstvol_cfsdays.length];
            double[] fcst_prob = new double[3];

            int iyr = fcstyr_beg;
            for (int i = 0; i < nfcstyrs ; i++) {
                fcst_years[i] = iyr+i;
            }

            // Sum forecast traces over forecast period
            for (int col = 0; col < fcstvol_cfsdays.length; col++) {
                // Every trace is summed and none is left out, so each column adds one entry to the
                // ranked list.
                double sum = 0;
                for (int row = 0; row < rowsT.size(); row++) {
                    sum += Double.parseDouble(rowsT.get(row)[col + 2]);
                }
                fcstvol_cfsdays[col] = sum;
                fcstvol_acft[col] = sum * cfsd2acft;
            }

            System.out.println("FcstVolAf  "+Arrays.toString(fcstvol_acft));
            System.out.println("FcstVolCfsd  "+Arrays.toString(fcstvol_cfsdays));
            System.out.println("Mean: "+Statistics.mean(fcstvol_acft));
            System.out.println("Median: "+ Statistics.median(fcstvol_acft));

            List<Main.VolRank>vrlist = new ArrayList<>();

            // Weibull exceedance rank in percent: of n volumes the largest gets 100 * 1/(n+1),
            // the next 100 * 2/(n+1), so the list is in ascending rank order.
            double[] sorted_acft = fcstvol_acft.clone();
            // Sorting a copy keeps fcstvol_acft in trace order. Reading sorted_acft from the end
            // hands out the largest volume first.
            Arrays.sort(sorted_acft);
            for (int i = 0; i < nfcstyrs; i++) {
                // With 30 traces the ranks step by 100/31. Index 2 has 9.68 and index 3 has 12.90,
                // so the 10 percent volume is interpolated between them. Index 26 has 87.10 and
                // index 27 has 90.32, which bracket the 90 percent volume.
                vrlist.add(new Main.VolRank(sorted_acft[nfcstyrs - 1 - i], 100.0 * (i + 1) / (nfcstyrs + 1)));
            }

            GetProbValues probvals = new GetProbValues();
            // The entries are already in ascending rank order, so no sort is needed before this
            // call.
            probvals.prob_values(nfcstyrs, vrlist, fcst_prob, fcst_years);
            System.out.println("fcst_prob: "+Arrays.toString(fcst_prob));


    }
}
