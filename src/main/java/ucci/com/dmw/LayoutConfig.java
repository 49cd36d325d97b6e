package ucci.com.dmw;

/**
 * What a screen asks of the shared layout: the title on its action bar (none keeps the app's).
 */
public class LayoutConfig {

    private final String title;

    /**
     * title may be null; DmwActivity then leaves the action bar's title alone.
     */
    public LayoutConfig(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
