// Stand-in for the OMS library's oms3.io.CSProperties: one "@S" section of a CSV file.
package oms3.io;

import java.util.HashMap;
import java.util.Map;

public class CSProperties {
    final Map<String, String> info = new HashMap<>();

    public Map<String, String> getInfo() {
        return info;
    }
}
