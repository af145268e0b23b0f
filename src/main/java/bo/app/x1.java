/*
 * Declares a JSON-serializable content contract with an id setter, a trigger getter and setter,
 * and a shared marker instance a_2.
 */
package bo.app;

import com.braze.models.IPutIntoJson;

import org.json.JSONObject;

public interface x1 extends IPutIntoJson {
    h1 a();

    void a(String id);

    String f();

    JSONObject q();

    String t();

    o5 s();

    void a(o5 trigger);

    boolean m();

    a_2 a = a_2.a;

    final class a_2 {
        static final a_2 a = new a_2();

        private a_2() {
        }
    }
}
