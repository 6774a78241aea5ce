/*
 * Walks the entries under output/<simname> in sorted path order and reads summary.csv from each
 * one. Each run yields one pair of values in acre-feet: the median forecast volume over the
 * forecast window and the observed volume for the same window. Every trace is summed over the
 * window and the trace named after the start year is left at zero. GetRegressValues then takes the
 * median of the non-zero volumes into median_fcst[it], and the observed sum goes into
 * obs_fcst[it]. After the last run, a linear regression relates the two arrays.
 */
package prilenor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import oms3.io.CSProperties;
import oms3.io.CSTable;
import oms3.io.DataIO;
import oms3.util.Statistics;

public class Main {
    public static void main(String[] args) throws IOException, ParseException {
        int fcstyr_beg = 0;
        int fcstyr_end;
        // Acre-feet per cfs-day: one cubic foot per second for 86400 seconds is 86400 cubic feet,
        // and dividing by 43560 square feet per acre gives 1.98347.
        double cfsd2acft = 1.9834710743801653;
        //!  Hard code for testing
        String summary =  "summary.csv";
        String prj = "c:/nwcc2013/trunk/nwcc2013";
        if (args.length > 0) prj = args[0];

        String simname = "Teton_db2";

        File out = new File(prj+File.separatorChar+"output"+File.separatorChar+simname);

        // There is one result slot per directory entry, so every entry is read as a run directory
        // that holds summary.csv.
        File [] f=out.listFiles();
        List<File> l = Arrays.asList(f);
        int nyr = f.length;
        double[] median_fcst = new double[nyr];
        double[] obs_fcst = new double[nyr];
        // Sorting the list view also reorders f, and this order decides which slot each run fills.
        Collections.sort(l);


        int [] fcst_years = new int[nyr];
        double[][] fcst_obs = new double[nyr][2];

        String obs_start="";
        String obs_end="";

        // It is incremented at the top of each pass, so the first directory writes slot 0.
        int it=-1;


        for (File file: l ) {
            System.out.println("File "+file);
            it++;
            String result =  new File(file, summary).toString();

            //!  Fetch years from Info (Header)
            CSProperties p = DataIO.properties(new File(result), "esp");

            //! Get years for historical traces (simulation run)
            String y = p.getInfo().get("historical_years");
            // The first and last years are joined by a tilde. For example, "1981~2010" gives 1981
            // and 2010.
            String [] yrs = y.split("~");

            fcstyr_beg = Integer.parseInt(yrs[0]);
            fcstyr_end = Integer.parseInt(yrs[1]);

            //!  Fetch table and key stuff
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


            // The trace column of the forecast start year is left out of the forecast sums
            Calendar c = Calendar.getInstance();
            c.setTime(start_date);
            String excludeYear = Integer.toString(c.get(Calendar.YEAR));
            int excludeColumn = -1;


            // The index of the start-year column is also used below to pick the observed column.
            for (int i = 0; i <= t_trace.getColumnCount(); i++) {

                if (t_trace.getColumnName(i).equals(excludeYear)) {
                    excludeColumn = i;
                    break;
                }

            }


            // Get forecast traces for yyyy-mm to yyyy-mm
            int[] rowsStartEndT = DataIO.sliceByTime(t_trace, 1, start_date, end_date);

            List<String[]> rowsT = DataIO.extractRows(t_trace, rowsStartEndT[0], rowsStartEndT[1]);

            // The first two fields of each row are not trace values. A row of n fields therefore
            // yields n - 2 traces, and trace col is read from field col + 2.
            double[] fcstvol_cfsdays = new double[rowsT.get(0).length-2];
            double[] fcstvol_acft = new double[rowsT.get(0).length-2];


            //! Dynamically allocate the loop based on the fcst years from the above
            int nfcstyrs = fcstvol_cfsdays.length;
            fcst_years = new int[fcstvol_cfsdays.length];
            int iyr = fcstyr_beg;
            // Trace years are numbered consecutively from the first historical year. With a first
            // year of 1981, trace 0 is 1981 and trace 1 is 1982.
            for (int i = 0; i < nfcstyrs ; i++) {
                fcst_years[i] = iyr+i;
            }

            // Sum forecast traces over forecast period
            for (int col = 0; col < fcstvol_cfsdays.length; col++) {
                double sum = 0;
                // The start-year trace keeps a sum of 0, which regr_values later drops as padding,
                // so that year's own trace does not count in the median. For example, with
                // excludeColumn 5, trace col 3 stays 0.
                if (excludeColumn == (col + 2)) {
                } else {
                    for (int row = 0; row < rowsT.size(); row++) {
                        sum += Double.parseDouble(rowsT.get(row)[col + 2]);
                    }
                }
                fcstvol_cfsdays[col] = sum;
                fcstvol_acft[col] = sum * cfsd2acft;
            }

            System.out.println("FcstVolAf  "+Arrays.toString(fcstvol_acft));
            System.out.println("FcstVolCfsd  "+Arrays.toString(fcstvol_cfsdays));
            System.out.println("Mean: "+Statistics.mean(fcstvol_acft));
            System.out.println("Median: "+ Statistics.median(fcstvol_acft));



            // Get observed streamflow
            SimpleDateFormat df2 = new SimpleDateFormat("MM-dd");
            // Formatting to MM-dd and parsing back drops the year, so the observed window is set
            // by month and day alone. The year field falls back to SimpleDateFormat's 1970
            // default.
            obs_start = df2.format(start_date);
            obs_end = df2.format(end_date);

            start_date = df2.parse(obs_start);
            end_date = df2.parse(obs_end);
            System.out.println(obs_start+"   "+obs_end);

            System.out.println(df2.parse(obs_start));
            //  Slice and dice observations
            int[] rowsStartEndO = DataIO.sliceByTime(t_obs, 1, start_date, end_date);

            List<String[]> rowsO = DataIO.extractRows(t_obs, rowsStartEndO[0], rowsStartEndO[1]);

            double obsvol_cfsdays = 0;
            double obsvol_acft = 0;

            double sum = 0;
            // Sum observations over forecast period
            for (int row = 0; row < rowsO.size(); row++) {
                // The observed volume comes from the field at the same index as the start-year
                // trace column.
                sum += Double.parseDouble(rowsO.get(row)[excludeColumn]);
            }
            obsvol_cfsdays = sum;  // Volume sum(cfs days)
            obsvol_acft = sum * cfsd2acft;  // Volume sum(acre ft)
            // Slot it pairs this observed volume with the median that regr_values stores below.
            obs_fcst[it] = obsvol_acft;


            System.out.println("ObsVolAf  "+obsvol_acft );
            System.out.println("ObsVolCfsd  "+obsvol_cfsdays);


            GetRegressValues regvals = new GetRegressValues();
            regvals.regr_values(it, nfcstyrs, fcstvol_acft, fcst_years, median_fcst);


            System.out.println("Median: "+Arrays.toString(median_fcst));
            System.out.println("Obs: "+Arrays.toString(obs_fcst));

        }



        // Compute parameters of linear regression
        double [] regCoef = Statistics.linearReg(obs_fcst, median_fcst);
        // regCoef comes from fitting with obs_fcst as the first array and median_fcst as the
        // second.
        System.out.println(Arrays.toString(regCoef));
    }
}
