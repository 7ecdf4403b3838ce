// Stand-in for the extension library's server settings: where a server is and the credentials it asks for.
package ci.gouv.dgbf.extension.core.configuration;

public interface Server {

    String scheme();

    String host();

    int port();

    String path();

    Credentials credentials();

    interface Credentials {

        String user();

        String pass();
    }
}
