package io.quarara;

/**
 * Loading only touches the Compose redaction singleton.
 */
public final class RedactionFactoryLoader implements RedactionExternalLoader.RedactionExternalFactory {
    @Override
    public final void load() {
        // Referencing the instance makes the Compose redaction implementation initialise.
        RedactionComposeImpl instance = RedactionComposeImpl.INSTANCE;
    }
}
