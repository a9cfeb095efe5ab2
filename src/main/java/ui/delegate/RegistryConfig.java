package ui.delegate;

public class RegistryConfig {
}
