package ui.delegate;

public final class RegistryDefaults {
    public static final RegistryConfig CONFIG = new RegistryConfig();
}
