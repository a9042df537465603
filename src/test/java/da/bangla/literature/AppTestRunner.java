package da.bangla.literature;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that it loads classes of packages under "kotlin." in its sandbox
 * too: the app's screens live in kotlin.sequences, and Robolectric leaves that package to the
 * host class loader, where they would not be Android activities.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // With the prefix removed, kotlin.sequences activities are loaded in the sandbox against
        // Android's classes; every other kotlin. package is loaded there too.
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }
}
