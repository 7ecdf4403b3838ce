/*
 * Drives the report endpoint under Quarkus against a local jasperserver that answers with the path
 * and query it received, so each test reads back the URL the service built. The server is static
 * and shared, and the credentials test swaps it and then restores it.
 */
package ci.gouv.dgbf.system.report.server.impl.service;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;

import com.sun.net.httpserver.HttpServer;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.response.ValidatableResponse;
import jasperserver.Jasperserver;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.io.IOException;

@QuarkusTest
class ReportServiceImplTest {

    private static HttpServer jasperserver;

    @BeforeAll
    static void start() throws IOException {
        jasperserver = Jasperserver.start(8091, "jasperadmin", "jasperadmin");
    }

    @AfterAll
    static void stop() {
        // Zero delay frees port 8091 at once, so the credentials test can bind it again.
        jasperserver.stop(0);
    }

    // The body is written with ' for " to stay readable.
    private static ValidatableResponse post(String body) {
        return given().contentType(ContentType.JSON).body(body.replace('\'', '"')).post("/report/bytes-by-identifier").then();
    }

    @Test
    void answersTheReportBytes() {
        // The identifier becomes path parts under rest_v2/reports with the file type as the
        // extension, and each parameter value comes back as its own decoded line, in order.
        post("{'identifier':'reports/budget/depenses','fileType':'xls','parameters':[{'name':'annee','values':['2024']}"
                + ",{'name':'code','values':['a b','c']}],'auditWho':'kone'}").statusCode(200)
                .body(allOf(startsWith("/jasperserver/rest_v2/reports/reports/budget/depenses.xls\n")
                        , containsString("annee=2024\n"), containsString("code=a b\ncode=c\n")));
    }

    @Test
    void asksPdfWithoutFileType() {
        post("{'identifier':'x','auditWho':'kone'}").statusCode(200).body(startsWith("/jasperserver/rest_v2/reports/x.pdf\n"));
    }

    @Test
    void rejectsMissingInput() {
        // Both missing fields are reported in one 400 message, while an empty body fails on the
        // request itself.
        post("{'identifier':' '}").statusCode(400).body(allOf(containsString("identifiant"), containsString("auditWho")));
        post("").statusCode(400).body(containsString("requête"));
    }

    @ParameterizedTest
    @CsvSource({"/x,pdf", "a\\\\b,pdf", "a?b,pdf", "a#b,pdf", "a%2e,pdf", "a/../b,pdf", "a/.,pdf", "x,x/y", "x,.."})
    void refusesValuesOutsideTheReportPath(String identifier,String fileType) {
        post(String.format("{'identifier':'%s','fileType':'%s','auditWho':'kone'}", identifier, fileType))
                .statusCode(500).body(containsString("n'est pas acceptée"));
    }

    @Test
    void refusedCredentialsAnswer500WithoutShowingThem() throws IOException {
        stop();
        jasperserver = Jasperserver.start(8091, "jasperadmin", "autre");
        try {
            post("{'identifier':'x','auditWho':'kone'}").statusCode(500)
                    .body(allOf(containsString("<<401>>"), not(containsString("jasperadmin"))));
        } finally {
            // Restores the original credentials even when the assertion fails, so later tests do
            // not meet 401.
            stop();
            start();
        }
    }
}
