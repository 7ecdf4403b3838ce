// Stand-in for the extension library's JAX-RS application base: every resource is served from the root.
package ci.gouv.dgbf.extension.server.service.impl;

import jakarta.ws.rs.core.Application;

public abstract class AbstractApplication extends Application {
}
