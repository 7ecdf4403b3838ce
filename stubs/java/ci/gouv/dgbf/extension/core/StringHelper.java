// Stand-in for the extension library's string helper.
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class StringHelper {

    public boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
