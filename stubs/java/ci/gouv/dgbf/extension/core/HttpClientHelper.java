// Stand-in for the extension library's HTTP helper: sends with the JDK client, redirects not followed.
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

@ApplicationScoped
public class HttpClientHelper {

    private final HttpClient client = HttpClient.newHttpClient();

    public <T> HttpResponse<T> send(HttpRequest request,HttpResponse.BodyHandler<T> bodyHandler) {
        try {
            return client.send(request, bodyHandler);
        } catch(IOException exception) {
            throw new UncheckedIOException(exception);
        } catch(InterruptedException exception) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(exception);
        }
    }
}
