/*
 * Immutable settings object that carries one enabled flag fixed at construction.
 */
package rem;

public class RemSettings {

    public final boolean enabled;

    public RemSettings(
        boolean enabled,
        String prefsName
    ) {
        this.enabled = enabled;
    }
}
