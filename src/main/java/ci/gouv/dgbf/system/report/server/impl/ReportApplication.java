/*
 * Declares the report service's application class, inheriting everything from AbstractApplication.
 */
package ci.gouv.dgbf.system.report.server.impl;

import ci.gouv.dgbf.extension.server.service.impl.AbstractApplication;

public class ReportApplication extends AbstractApplication {

}
