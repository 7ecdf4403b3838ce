/*
 * Checks that a report identifier is not blank through the shared ValidationHelper, passing the
 * caller's message list along and logging the outcome at FINER.
 */
package ci.gouv.dgbf.system.report.server.impl.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class ReportValidator {

    private static final Logger LOGGER = Logger.getLogger(ReportValidator.class.getName());

    @Inject private ValidationHelper validationHelper;

    /**
     * Returns the helper's flag unchanged. The log records it under the label "pas bon", so true
     * is read as a failed check.
     */
    boolean validateIdentifier(String identifier,StringList messages) {
        boolean bad = validationHelper.validateBlankByName(this,identifier,"identifiant",messages);
        LOGGER.log(Level.FINER, "{0} validé. pas bon = {1}", new Object[]{"identifiant",bad});
        return bad;
    }

}
