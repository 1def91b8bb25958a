package app.adapter;

/**
 * One tile of the home grid, a row of the GRID table.
 */
public class GridAdapter {
    public String title;
    public String url;
    public String fileName;
    public int ordinal;

    /**
     * Only the title has a setter; the other fields are assigned directly.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
