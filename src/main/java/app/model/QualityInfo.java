package app.model;

/**
 * One quality of a video, as listed in the quality sheet.
 */
public class QualityInfo {
    /**
     * The address of this quality; null until set.
     */
    public String url;
}
