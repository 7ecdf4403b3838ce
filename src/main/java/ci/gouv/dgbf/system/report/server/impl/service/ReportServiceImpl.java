/*
 * Implements the report service endpoint by handing each getBytesByIdentifier request to
 * ReportBusiness. The call is wrapped in a FunctionExecutor labelled with the operation name,
 * inside a WebServiceExecutor whose execute produces the JAX-RS Response.
 */
package ci.gouv.dgbf.system.report.server.impl.service;

import ci.gouv.dgbf.extension.core.executor.FunctionExecutor;
import ci.gouv.dgbf.extension.core.executor.WebServiceExecutor;
import ci.gouv.dgbf.system.report.server.api.ReportService;
import ci.gouv.dgbf.system.report.server.impl.business.ReportBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.core.Response;

@ApplicationScoped
public class ReportServiceImpl implements ReportService {

    @Inject private ReportBusiness business;

    @Override
    public Response getBytesByIdentifier(GetBytesByIdentifierRequestDto request) {
        // The lambda defers the business call, so validation, the HTTP fetch and any exception
        // they raise all happen inside execute().
        return new WebServiceExecutor(new FunctionExecutor(this, "Obtention octets par identifiant",() -> {
            return business.getBytesByIdentifier(request);
        })).execute();
    }

}
