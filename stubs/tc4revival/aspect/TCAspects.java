// Plain stand-in for the research host's aspect list: the primal aspects.
package tc4revival.aspect;

import java.util.List;

public class TCAspects {
    private static final List<String> PRIMAL = List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio");
    public static List<String> catalog() { return PRIMAL; }
}
