// Stand-in for the extension library's config interceptor: environment entries win inside the registered namespaces.
package ci.gouv.dgbf.extension.configuration.smallrye;

import io.smallrye.config.ConfigSourceInterceptor;
import io.smallrye.config.ConfigSourceInterceptorContext;
import io.smallrye.config.ConfigValue;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConfigSourceInterceptor implements ConfigSourceInterceptor {

    private final List<EnvironmentNamespace> namespaces = new ArrayList<>();

    protected void addEnvironmentsNamespaces(EnvironmentNamespace... namespaces) {
        this.namespaces.addAll(List.of(namespaces));
    }

    @Override
    public ConfigValue getValue(ConfigSourceInterceptorContext context, String name) {
        if(namespaces.stream().anyMatch(namespace -> name.startsWith(namespace.name()))) {
            String value = System.getenv(name);
            if(value == null)
                value = System.getenv(name.replaceAll("[^A-Za-z0-9]", "_").toUpperCase());
            if(value != null)
                return ConfigValue.builder().withName(name).withValue(value).build();
        }
        return context.proceed(name);
    }

    public record EnvironmentNamespace(String name) {}
}
