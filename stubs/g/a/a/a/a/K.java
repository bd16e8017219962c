// Stand-in: GPUImage 1.x GPUImageFilterGroup under its obfuscated name (renderer, no pixel work): keeps its filters in order.
package g.a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class K extends J {
    public List<J> filters;

    public K() {
        this(null);
    }

    public K(List<J> filters) {
        this.filters = filters != null ? filters : new ArrayList<J>();
    }

    // addFilter
    public void a(J filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }
}
