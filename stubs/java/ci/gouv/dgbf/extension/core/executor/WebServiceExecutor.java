// Stand-in for the extension library's web service executor: turns a function's result or failure into a response.
package ci.gouv.dgbf.extension.core.executor;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

public class WebServiceExecutor {

    private final FunctionExecutor functionExecutor;

    public WebServiceExecutor(FunctionExecutor functionExecutor) {
        this.functionExecutor = functionExecutor;
    }

    public Response execute() {
        try {
            return Response.ok(functionExecutor.execute()).build();
        } catch(IllegalArgumentException exception) {
            return error(Response.Status.BAD_REQUEST, exception);
        } catch(RuntimeException exception) {
            return error(Response.Status.INTERNAL_SERVER_ERROR, exception);
        }
    }

    private static Response error(Response.Status status,RuntimeException exception) {
        return Response.status(status).type(MediaType.TEXT_PLAIN).entity(exception.getMessage()).build();
    }
}
