// Stand-in for jasperserver, the report renderer: checks the credentials and answers the report path and parameters asked for.
package jasperserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Jasperserver {

    public static HttpServer start(int port,String user,String pass) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // Echoes the request path and each non-credential query pair as text, where the real
        // jasperserver renders the report; the credential pairs only decide between that answer
        // and a 401.
        server.createContext("/", exchange -> {
            StringBuilder body = new StringBuilder(exchange.getRequestURI().getPath()).append('\n');
            Map<String,String> credentials = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for(String pair : query == null ? new String[0] : query.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                String name = URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8);
                String value = nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "";
                if(name.equals("j_username") || name.equals("j_password"))
                    credentials.put(name, value);
                else
                    body.append(name).append('=').append(value).append('\n');
            }
            boolean allowed = user.equals(credentials.get("j_username")) && pass.equals(credentials.get("j_password"));
            byte[] bytes = (allowed ? body.toString() : "Identifiants refusés\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(allowed ? 200 : 401, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port, args.length > 2 ? args[1] : "jasperadmin", args.length > 2 ? args[2] : "jasperadmin");
        System.out.printf("jasperserver (stand-in) sur le port %d%n", port);
    }
}
