// Stand-in for the extension library's array helper.
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ArrayHelper {

    public int getSize(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }
}
