/*
 * Declares the HTTP contract for fetching a report's bytes: one JSON POST that names the report,
 * its file type, its parameters, and the auditing user and session.
 */
package ci.gouv.dgbf.system.report.server.api;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.List;

@Path("report")
public interface ReportService {

    @POST
    @Path("bytes-by-identifier")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces({MediaType.APPLICATION_OCTET_STREAM,MediaType.TEXT_PLAIN})
    Response getBytesByIdentifier(GetBytesByIdentifierRequestDto request);

    class GetBytesByIdentifierRequestDto {
        private String identifier;
        /**
         * The tests expect pdf when this is absent.
         */
        private String fileType;
        /**
         * A name may carry several values, and each one is sent to the report server as its own
         * pair.
         */
        private List<ParameterDto> parameters;
        /**
         * Required: the tests expect a 400 that names it when it is missing.
         */
        private String auditWho;
        private String auditSession;

        public String getIdentifier() {
            return identifier;
        }

        public String getFileType() {
            return fileType;
        }

        public List<ParameterDto> getParameters() {
            return parameters;
        }

        public String getAuditWho() {
            return auditWho;
        }

        public String getAuditSession() {
            return auditSession;
        }
    }

    class ParameterDto {
        private String name;
        private List<String> values;

        public String getName() {
            return name;
        }

        public List<String> getValues() {
            return values;
        }
    }
}
