package callbacks;

/**
 * The activity that hosts the tab fragments (the main screen).
 */
public interface ActivityHost {
}
