// Stand-in for the extension library's validation helper: a blank value adds a message naming its field.
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ValidationHelper {

    @Inject private StringHelper stringHelper;

    public boolean validateBlankByName(Object caller,String value,String name,StringList messages) {
        if(!stringHelper.isBlank(value))
            return false;
        messages.add(String.format("%s est obligatoire", name));
        return true;
    }
}
