// Stand-in for the OMS library's oms3.io.CSTable: one "@T" section of a CSV file.
package oms3.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CSTable {
    final String name;
    final Map<String, String> info = new HashMap<>();
    // The "@H" line as split: field i is the name of column i.
    String[] header;
    // Column info lines as split, by key: field i is column i's value.
    final Map<String, String[]> columnInfo = new LinkedHashMap<>();
    // Data rows as split: field i is column i's value.
    final List<String[]> rows = new ArrayList<>();

    CSTable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getInfo() {
        return info;
    }

    public int getColumnCount() {
        return header.length - 1;
    }

    public String getColumnName(int column) {
        return header[column];
    }

    public Map<String, String> getColumnInfo(int column) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, String[]> e : columnInfo.entrySet()) {
            if (column < e.getValue().length) {
                m.put(e.getKey(), e.getValue()[column]);
            }
        }
        return m;
    }
}
