// Stand-in for the extension library's business base: request and audit checks, input errors and log messages.
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;

import jakarta.inject.Inject;

import java.util.StringJoiner;

public abstract class AbstractBusiness {

    @Inject private ValidationHelper validationHelper;

    protected final LogMessageFormatter logMessageFormatter = new LogMessageFormatter();

    protected boolean validateRequest(Object request,StringList messages) {
        if(request != null)
            return false;
        messages.add("La requête est obligatoire");
        return true;
    }

    protected void validateAuditWho(String who,StringList messages) {
        validationHelper.validateBlankByName(this, who, "auditWho", messages);
    }

    // Input errors come out as IllegalArgumentException, which the web service executor answers with 400.
    protected void throwInputValidationException(StringList messages) {
        if(!messages.isEmpty())
            throw new IllegalArgumentException(String.join("\n", messages));
    }

    public static class LogMessageFormatter {

        public String formatDone(String what,String action,Object[]... namesAndValues) {
            StringJoiner message = new StringJoiner(", ", String.format("%s %s effectuée. ", action, what), "");
            for(Object[] nameAndValue : namesAndValues)
                message.add(String.format("%s=%s", nameAndValue[0], nameAndValue[1]));
            return message.toString();
        }
    }
}
