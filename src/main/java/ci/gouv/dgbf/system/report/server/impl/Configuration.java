/*
 * Maps properties under the dgbf.system.report prefix onto typed accessors through SmallRye
 * ConfigMapping. These cover the functionality identifier and message for fetching report bytes by
 * identifier, each with a default, and the Jasperserver connection settings. StaticInitSafe lets
 * Quarkus read the mapping during static initialisation.
 */
package ci.gouv.dgbf.system.report.server.impl;

import ci.gouv.dgbf.extension.core.configuration.Server;

import io.quarkus.runtime.annotations.StaticInitSafe;
import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@StaticInitSafe
@ConfigMapping(prefix = "dgbf.system.report")
public interface Configuration {

    Report report();

    interface Report {

        GetBytesByIdentifier getBytesByIdentifier();

        interface GetBytesByIdentifier {

            @WithDefault("OBTENTION_OCTETS_PAR_IDENTIFIANT")
            String identifier();

            @WithDefault("Les octets par identifiant ont été obtenus")
            String message();

        }
    }

    /**
     * Supplies the scheme, host, port, path and credentials that JasperserverReportUriBuilder puts
     * into every report URI.
     */
    Server jasperserver();
}
