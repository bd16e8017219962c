// Stub: OkHttp's internal Util under its obfuscated name; only its UTF_8 charset (OkHttp 3.14 keeps it in StandardCharsets).
package i.a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class e_2 {
    /** UTF_8 */
    public static final Charset i_3 = StandardCharsets.UTF_8;
}
