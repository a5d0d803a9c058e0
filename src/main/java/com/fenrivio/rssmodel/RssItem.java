package com.fenrivio.rssmodel;

/**
 * Plain data holder for one list entry. All fields stay null or 0 until set.
 */
public class RssItem {
    private String category;
    private String date;
    private String summary;
    private String source;
    private String group;
    private String type;
    private String link;
    private String title;
    /**
     * A 1-based index into RssItemAdapter's icon arrays. It must be set to 1 before showing one of
     * the four known types.
     */
    private int iconIndex;

    public RssItem()
    {
    }

    /**
     * Title, link and iconIndex are left unset here and need their setters called separately.
     */
    public RssItem(String category, String date, String summary, String source, String group, String type) 
    {
        this.category = category;
        this.date = date;
        this.summary = summary;
        this.source = source;
        this.group = group;
        this.type = type;
    }

   public String getTitle() {
        return title;
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Sets the category despite the parameter name.
     */
    public void setCategory(String title) {
        this.category = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
