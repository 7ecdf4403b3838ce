/*
 * Builds the configuration source interceptor, whose only addition to the inherited base is
 * registering the "dgbf.system." environment namespace when it is constructed.
 */
package ci.gouv.dgbf.system.report.server.impl;

import ci.gouv.dgbf.extension.configuration.smallrye.AbstractConfigSourceInterceptor;

import java.io.Serializable;

public class ConfigSourceInterceptor extends AbstractConfigSourceInterceptor implements Serializable {

    public ConfigSourceInterceptor() {
        addEnvironmentsNamespaces(new EnvironmentNamespace("dgbf.system."));
    }
}
