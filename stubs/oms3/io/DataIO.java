// Stand-in for the OMS library's oms3.io.DataIO: reads the "@S" and "@T" sections of a CSV file
// and slices a table's rows by date.
package oms3.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataIO {

    public static CSProperties properties(File file, String name) throws IOException {
        CSProperties p = new CSProperties();
        for (String[] f : section(file, "@S", name)) {
            p.info.put(f[0], f[1]);
        }
        return p;
    }

    public static CSTable table(File file, String name) throws IOException {
        CSTable t = new CSTable(name);
        for (String[] f : section(file, "@T", name)) {
            if (f[0].equals("@H")) {
                t.header = f;
            } else if (t.header == null) {
                t.info.put(f[0], f[1]);
            } else if (f[0].isEmpty()) {
                t.rows.add(f);
            } else {
                t.columnInfo.put(f[0], f);
            }
        }
        return t;
    }

    /**
     * First and last index of the rows whose date in column col lies within [start, end].
     */
    public static int[] sliceByTime(CSTable table, int col, Date start, Date end) throws ParseException {
        String format = table.getColumnInfo(col).get("Format");
        SimpleDateFormat df = new SimpleDateFormat(format == null ? "yyyy-MM-dd" : format);
        int first = -1;
        int last = -1;
        for (int i = 0; i < table.rows.size(); i++) {
            Date d = df.parse(table.rows.get(i)[col]);
            if (!d.before(start) && !d.after(end)) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        if (first < 0) {
            throw new IllegalArgumentException("no rows of " + table.name + " from " + start + " to " + end);
        }
        return new int[]{first, last};
    }

    public static List<String[]> extractRows(CSTable table, int first, int last) {
        return new ArrayList<>(table.rows.subList(first, last + 1));
    }

    // The lines of the section "marker, name", split on commas and trimmed.
    private static List<String[]> section(File file, String marker, String name) throws IOException {
        List<String[]> lines = null;
        for (String line : Files.readAllLines(file.toPath())) {
            String[] f = line.trim().split("\\s*,\\s*", -1);
            if ((f.length == 1 && f[0].isEmpty()) || f[0].startsWith("#")) {
                continue;
            }
            if (f[0].equals("@S") || f[0].equals("@T")) {
                if (lines != null) {
                    break;
                }
                if (f[0].equals(marker) && f[1].equals(name)) {
                    lines = new ArrayList<>();
                }
            } else if (lines != null) {
                lines.add(f);
            }
        }
        if (lines == null) {
            throw new IllegalArgumentException("no section " + marker + ", " + name + " in " + file);
        }
        return lines;
    }
}
