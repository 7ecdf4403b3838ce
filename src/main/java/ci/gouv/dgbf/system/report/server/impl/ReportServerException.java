/*
 * An unchecked exception with a plain message, thrown for rejected URI values and failed report
 * fetches.
 */
package ci.gouv.dgbf.system.report.server.impl;

public class ReportServerException extends RuntimeException {

    public ReportServerException(String message) {
        super(message);
    }

}
