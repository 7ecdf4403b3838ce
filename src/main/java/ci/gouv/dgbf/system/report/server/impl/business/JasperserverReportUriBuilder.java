/*
 * Turns a report identifier, output format and parameter map into a Jasperserver URI taken from
 * the injected configuration. Both values are first checked so they cannot leave the configured
 * base path. The path is the configured path followed by "identifier.format". The query holds the
 * caller's parameters and then j_username and j_password from the configured credentials.
 */
package ci.gouv.dgbf.system.report.server.impl.business;

import ci.gouv.dgbf.extension.core.UriBuilder;
import ci.gouv.dgbf.system.report.server.impl.Configuration;
import ci.gouv.dgbf.system.report.server.impl.ReportServerException;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URI;
import java.util.List;
import java.util.Map;

@ApplicationScoped
public class JasperserverReportUriBuilder {
    
    @Inject
    Configuration configuration;
    
    /**
     * For example, identifier "finance/budget" and format "pdf" give the final path element
     * "finance/budget.pdf" under the configured path. The identifier may span folders, but the
     * format may not.
     */
    URI buildUri(String identifier,String format,Map<String,List<String>> parameters) {
        requireInsideBase(identifier, "identifiant", false);
        requireInsideBase(format, "format", true);
        UriBuilder uriBuilder = new UriBuilder()
                .scheme(configuration.jasperserver().scheme())
                .host(configuration.jasperserver().host())
                .port(configuration.jasperserver().port());
        uriBuilder.pathBuilder()
                    .list()
                    .add(configuration.jasperserver().path(),String.format("%s.%s", identifier,format));
        uriBuilder.queryBuilder()
                    .map()
                    .add(parameters);
        // The credentials travel in the query string, which is why ReportBusiness strips the query
        // before it logs or reports a URI.
        uriBuilder.queryBuilder()
                    .map()
                    .add("j_username",configuration.jasperserver().credentials().user());
        uriBuilder.queryBuilder()
                    .map()
                    .add("j_password",configuration.jasperserver().credentials().pass());
        return uriBuilder.build();
    }

    /**
     * Null is accepted and left to the caller. When singleSegment is true, any slash is refused,
     * so the format cannot add path levels.
     */
    private static void requireInsideBase(String value, String name, boolean singleSegment) {
        if(value == null)
            return;
        // Percent escapes are refused outright, so only literal segments reach the dot check
        // below. A leading slash, backslash, '?' or '#' would change which part of the URI the
        // value lands in.
        boolean invalid = value.startsWith("/") || value.indexOf('\\') >= 0 || value.indexOf('?') >= 0
                || value.indexOf('#') >= 0 || value.indexOf('%') >= 0 || (singleSegment && value.indexOf('/') >= 0);
        if(!invalid) {
            // The limit of -1 keeps trailing empty segments. "a/../b" splits into "a", "..", "b"
            // and is rejected, while "a/b/" yields "a", "b", "" and passes.
            for(String segment : value.split("/", -1)) {
                if(segment.equals(".") || segment.equals("..")) {
                    invalid = true;
                    break;
                }
            }
        }
        if(invalid)
            throw new ReportServerException(String.format("La valeur <<%s>> de %s n'est pas acceptée", value, name));
    }
}
