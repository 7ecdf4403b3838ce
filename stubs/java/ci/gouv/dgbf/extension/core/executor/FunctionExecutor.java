// Stand-in for the extension library's function executor: runs the function it is given.
package ci.gouv.dgbf.extension.core.executor;

import java.util.function.Supplier;

public class FunctionExecutor {

    private final Supplier<Object> function;

    public FunctionExecutor(Object caller,String name,Supplier<Object> function) {
        this.function = function;
    }

    public Object execute() {
        return function.get();
    }
}
