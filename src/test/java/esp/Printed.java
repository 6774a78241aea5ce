/*
 * Redirects standard output into a buffer while main runs, restores it, then parses the
 * comma-separated numbers between the first bracket and the final character of the last line
 * starting with the prefix.
 */
package esp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.function.ThrowingRunnable;

/**
 * Runs a program's main and reads back the numbers of the last "[a, b, ...]" line it prints
 * that starts with the given prefix.
 */
public class Printed {
    public static final String DATA = "src/test/resources/prj";
    public static final String RUN_2005 = DATA + "/output/Teton_db2/2005/summary.csv";
    /**
     * 86400 seconds a day over 43560 cubic feet an acre-foot, so this turns cfs-days into
     * acre-feet, about 1.9835.
     */
    public static final double CFSD2ACFT = 86400.0 / 43560.0;

    public static double[] values(String prefix, ThrowingRunnable main) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            main.run();
        } finally {
            // Restored in finally, so even a throwing main leaves System.out as it was.
            System.setOut(out);
        }
        String found = null;
        for (String line : buf.toString().split("\\R")) {
            if (line.startsWith(prefix)) {
                found = line;
            }
        }
        String[] fields = found.substring(found.indexOf('[') + 1, found.length() - 1).split(", ");
        double[] v = new double[fields.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = Double.parseDouble(fields[i]);
        }
        return v;
    }
}
