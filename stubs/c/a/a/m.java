// Stub: AndroidX AppCompatActivity under its obfuscated name; hands on to androidx.appcompat.app.AppCompatActivity.
package c.a.a;

import androidx.appcompat.app.AppCompatActivity;

import c.k.a.n;

public class m extends AppCompatActivity {
    /** getSupportFragmentManager */
    public n d() {
        return new n(getSupportFragmentManager());
    }
}
