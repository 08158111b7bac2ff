package rem;

/**
 * The settings a failed REM upload answers with: reporting stays disabled.
 */
public class RemError extends RemSettings {

    public RemError() {
        super(false, null);
    }
}
