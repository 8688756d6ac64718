// Stand-in for MPAndroidChart's Description: the chart's caption text.
package components;

public class Description {
    public boolean enabled = true;
    public String text = "";
}
