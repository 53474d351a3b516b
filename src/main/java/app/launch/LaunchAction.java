package app.launch;

/**
 * Something that starts an activity when executed.
 */
public abstract class LaunchAction {
    public abstract void execute();
}
