// Stand-in for the extension library's URI builder: scheme, host, port, path parts and percent-encoded query pairs.
package ci.gouv.dgbf.extension.core;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class UriBuilder {

    private String scheme;
    private String host;
    private int port;
    private final PathBuilder pathBuilder = new PathBuilder();
    private final QueryBuilder queryBuilder = new QueryBuilder();

    public UriBuilder scheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    public UriBuilder host(String host) {
        this.host = host;
        return this;
    }

    public UriBuilder port(int port) {
        this.port = port;
        return this;
    }

    public PathBuilder pathBuilder() {
        return pathBuilder;
    }

    public QueryBuilder queryBuilder() {
        return queryBuilder;
    }

    public URI build() {
        try {
            String uri = new URI(scheme, null, host, port, pathBuilder.path.toString(), null, null).toASCIIString();
            String query = queryBuilder.query.toString();
            return URI.create(query.isEmpty() ? uri : uri + "?" + query);
        } catch(URISyntaxException exception) {
            throw new IllegalStateException(exception.getMessage(), exception);
        }
    }

    public static class PathBuilder {

        private final StringBuilder path = new StringBuilder();

        public PathBuilder list() {
            return this;
        }

        public PathBuilder add(String... parts) {
            for(String part : parts)
                path.append('/').append(part.replaceAll("^/+|/+$", ""));
            return this;
        }
    }

    public static class QueryBuilder {

        private final StringJoiner query = new StringJoiner("&");

        public QueryBuilder map() {
            return this;
        }

        public QueryBuilder add(Map<String,List<String>> parameters) {
            parameters.forEach((name, values) -> values.forEach(value -> add(name, value)));
            return this;
        }

        public QueryBuilder add(String name, String value) {
            query.add(URLEncoder.encode(name, StandardCharsets.UTF_8) + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8));
            return this;
        }
    }
}
