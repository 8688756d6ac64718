package callbacks;

/**
 * The activity that holds the toolbar the tab fragments show their titles in.
 */
public interface ToolbarHost {
}
