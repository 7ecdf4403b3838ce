/*
 * Fetches a rendered report from Jasperserver and returns its bytes. The request is validated
 * first. Its parameters are then turned into a name-to-values map, and the file type falls back to
 * "pdf". The URI from JasperserverReportUriBuilder is fetched with a GET, and only a 2xx response
 * is accepted. The result is logged locally and sent to the logging service with an audit record.
 * Every URI in a message has its query removed, because the query holds the Jasperserver
 * credentials.
 */
package ci.gouv.dgbf.system.report.server.impl.business;

import ci.gouv.dgbf.extension.core.ArrayHelper;
import ci.gouv.dgbf.extension.core.HttpClientHelper;
import ci.gouv.dgbf.extension.core.StringHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.system.logging.server.api.LogClient;
import ci.gouv.dgbf.system.report.server.api.ReportService;
import ci.gouv.dgbf.system.report.server.impl.Configuration;
import ci.gouv.dgbf.system.report.server.impl.ReportServerException;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

@ApplicationScoped
public class ReportBusiness extends AbstractBusiness {

    private static final Logger LOGGER = Logger.getLogger(ReportBusiness.class.getName());

    @Inject private ReportValidator validator;
    @Inject private Configuration configuration;
    @Inject private LogClient logClient;
    @Inject private JasperserverReportUriBuilder jasperserverReportUriBuilder;
    @Inject private ArrayHelper arrayHelper;
    @Inject private StringHelper stringHelper;
    @Inject private HttpClientHelper httpClientHelper;



    /**
     * Messages from every check are gathered into one list and handed to
     * throwInputValidationException in a single call.
     */
    void validateGetBytesByIdentifierInput(ReportService.GetBytesByIdentifierRequestDto request) {
        StringList messages = new StringList();
        boolean isRequestNotValid = validateRequest(request, messages);
        // The identifier and audit author are read only when validateRequest did not flag the
        // request itself.
        if (!isRequestNotValid) {
            validator.validateIdentifier(request.getIdentifier(), messages);
            validateAuditWho(request.getAuditWho(), messages);
        }
        throwInputValidationException(messages);
        LOGGER.log(Level.FINER, "Entreés validées. {0}", request);
    }

    public byte[] getBytesByIdentifier(ReportService.GetBytesByIdentifierRequestDto request) {
        validateGetBytesByIdentifierInput(request);
        Map<String,List<String>> parameters = buildParameters(request.getParameters());
        String fileType = buildFileType(request.getFileType());
        URI uri = jasperserverReportUriBuilder.buildUri(request.getIdentifier(), fileType, parameters);
        HttpResponse<byte[]> response = getResponse(request.getIdentifier(), uri);
        validateResponse(response, uri);
        byte[] bytes = response.body();
        // The message records the URI without its query and the byte count. The same text goes
        // both to the local logger and to the logging service.
        String message = logMessageFormatter.formatDone("octets", "obtention", new Object[]{"uri état",withoutQuery(uri)}
                , new Object[]{"#octets", arrayHelper.getSize(bytes)});
        LOGGER.log(Level.FINER, message);
        // The audit uses the configured functionality identifier and the requester as author. It
        // creates a new session only when the request's session is blank.
        Audit audit = new Audit().generateIdentifier().setFunctionality(configuration.report().getBytesByIdentifier().identifier())
                .whatIsCreate().setWho(request.getAuditWho()).whenIsNow().sessionIsNewIfBlank(request.getAuditSession());
        logClient.create(message, audit.who,audit.session);
        return bytes;
    }

    /**
     * A blank value such as null or "  " becomes "pdf", while "xlsx" is kept as given.
     */
    String buildFileType(String fileType) {
        if(stringHelper.isBlank(fileType))
            return "pdf";
        return fileType;
    }


    /**
     * A null list gives an empty map. Collectors.toMap throws IllegalStateException when two
     * parameters share a name and NullPointerException when a parameter's values are null.
     */
    Map<String,List<String>> buildParameters(List<ReportService.ParameterDto> parameters) {
        if(parameters == null)
            return Collections.emptyMap();
        return parameters.stream().collect(Collectors.toMap(
                ReportService.ParameterDto::getName,ReportService.ParameterDto::getValues));
    }

    HttpResponse<byte[]> getResponse(String identifier,URI uri) {
        if(uri == null)
            throw new ReportServerException(String.format("L'uri pour l'obtention des octets de l'état %s est nul",identifier));
        // The body is read fully into a byte array, and the Accept header asks for a binary
        // stream.
        return httpClientHelper.send(HttpRequest.newBuilder(uri).header("Accept", "application/octet-stream")
                .GET().build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    void validateResponse(HttpResponse<byte[]> response,URI uri) {
        if(response == null)
            throw new ReportServerException(String.format("Aucune réponse obtenu de l'état à l'adresse %s",withoutQuery(uri)));
        // Only codes 200 to 299 pass, so a 302 redirect or a 404 both raise ReportServerException.
        if(response.statusCode() < 200 || response.statusCode() > 299)
            throw new ReportServerException(String.format("Le code de réponse <<%s>> de l'obtention de l'état"
                    + " à l'adresse %s n'est pas un code de succès."
                    ,response.statusCode(),withoutQuery(uri)));
    }

    // the query carries the jasperserver credentials, so it is left out of messages
    String withoutQuery(URI uri) {
        if(uri == null)
            return null;
        String value = uri.toString();
        int index = value.indexOf('?');
        return index < 0 ? value : value.substring(0, index);
    }
}
